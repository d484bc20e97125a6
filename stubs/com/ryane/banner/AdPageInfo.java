/* Stand-in for AdPlayBanner's AdPageInfo (com.ryane.banner), which is not served: one page of the
   banner (title, picture URL, click URL and sort order). */
package com.ryane.banner;

public class AdPageInfo {

    public String title;
    public String picUrl;
    public String clickUlr;
    public int order;

    public AdPageInfo(String title, String picUrl, String clickUlr, int order) {
        this.title = title;
        this.picUrl = picUrl;
        this.clickUlr = clickUlr;
        this.order = order;
    }
}
