/* Stand-in for AdPlayBanner's AdPageInfo (com.ryane.banner), which is not served: one page of the
   banner; of what the app gives (title, picture URL, click URL, sort order) the banner shows the
   picture in its order. */
package com.ryane.banner;

public class AdPageInfo {

    public String picUrl;
    public int order;

    public AdPageInfo(String title, String picUrl, String clickUlr, int order) {
        this.picUrl = picUrl;
        this.order = order;
    }
}
