/*
 * Holds the refresh and title views plus an adapter field for RefreshBinding. The subclass casts
 * these views from its mapped binding slots 2 and 1 and passes them here along with its
 * observed-field count.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshBindingBase extends ViewDataBinding {
    protected BaseAdapter adapter;
    public final SmartRefreshLayout refreshLayout;
    public final RelativeLayout titleLayout;
    protected RefreshBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SmartRefreshLayout refreshLayout
        , RelativeLayout titleLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.titleLayout = titleLayout;
    }
}
