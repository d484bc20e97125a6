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
  public final TextView titleText;
  public final ImageView clearButton;
  public final RelativeLayout passwordLayout;
  public final LinearLayout codeLayout;
  public final EditText inputText;
  public final LinearLayout submitLayout;
  public final TextView hintText;
  public final ConstraintLayout rootLayout;
  public final TextView countText;
  public final LinearLayout footerLayout;


  protected ActivityAccountEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SimpleDraweeView avatar, ImageView icon, RelativeLayout container, LinearLayout phoneLayout, TextView titleText, ImageView clearButton, RelativeLayout passwordLayout, LinearLayout codeLayout, EditText inputText, LinearLayout submitLayout, TextView hintText, ConstraintLayout rootLayout, TextView countText, LinearLayout footerLayout) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.icon = icon;
    this.container = container;
    this.phoneLayout = phoneLayout;
    this.titleText = titleText;
    this.clearButton = clearButton;
    this.passwordLayout = passwordLayout;
    this.codeLayout = codeLayout;
    this.inputText = inputText;
    this.submitLayout = submitLayout;
    this.hintText = hintText;
    this.rootLayout = rootLayout;
    this.countText = countText;
    this.footerLayout = footerLayout;
  }

  public abstract void setLoginResponse(LoginResponse loginResponse);
}
