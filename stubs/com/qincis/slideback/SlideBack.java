/* Stand-in for qinci's AndroidSlideBack (com.qincis.slideback:LibSlideBack), which is not served:
   only the members this app calls. attachToActivity lays a narrow strip over the activity's left
   edge; a drag from it to the right past a third of the screen width calls onBackPressed, as the
   library does without a custom callback. */
package com.qincis.slideback;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlideBack {

    private SlideBack() {
    }

    public static SlideBack create() {
        return new SlideBack();
    }

    public void attachToActivity(final Activity activity) {
        final float density = activity.getResources().getDisplayMetrics().density;
        View edge = new View(activity);
        edge.setOnTouchListener(new View.OnTouchListener() {
            private float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getRawX();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && event.getRawX() - downX > v.getRootView().getWidth() / 3f) {
                    activity.onBackPressed();
                }
                return true;
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(edge,
                new FrameLayout.LayoutParams((int) (18 * density), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
    }
}
