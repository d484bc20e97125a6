/*
 * Binds one BaseAdapter variable to a LineGridView under a LinearLayout root. setAdapter or
 * setVariable stores the adapter, sets a dirty bit and calls requestRebind. executeBindings then
 * takes and clears the flags under the lock and hands the adapter to the grid. The constructor
 * calls invalidateAll, so the first executeBindings applies the adapter even if it is still null.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.pi.town.BR;
import com.pi.town.component.LineGridView;

public class GridBinding extends GridBindingBase{
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout root;
    private long mDirtyFlags = -1L;
    public GridBinding(DataBindingComponent bindingComponent, View root) {
        // Two binding slots: index 0 is the root layout and index 1 the grid view; includes and
        // viewsWithIds are both null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private GridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LineGridView) bindings[1]
            );
        this.gridView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }
    static {
        includes = null;
        viewsWithIds = null;
    }

    public void setAdapter(BaseAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // Bit 0x1 marks the adapter as changed; 0x2 is the invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {  
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            // The cast throws ClassCastException if the value is not a BaseAdapter.
            setAdapter((BaseAdapter) variable);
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
        android.widget.BaseAdapter adapter = this.adapter;

        // Mask 0x3 covers both bits, so flags of 0x1 after setAdapter or 0x2 after invalidateAll
        // both reach the grid's setAdapter, while 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.gridView.setAdapter(adapter);
        }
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
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
