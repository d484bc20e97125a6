/*
 * Pairs a child view id with the click listener to attach to it; DataBindingListAdapter looks the
 * id up in each row and sets this listener there.
 */
package com.pi.town.adapter;

import android.view.View;

/**
 * 视图ID与点击监听的绑定
 *
 */
public class ViewClickBinding {
    private View.OnClickListener listener;
    private int viewId;

    public ViewClickBinding(int viewId, View.OnClickListener listener) {
        this.viewId = viewId;
        this.listener = listener;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public int getViewId() {
        return viewId;
    }
}
