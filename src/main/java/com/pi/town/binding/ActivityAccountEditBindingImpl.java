/*
 * Fills the account edit screen's avatar image and nickname text from the LoginResponse it is
 * given. setLoginResponse, or setVariable with BR.loginResponse, stores the response, sets a dirty
 * bit and requests a rebind. executeBindings later reads both values and writes them into the two
 * views. The constructor locates every view through mapBindings and ends with invalidateAll, so a
 * first pass runs even before any response is set, then with null values.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.ImageViews;
import com.pi.town.api.response.LoginResponse;

/**
 * This extends ActivityAccountEditBinding and binds a LoginResponse to the avatar and nickname. Dirty bit 0x1 is
 * the response and 0x2 is a full rebind.
 */
public class ActivityAccountEditBindingImpl extends ActivityAccountEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; slots 3 to 15 are found by id, while slots
     * 0 to 2 have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.manager_layout, 5);
        sViewsWithIds.put(R.id.password_setting, 6);
        sViewsWithIds.put(R.id.avatar_layout, 7);
        sViewsWithIds.put(R.id.avatar_arrow, 8);
        sViewsWithIds.put(R.id.weixin_manager, 9);
        sViewsWithIds.put(R.id.nickname_layout, 10);
        sViewsWithIds.put(R.id.nickname, 11);
        sViewsWithIds.put(R.id.nickname_arrow, 12);
        sViewsWithIds.put(R.id.sign_manager, 13);
        sViewsWithIds.put(R.id.sign_tip, 14);
        sViewsWithIds.put(R.id.sign, 15);
    }
    // views
    private final android.widget.RelativeLayout rootLayout2;
    /**
     * This is kept here because slot 2 is not one of the views passed to ActivityAccountEditBinding.
     */
    private final android.widget.TextView nicknameText;

    /**
     * Every bit is set at construction, so hasPendingBindings is true from the start; the
     * constructor's invalidateAll then narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityAccountEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the ActivityAccountEditBinding constructor; these are the slots, not
        // their order in the array.
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.EditText) bindings[15]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.support.constraint.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[9]
        );
        this.avatar.setTag(null);
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        // root here is the constructor parameter. invalidateAll must come after all view fields
        // are assigned, because it requests the first pass that writes into them.
        setRootTag(root);
        invalidateAll();
    }




    @Override
    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginResponse);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Any id other than BR.loginResponse (6) leaves the binding unchanged and returns false.
        if (BR.loginResponse == variableId) {
            setLoginResponse((LoginResponse) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks the binding dirty again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final LoginResponse loginResponse = this.loginResponse;
        String loginResponseAvatar = null;
        String loginResponseNickname = null;

        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the views are refreshed
        // even when no new response was set.
        if ((dirtyFlags & 0x3L) != 0) {

                if (loginResponse != null) {
                        loginResponseAvatar = loginResponse.getAvatar();
                        loginResponseNickname = loginResponse.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                ImageViews.loadImage(this.avatar, loginResponseAvatar);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, loginResponseNickname);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs: a full rebind reads the response anyway, so a pending
            // 0x1 need not be kept.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the base constructor got 0), so no field change ever
        // marks this binding dirty.
        return false;
    }
}
