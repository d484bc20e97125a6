/* Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib.config), which is not served
   here: the constants this app and the other stand-ins use. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
