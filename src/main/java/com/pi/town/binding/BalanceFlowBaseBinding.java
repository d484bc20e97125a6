/*
 * Abstract base for a balance-flow row binding. It keeps the bound Balanceflow record and final
 * references to the row's views, which a subclass finds in the inflated layout and passes in once
 * through the constructor.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pi.town.model.Balanceflow;

public abstract class BalanceFlowBaseBinding extends ViewDataBinding {
    /**
     * Written by the subclass setter and read at each binding pass, so a pass always shows the
     * latest record.
     */
    protected Balanceflow balanceFlow;

    protected BalanceFlowBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView timeText, TextView memoText, LinearLayout flowContent, TextView moneyText, TextView typeText) {
        super(bindingComponent, root, localFieldCount);
        this.timeText = timeText;
        this.memoText = memoText;
        this.flowContent = flowContent;
        this.moneyText = moneyText;
        this.typeText = typeText;
    }

    public final TextView timeText;
    public final TextView memoText;
    public final LinearLayout flowContent;
    public final TextView moneyText;
    public final TextView typeText;
}
