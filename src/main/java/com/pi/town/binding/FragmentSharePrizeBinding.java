/*
 * Declares the views of the share prize layout that a subclass binds, plus the protected demand
 * and adapter slots it fills and reads back. The constructor receives views already located in the
 * inflated root and hands the binding component, root and observed field count to ViewDataBinding.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.pi.town.adapter.BindingRecyclerAdapter;
import com.pi.town.model.Demand;

/**
 * This holds the views of the share prize fragment and the two bound variables, demand and
 * adapter.
 */
public abstract class FragmentSharePrizeBinding extends ViewDataBinding {

    protected FragmentSharePrizeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView activityRuler
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.TextView tip
        , android.widget.TextView itemMoney
    ) {
        super(bindingComponent, root, localFieldCount);
        this.activityRulerText = activityRuler;
        this.recyclerView = recyclerView;
        this.tipText = tip;
        this.moneyText = itemMoney;
    }
    public final android.widget.TextView activityRulerText;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView tipText;
    public final android.widget.TextView moneyText;
    /**
     * No setter here; a subclass stores these and reads them back each time it rebinds.
     */
    protected BindingRecyclerAdapter adapter;
    protected Demand demand;

}
