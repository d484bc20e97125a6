/*
 * Binds one variable, a RecyclerView adapter, into the demand-by-type list layout. setAdapter,
 * reached directly or through setVariable, stores the adapter, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets the full-refresh bit 0x2. executeBindings later takes and
 * clears the flags under the lock and gives the adapter to the recycler view when either bit is
 * set; the three text views are only looked up, never written.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pi.town.BR;
import com.pi.town.R;

/**
 * Binding for the demand list by type layout. Its only variable is the RecyclerView adapter.
 */
public class ActivityDemandListByTypeBindingImpl extends ActivityDemandListByTypeBinding{
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout root;
    private long mDirtyFlags = -1L;
    public ActivityDemandListByTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fills a five-slot array: slot 0 the root, slot 1 the recycler view, and slots 2 to 4 the
        // text views registered by id below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ActivityDemandListByTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Queues a first pass so the recycler view receives the adapter, even a null one, if
        // setAdapter is never called.
        invalidateAll();
    }
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.newest, 3);
        viewsWithIds.put(R.id.nearest_distance, 4);
    }

    public void setAdapter(RecyclerView.Adapter Adapter) {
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
        if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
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
        RecyclerView.Adapter adapter = this.adapter;

        // Mask 0x3 covers the adapter bit and the full-refresh bit; with neither set the recycler
        // view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed, so the initial -1 shrinks to the full-refresh bit alone.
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
