/*
 * Holds the views of the home screen layout as public final fields, together with the RecyclerView
 * adapter that a subclass binds. A subclass constructor passes in each view after it has been
 * found in the inflated tree, and this class keeps them unchanged. Callers then reach the search
 * box, refresh layout, banners, grid and list straight through these fields, and set the list's
 * adapter through setAdapter.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class HomeBaseBinding extends ViewDataBinding {

    /**
     * Each parameter is stored in a field of the same role; advertisement becomes
     * advertisementLayout and noMoreData becomes noMoreDataText.
     */
    protected HomeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout advertisement
        , com.facebook.drawee.view.SimpleDraweeView bannerLeft
        , com.facebook.drawee.view.SimpleDraweeView bannerRightBottom
        , com.facebook.drawee.view.SimpleDraweeView bannerRightTop
        , com.facebook.drawee.view.SimpleDraweeView fullScreenBanner
        , android.support.v7.widget.GridLayout gridLayout
        , android.support.v7.widget.RecyclerView recyclerView
        , com.ryane.banner.AdPlayBanner myBanner
        , android.widget.TextView noMoreData
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.support.v4.widget.NestedScrollView scrollView
        , android.widget.EditText searchInput
        , android.widget.LinearLayout searchLayout
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields it must track for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.advertisementLayout = advertisement;
        this.bannerLeft = bannerLeft;
        this.bannerRightBottom = bannerRightBottom;
        this.bannerRightTop = bannerRightTop;
        this.fullScreenBanner = fullScreenBanner;
        this.gridLayout = gridLayout;
        this.recyclerView = recyclerView;
        this.myBanner = myBanner;
        this.noMoreDataText = noMoreData;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
    }
    public final android.widget.LinearLayout advertisementLayout;
    public final com.facebook.drawee.view.SimpleDraweeView bannerLeft;
    public final com.facebook.drawee.view.SimpleDraweeView bannerRightBottom;
    public final com.facebook.drawee.view.SimpleDraweeView bannerRightTop;
    public final com.facebook.drawee.view.SimpleDraweeView fullScreenBanner;
    public final android.support.v7.widget.GridLayout gridLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final com.ryane.banner.AdPlayBanner myBanner;
    public final android.widget.TextView noMoreDataText;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final android.support.v4.widget.NestedScrollView scrollView;
    public final android.widget.EditText searchInput;
    public final android.widget.LinearLayout searchLayout;
    /**
     * Written by setAdapter in a subclass and read when the bindings run; it is null until
     * setAdapter is first called.
     */
    protected android.support.v7.widget.RecyclerView.Adapter adapter;

    /**
     * Subclasses must store the adapter, mark it dirty and request a rebind so that the
     * RecyclerView picks it up.
     */
    public abstract void setAdapter(android.support.v7.widget.RecyclerView.Adapter adapter);
}
