/*
 * Declares the abstract base for the my-release list binding. Its constructor stores the header,
 * list and title views by position, and subclasses keep the BaseAdapter in the protected field and
 * push it to the list.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base class for the my-release list layout.
 */
public abstract class ActivityMyReleaseBinding extends ViewDataBinding {
    protected BaseAdapter adapter;
    public final ListView listView;
    public final RelativeLayout detailHeader;
    public final TextView titleView;
    /**
     * The order here is header, list, title, and the Impl passes bindings[2], [1] and [3] to
     * match.
     */
    protected ActivityMyReleaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout detailHeader
        , ListView listView
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.detailHeader = detailHeader;
        this.listView = listView;
        this.titleView = titleView;
    }
}
