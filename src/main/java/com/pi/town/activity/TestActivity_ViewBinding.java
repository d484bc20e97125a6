/*
 * Wires the activity's button to its click method through a debouncing listener. On unbind it
 * detaches that listener and drops its references, and a second unbind throws.
 */
package com.pi.town.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View buttonView;

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button, "method 'click'");
    buttonView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap does not start the capture twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
