/*
 * Connects DemandDetailFragment's fields to views in the inflated layout, failing when a required
 * view is missing. Taps on the location row go to clickLocation through a debouncing listener.
 * unbind clears the fields and that listener and works once; a second call throws
 * IllegalStateException.
 */
package com.pi.town.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class DemandDetailFragment_ViewBinding implements Unbinder {
  private DemandDetailFragment target;

  /**
   * Keeps the location row so unbind can still remove its listener after the fragment's field has
   * been cleared.
   */
  private View locationLayoutView;

  @UiThread
  public DemandDetailFragment_ViewBinding(final DemandDetailFragment target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.demand_content, "field 'content'", TextView.class);
    target.pictruesLayout = Utils.findRequiredViewAsType(source, R.id.pictrues_layout, "field 'pictruesLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.ctime, "field 'time'", TextView.class);
    target.locationNameView = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationNameView'", TextView.class);
    // A single lookup serves both the locationLayout field and the clickLocation handler.
    view = Utils.findRequiredView(source, R.id.location_layout, "field 'locationLayout' and method 'clickLocation'");
    target.locationLayout = view;
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the guard above.
    this.target = null;

    target.content = null;
    target.pictruesLayout = null;
    target.title = null;
    target.time = null;
    target.locationNameView = null;
    target.locationLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
  }
}
