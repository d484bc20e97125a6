/*
 * Binds a BaseAdapter to the my-release ListView. setAdapter stores the adapter, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll, called from the constructor, sets bit 0x2.
 * executeBindings takes and clears the bits under the lock and, if either is set, hands the stored
 * adapter to the list. The header and title are only looked up by id and are never written here.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pi.town.BR;
import com.pi.town.R;

/**
 * Binding for the my-release list layout.
 */
public class ActivityMyReleaseBindingImpl extends ActivityMyReleaseBinding{
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;
    public ActivityMyReleaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A size of 4 covers the root, the list at 1, and the id-only header and title at 2 and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    /**
     * bindings[0] is the root, [1] is the list found by its tag, and [2] and [3] come from the id
     * map in the static block.
     */
    private ActivityMyReleaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (ListView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Ids mapped here take slots after the tagged views, so these indices must stay below the
        // array size of 4 passed to mapBindings.
        viewsWithIds.put(R.id.detail_header, 2);
        viewsWithIds.put(R.id.tv_title, 3);
    }

    /**
     * Null is passed through to the list view when the bindings run.
     */
    public void setAdapter(BaseAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {  
        boolean variableSet = true;
        // Any other id returns false and leaves the adapter untouched.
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
        android.widget.BaseAdapter adapter = this.adapter;

        // Runs on a new adapter or an invalidate.
        if ((dirtyFlags & 0x3L) != 0) {
            // setAdapter is called again on an invalidate even when the adapter object is the same
            // one.
            this.listView.setAdapter(adapter);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of OR-ing them. A pending 0x1 is dropped, but
                // 0x2 triggers the same adapter push, so nothing is lost.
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

    /**
     * The adapter is a plain variable and is not observed, so there is never a field change to
     * handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
