/*
 * Connects AccountManagerActivity's WeChat, password, phone, avatar and logout rows to click
 * listeners that call its matching handlers. The WeChat row is also injected into the
 * weixinBindView field. Each clickable view is kept in a field so unbind can remove its listener
 * and drop the reference. unbind may run only once; a second call throws because target has been
 * nulled.
 */
package com.pi.town.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  private View weixinLayoutView;

  private View passwordSettingView;

  private View phoneManagerView;

  private View avatarLayoutView;

  private View logoutButtonView;

  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    View view;
    // The WeChat row is both an injected field and a click target, so it is assigned to the
    // activity and kept here.
    view = Utils.findRequiredView(source, R.id.weixin_layout, "field 'weixinBindView' and method 'clickWeixin'");
    target.weixinBindView = view;
    weixinLayoutView = view;
    // clickWeixin takes no argument, so the clicked view is not passed on, unlike the other
    // handlers below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_setting, "method 'clickSetPassword'");
    passwordSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because clickSetPassword declares a View parameter.
        target.clickSetPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_manager, "method 'clickPhoneManager'");
    phoneManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneManager(p0);
      }
    });
    // This avatar_layout belongs to the account manager layout and opens the edit screen with
    // request 100.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'clickAvatar'");
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAvatar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'clickLogout'");
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountManagerActivity target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of a
    // NullPointerException later on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // weixinBindView is the only injected field, so it is the only activity field nulled here.
    target.weixinBindView = null;

    weixinLayoutView.setOnClickListener(null);
    weixinLayoutView = null;
    passwordSettingView.setOnClickListener(null);
    passwordSettingView = null;
    phoneManagerView.setOnClickListener(null);
    phoneManagerView = null;
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
  }
}
