/*
 * Abstract data-binding base for a share-demand row. It exposes the title, type and result
 * TextViews that its subclass passes to the constructor, and a ShareDemand field that the subclass
 * fills and reads during binding.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.pi.town.model.ShareDemand;

public abstract class ShareDemandBaseBinding extends ViewDataBinding {

    protected ShareDemandBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , TextView typeText
        , TextView resultText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.typeText = typeText;
        this.resultText = resultText;
    }
    public final TextView titleText;
    public final TextView typeText;
    public final TextView resultText;
    protected ShareDemand shareDemand;


}
