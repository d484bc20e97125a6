/*
 * Binds NoticeSettingActivity's three switches and bottom layout from the source view into the
 * activity's fields, and routes every checked-state change of the three switches to the one
 * target.checkChange method. unbind reverses all of this in a single pass, clearing the activity
 * fields and then detaching the listeners, and may be called only once per binding.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pi.town.R;

public class NoticeSettingActivity_ViewBinding implements Unbinder {
  private NoticeSettingActivity target;

  /**
   * The switch views are also kept here so unbind can still detach their listeners after it has
   * nulled the activity's own fields.
   */
  private View acceptMessageView;

  private View shockActionView;

  private View voiceActionView;

  public NoticeSettingActivity_ViewBinding(final NoticeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a missing switch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.accept_message_action, "field 'acceptMessage' and method 'checkChange'");
    target.acceptMessage = Utils.castView(view, R.id.accept_message_action, "field 'acceptMessage'", Switch.class);
    acceptMessageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // All three switches share this handler, so checkChange has to use the button argument to
        // tell which setting changed.
        target.checkChange(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shock_action, "field 'shockction' and method 'checkChange'");
    target.shockction = Utils.castView(view, R.id.shock_action, "field 'shockction'", Switch.class);
    shockActionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_action, "field 'voiceAction' and method 'checkChange'");
    target.voiceAction = Utils.castView(view, R.id.voice_action, "field 'voiceAction'", Switch.class);
    voiceActionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(button, isChecked);
      }
    });
    // bottomLayout is bound as a plain View with no listener, so unbind only has to null it.
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
    NoticeSettingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acceptMessage = null;
    target.shockction = null;
    target.voiceAction = null;
    target.bottomLayout = null;

    ((CompoundButton) acceptMessageView).setOnCheckedChangeListener(null);
    acceptMessageView = null;
    ((CompoundButton) shockActionView).setOnCheckedChangeListener(null);
    shockActionView = null;
    ((CompoundButton) voiceActionView).setOnCheckedChangeListener(null);
    voiceActionView = null;
  }
}
