/*
 * Maps the demand detail layout's views and accepts a Demand variable, but writes no view from it.
 * setDemand only stores the demand, setting no dirty bit and requesting no rebind, and
 * executeBindings just takes and clears the flags. Callers reach the views through the inherited
 * public fields.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.model.Demand;

public class FragmentDemandDetailBindingImpl extends FragmentDemandDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // All seven child views are found by id at slots 1 to 7; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.location_layout, 2);
        sViewsWithIds.put(R.id.location, 3);
        sViewsWithIds.put(R.id.location_name, 4);
        sViewsWithIds.put(R.id.ctime, 5);
        sViewsWithIds.put(R.id.demand_content, 6);
        sViewsWithIds.put(R.id.pictrues_layout, 7);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentDemandDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven id-registered views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentDemandDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's argument order, ctime, content, location icon,
        // location layout, location name, pictures, title, hence the index order 5, 6, 3, 2, 4, 7,
        // 1.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }




    public void setDemand(Demand demand) {
        // With no flag set and no rebind requested, a new demand changes nothing on screen through
        // this binding.
        this.demand = demand;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Only the demand id is accepted; any other id returns false and stores nothing.
        if (BR.demand == variableId) {
            setDemand((Demand) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags lets hasPendingBindings report false after a pass, though no view is
        // written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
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
            if (mDirtyFlags != 0) {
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
