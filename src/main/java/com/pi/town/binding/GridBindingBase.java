/*
 * Holds the grid view and adapter field used by GridBinding; the subclass casts the LineGridView
 * from its mapped views and passes its observed-field count to ViewDataBinding.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.BaseAdapter;

import com.pi.town.component.LineGridView;

public abstract class GridBindingBase extends ViewDataBinding {
    protected BaseAdapter adapter;
    public final LineGridView gridView;
    protected GridBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LineGridView gridView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.gridView = gridView;
    }
}
