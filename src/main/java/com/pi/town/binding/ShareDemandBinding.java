/*
 * Binds a ShareDemand into a RelativeLayout row: title, type label, formatted creation time, and a
 * result text whose colour depends on the share status. setShareDemand, or setVariable with id 4,
 * stores the model, marks dirty bit 0x1 and requests a rebind; invalidateAll marks 0x2.
 * executeBindings snapshots and clears the bits under the lock, reads the model's fields once and
 * derives the display values. It then writes all four texts and the colour together.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pi.town.R;
import com.pi.town.model.ShareDemand;
import com.pi.town.util.TimeFormatter;

public class ShareDemandBinding extends ShareDemandBaseBinding {

    private final RelativeLayout rootLayout;
    private final TextView timeText;

    private static final SparseIntArray viewIdMap = null;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * All bits are set at construction and are replaced by 0x2 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ShareDemandBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are collected: 0 root, 1 title, 2 type, 3 result and 4 time. The time
        // TextView is kept only in this subclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // setShareDemand announces the same literal id, so the two values must stay equal.
            case 4:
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
        notifyPropertyChanged(4);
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a model that is set during this pass leave its bit for
            // the following pass.
            this.dirtyFlags = 0;
        }
        Integer shareStatus = null;
        String typename = null;
        String typeLabel = null;
        int colorColorSnatchMoneyColorUnsnatchMoney = 0;
        String formattedTime = null;
        Long ctime = null;
        String title = null;
        boolean shareStatusInt1 = false;
        String typename1 = null;
        String result = null;
        ShareDemand ShareDemand = this.shareDemand;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model every read value stays null, and formatTime still runs with a null
            // ctime.
            if (ShareDemand != null) {
                // read ShareDemand.ctime
                ctime = ShareDemand.getCtime();
                // read ShareDemand.shareStatus
                shareStatus = ShareDemand.getShareStatus();
                // read ShareDemand.shareResult
                result = ShareDemand.getShareResult();
                // read ShareDemand.title
                title = ShareDemand.getTitle();
                // read ShareDemand.typename
                typename1 = ShareDemand.getTypename();
            }
            // format ShareDemand.ctime
            formattedTime = TimeFormatter.formatTime(ctime);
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


            // read "#" + ShareDemand.typename
            typename = "#" + typename1;

            // read shareStatusInt1 ? @color/snatch_money : @color/unsnatch_money
            colorColorSnatchMoneyColorUnsnatchMoney = ((shareStatusInt1) ? (getColorFromResource(this.resultText, R.color.snatch_money)) : (getColorFromResource(this.resultText, R.color.unsnatch_money)));
            // read (typename) + ("#")
            typeLabel = (typename) + ("#");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, title);
            // typeLabel wraps the type name in hashes, so a typename of Food is shown as #Food#.
            TextViewBindingAdapter.setText(this.typeText, typeLabel);
            TextViewBindingAdapter.setText(this.timeText, formattedTime);
            TextViewBindingAdapter.setText(this.resultText, result);
            // Applies the colour chosen earlier. Status 1 gives snatch_money, while 0, 2 or a null
            // status (unboxed to 0 by safeUnbox) give unsnatch_money; both colours are resolved
            // against resultText.
            this.resultText.setTextColor(colorColorSnatchMoneyColorUnsnatchMoney);
        }
    }

    /**
     * There are zero local fields because nothing observable is tracked, which is why
     * onFieldChange always returns false. The tags are cleared before setRootTag, and
     * invalidateAll then schedules the first full bind.
     */
    private ShareDemandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.typeText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.resultText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
