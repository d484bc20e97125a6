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
  public final TextView wechatMoney;
  public final TextView wechatAccount;
  public final TextView statusText;
  public final TextView alipayAccountText;
  public final TextView alipayMoneyText;
  public final TextView statusLabel;
  public final TextView wechatAccountText;
  public final TextView withdrawalsMoney;


  protected WithdrawalsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout alipayLayout, TextView wechatStatus, TextView wechatTip, TextView alipayTip, LinearLayout wechatLayout, TextView wechatMoney, TextView wechatAccount, TextView statusText, TextView alipayAccountText, TextView alipayMoneyText, TextView statusLabel, TextView wechatAccountText, TextView withdrawalsMoney) {
    super(bindingComponent, root, localFieldCount);
    this.alipayLayout = alipayLayout;
    this.wechatStatus = wechatStatus;
    this.wechatTip = wechatTip;
    this.alipayTip = alipayTip;
    this.wechatLayout = wechatLayout;
    this.wechatMoney = wechatMoney;
    this.wechatAccount = wechatAccount;
    this.statusText = statusText;
    this.alipayAccountText = alipayAccountText;
    this.alipayMoneyText = alipayMoneyText;
    this.statusLabel = statusLabel;
    this.wechatAccountText = wechatAccountText;
    this.withdrawalsMoney = withdrawalsMoney;
  }
}
