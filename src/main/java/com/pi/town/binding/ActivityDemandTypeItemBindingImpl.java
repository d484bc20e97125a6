/*
 * Binds one DemandType to a square cell. setDemandType stores the type, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings later copies the type's name
 * into a TextView and passes its icon to ImageViews.loadImage. The constructor's invalidateAll
 * call forces a first pass, and the two bits are the only state that setters and the binding pass
 * share.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.BR;
import com.pi.town.adapter.ImageViews;
import com.pi.town.component.SquareLayout;
import com.pi.town.model.DemandType;

/**
 * Binding for one square demand type cell. It shows the type's name and icon.
 */
public class ActivityDemandTypeItemBindingImpl extends ActivityDemandTypeItemBinding{
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final SquareLayout root;
    /**
     * All bits start set. The constructor's invalidateAll replaces this with 0x2, and
     * hasPendingBindings reports true while any bit is set.
     */
    private long mDirtyFlags = -1L;
    private final TextView nameView;
    public ActivityDemandTypeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A size of 3 covers the root, the icon at 1 and the name at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    /**
     * The bindings array holds what mapBindings found: the root SquareLayout at 0, the icon at 1
     * and the name at 2.
     */
    private ActivityDemandTypeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            );
        this.root = (SquareLayout) bindings[0];
        this.root.setTag(null);
        this.nameView = (TextView) bindings[2];
        // Clearing the tags that mapBindings used to find these views leaves them untagged, and
        // setRootTag then attaches this binding to the root.
        this.nameView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        includes = null;
        // Both bound views are found through their tags, so no id-only lookup map is needed.
        viewsWithIds = null;
    }

    /**
     * A null type clears the name and passes a null icon to the image loader.
     */
    public void setDemandType(DemandType DemandType) {
        this.demandType = DemandType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.demandType);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {  
        boolean variableSet = true;
        // Any other id returns false without a cast, so a wrong value type for BR.demandType fails
        // only inside this branch.
        if (BR.demandType == variableId) {
            setDemandType((DemandType) variable);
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
        java.lang.String demandTypeName = null;
        // Read once into a local, so the name and icon below both come from the same object even
        // if a setter runs during this pass.
        DemandType demandType = this.demandType;
        java.lang.String demandTypeIcon = null;

        // Name and icon are read together, so a new type always replaces both.
        if ((dirtyFlags & 0x3L) != 0) {

                if (demandType != null) {
                    // read demandType.name
                    demandTypeName = demandType.getName();
                    // read demandType.icon
                    demandTypeIcon = demandType.getIcon();
                }
        }
        // Both views are written on every pass with either bit set, even when the name or icon has
        // not changed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, demandTypeName);
            ImageViews.loadImage(this.iconView, demandTypeIcon);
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

    /**
     * No fields are observed, so changes made inside a DemandType after binding show only after
     * setDemandType or invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
