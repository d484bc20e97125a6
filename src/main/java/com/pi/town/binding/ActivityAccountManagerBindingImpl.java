/*
 * Fills the account management screen from a LoginResponse: avatar, nickname, phone number and its
 * bind status, a label that depends on whether a password is set, and the WeChat bind status and
 * nickname. setLoginResponse sets bit 0x1 and invalidateAll sets 0x2, and each requests a rebind.
 * executeBindings reads the response only when one of those bits is set, turns the booleans into
 * string resources and writes all seven views in one block. The private constructor places the
 * views from mapBindings and ends with invalidateAll, so the first pass runs with whatever
 * response is present, possibly null.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.ImageViews;
import com.pi.town.api.response.LoginResponse;

public class ActivityAccountManagerBindingImpl extends ActivityAccountManagerBinding {

    /**
     * These hold slots 0, 2, 3, 5 and 7, which are not passed to the base constructor.
     */
    private final RelativeLayout rootLayout;
    private final TextView nicknameText;
    private final TextView passwordText;
    private final TextView phoneStatusText;
    private final TextView weixinStatusText;

    /**
     * Holds view ids for slots 8 to 17; mapBindings is given 18 slots, so slot 17, the logout
     * button, fits.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title_layout, 8);
        viewIdMap.put(R.id.manager_layout, 9);
        viewIdMap.put(R.id.password_setting, 10);
        viewIdMap.put(R.id.avatar_layout, 11);
        viewIdMap.put(R.id.phone_manager, 12);
        viewIdMap.put(R.id.phone_tip, 13);
        viewIdMap.put(R.id.weixin_manager, 14);
        viewIdMap.put(R.id.weixin_layout, 15);
        viewIdMap.put(R.id.weixin_tip, 16);
        viewIdMap.put(R.id.logout_btn, 17);
    }

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * All bits are set at construction, so hasPendingBindings reports true until the first
     * executeBindings clears them.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ActivityAccountManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only the login response is accepted.
            case BR.loginResponse:
                setLoginResponse((LoginResponse) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0x0L;
        }
    }

    @Override
    public void setLoginResponse(LoginResponse LoginResponse) {
        this.loginResponse = LoginResponse;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginResponse);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field of the same name, so the branch bits ORed in below (0x4 to
        // 0x200) last only for this pass and never reach hasPendingBindings.
        long dirtyFlags = 0;
        String nickname = null;
        String avatar = null;
        String weixinStatus = null;
        boolean loginResponseIsBindWeixin = false;
        String weixinNickname = null;
        boolean loginResponseIsHavaSetPass = false;
        String mobile = null;
        String phoneStatus = null;
        String passwordLabel = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginResponse LoginResponse = this.loginResponse;
        boolean mobileNotNull = false;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null response every value keeps its default: mobile and nickname are null and
            // both booleans are false. The screen then shows the set_password label, not_bind for
            // both phone and WeChat, and an empty WeChat name.
            if (LoginResponse != null) {
                // read LoginResponse.mobile
                mobile = LoginResponse.getMobile();
                // read LoginResponse.havaSetPass
                loginResponseIsHavaSetPass = LoginResponse.isHavaSetPass();
                // read LoginResponse.avatar
                avatar = LoginResponse.getAvatar();
                // read LoginResponse.nickname
                nickname = LoginResponse.getNickname();
                // read LoginResponse.bindWeixin
                loginResponseIsBindWeixin = LoginResponse.isBindWeixin();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(loginResponseIsHavaSetPass) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (loginResponseIsBindWeixin) {
                    // Of the branch bits, only 0x8 is read again below, where it gates reading the
                    // WeChat nickname.
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // read LoginResponse.mobile != null
            mobileNotNull = (mobile) != null;

            // read LoginResponse.havaSetPass ? @string/edit_password : @string/set_password
            passwordLabel = ((loginResponseIsHavaSetPass) ? (this.passwordText.getResources().getString(R.string.edit_password)) : (this.passwordText.getResources().getString(R.string.set_password)));
            // read LoginResponse.bindWeixin ? @string/have_bind : @string/not_bind
            weixinStatus = ((loginResponseIsBindWeixin) ? (this.weixinStatusText.getResources().getString(R.string.have_bind)) : (this.weixinStatusText.getResources().getString(R.string.not_bind)));

            // Phone status depends only on whether mobile is null; an empty string still gets the
            // have_bind label.
            if((dirtyFlags & 0x3L) != 0) {
                if(mobileNotNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read LoginResponse.mobile != null ? @string/have_bind : @string/not_bind
            phoneStatus = ((mobileNotNull) ? (this.phoneStatusText.getResources().getString(R.string.have_bind)) : (this.phoneStatusText.getResources().getString(R.string.not_bind)));
        }
        // Example: bindWeixin true with a WeChat nickname set gives bit 0x8, so the name is read
        // here and kept. bindWeixin false sets 0x4 instead, this read is skipped, and the name
        // becomes the empty string just below.
        if ((dirtyFlags & 0x8L) != 0 && LoginResponse != null) {
            // read LoginResponse.wechatNickname
            weixinNickname = LoginResponse.getWechatNickname();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // read LoginResponse.bindWeixin ? LoginResponse.wechatNickname : ""
            if (!loginResponseIsBindWeixin) {
                weixinNickname = "";
            }
        }
        else {
            // Without bit 0x1 or 0x2 no view is written below, so this null is never shown.
            weixinNickname = null;
        }
        // All seven views are written together whenever a new response or a full rebind is
        // pending, even if only one value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViews.loadImage(this.avatarImage, avatar);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
            TextViewBindingAdapter.setText(this.passwordText, passwordLabel);
            TextViewBindingAdapter.setText(this.phoneStatusText, phoneStatus);
            TextViewBindingAdapter.setText(this.weixinStatusText, weixinStatus);
            TextViewBindingAdapter.setText(this.mobileText, mobile);
            TextViewBindingAdapter.setText(this.wechatNameText, weixinNickname);
        }
    }

    private ActivityAccountManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameters, not slot order. A pairing with
        // the wrong type fails at the cast, and one with the right type but the wrong slot binds
        // the wrong view.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (RelativeLayout) bindings[11]
            , (Button) bindings[17]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            );
        this.avatarImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.passwordText = (TextView) bindings[3];
        this.passwordText.setTag(null);
        this.phoneStatusText = (TextView) bindings[5];
        this.phoneStatusText.setTag(null);
        this.weixinStatusText = (TextView) bindings[7];
        this.weixinStatusText.setTag(null);
        // mobileText and wechatNameText are assigned by the base constructor, so they are already
        // set when their tags are cleared here.
        this.mobileText.setTag(null);
        this.wechatNameText.setTag(null);

        setRootTag(root);
        // This must run last, once every view field is assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (the base call got 0 local fields), so field changes
        // never mark the binding dirty.
        return false;
    }
}
