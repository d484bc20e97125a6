/*
 * Connects WithdrawalsActionActivity to its layout. The constructor finds each required view under
 * the source root by id, casts it and stores it in the activity's field. It also attaches
 * listeners that forward clicks and text edits to the activity's handlers. It keeps its own
 * references to the views that carry listeners, so unbind() can detach exactly those listeners
 * after the activity's fields are cleared.
 */
package com.pi.town.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class WithdrawalsActionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() treats null as a sign it has already run.
   */
  private WithdrawalsActionActivity target;

  /**
   * Kept apart from target.confirm because unbind() nulls the activity's fields before it removes
   * listeners.
   */
  private View confirmView;

  private View alipayAccountView;

  private TextWatcher alipayAccountWatcher;

  private View confirmAlipayAccountView;

  private TextWatcher confirmAlipayAccountWatcher;

  private View withdrawalsLayoutView;

  public WithdrawalsActionActivity_ViewBinding(final WithdrawalsActionActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names the field and the method that need this id, and findRequiredView uses
    // it when it reports a missing view.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call confirm()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.withdrawalsAlipayTip = Utils.findRequiredViewAsType(source, R.id.withdrawals_alipay_tip, "field 'withdrawalsAlipayTip'", TextView.class);
    target.withdrawalsLogo = Utils.findRequiredViewAsType(source, R.id.withdrawals_logo, "field 'withdrawalsLogo'", ImageView.class);
    target.alipayView = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipayView'");
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alipay_account, "field 'alipayAccountView' and method 'accountAfterTextChanged'");
    target.alipayAccountView = Utils.castView(view, R.id.alipay_account, "field 'alipayAccountView'", EditText.class);
    alipayAccountView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback the activity
    // declares. The other two methods exist only because TextWatcher requires them.
    alipayAccountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.accountAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(alipayAccountWatcher);
    view = Utils.findRequiredView(source, R.id.confirm_alipay_account, "field 'confirmAlipayAccountView' and method 'confirmAccountAfterTextChanged'");
    target.confirmAlipayAccountView = Utils.castView(view, R.id.confirm_alipay_account, "field 'confirmAlipayAccountView'", EditText.class);
    confirmAlipayAccountView = view;
    confirmAlipayAccountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.confirmAccountAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(confirmAlipayAccountWatcher);
    // The activity has no field for this layout, only a click handler, so only the listener is
    // wired.
    view = Utils.findRequiredView(source, R.id.withdrawals_layout, "method 'switchWithdrawalsType'");
    withdrawalsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchWithdrawalsType();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalsActionActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; the listeners are removed afterwards through this
    // object's own view references.
    target.confirm = null;
    target.title = null;
    target.withdrawalsAlipayTip = null;
    target.withdrawalsLogo = null;
    target.alipayView = null;
    target.moneyView = null;
    target.alipayAccountView = null;
    target.confirmAlipayAccountView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    ((TextView) alipayAccountView).removeTextChangedListener(alipayAccountWatcher);
    alipayAccountWatcher = null;
    alipayAccountView = null;
    ((TextView) confirmAlipayAccountView).removeTextChangedListener(confirmAlipayAccountWatcher);
    confirmAlipayAccountWatcher = null;
    confirmAlipayAccountView = null;
    withdrawalsLayoutView.setOnClickListener(null);
    withdrawalsLayoutView = null;
  }
}
