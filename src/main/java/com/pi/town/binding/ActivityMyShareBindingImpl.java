/*
 * Binds a RecyclerView adapter into the my-share layout; the recycler view is the only view it
 * writes. The constructor maps eleven slots, hands ten views to the superclass, keeps the root,
 * and calls invalidateAll to queue a first pass. setAdapter stores the adapter, sets dirty bit 0x1
 * and requests a rebind; executeBindings then swaps the flags out under the lock and applies the
 * adapter when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.BR;
import com.pi.town.R;

public class ActivityMyShareBindingImpl extends ActivityMyShareBinding  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Nine views are registered by id at slots 2 to 10; slot 0 is the root and slot 1, the
        // recycler view, is not in this table.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_layout, 2);
        viewsWithIds.put(R.id.activity_title, 3);
        viewsWithIds.put(R.id.scroll_view, 4);
        viewsWithIds.put(R.id.header_layout, 5);
        viewsWithIds.put(R.id.ruler_picture, 6);
        viewsWithIds.put(R.id.share_demand, 7);
        viewsWithIds.put(R.id.bottom_layout, 8);
        viewsWithIds.put(R.id.total_money, 9);
        viewsWithIds.put(R.id.back_top, 10);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows the
     * mask to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyShareBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root, the recycler view and the nine views registered by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private ActivityMyShareBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Each cast must match the view at that slot; a mismatch throws a ClassCastException
        // during construction.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[1]
                , (SimpleDraweeView) bindings[6]
                , (NestedScrollView) bindings[4]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[9]
        );
        this.recyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending 0x1 instead of adding to it; 0x2 alone still passes the 0x3
            // test, so the adapter is still applied.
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
        // Only the adapter is accepted; any other id returns false and leaves the state as it
        // was.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = this.adapter;
        // 0x3 combines the setAdapter bit with the invalidateAll bit, so the first pass sets the
        // adapter even while it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }
}
