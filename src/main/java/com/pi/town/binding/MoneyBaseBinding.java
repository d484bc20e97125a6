/*
 * Abstract base for a money screen binding. It holds final references to the screen's views,
 * supplied once by a subclass constructor, and the RecyclerView adapter variable that the subclass
 * applies to recyclerView during its binding pass. Callers reach the views through these public
 * fields instead of looking them up by id.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class MoneyBaseBinding extends ViewDataBinding {
    /**
     * Null until set; the subclass setter writes it and its binding pass reads it.
     */
    protected RecyclerView.Adapter adapter;

    protected MoneyBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView balanceMoney, CardView cardView, ImageView longRightArrow, RelativeLayout moneyLayout, TextView moneyLogo, NestedScrollView scrollView, TextView setPayPass, LinearLayout setPayPassLayout, RelativeLayout titleLayout, Button tixianButton) {
        // localFieldCount goes to ViewDataBinding as the number of observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.balanceMoney = balanceMoney;
        this.cardView = cardView;
        this.longRightArrow = longRightArrow;
        this.moneyLayout = moneyLayout;
        this.moneyLogo = moneyLogo;
        this.scrollView = scrollView;
        this.setPayPass = setPayPass;
        this.setPayPassLayout = setPayPassLayout;
        this.titleLayout = titleLayout;
        this.tixianButton = tixianButton;
    }

    public final RecyclerView recyclerView;
    public final TextView balanceMoney;
    public final CardView cardView;
    public final ImageView longRightArrow;
    public final RelativeLayout moneyLayout;
    public final TextView moneyLogo;
    public final NestedScrollView scrollView;
    public final TextView setPayPass;
    public final LinearLayout setPayPassLayout;
    public final RelativeLayout titleLayout;
    public final Button tixianButton;
}
