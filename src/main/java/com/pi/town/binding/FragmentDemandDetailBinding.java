/*
 * Stores the seven views of the demand detail layout as public final fields plus a protected
 * Demand for a subclass; the constructor assigns each argument once.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.pi.town.model.Demand;

/**
 * This holds the views of the demand detail fragment so callers can reach them without a findViewById
 * call.
 */
public abstract class FragmentDemandDetailBinding extends ViewDataBinding {

    /**
     * Some parameters map to renamed fields: demandContent to contentText, locationName to
     * locationNameText, pictruesLayout to picturesLayout and title to titleText; arguments must
     * come in this order.
     */
    protected FragmentDemandDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView ctimeText
        , android.widget.TextView demandContent
        , android.widget.ImageView locationIcon
        , android.widget.RelativeLayout locationLayout
        , android.widget.TextView locationName
        , android.widget.LinearLayout pictruesLayout
        , android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ctimeText = ctimeText;
        this.contentText = demandContent;
        this.locationIcon = locationIcon;
        this.locationLayout = locationLayout;
        this.locationNameText = locationName;
        this.picturesLayout = pictruesLayout;
        this.titleText = title;
    }
    public final android.widget.TextView ctimeText;
    public final android.widget.TextView contentText;
    public final android.widget.ImageView locationIcon;
    public final android.widget.RelativeLayout locationLayout;
    public final android.widget.TextView locationNameText;
    public final android.widget.LinearLayout picturesLayout;
    public final android.widget.TextView titleText;
    /**
     * FragmentDemandDetailBindingImpl.setDemand assigns it, and nothing in this class reads it.
     */
    protected Demand demand;

}
