/*
 * Abstract base for a search screen binding. It stores final references to the screen's views,
 * including a SmartRefreshLayout and a RecyclerView, which a subclass passes in once. It also
 * holds the adapter variable that the subclass installs on recyclerView when it binds. The public
 * fields let callers use the views without id lookups.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SearchBaseBinding extends ViewDataBinding {
    /**
     * Held here so the subclass can store it in its setter and read it back in its binding pass.
     */
    protected RecyclerView.Adapter adapter;

    protected SearchBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout backArrow, RelativeLayout innerSearchLayout, RecyclerView recyclerView, TextView nearestDistance, TextView newest, TextView noMoreData, SmartRefreshLayout refreshLayout, ImageView searchClick, TextView searchInput, LinearLayout searchLayout, LinearLayout typeLayout, TextView typeText) {
        // localFieldCount is the number of observable fields ViewDataBinding watches; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.backArrow = backArrow;
        this.innerSearchLayout = innerSearchLayout;
        this.recyclerView = recyclerView;
        this.nearestDistance = nearestDistance;
        this.newest = newest;
        this.noMoreData = noMoreData;
        this.refreshLayout = refreshLayout;
        this.searchClick = searchClick;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.typeLayout = typeLayout;
        this.typeText = typeText;
    }

    public final LinearLayout backArrow;
    public final RelativeLayout innerSearchLayout;
    public final RecyclerView recyclerView;
    public final TextView nearestDistance;
    public final TextView newest;
    public final TextView noMoreData;
    public final SmartRefreshLayout refreshLayout;
    public final ImageView searchClick;
    public final TextView searchInput;
    public final LinearLayout searchLayout;
    public final LinearLayout typeLayout;
    public final TextView typeText;
}
