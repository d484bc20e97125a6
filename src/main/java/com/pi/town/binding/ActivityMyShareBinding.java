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
    protected RecyclerView.Adapter adapter;
    public final TextView titleView;
    public final ImageView iconView;
    public final RelativeLayout headerLayout;
    public final LinearLayout sectionLayout;
    public final RecyclerView recyclerView;
    public final SimpleDraweeView avatarView;
    public final NestedScrollView scrollView;
    public final TextView subtitleView;
    public final RelativeLayout footerLayout;
    public final TextView footerView;
    /**
     * Parameter names come from the layout ids. For example, back is stored as iconView and title
     * is stored as subtitleView.
     */
    protected ActivityMyShareBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView about_demand_title
        , ImageView back
        , RelativeLayout demand_header
        , LinearLayout demand_release_layout
        , RecyclerView recyclerView
        , SimpleDraweeView release_icon
        , NestedScrollView sv
        , TextView title
        , RelativeLayout tv_reship
        , TextView tv_reship_content
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = about_demand_title;
        this.iconView = back;
        this.headerLayout = demand_header;
        this.sectionLayout = demand_release_layout;
        this.recyclerView = recyclerView;
        this.avatarView = release_icon;
        this.scrollView = sv;
        this.subtitleView = title;
        this.footerLayout = tv_reship;
        this.footerView = tv_reship_content;
    }
}
