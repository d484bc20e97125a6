/*
 * Declares the account edit screen's views as public final fields, along with the LoginResponse
 * variable that fills them; ActivityAccountEditBindingImpl supplies the concrete setter and
 * binding pass. The constructor only stores the views it receives, so the order of its parameters
 * decides which view lands in which field.
 */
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
  public final ImageView avatarArrow;
  public final RelativeLayout avatarLayout;
  public final LinearLayout managerLayout;
  /**
   * ActivityAccountEditBindingImpl passes slot 11 here. The nickname bound from loginResponse is
   * written to a separate TextView at slot 2, not to this field.
   */
  public final TextView nickname;
  public final ImageView nicknameArrow;
  public final RelativeLayout nicknameLayout;
  public final LinearLayout passwordSetting;
  /**
   * No binding fills this EditText from loginResponse; only avatar and the slot 2 nickname text
   * are bound.
   */
  public final EditText sign;
  public final LinearLayout signManager;
  public final TextView signTip;
  public final ConstraintLayout titleLayout;
  public final TextView tvTitle;
  public final LinearLayout weixinManager;


  protected ActivityAccountEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SimpleDraweeView avatar, ImageView avatarArrow, RelativeLayout avatarLayout, LinearLayout managerLayout, TextView nickname, ImageView nicknameArrow, RelativeLayout nicknameLayout, LinearLayout passwordSetting, EditText sign, LinearLayout signManager, TextView signTip, ConstraintLayout titleLayout, TextView tvTitle, LinearLayout weixinManager) {
    // ActivityAccountEditBindingImpl passes a localFieldCount of 0, so no observable fields are
    // watched.
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.avatarArrow = avatarArrow;
    this.avatarLayout = avatarLayout;
    this.managerLayout = managerLayout;
    this.nickname = nickname;
    this.nicknameArrow = nicknameArrow;
    this.nicknameLayout = nicknameLayout;
    this.passwordSetting = passwordSetting;
    this.sign = sign;
    this.signManager = signManager;
    this.signTip = signTip;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.weixinManager = weixinManager;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x1 and requests a rebind. setVariable
   * with BR.loginResponse routes here too.
   */
  public abstract void setLoginResponse(LoginResponse loginResponse);
}
