/* Stand-in for PictureSelector 2.x's PictureMimeType (com.luck.picture.lib.config), which is not served
   here: only the media-type choosers this app calls. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }
}
