/*
 * Binds a layout with a LinearLayout root, a title RelativeLayout and a SmartRefreshLayout, and
 * exposes the latter two through the base class. It accepts an adapter variable through
 * setVariable but only keeps it in a field. executeBindings pushes nothing to the views and just
 * clears the dirty flags, so hasPendingBindings turns false after each pass.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pi.town.BR;
import com.pi.town.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshBinding extends RefreshBindingBase{
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout root;
    private long mDirtyFlags = -1L;
    public RefreshBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, and 1 and 2 are filled by the id lookups set up in the
        // static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private RefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        includes = null;
        // Maps R.id.title_layout to slot 1 and R.id.refresh_layout to slot 2, matching the casts
        // in the private constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_layout, 1);
        viewsWithIds.put(R.id.refresh_layout, 2);
    }

    public void setAdapter(BaseAdapter Adapter) {
        this.adapter = Adapter;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {  
        // Returns true only for BR.adapter; a value that is not a BaseAdapter makes the cast
        // throw.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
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
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; hasPendingBindings reports true until
                // executeBindings clears it.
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
