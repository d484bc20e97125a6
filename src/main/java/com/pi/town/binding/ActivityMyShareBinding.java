/*
 * Every constructor argument after localFieldCount is stored in a public final field, so a
 * subclass must pass each view once, cast from its own bindings slot. The protected adapter field
 * is written by the subclass setter and read back during executeBindings. The views are passed in
 * alphabetical order of their field names, not in layout slot order.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Base class for the demand share layout. It exposes its views and holds a RecyclerView adapter
 * for subclasses to bind.
 */
public abstract class ActivityMyShareBinding extends ViewDataBinding {
    /**
     * This stays null until a setter assigns it, and a null value is still handed to the
     * RecyclerView on the next rebind.
     */
    protected RecyclerView.Adapter adapter;
    public final TextView activityTitle;
    public final ImageView backTop;
    public final RelativeLayout bottomLayout;
    public final LinearLayout headerLayout;
    public final RecyclerView recyclerView;
    public final SimpleDraweeView rulerPicture;
    public final NestedScrollView scrollView;
    public final TextView shareDemand;
    public final RelativeLayout titleLayout;
    public final TextView totalMoney;
    /**
     * localFieldCount goes straight to ViewDataBinding; the implementation passes 0 because it
     * watches no observable fields.
     */
    protected ActivityMyShareBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView activityTitle
        , ImageView backTop
        , RelativeLayout bottomLayout
        , LinearLayout headerLayout
        , RecyclerView recyclerView
        , SimpleDraweeView rulerPicture
        , NestedScrollView scrollView
        , TextView shareDemand
        , RelativeLayout titleLayout
        , TextView totalMoney
        ) {
        // The superclass has to be set up before the view fields are assigned, because Java
        // requires super to be called first.
        super(bindingComponent, root, localFieldCount);
        this.activityTitle = activityTitle;
        this.backTop = backTop;
        this.bottomLayout = bottomLayout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.rulerPicture = rulerPicture;
        this.scrollView = scrollView;
        this.shareDemand = shareDemand;
        this.titleLayout = titleLayout;
        this.totalMoney = totalMoney;
    }
}
