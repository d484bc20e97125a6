/* Stand-in for AndroidSwipeLayout's SimpleSwipeListener (com.daimajia.swipe), which is not served here:
   a SwipeLayout.SwipeListener that does nothing, for callers that want only some of its callbacks. */
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
