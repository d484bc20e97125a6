package com.pi.town.util;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pi.town.api.Constant;

import java.io.File;

/**
 * Loads pictures into SimpleDraweeViews with Fresco. A path is taken as it is when it carries a
 * scheme (http, res, file ...), as a file when it names one on this device, and otherwise as a
 * path on the picture server under Constant.IMAGE_BASE_URL.
 */
public class ImageLoader {

    public static Uri toUri(String path) {
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        if (FileHashUtil.exists(path)) {
            return Uri.fromFile(new File(path));
        }
        return Uri.parse(Constant.IMAGE_BASE_URL + (path.startsWith("/") ? path.substring(1) : path));
    }

    /**
     * Shows the picture at the given width, with the height following the picture's own aspect
     * ratio once it has loaded.
     */
    public static void display(final SimpleDraweeView view, Uri uri, final int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageInfo == null || imageInfo.getWidth() == 0) {
                            return;
                        }
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.width = width;
                        params.height = width * imageInfo.getHeight() / imageInfo.getWidth();
                        view.setLayoutParams(params);
                    }
                })
                .build());
    }

    /**
     * As display, for a picture path or URL.
     */
    public static void load(SimpleDraweeView view, String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        display(view, toUri(url), width);
    }

    /**
     * Sizes the view to width x height and decodes the picture at that size.
     */
    public static void loadSized(SimpleDraweeView view, String url, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(resized(toUri(url), width, height))
                .setOldController(view.getController())
                .build());
    }

    /**
     * A new view showing the picture at the given width; it starts square and takes the picture's
     * aspect ratio once loaded.
     */
    public static SimpleDraweeView loadImage(Context context, String path, int width) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, width));
        display(view, toUri(path), width);
        return view;
    }

    /**
     * A new thumbnail view of width x height with rounded corners, cropped to fill, laid out with
     * the given grid params. isLocal says the path is a file on this device.
     */
    public static SimpleDraweeView createImageView(Context context, String path, int cornerRadius, int width, int height,
                                                   boolean isLocal, GridLayout.LayoutParams params) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(cornerRadius));
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        Uri uri = isLocal ? Uri.fromFile(new File(path)) : toUri(path);
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(resized(uri, width, height))
                .build());
        return view;
    }

    private static ImageRequest resized(Uri uri, int width, int height) {
        return ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
    }
}
