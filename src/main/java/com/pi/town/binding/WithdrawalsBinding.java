/*
 * Base binding for a withdrawal-record layout: it keeps the bound WithdrawalsRecord in a protected
 * field and exposes the layout's views as public final fields, so screens can reach them without
 * looking them up. A subclass finds the views and passes them through the constructor, which
 * stores each reference after the superclass is set up with the root view and the observable-field
 * count.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pi.town.model.WithdrawalsRecord;

public abstract class WithdrawalsBinding extends ViewDataBinding {

  // variables
  protected WithdrawalsRecord record;

  // views
  public final LinearLayout alipayLayout;
  public final TextView wechatStatus;
  public final TextView wechatTip;
  public final TextView alipayTip;
  public final LinearLayout wechatLayout;
  public final TextView withdrawalsAlipayAccount;
  public final TextView withdrawalsAlipayMoney;
  public final TextView statusText;
  public final TextView withdrawalsAlipayTip;
  public final TextView withdrawalsMoney;
  public final TextView statusLabel;
  public final TextView wechatAccountText;
  public final TextView withdrawalsWechatTip;


  /**
   * Views are matched to parameters by position, so the subclass must pass them in exactly this
   * order.
   */
  protected WithdrawalsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout alipayLayout, TextView wechatStatus, TextView wechatTip, TextView alipayTip, LinearLayout wechatLayout, TextView withdrawalsAlipayAccount, TextView withdrawalsAlipayMoney, TextView statusText, TextView withdrawalsAlipayTip, TextView withdrawalsMoney, TextView statusLabel, TextView wechatAccountText, TextView withdrawalsWechatTip) {
    super(bindingComponent, root, localFieldCount);
    this.alipayLayout = alipayLayout;
    this.wechatStatus = wechatStatus;
    this.wechatTip = wechatTip;
    this.alipayTip = alipayTip;
    this.wechatLayout = wechatLayout;
    this.withdrawalsAlipayAccount = withdrawalsAlipayAccount;
    this.withdrawalsAlipayMoney = withdrawalsAlipayMoney;
    this.statusText = statusText;
    this.withdrawalsAlipayTip = withdrawalsAlipayTip;
    this.withdrawalsMoney = withdrawalsMoney;
    this.statusLabel = statusLabel;
    this.wechatAccountText = wechatAccountText;
    this.withdrawalsWechatTip = withdrawalsWechatTip;
  }
}
