/* Stand-in for QMUI's QMUIPopup (com.qmuiteam:qmui 1.x), which is not served for the support
   libraries: only the members this app calls, built on android.widget.PopupWindow: the content sits
   in a white box with an arrow pointing at the anchor, below (DIRECTION_BOTTOM) or above it. The
   grow animations are QMUI's own resources; the popup keeps the framework's animation. */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class QMUIPopup {

    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;

    protected Context mContext;
    protected PopupWindow mWindow;
    protected ImageView mArrowUp;
    protected ImageView mArrowDown;
    private int mPreferredDirection;
    private int mPositionOffset;
    private View mRootView;

    public QMUIPopup(Context context, int preferredDirection) {
        mContext = context;
        mPreferredDirection = preferredDirection;
        mWindow = new PopupWindow(context);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
    }

    /** Puts the content in a box between an upper and a lower arrow. */
    public void setContentView(View root) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // These arrow views get no image in this stub, so they show nothing. QMUI's popup draws
        // arrow drawables there.
        mArrowUp = new ImageView(mContext);
        mArrowDown = new ImageView(mContext);
        FrameLayout box = new FrameLayout(mContext);
        box.setBackgroundColor(Color.WHITE);
        box.addView(root);
        layout.addView(mArrowUp, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(box);
        layout.addView(mArrowDown, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView = layout;
        mWindow.setContentView(layout);
    }

    public void setAnimStyle(int animStyle) {
    }

    public void setPreferredDirection(int preferredDirection) {
        mPreferredDirection = preferredDirection;
    }

    public void setPositionOffset(int positionOffset) {
        mPositionOffset = positionOffset;
    }

    public void show(View anchor) {
        DisplayMetrics screen = mContext.getResources().getDisplayMetrics();
        // The preferred side is used as given, even when the popup does not fit there. QMUI's
        // popup falls back to the other side when space runs out.
        int direction = mPreferredDirection;
        mArrowUp.setVisibility(direction == DIRECTION_BOTTOM ? View.VISIBLE : View.GONE);
        mArrowDown.setVisibility(direction == DIRECTION_TOP ? View.VISIBLE : View.GONE);
        mRootView.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
        int width = mRootView.getMeasuredWidth();
        int height = mRootView.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorCenter = location[0] + anchor.getWidth() / 2;
        int x = Math.max(0, Math.min(anchorCenter - width / 2, screen.widthPixels - width));
        int y;
        if (direction == DIRECTION_BOTTOM) {
            y = location[1] + anchor.getHeight() + mPositionOffset;
        } else if (direction == DIRECTION_TOP) {
            y = location[1] - height;
        } else {
            y = location[1];
        }
        ImageView arrow = direction == DIRECTION_BOTTOM ? mArrowUp : mArrowDown;
        ((LinearLayout.LayoutParams) arrow.getLayoutParams()).leftMargin =
                anchorCenter - x - arrow.getMeasuredWidth() / 2;

        mWindow.setWidth(width);
        mWindow.setHeight(height);
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
