/*
 * Wraps PictureSelector to launch a photo capture, a multi-image or video picker, video recording,
 * an external preview, and a circular-crop avatar picker from an Activity. Each launcher ends with
 * forResult(requestCode), so the chosen media comes back through that activity's result handling
 * under the given code. The photo-capture, image-gallery and video-gallery launchers write
 * compressed files to the app's external Pictures directory.
 */
package com.pi.town.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pi.town.R;

import java.util.List;

public class PictureUtil {

    /**
     * Uses the app-specific external Pictures directory returned by getExternalFilesDir.
     */
    private static String getPicturePath(Context context){

        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() ;
    }

    //打开相机拍照
    public static void openCamera(Activity context, int requestCode) {
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .compressSavePath(getPicturePath(context))
                .forResult(requestCode);
    }

    //打开相册
    public static void openGallery(Activity context, int max, int requestCode){
        // The user must pick at least 1 image and at most max. GIFs are listed, and images under
        // 100 KB are not compressed.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .maxSelectNum(max)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .isGif(true)// 是否显示gif图片
                .compress(true)// 是否压缩
                .compressSavePath(getPicturePath(context))//压缩图片保存地址
                .cropCompressQuality(50)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);
    }

    //打开预览
    public static void openPreview(Activity context, List<LocalMedia> selectList, int position){

        // An empty list returns without opening anything. Otherwise position must be a valid index
        // into selectList.
        if(selectList.isEmpty()) return;

        // The preview screen uses the app's picture_default_style theme.
        PictureSelector.create(context).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
    }

    public static void recordVideo(Activity context,int requestCode){
        // Recording is limited to 60 seconds. No compress save path is set here, so the library's
        // own location is used.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofVideo())
                .recordVideoSecond(60)
                .videoQuality(1)
                .compress(true)
                .forResult(requestCode);
    }

    //打开相册选择视频
    public static void selectVideo(Activity context,int max,int requestCode){
        // Same selection bounds as openGallery, but for videos, and without the size threshold or
        // the crop quality setting.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .maxSelectNum(max)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .compress(true)// 是否压缩
                .compressSavePath(getPicturePath(context))//压缩保存地址
                .forResult(requestCode);
    }

    //相册选择头像
    public static void selectAvatar(Activity context,int requestCode){
        // 进入相册
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .freeStyleCropEnabled(true) //裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(requestCode);

    }

}
