/*
 * Connects SearchResultActivity's annotated fields and click handlers to views in the inflated
 * layout. The constructor looks up each required view by id and assigns it to the matching
 * activity field. For clickable views it also keeps the view and installs a debouncing listener
 * that forwards to the matching activity method. unbind reverses all of this once: it clears the
 * activity's fields and removes every listener.
 */
package com.pi.town.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null here to detect a second
   * call.
   */
  private SearchResultActivity target;

  /**
   * Click-source views are kept separately because some of them (search_click, back_arrow,
   * type_layout) have no activity field, yet their listeners must still be removed in unbind.
   */
  private View viewSearchInput;

  private View viewBackTop;

  private View viewNearestDistance;

  private View viewNewest;

  private View viewSearchClick;

  private View viewBackArrow;

  private View viewTypeLayout;

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView methods fail when the id is missing from the layout, and the
    // description string names the field or method that needed it.
    target.demandList = Utils.findRequiredViewAsType(source, R.id.list_demand, "field 'demandList'", RecyclerView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_input, "field 'search' and method 'search'");
    target.search = Utils.castView(view, R.id.search_input, "field 'search'", TextView.class);
    viewSearchInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search(clicked);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_top, "field 'backTop' and method 'backTop'");
    target.backTop = Utils.castView(view, R.id.back_top, "field 'backTop'", ImageView.class);
    viewBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backTop();
      }
    });
    target.noMoreDataView = Utils.findRequiredViewAsType(source, R.id.no_more_data, "field 'noMoreDataView'", TextView.class);
    // nearest_distance and newest both forward to clickSort, which tells them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.nearest_distance, "field 'nearestDistanceView' and method 'clickSort'");
    target.nearestDistanceView = Utils.castView(view, R.id.nearest_distance, "field 'nearestDistanceView'", TextView.class);
    viewNearestDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSort(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.newest, "field 'newestView' and method 'clickSort'");
    target.newestView = Utils.castView(view, R.id.newest, "field 'newestView'", TextView.class);
    viewNewest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSort(clicked);
      }
    });
    // These three views exist only as click targets, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.search_click, "method 'searchData'");
    viewSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchData(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'backHome'");
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout, "method 'selectType'");
    viewTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectType(clicked);
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it drops every reference to the activity's views, first the
   * fields and then the saved click sources.
   */
  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.demandList = null;
    target.typeText = null;
    target.search = null;
    target.smartRefreshLayout = null;
    target.backTop = null;
    target.noMoreDataView = null;
    target.nearestDistanceView = null;
    target.newestView = null;

    viewSearchInput.setOnClickListener(null);
    viewSearchInput = null;
    viewBackTop.setOnClickListener(null);
    viewBackTop = null;
    viewNearestDistance.setOnClickListener(null);
    viewNearestDistance = null;
    viewNewest.setOnClickListener(null);
    viewNewest = null;
    viewSearchClick.setOnClickListener(null);
    viewSearchClick = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
    viewTypeLayout.setOnClickListener(null);
    viewTypeLayout = null;
  }
}
