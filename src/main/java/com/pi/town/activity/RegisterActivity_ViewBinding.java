/*
 * Binds RegisterActivity's three input fields and the send-code button, and routes taps on the
 * send-code and register buttons to sendCode and register. unbind undoes all of this exactly once.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View sendCaptchaView;

  /**
   * The register button has no field in the activity; this reference exists only so unbind can
   * remove its listener.
   */
  private View registerView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.captcha = Utils.findRequiredViewAsType(source, R.id.captcha, "field 'captcha'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_captcha_btn, "field 'sendCaptchaBtn' and method 'sendCode'");
    target.sendCaptchaBtn = Utils.castView(view, R.id.send_captcha_btn, "field 'sendCaptchaBtn'", Button.class);
    sendCaptchaView = view;
    // Debounced listeners drop further taps that land before the next frame, so a quick double tap
    // fires sendCode or register only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerPhone = null;
    target.captcha = null;
    target.password = null;
    target.sendCaptchaBtn = null;

    sendCaptchaView.setOnClickListener(null);
    sendCaptchaView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
