/*
 * Connects two buttons, start_experience and skip, to the same startExperience method through
 * separate debouncing listeners. It keeps a reference to each view so unbind can detach both.
 * Unbind nulls the target first and throws if the bindings were already cleared.
 */
package com.pi.town.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View startExperienceView;

  private View skipView;

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start_experience, "method 'startExperience'");
    startExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startExperience();
      }
    });
    // The skip lookup reuses the same local variable; the start view was already stored in
    // startExperienceView before being overwritten here.
    view = Utils.findRequiredView(source, R.id.skip, "method 'startExperience'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startExperience();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startExperienceView.setOnClickListener(null);
    startExperienceView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
