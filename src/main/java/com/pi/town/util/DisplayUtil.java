/*
 * Reads the screen width in pixels, and renders a ScrollView's children into one bitmap as tall as
 * all of them combined.
 */
package com.pi.town.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ScrollView;

public class DisplayUtil {

    //获取屏幕的宽度
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 截长图
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {

        // The height is the sum of the children's laid-out heights, so the view must already be
        // measured. With no children, or before layout, it stays 0, and Bitmap.createBitmap
        // rejects a zero height.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // RGB_565 has no alpha channel, so each child is painted white first. That background
            // stays on the children after the call.
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }

        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;

    }
}
