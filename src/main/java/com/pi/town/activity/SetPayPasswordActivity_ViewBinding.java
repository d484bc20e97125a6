/*
 * Wires SetPayPasswordActivity's fields and click handlers to views found in the given source
 * view, and undoes this in unbind. The constructor fills the five view fields and attaches
 * debouncing listeners that call sendCode and confirm. unbind nulls those fields, detaches the
 * listeners and can run only once.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
  private SetPayPasswordActivity target;

  /**
   * Kept so that unbind can remove the listeners after the activity's own fields have been
   * cleared.
   */
  private View captchaBtnView;
  private View confirmView;

  public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.paypassword, "field 'password'", EditText.class);
    target.captcha = Utils.findRequiredViewAsType(source, R.id.captcha, "field 'captcha'", EditText.class);
    // A required lookup: if the id is missing, it fails here with a message naming both the field
    // and the method, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.captchaBtn, "field 'captchaBtn' and method 'sendCode'");
    target.captchaBtn = Utils.castView(view, R.id.captchaBtn, "field 'captchaBtn'", Button.class);
    captchaBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls sendCode
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SetPayPasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.password = null;
    target.captcha = null;
    target.captchaBtn = null;
    target.confirm = null;

    captchaBtnView.setOnClickListener(null);
    captchaBtnView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
