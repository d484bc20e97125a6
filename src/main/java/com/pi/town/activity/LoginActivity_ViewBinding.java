/*
 * Binds LoginActivity's views and click handlers to the inflated layout, the way ButterKnife does.
 * The constructor looks up each required view by id, assigns it to the activity's field and
 * attaches debounced click listeners that call the annotated methods. A lookup throws, naming the
 * field or method, if a view is missing or of the wrong type. unbind undoes all of this: it clears
 * the activity's fields, removes each listener it set and drops its own references. It may be
 * called only once.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * These view references exist so unbind can remove listeners, including from views that have no
   * field on the activity.
   */
  private View viewWeixinLogin;

  private View viewSendCode;

  private View viewLoginRegister;

  private View viewForgotPwd;

  private View viewPasswordRg;

  private View viewCaptchaRg;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in source or the view is not the given type;
    // the quoted text names the member in that error.
    target.button = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'button'", Button.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'txtPhone'", EditText.class);
    target.txtPwd = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'txtPwd'", EditText.class);
    target.loginCaptcha = Utils.findRequiredViewAsType(source, R.id.login_captcha, "field 'loginCaptcha'", EditText.class);
    // The WeChat image both fills imageView and triggers loginWx, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.weixin_login, "field 'imageView' and method 'loginWx'");
    target.imageView = Utils.castView(view, R.id.weixin_login, "field 'imageView'", ImageView.class);
    viewWeixinLogin = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap runs loginWx once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWx();
      }
    });
    target.register_forgotpass_layout = Utils.findRequiredView(source, R.id.register_forgotpass_layout, "field 'register_forgotpass_layout'");
    target.phone_register_tip = Utils.findRequiredView(source, R.id.phone_register_tip, "field 'phone_register_tip'");
    target.captcha_layout = Utils.findRequiredView(source, R.id.captcha_layout, "field 'captcha_layout'");
    target.password_layout = Utils.findRequiredView(source, R.id.password_layout, "field 'password_layout'");
    view = Utils.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'sendCode'");
    target.sendCodeBtn = Utils.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'", Button.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.passwordLine = Utils.findRequiredViewAsType(source, R.id.password_line, "field 'passwordLine'", TextView.class);
    target.captchaLine = Utils.findRequiredViewAsType(source, R.id.captcha_line, "field 'captchaLine'", TextView.class);
    // login_register and forgot_pwd are bound only for clicks; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.login_register, "method 'register'");
    viewLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_pwd, "method 'forgotPassword'");
    viewForgotPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    // Both tabs pass the clicked view to clickTab, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.password_rg, "method 'clickTab'");
    viewPasswordRg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.captcha_rg, "method 'clickTab'");
    viewCaptchaRg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds the views after unbinding.
    target.button = null;
    target.txtPhone = null;
    target.txtPwd = null;
    target.loginCaptcha = null;
    target.imageView = null;
    target.register_forgotpass_layout = null;
    target.phone_register_tip = null;
    target.captcha_layout = null;
    target.password_layout = null;
    target.sendCodeBtn = null;
    target.passwordLine = null;
    target.captchaLine = null;

    // Each listener refers to target, so it is detached before the view reference is dropped.
    viewWeixinLogin.setOnClickListener(null);
    viewWeixinLogin = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewLoginRegister.setOnClickListener(null);
    viewLoginRegister = null;
    viewForgotPwd.setOnClickListener(null);
    viewForgotPwd = null;
    viewPasswordRg.setOnClickListener(null);
    viewPasswordRg = null;
    viewCaptchaRg.setOnClickListener(null);
    viewCaptchaRg = null;
  }
}
