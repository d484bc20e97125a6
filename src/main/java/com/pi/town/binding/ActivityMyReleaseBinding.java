package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base class for list layouts. The field named root holds the header RelativeLayout, not the
 * binding's root view.
 */
public abstract class ActivityMyReleaseBinding extends ViewDataBinding {
    protected BaseAdapter adapter;
    public final ListView listView;
    public final RelativeLayout root;
    public final TextView titleView;
    /**
     * The root parameter is the binding's root view. The header layout comes in separately as
     * root_layout.
     */
    protected ActivityMyReleaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout root_layout
        , ListView listView
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.root = root_layout;
        this.listView = listView;
        this.titleView = titleView;
    }
}
