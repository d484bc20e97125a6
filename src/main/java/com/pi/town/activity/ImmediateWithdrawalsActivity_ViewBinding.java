/*
 * Wires an ImmediateWithdrawalsActivity to its layout. The constructor finds each required view by
 * id under the source view, casts it and stores it in the activity's fields. It also attaches
 * listeners that forward to the activity: after-text watchers on the amount and code inputs, and
 * debounced click handlers on the code button, the confirm button and the total-amount text. Each
 * view that got a listener is also kept in a field here, so unbind can detach exactly those
 * listeners before dropping the references.
 */
package com.pi.town.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class ImmediateWithdrawalsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the already-cleared marker.
   */
  private ImmediateWithdrawalsActivity target;

  private View withdrawalsMoneyView;

  /**
   * Held so the same watcher instance can be removed later, because removeTextChangedListener
   * needs the exact object that was added.
   */
  private TextWatcher withdrawalsMoneyTextWatcher;

  private View captchaView;

  private TextWatcher captchaTextWatcher;

  private View captchaBtnView;

  private View confirmView;

  private View withdrawalsTotalMoneyView;

  public ImmediateWithdrawalsActivity_ViewBinding(final ImmediateWithdrawalsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.withdrawals_money, "field 'withdrawalsMoney' and method 'afterTextChanged'");
    target.withdrawalsMoney = Utils.castView(view, R.id.withdrawals_money, "field 'withdrawalsMoney'", EditText.class);
    withdrawalsMoneyView = view;
    // Only the after-change callback forwards, passing the Editable to afterTextChanged, and the
    // other two callbacks do nothing.
    withdrawalsMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(withdrawalsMoneyTextWatcher);
    view = Utils.findRequiredView(source, R.id.captcha, "field 'captcha' and method 'captchaAfterTextChanged'");
    target.captcha = Utils.castView(view, R.id.captcha, "field 'captcha'", EditText.class);
    captchaView = view;
    // Forwards after-change events of the code input to captchaAfterTextChanged.
    captchaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.captchaAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(captchaTextWatcher);
    view = Utils.findRequiredView(source, R.id.captchaBtn, "field 'captchaBtn' and method 'sendCode'");
    target.captchaBtn = Utils.castView(view, R.id.captchaBtn, "field 'captchaBtn'", Button.class);
    captchaBtnView = view;
    // DebouncingOnClickListener drops further clicks until its debounce resets, so a quick double
    // tap calls sendCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    // The tip and notice views get no listeners, so they are stored only in the activity and need
    // no tracking field here.
    target.maxWithdrawTip = Utils.findRequiredViewAsType(source, R.id.max_withdraw_tip, "field 'maxWithdrawTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdrawals_total_money, "field 'withdrawalsTotalMoney' and method 'withdrawalsTotalMoney'");
    target.withdrawalsTotalMoney = Utils.castView(view, R.id.withdrawals_total_money, "field 'withdrawalsTotalMoney'", TextView.class);
    withdrawalsTotalMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdrawalsTotalMoney();
      }
    });
    target.sendTipView = Utils.findRequiredView(source, R.id.send_tip, "field 'sendTipView'");
    target.sendSuccessTextView = Utils.findRequiredViewAsType(source, R.id.send_success_text, "field 'sendSuccessTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ImmediateWithdrawalsActivity target = this.target;
    // Throws if called a second time, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields become null here, so any of its methods that read them after
    // unbind would throw.
    target.withdrawalsMoney = null;
    target.captcha = null;
    target.captchaBtn = null;
    target.confirm = null;
    target.maxWithdrawTip = null;
    target.withdrawalsTotalMoney = null;
    target.sendTipView = null;
    target.sendSuccessTextView = null;

    ((TextView) withdrawalsMoneyView).removeTextChangedListener(withdrawalsMoneyTextWatcher);
    // Each watcher is removed from its view before the references are dropped, so the inputs no
    // longer call back into the activity.
    withdrawalsMoneyTextWatcher = null;
    withdrawalsMoneyView = null;
    ((TextView) captchaView).removeTextChangedListener(captchaTextWatcher);
    captchaTextWatcher = null;
    captchaView = null;
    // Click listeners are detached by setting null on each tracked view.
    captchaBtnView.setOnClickListener(null);
    captchaBtnView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    withdrawalsTotalMoneyView.setOnClickListener(null);
    withdrawalsTotalMoneyView = null;
  }
}
