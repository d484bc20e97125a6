/*
 * Assigns HomeFragment's view fields from the inflated layout; each lookup fails when the id is
 * missing or its view has the wrong type. The search box and back-to-top button get debouncing
 * click listeners. Those two views are also kept here so unbind can detach their listeners after
 * the fragment's fields are nulled. unbind works once per binding; after it target is null and
 * another call throws IllegalStateException.
 */
package com.pi.town.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.R;
import com.ryane.banner.AdPlayBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HomeFragment's views from the inflated layout. Clicks on the search box and the
 * back-to-top button are routed to search and backTop.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses its null value to detect a repeated call.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the search box's click listener.
   */
  private View searchInputView;

  /**
   * Kept only so unbind can remove the back-to-top click listener.
   */
  private View backTopButton;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.my_banner, "field 'adBanner'", AdPlayBanner.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
    // Looked up as a plain view and cast separately, because the same view serves both the
    // searchView field and the search handler; the error text names both.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'searchView' and method 'search'");
    target.searchView = Utils.castView(view, R.id.search_input, "field 'searchView'", EditText.class);
    searchInputView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    target.demandList = Utils.findRequiredViewAsType(source, R.id.list_demand, "field 'demandList'", RecyclerView.class);
    target.fullScreenBanner = Utils.findRequiredViewAsType(source, R.id.full_screen_banner, "field 'fullScreenBanner'", SimpleDraweeView.class);
    target.bannerLeft = Utils.findRequiredViewAsType(source, R.id.banner_left, "field 'bannerLeft'", SimpleDraweeView.class);
    target.bannerRighttop = Utils.findRequiredViewAsType(source, R.id.banner_right_top, "field 'bannerRighttop'", SimpleDraweeView.class);
    target.bannerRightbottom = Utils.findRequiredViewAsType(source, R.id.banner_right_bottom, "field 'bannerRightbottom'", SimpleDraweeView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.noMoreDataView = Utils.findRequiredViewAsType(source, R.id.no_more_data, "field 'noMoreDataView'", TextView.class);
    // Same pattern as the search box: one lookup for the backTopView field and the backTop
    // handler.
    view = Utils.findRequiredView(source, R.id.back_top, "field 'backTopView' and method 'backTop'");
    target.backTopView = Utils.castView(view, R.id.back_top, "field 'backTopView'", ImageView.class);
    backTopButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the guard above.
    this.target = null;

    target.adBanner = null;
    target.gridLayout = null;
    target.searchView = null;
    target.demandList = null;
    target.fullScreenBanner = null;
    target.bannerLeft = null;
    target.bannerRighttop = null;
    target.bannerRightbottom = null;
    target.smartRefreshLayout = null;
    target.scrollView = null;
    target.noMoreDataView = null;
    target.backTopView = null;

    // Removing the listeners drops their references to the fragment, which the anonymous classes
    // captured.
    searchInputView.setOnClickListener(null);
    searchInputView = null;
    backTopButton.setOnClickListener(null);
    backTopButton = null;
  }
}
