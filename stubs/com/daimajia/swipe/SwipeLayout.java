/* Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe, daimajia), which is not served
   here: only the members this app calls. The last child is the surface view, the first the bottom (menu)
   view at the right edge; dragging the surface to the left reveals the menu, through support's
   ViewDragHelper. */
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * The library's SwipeListener also has onStartOpen, onStartClose, onUpdate and onHandRelease;
     * this one reports only the settled open and closed states.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    /** Left of the surface view: 0 when closed, minus the menu's width when open. */
    private int surfaceLeft;
    private boolean open;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getSurfaceView();
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                surfaceLeft = left;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // With no velocity the menu opens once the surface is dragged past half the menu's
                // width; the library instead uses different thresholds depending on whether the
                // layout was open or closed before the drag.
                boolean toOpen = xvel < 0 || (xvel == 0 && surfaceLeft < -menuWidth() / 2);
                dragHelper.settleCapturedViewAt(toOpen ? -menuWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    settled();
                }
            }
        });
    }

    public View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        slideTo(0, smooth);
    }

    private void slideTo(int left, boolean smooth) {
        if (smooth && isLaidOut() && dragHelper.smoothSlideViewTo(getSurfaceView(), left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        dragHelper.abort();
        getSurfaceView().offsetLeftAndRight(left - getSurfaceView().getLeft());
        surfaceLeft = left;
        settled();
    }

    private void settled() {
        boolean nowOpen = surfaceLeft != 0;
        if (nowOpen != open) {
            open = nowOpen;
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                if (open) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(0);
            // The menu is always pinned to the right edge; the library's other drag edges and show
            // modes are not imitated.
            menu.layout(getWidth() - getPaddingRight() - menu.getMeasuredWidth(), menu.getTop(),
                    getWidth() - getPaddingRight(), menu.getBottom());
        }
        getSurfaceView().offsetLeftAndRight(surfaceLeft);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
