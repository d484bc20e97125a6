/*
 * Binds the search screen layout, whose only expression sets the RecyclerView adapter. The public
 * constructor maps the root into thirteen slots. The private one passes them in parameter order to
 * the base class, clears the tags on the root and recyclerView, and queues a pass. Storing an
 * adapter through setAdapter or setVariable sets a dirty bit, and executeBindings then hands the
 * stored adapter to recyclerView.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pi.town.BR;
import com.pi.town.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchBinding extends SearchBaseBinding   {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Only views located by id are listed here, in slots 2 to 12; recyclerView, found by its
        // tag, takes slot 1 and the root takes slot 0.
        viewsWithIds.put(R.id.search_layout, 2);
        viewsWithIds.put(R.id.back_arrow, 3);
        viewsWithIds.put(R.id.inner_search_layout, 4);
        viewsWithIds.put(R.id.type_layout, 5);
        viewsWithIds.put(R.id.type_text, 6);
        viewsWithIds.put(R.id.search_input, 7);
        viewsWithIds.put(R.id.search_click, 8);
        viewsWithIds.put(R.id.newest, 9);
        viewsWithIds.put(R.id.nearest_distance, 10);
        viewsWithIds.put(R.id.refresh_layout, 11);
        viewsWithIds.put(R.id.no_more_data, 12);
    }
    /**
     * Bit 0x1 is a changed adapter and 0x2 a full invalidation; the -1 start is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
        // Zero local fields means nothing observable is watched, consistent with onFieldChange
        // returning false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[4]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (SmartRefreshLayout) bindings[11]
                , (ImageView) bindings[8]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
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
            // Plain assignment is enough: 0x2 by itself satisfies the 0x3 check, so any pending
            // adapter change is still applied.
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
        // Unknown ids return false so the caller can tell that the variable was not set.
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
            // The bit is set before scheduling so the pass that runs sees it and applies this
            // adapter.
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
        // The adapter is read into a local before the check; with either bit set it is installed,
        // null included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
