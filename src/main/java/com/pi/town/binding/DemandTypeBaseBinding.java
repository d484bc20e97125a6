/*
 * Abstract data-binding base for a single-TextView row. It holds the name TextView that its
 * subclass passes to the constructor, and a DemandType field that the subclass sets and reads when
 * binding.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.pi.town.model.DemandType;

public abstract class DemandTypeBaseBinding extends ViewDataBinding {

    protected DemandTypeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView nameText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
    }
    public final TextView nameText;
    protected DemandType demandType;


}
