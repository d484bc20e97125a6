/*
 * Connects SetPasswordActivity's three input fields and two buttons to the layout. Button clicks
 * go through debouncing listeners to sendCode and confirm. unbind may be called once; it clears
 * the fields and detaches both listeners.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here marks the bindings as already cleared.
   */
  private SetPasswordActivity target;

  private View viewCaptchaBtn;

  private View viewConfirm;

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.captcha = Utils.findRequiredViewAsType(source, R.id.captcha, "field 'captcha'", EditText.class);
    // The captcha button is both a field, which CaptchaTimer uses, and a click source for
    // sendCode.
    view = Utils.findRequiredView(source, R.id.captchaBtn, "field 'captchaBtn' and method 'sendCode'");
    target.captchaBtn = Utils.castView(view, R.id.captchaBtn, "field 'captchaBtn'", Button.class);
    viewCaptchaBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.password = null;
    target.captcha = null;
    target.captchaBtn = null;
    target.confirm = null;

    // Listeners are removed through the saved views because the activity's fields were already set
    // to null above.
    viewCaptchaBtn.setOnClickListener(null);
    viewCaptchaBtn = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
