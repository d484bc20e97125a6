/*
 * Static helpers that put images into views. A local resource goes into a plain ImageView; a
 * remote URL goes into a SimpleDraweeView through a controller built from the parsed Uri. Blank or
 * null URLs are ignored, so the view keeps whatever it already showed. The resized variant also
 * builds an ImageRequest sized from the view's layout params and starts from the view's current
 * controller.
 */
package com.pi.town.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pi.town.util.FileHashUtil;

/**
 * 简单ImageView加载图片
 */
public class ImageViews {

    /**
     * 加载本地图片
     *
     * @param view  imageview
     * @param resId 资源id
     */
    public static void setImageRes(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * 加载远程图片
     *
     * @param imageView 图片控件
     * @param url       图片地址
     */
    public static void loadImage(SimpleDraweeView imageView, String url) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches Uri.parse.
        if (!TextUtils.isEmpty(url)) {
            imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(url))
                    .setAutoPlayAnimations(true)
                    .build());
        }
    }

    /**
     * 按控件的布局尺寸加载远程图片
     *
     * @param imageView 图片控件
     * @param url       图片地址
     */
    public static void loadResizedImage(SimpleDraweeView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // These are raw layout param values, not measured sizes: a view declared match_parent
            // (-1) or wrap_content (-2) gets no resize options.
            int width = layoutParams.width;
            int height = layoutParams.height;
            boolean noCache = FileHashUtil.isNoCache(url);
            Uri uri = Uri.parse(url);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(width > 0 && height > 0 ? new ResizeOptions(width, height) : null)
                    .build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController())
                    .setImageRequest(imageRequest)
                    .setCallerContext(uri);
            if (noCache) {
                controllerBuilder.setAutoPlayAnimations(true);
            }
            imageView.setController(controllerBuilder.build());

        }
    }

}
