/*
 * Holds the profile screen's views as public final fields and declares the loginResponse variable.
 * ActivityAccountManagerBindingImpl reads that variable in its binding pass and writes the avatar,
 * nickname, password label, and phone and WeChat status texts. The constructor only stores the 13
 * views it is given, so the parameter order, not view ids, decides which view lands in which
 * field. Views with no bound value, such as logoutButton, are exposed so callers can reach them
 * directly.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.api.response.LoginResponse;

/**
 * Base for the profile screen. Subclasses must supply setLoginResponse, so callers can set the
 * user without knowing the concrete binding.
 */
public abstract class ActivityAccountManagerBinding extends ViewDataBinding {

    /**
     * ActivityAccountManagerBindingImpl passes a localFieldCount of 0, so no observable fields are
     * watched.
     */
    protected ActivityAccountManagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SimpleDraweeView avatarImage
        , RelativeLayout avatarLayout
        , Button logoutButton
        , LinearLayout managerLayout
        , LinearLayout passwordSetting
        , LinearLayout phoneManager
        , TextView phoneTip
        , RelativeLayout titleLayout
        , TextView mobileText
        , RelativeLayout weixinLayout
        , LinearLayout weixinManager
        , TextView wechatNameText
        , TextView weixinTip
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.avatarLayout = avatarLayout;
        this.logoutButton = logoutButton;
        this.managerLayout = managerLayout;
        this.passwordSetting = passwordSetting;
        this.phoneManager = phoneManager;
        this.phoneTip = phoneTip;
        this.titleLayout = titleLayout;
        this.mobileText = mobileText;
        this.weixinLayout = weixinLayout;
        this.weixinManager = weixinManager;
        this.wechatNameText = wechatNameText;
        this.weixinTip = weixinTip;
    }
    public final SimpleDraweeView avatarImage;
    public final RelativeLayout avatarLayout;
    public final Button logoutButton;
    public final LinearLayout managerLayout;
    public final LinearLayout passwordSetting;
    public final LinearLayout phoneManager;
    public final TextView phoneTip;
    public final RelativeLayout titleLayout;
    /**
     * Receives the response's mobile, which may be null. The phone status label is chosen by
     * whether that value is null.
     */
    public final TextView mobileText;
    public final RelativeLayout weixinLayout;
    public final LinearLayout weixinManager;
    /**
     * Shows the WeChat nickname only when bindWeixin is true; otherwise the binding pass writes an
     * empty string.
     */
    public final TextView wechatNameText;
    public final TextView weixinTip;
    /**
     * Stays null until setLoginResponse is called. Every bound text then falls back to null or to
     * the "not set" strings.
     */
    protected LoginResponse loginResponse;

    /**
     * ActivityAccountManagerBindingImpl stores the value, sets dirty bit 0x1 under its lock and
     * requests a rebind, so the views update on the next binding pass rather than at once.
     */
    public abstract void setLoginResponse(LoginResponse LoginResponse);


}
