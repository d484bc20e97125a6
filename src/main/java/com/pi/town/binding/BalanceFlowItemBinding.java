/*
 * Binds one Balanceflow record into a row layout. The public constructor maps the inflated root
 * into six view slots, and the private one passes them to the base class and queues a first pass.
 * setBalanceFlow stores the record and sets a dirty bit. executeBindings then reads money, ctime,
 * type and memo, formats the first three with DemandChecks.format, writes all four into the text
 * views, and hides typeText when its formatted value is empty. Dirty bits are read and written
 * under a lock on this.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.util.DemandChecks;

public class BalanceFlowItemBinding extends BalanceFlowBaseBinding   {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // flow_content has an id but no binding expression, so mapBindings puts it in slot 5; slot
        // 0 is the root and slots 1 to 4 are the views that receive text.
        viewsWithIds.put(R.id.flow_content, 5);
    }
    /**
     * Bit 0x1 marks a new record and 0x2 a full invalidation; the starting -1 sets all bits until
     * the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public BalanceFlowItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private BalanceFlowItemBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Slot order must match the base constructor: 3 time, 2 memo, 5 content, 4 money, 1 type.
        // Zero local fields means no observable is watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.timeText.setTag(null);
        this.memoText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moneyText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing; 0x2 alone passes the 0x3 test, so every view is rewritten
            // anyway.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.balanceFlow == variableId) {
            setBalanceFlow((com.pi.town.model.Balanceflow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBalanceFlow(com.pi.town.model.Balanceflow balanceFlow) {
        this.balanceFlow = balanceFlow;
        synchronized(this) {
            // The flag is set before the pass is scheduled, and the pass reads this.balanceFlow
            // when it runs, so it shows the most recent record.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.balanceFlow);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear in one locked step, so a setter call during the pass sets a fresh bit for
        // the next pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String balanceFlowTypeInteger = null;
        boolean balanceFlowTypeInteger1 = false;
        com.pi.town.model.Balanceflow balanceFlow = this.balanceFlow;
        java.math.BigDecimal balanceFlowMoney = null;
        java.lang.String balanceFlowCtimeLong = null;
        java.lang.String moneyTextAndroidStringDoubleZeroBalanceFlowMoney = null;
        int balanceFlowTypeIntegerTypeTextAndroidStringSpaceBalanceFlowTypeInteger1 = 0;
        java.lang.Long balanceFlowCtimeLong1 = null;
        java.lang.Integer balanceFlowTypeInteger2 = null;
        java.lang.String balanceFlowMemo = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null record all four reads stay null, yet formatting and setText still run,
            // so text left from an earlier record is replaced.
            if (balanceFlow != null) {
                // read balanceFlow.money
                balanceFlowMoney = balanceFlow.getMoney();
                // read balanceFlow.ctimeLong
                balanceFlowCtimeLong1 = balanceFlow.getCtime();
                // read balanceFlow.type_Integer
                balanceFlowTypeInteger2 = balanceFlow.getType();
                // read balanceFlow.memo
                balanceFlowMemo = balanceFlow.getMemo();
            }


            balanceFlowCtimeLong = DemandChecks.format(balanceFlowCtimeLong1);
            moneyTextAndroidStringDoubleZeroBalanceFlowMoney = DemandChecks.format(balanceFlowMoney);
            // read balanceFlow.type_Integer
            balanceFlowTypeInteger = DemandChecks.format(balanceFlowTypeInteger2);


            // TextUtils.isEmpty is true for null or zero length. For example, an empty formatted
            // type gives View.GONE, while any non-empty text gives View.VISIBLE.
            balanceFlowTypeInteger1 = android.text.TextUtils.isEmpty(balanceFlowTypeInteger);

            if ((dirtyFlags & 0x3L) != 0) {
                if(balanceFlowTypeInteger1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(balanceFlow.type_Integer) ? View.GONE : View.VISIBLE
            balanceFlowTypeIntegerTypeTextAndroidStringSpaceBalanceFlowTypeInteger1 = balanceFlowTypeInteger1 ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, balanceFlowCtimeLong);
            TextViewBindingAdapter.setText(this.memoText, balanceFlowMemo);
            TextViewBindingAdapter.setText(this.moneyText, moneyTextAndroidStringDoubleZeroBalanceFlowMoney);
            TextViewBindingAdapter.setText(this.typeText, balanceFlowTypeInteger);
            this.typeText.setVisibility(balanceFlowTypeIntegerTypeTextAndroidStringSpaceBalanceFlowTypeInteger1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
