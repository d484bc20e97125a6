/*
 * Colors the status bar on Lollipop and later for fragments that extend this class.
 * applyStatusBarColor asks getStatusBarColor for a color, paints the window's status bar with it
 * and switches the bar to dark icons. Subclasses may override getStatusBarColor. The default reads
 * the solid color of the decor view's first child and falls back to -1, which is drawn as white.
 */
package com.pi.town.fragment;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BaseFragment extends Fragment {
    protected void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = getStatusBarColor();
            Window window = getActivity().getWindow();
            // The translucent-status flag must be cleared and the system-bar-background flag
            // added, or setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(color == -1 ? getResources().getColor(android.R.color.white) : color);
            View decorView = getActivity().getWindow().getDecorView();
            // ORs the light-status-bar flag into the existing visibility flags instead of
            // replacing them, so other UI flags stay set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected int getStatusBarColor() {
        View view = getActivity().getWindow().getDecorView();
        if (view instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) view;
            if (content.getChildCount() > 0) {
                View child = content.getChildAt(0);
                return child.getSolidColor();
            }
        }

        return  -1;
    }
}
