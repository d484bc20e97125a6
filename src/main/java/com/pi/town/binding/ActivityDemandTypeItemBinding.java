/*
 * Declares the abstract base for a demand type cell binding, holding the icon view as a public
 * final field and a protected DemandType that the subclass sets and reads during binding.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.model.DemandType;

/**
 * Base class for demand type cells. It holds the type that subclasses show.
 */
public abstract class ActivityDemandTypeItemBinding extends ViewDataBinding {
    /**
     * Stays null until the subclass's setter runs, and the base itself never reads it.
     */
    protected DemandType demandType;
    public final SimpleDraweeView iconView;
    protected ActivityDemandTypeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SimpleDraweeView iconView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }
}
