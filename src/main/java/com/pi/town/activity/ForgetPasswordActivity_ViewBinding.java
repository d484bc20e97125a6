/*
 * Connects a ForgetPasswordActivity to its inflated layout: the constructor looks up the phone,
 * captcha and password inputs and the send-captcha button by id under the given root view, stores
 * them in the activity's fields, and attaches debounced click handlers that call sendCode and
 * resetPassword. unbind reverses this once, nulling the fields and detaching the handlers.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept so unbind can detach the confirm button's click listener, since the binding assigns no
   * activity field for that button.
   */
  private View confirmBtnView;

  private View sendCaptchaBtnView;

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.captcha = Utils.findRequiredViewAsType(source, R.id.captcha, "field 'captcha'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_captcha_btn, "field 'sendCaptchaBtn' and method 'sendCode'");
    target.sendCaptchaBtn = Utils.castView(view, R.id.send_captcha_btn, "field 'sendCaptchaBtn'", Button.class);
    sendCaptchaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCode();
      }
    });
    // The confirm button is looked up only for its click handler, and tapping it calls resetPassword.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'resetPassword'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.captcha = null;
    target.password = null;
    target.sendCaptchaBtn = null;

    sendCaptchaBtnView.setOnClickListener(null);
    sendCaptchaBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
