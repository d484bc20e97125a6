package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * This is the parent of the demand type list binding, which exposes no views; it only forwards the
 * constructor.
 */
public abstract class DemandTypeListBinding extends ViewDataBinding {

    protected DemandTypeListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
