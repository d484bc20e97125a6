/*
 * Binds the money screen layout, where recyclerView is the only view with a binding expression.
 * Construction maps the root into twelve slots, hands them to the base class and queues a pass.
 * setAdapter or setVariable stores an adapter and flags it, and executeBindings then installs the
 * stored adapter on recyclerView. All other views are only exposed as fields.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pi.town.BR;
import com.pi.town.R;

public class MoneyBinding extends MoneyBaseBinding  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Views with ids but no expression take slots 2 to 11; slot 1 is the tagged recyclerView
        // and slot 0 the root, which gives the twelve slots mapped below.
        viewsWithIds.put(R.id.title_layout, 2);
        viewsWithIds.put(R.id.scroll_view, 3);
        viewsWithIds.put(R.id.cardView, 4);
        viewsWithIds.put(R.id.money_layout, 5);
        viewsWithIds.put(R.id.money_logo, 6);
        viewsWithIds.put(R.id.balance_money, 7);
        viewsWithIds.put(R.id.tixian_btn, 8);
        viewsWithIds.put(R.id.set_pay_pass_layout, 9);
        viewsWithIds.put(R.id.set_pay_pass, 10);
        viewsWithIds.put(R.id.long_right_arrow, 11);
    }
    /**
     * Bit 0x1 flags a new adapter and 0x2 a full invalidation; -1 keeps hasPendingBindings true
     * until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public MoneyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private MoneyBinding(DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {
        // The casts must follow the base constructor's parameter order, so the slot numbers here
        // differ from their order in the id table.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (TextView) bindings[7]
                , (CardView) bindings[4]
                , (ImageView) bindings[11]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[6]
                , (NestedScrollView) bindings[3]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[2]
                , (Button) bindings[8]
        );
        this.recyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs even when no adapter has been set, and then calls
        // recyclerView.setAdapter with null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The adapter is the only variable accepted; other ids return false.
        if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setAdapter call made during the pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = this.adapter;
        // Either bit triggers the call, so an invalidation reinstalls the current adapter, which
        // may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
