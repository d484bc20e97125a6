/*
 * Holds the views of the demand-by-type list layout as public final fields set once by the
 * constructor, plus a protected adapter that a subclass stores and pushes into the recycler view.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Base class for the demand list by type. It exposes the views from the layout, and subclasses bind the
 * adapter.
 */
public abstract class ActivityDemandListByTypeBinding extends ViewDataBinding {
    protected RecyclerView.Adapter adapter;
    public final RecyclerView recyclerView;
    public final TextView newestView;
    public final TextView titleView;
    public final TextView nearestDistanceView;
    /**
     * Arguments come in the order recycler, nearest distance, newest, title, which is not the
     * field order, so a caller must pass them this way or text views end up swapped.
     */
    protected ActivityDemandListByTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView nearestDistanceView
        , TextView newestView
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.nearestDistanceView = nearestDistanceView;
        this.newestView = newestView;
        this.titleView = titleView;
    }
}
