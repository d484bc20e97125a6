/*
 * Connects SysSettingActivity's cache-size text view and three settings rows to the activity.
 * About, notification setting and clear cache each get a debouncing click listener that calls the
 * matching method. unbind clears the text field, detaches all three listeners and fails if it is
 * called twice. The rows are bound only for clicks, so their view references are kept here rather
 * than on the activity.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class SysSettingActivity_ViewBinding implements Unbinder {
  private SysSettingActivity target;

  private View aboutView;
  private View notificationSettingView;
  private View clearCacheView;

  public SysSettingActivity_ViewBinding(final SysSettingActivity target, View source) {
    this.target = target;

    View view;
    target.cacheSizeView = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSizeView'", TextView.class);
    // This row has no field on the activity, so the lookup message names only the method; if the
    // id is missing, the lookup fails here.
    view = Utils.findRequiredView(source, R.id.about, "method 'clickAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_setting, "method 'clickNotification'");
    notificationSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clickClear'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
  }

  @Override
  public void unbind() {
    SysSettingActivity target = this.target;
    // Nulling target first makes a second unbind throw before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheSizeView = null;

    aboutView.setOnClickListener(null);
    aboutView = null;
    notificationSettingView.setOnClickListener(null);
    notificationSettingView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
  }
}
