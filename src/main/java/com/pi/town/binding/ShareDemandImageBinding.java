/*
 * Binds a ShareDemand into a LinearLayout row showing an avatar, a nickname, the formatted
 * creation time and a status-coloured result. The model arrives through setShareDemand, or through
 * setVariable with id 5, which sets dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2.
 * executeBindings takes and clears the bits under the lock and reads the model once. It then
 * pushes the avatar string to ImageViews.loadImage and updates the three texts and the result
 * colour.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.R;
import com.pi.town.adapter.ImageViews;
import com.pi.town.model.ShareDemand;
import com.pi.town.util.TimeFormatter;

public class ShareDemandImageBinding extends ShareDemandImageBaseBinding {

    private final LinearLayout rootLayout;
    private final TextView timeText;

    private static final SparseIntArray viewIdMap = null;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Every bit starts set; the constructor's invalidateAll overwrites this value with 0x2.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ShareDemandImageBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are collected: 0 root, 1 avatar, 2 nickname, 3 result and 4 time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // This id must match the id passed to notifyPropertyChanged in setShareDemand.
            case 5:
                setShareDemand((ShareDemand) variable);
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

    public void setShareDemand(ShareDemand ShareDemand) {
        this.shareDemand = ShareDemand;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
        long dirtyFlags = 0;
        String avatar = null;
        String formattedTime = null;
        String nickname = null;
        Long ctime = null;
        int colorColorSnatchMoneyColorUnsnatchMoney = 0;
        boolean shareStatusInt1 = false;
        Integer shareStatus = null;
        String result = null;
        // Snapshot and clear under the lock, so that bits set by a concurrent setShareDemand
        // survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShareDemand ShareDemand = this.shareDemand;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves avatar, nickname, result and ctime null, and the status unboxes
            // to 0.
            if (ShareDemand != null) {
                // read ShareDemand.shareStatus
                shareStatus = ShareDemand.getShareStatus();
                // read ShareDemand.shareResult
                result = ShareDemand.getShareResult();
                // read ShareDemand.avatar
                avatar = ShareDemand.getAvatar();
                // read ShareDemand.ctime
                ctime = ShareDemand.getCtime();
                // read ShareDemand.nickname
                nickname = ShareDemand.getNickname();
            }
            // read ShareDemand.shareStatus == 1
            shareStatusInt1 = ViewDataBinding.safeUnbox(shareStatus)== 1;
            if((dirtyFlags & 0x3L) != 0) {
                if(shareStatusInt1) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // format ShareDemand.ctime
            formattedTime = TimeFormatter.formatTime(ctime);

            // read shareStatusInt1 ? @color/snatch_money : @color/unsnatch_money
            colorColorSnatchMoneyColorUnsnatchMoney = ((shareStatusInt1) ? (getColorFromResource(this.resultText, R.color.snatch_money)) : (getColorFromResource(this.resultText, R.color.unsnatch_money)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViews.loadImage(this.avatarImage, avatar);
            TextViewBindingAdapter.setText(this.timeText, formattedTime);
            TextViewBindingAdapter.setText(this.resultText, result);
            // Only status 1 selects snatch_money for resultText. A status of 0, any other value,
            // or null selects unsnatch_money; for example, status 2 gives unsnatch_money.
            this.resultText.setTextColor(colorColorSnatchMoneyColorUnsnatchMoney);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
    }

    private ShareDemandImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes avatar, result and nickname in that order, so result comes from index 3
        // and nickname from index 2, not in index order.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Tags are cleared on every bound view before setRootTag, and invalidateAll then schedules
        // the first full bind.
        this.avatarImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.resultText.setTag(null);
        this.nicknameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change ever
     * needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
