/*
 * Wires WithdrawalsDetailActivity's views and its two click handlers from a root view, and
 * unbind() clears them exactly once. The cancel view is stored in the activity and also gets a
 * listener. The customer-service view only gets a listener, so the activity has no field for it.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class WithdrawalsDetailActivity_ViewBinding implements Unbinder {
  private WithdrawalsDetailActivity target;

  private View cancelWithdrawView;

  private View customerServiceView;

  public WithdrawalsDetailActivity_ViewBinding(final WithdrawalsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Views with no handler need no kept reference, because unbind() only has to null the
    // activity's field.
    target.wechatView = Utils.findRequiredView(source, R.id.wechat_layout, "field 'wechatView'");
    target.alipayView = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipayView'");
    target.alreadyCancelView = Utils.findRequiredViewAsType(source, R.id.already_cancel, "field 'alreadyCancelView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_withdraw, "field 'cancelWithdrawView' and method 'cancel'");
    target.cancelWithdrawView = Utils.castView(view, R.id.cancel_withdraw, "field 'cancelWithdrawView'", TextView.class);
    cancelWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.withdrawalsStatusView = Utils.findRequiredViewAsType(source, R.id.withdrawals_status, "field 'withdrawalsStatusView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'customerService'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.customerService();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalsDetailActivity target = this.target;
    // A second unbind() throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatView = null;
    target.alipayView = null;
    target.alreadyCancelView = null;
    target.cancelWithdrawView = null;
    target.withdrawalsStatusView = null;

    // Listeners are removed through this object's references, because the activity's
    // cancelWithdrawView field has just been nulled.
    cancelWithdrawView.setOnClickListener(null);
    cancelWithdrawView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}
