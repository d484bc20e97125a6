/*
 * Connects AboutActivity's version label, red-dot image and check-update row to views found in a
 * source view. The constructor fills the two fields and attaches a click listener that calls
 * checkVersion. unbind clears the fields and the listener. Because target is nulled on the first
 * call, a second unbind throws.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View checkUpdateView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.redCircleView = Utils.findRequiredViewAsType(source, R.id.red_circle, "field 'redCircleView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.checkupdate_layout, "method 'checkVersion'");
    checkUpdateView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start two update
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVersion();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionName = null;
    target.redCircleView = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
