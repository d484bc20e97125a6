/*
 * Builds a GSY standard video player for a source URL. It adds an optional cover image, shows the
 * title and back button, and wires fullscreen handling through OrientationUtils. The player is
 * returned without being added to any layout.
 */
package com.pi.town.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoPlayerUtil {

    public static StandardGSYVideoPlayer createVideoPlayer(Activity activity, String source, String thumb, String title) {
        StandardGSYVideoPlayer detailPlayer = new StandardGSYVideoPlayer(activity);
        detailPlayer.setUp(source, true, title);

        //增加封面
        if(!TextUtils.isEmpty(thumb)){
            // A cover is added only for a non-empty thumb. It is loaded into a Fresco
            // SimpleDraweeView from the parsed URI, center-cropped.
            SimpleDraweeView imageView = new SimpleDraweeView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageURI(Uri.parse(thumb));
            detailPlayer.setThumbImageView(imageView);
        }

        //增加title
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        final OrientationUtils orientationUtils = new OrientationUtils(activity, detailPlayer);
        //设置全屏按键功能
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation is resolved before switching to fullscreen. Both steps use the
                // OrientationUtils instance captured by this listener.
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(activity, true, true);
            }
        });
        //是否可以滑动界面改变进度，声音等
        detailPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getScreenType() returns 0, the back press is routed to the fullscreen
                // button's click handler. Any other value clears the player's video callbacks
                // instead.
                if (orientationUtils.getScreenType() == 0) {
                    if (detailPlayer != null) {
                        detailPlayer.getFullscreenButton().performClick();
                    }
                } else {
                    if (detailPlayer != null) {
                        detailPlayer.setVideoAllCallBack(null);
                    }
                }
            }
        });

        return detailPlayer;
    }
}
