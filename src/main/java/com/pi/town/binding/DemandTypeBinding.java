/*
 * Binds one DemandType into a LinearLayout row by writing its name into nameText. Callers set the
 * model through setDemandType, or through setVariable, which marks a dirty bit and requests a
 * rebind. The framework later runs executeBindings, which takes and clears the dirty bits under
 * the object's lock and then updates the view. Bit 0x1 means the model changed and bit 0x2 means a
 * full invalidate; either one triggers the same update.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pi.town.BR;
import com.pi.town.model.DemandType;

public class DemandTypeBinding extends DemandTypeBaseBinding {

    private final LinearLayout rootLayout;

    private static final SparseIntArray viewIdMap = null;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Every bit is set at first, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public DemandTypeBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are collected: index 0 is the root LinearLayout and index 1 is the name
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.demandType:
                setDemandType((DemandType) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0x0L;
        }
    }

    public void setDemandType(DemandType DemandType) {
        this.demandType = DemandType;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.demandType);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing while still holding the lock means a setDemandType that races with this
            // pass leaves its bit for the next pass instead of losing it.
            this.dirtyFlags = 0;
        }
        String name = null;
        DemandType DemandType = this.demandType;

        if ((dirtyFlags & 0x3L) != 0) {

            if (DemandType != null) {
                // read DemandType.name
                name = DemandType.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, name);
            // Tags the view with the bound DemandType, or null when none is set, so the model can
            // be read back from the view.
            this.nameText.setTag(DemandType);
        }
    }

    private DemandTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
