package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.api.response.LoginResponse;

public abstract class ActivityAccountEditBinding extends ViewDataBinding {

  // variables
  protected LoginResponse loginResponse;

  // views
  public final SimpleDraweeView avatar;
  public final ImageView icon;
  public final RelativeLayout container;
  public final LinearLayout phoneLayout;
  public final TextView nickname;
  public final ImageView clearButton;
  public final RelativeLayout passwordLayout;
  public final LinearLayout passwordSetting;
  public final EditText sign;
  public final LinearLayout submitLayout;
  public final TextView hintText;
  public final ConstraintLayout titleLayout;
  public final TextView tvTitle;
  public final LinearLayout weixinManager;


  protected ActivityAccountEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SimpleDraweeView avatar, ImageView icon, RelativeLayout container, LinearLayout phoneLayout, TextView nickname, ImageView clearButton, RelativeLayout passwordLayout, LinearLayout passwordSetting, EditText sign, LinearLayout submitLayout, TextView hintText, ConstraintLayout titleLayout, TextView tvTitle, LinearLayout weixinManager) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.icon = icon;
    this.container = container;
    this.phoneLayout = phoneLayout;
    this.nickname = nickname;
    this.clearButton = clearButton;
    this.passwordLayout = passwordLayout;
    this.passwordSetting = passwordSetting;
    this.sign = sign;
    this.submitLayout = submitLayout;
    this.hintText = hintText;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.weixinManager = weixinManager;
  }

  public abstract void setLoginResponse(LoginResponse loginResponse);
}
