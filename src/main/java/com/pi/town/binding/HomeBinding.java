/*
 * Binds the home screen layout, with one variable, the RecyclerView adapter. The constructor finds
 * the thirteen views the base class holds, plus the root layout, then asks for a first full
 * rebind. setAdapter or setVariable stores the adapter and sets a dirty bit, and executeBindings
 * hands the adapter to the RecyclerView whenever a bit is set. The dirty flags are read and
 * changed only under a lock on this binding.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pi.town.BR;
import com.pi.town.R;

public class HomeBinding extends HomeBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 13 are found by view id; slot 0 is the root layout and slot 1 is the
     * RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 2);
        sViewsWithIds.put(R.id.search_input, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.my_banner, 6);
        sViewsWithIds.put(R.id.grid_layout, 7);
        sViewsWithIds.put(R.id.advertisement, 8);
        sViewsWithIds.put(R.id.banner_left, 9);
        sViewsWithIds.put(R.id.banner_right_top, 10);
        sViewsWithIds.put(R.id.banner_right_bottom, 11);
        sViewsWithIds.put(R.id.full_screen_banner, 12);
        sViewsWithIds.put(R.id.no_more_data, 13);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Bit 0x1 means the adapter changed and bit 0x2 means a full rebind; the all-ones start value
     * makes the first pass run.
     */
    private long mDirtyFlags = -1L;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 14-slot array, one slot for each view listed in sViewsWithIds plus
        // the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map, so for example bannerRightBottom takes slot 11 and
        // bannerRightTop takes slot 10.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[8]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
                , (android.support.v7.widget.GridLayout) bindings[7]
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (com.ryane.banner.AdPlayBanner) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
                , (android.support.v4.widget.NestedScrollView) bindings[5]
                , (android.widget.EditText) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
        );
        // Only the RecyclerView and the root layout are bound views, so only their tags are
        // cleared.
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }




    @Override
    public void setAdapter(android.support.v7.widget.RecyclerView.Adapter adapter) {
        // Nothing reaches the RecyclerView here; the adapter is applied on the next
        // executeBindings.
        this.adapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Only BR.adapter is accepted; for any other id the value is ignored and false is
        // returned.
        if (BR.adapter == variableId) {
            setAdapter((android.support.v7.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final android.support.v7.widget.RecyclerView.Adapter adapter = this.adapter;

        // With bit 0x1 or 0x2 set the adapter is applied again, even a null one; for example,
        // invalidateAll sets 0x2, so the stored adapter is set again.
        if ((dirtyFlags & 0x3L) != 0) {
                this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any pending 0x1 bit is overwritten, which is harmless because 0x2 alone also makes
            // the adapter be applied.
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
        // There are no observable fields, so field changes never mark this binding dirty.
        return false;
    }
}
