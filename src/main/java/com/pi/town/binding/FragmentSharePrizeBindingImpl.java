/*
 * Binds a Demand's money to the money text and an adapter to the recycler view, each only when its
 * dirty bit shows a change. A setter stores the value, sets its bit under the lock and requests a
 * rebind; executeBindings later takes and clears all bits at once and updates only the affected
 * views. Bits: 0x1 demand, 0x2 adapter, 0x4 everything.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.BindingRecyclerAdapter;
import com.pi.town.model.Demand;

public class FragmentSharePrizeBindingImpl extends FragmentSharePrizeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, with their slot in the mapped array: tip at 3,
     * activity ruler at 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip, 3);
        sViewsWithIds.put(R.id.activity_ruler, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to the full-rebind bit
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentSharePrizeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSharePrizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Slots 0 to 2 are the tagged bound views; their tags are cleared once mapBindings has
        // found them.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.moneyText.setTag(null);
        setRootTag(root);
        // Queues the first pass, which binds both the money text and the adapter.
        invalidateAll();
    }




    public void setAdapter(BindingRecyclerAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setDemand(Demand demand) {
        this.demand = demand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.demand);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Any id other than the demand and the adapter returns false.
        if (BR.demand == variableId) {
            // A value of the wrong type fails the cast with a ClassCastException.
            setDemand((Demand) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerAdapter) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;

    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared under the lock, so a setter called during this pass sets a
        // fresh bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final Demand demand = this.demand;
        final BindingRecyclerAdapter adapter = this.adapter;
        String stringMoneyString = null;

        if ((dirtyFlags & 0x5L) != 0) {

                    Object demandMoney = null;
                    if (demand != null) {
                        demandMoney = demand.getMoney();
                    }
                    // With a null demand or null money, the text is left empty.
                    stringMoneyString = demandMoney != null ? String.valueOf(demandMoney) : "";
        }

        // Example: after only setDemand the bits are 0x1; 0x1 & 0x5 is nonzero, so the text is
        // set, while 0x1 & 0x6 is zero, so the adapter is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
                this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, stringMoneyString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // No fields are observed (count 0), so a change inside Demand never triggers a rebind;
        // only the setters do.
        return false;
    }
}
