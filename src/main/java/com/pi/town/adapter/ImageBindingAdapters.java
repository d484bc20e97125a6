package com.pi.town.adapter;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The image loaders the data-binding classes call under this name; they load the same way as
 * ImageViews.
 */
public class ImageBindingAdapters {

    public static void loadImage(SimpleDraweeView imageView, String url) {
        ImageViews.loadImage(imageView, url);
    }

    public static void loadResizedImage(SimpleDraweeView imageView, String url) {
        ImageViews.loadResizedImage(imageView, url);
    }
}
