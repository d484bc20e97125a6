/*
 * Binds one Demand to a list item row. setDemand stores the demand, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. executeBindings takes and clears the bits under
 * the lock and reads typename, releaseStatus, title and time from the demand. From these it
 * derives the tag text, the formatted time and two button visibilities. Higher bits are only set
 * on the local copy to record which branch was taken, and views are written only when bit 0x1 or
 * 0x2 was set.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.model.Demand;
import com.pi.town.util.TimeFormatter;

/**
 * Binding for one demand list item. It shows the title, the formatted time and the type tag, plus
 * open and close buttons that depend on the status.
 */
public class ActivityMyReleaseItemBindingImpl extends ActivityMyReleaseItemBinding{
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout root;
    /**
     * After the constructor's invalidateAll replaces this, only bits 0x1 and 0x2 are ever stored
     * here.
     */
    private long mDirtyFlags = -1L;
    public ActivityMyReleaseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A size of 10 covers indices 0 to 9, where 6 to 9 are id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    /**
     * Casts are positional against the base constructor. bindings[8] becomes closeView, [1]
     * titleView, [6] contentLayout, [7] myReleaseLeft, [4] closeButton, [5] openButton, [9]
     * openView, [2] timeView and [3] tagView.
     */
    private ActivityMyReleaseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Tags are cleared only on the root and the five views that executeBindings writes.
        this.titleView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.closeButton.setTag(null);
        this.openButton.setTag(null);
        this.timeView.setTag(null);
        this.tagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // R.id.close and R.id.open land in closeView and openView, which this class never writes.
        // The buttons it does toggle come from tagged slots 4 and 5.
        viewsWithIds.put(R.id.content_layout, 6);
        viewsWithIds.put(R.id.my_release_left, 7);
        viewsWithIds.put(R.id.close, 8);
        viewsWithIds.put(R.id.open, 9);
    }

    /**
     * A null demand clears the texts and hides both buttons.
     */
    public void setDemand(Demand Demand) {
        this.demand = Demand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.demand);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {  
        boolean variableSet = true;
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
        synchronized(this) {
            // A setDemand call after this block sets 0x1 again, and its requestRebind schedules
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String tagsJavaLangStringAndTypename0AndTypename1D = null;
        boolean typenameJavaLangObjectNull = false;
        java.lang.String demandtitle = null;
        java.lang.Integer demandreleaseStatusBoxedInt = null;
        // Read once into a local, and every later read in this pass uses it.
        Demand demand = this.demand;
        java.lang.String typename = null;
        int demandreleaseStatusInt = 0;
        int demandreleaseStatusTwoInt = 0;
        java.lang.String demandtimeJavaLangStringAndTimeF = null;
        int demandreleaseStatusOneInt = 0;
        java.lang.String tagsJavaLangStringAndTypename0 = null;
        java.lang.String tags = null;
        java.lang.Long demandtime = null;
        // Despite its name, this ends up as the close button's visibility.
        int tagsGone = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null demand every local stays null, so title and time get null, the tag
                // becomes empty and the status unboxes to 0.
                if (demand != null) {
                    // read demand.typename
                    typename = demand.getTypename();
                    // read demand.releaseStatus
                    demandreleaseStatusBoxedInt = demand.getReleaseStatus();
                    // read demand.title
                    demandtitle = demand.getTitle();
                    // read demand.time
                    demandtime = demand.getTime();
                }


                // read demand.typename != null
                typenameJavaLangObjectNull = (typename) != (null);
                // read ViewDataBinding.safeUnbox(demand.releaseStatus)
                demandreleaseStatusInt = ViewDataBinding.safeUnbox(demandreleaseStatusBoxedInt);
                // read TimeFormatter.format(demand.time)
                demandtimeJavaLangStringAndTimeF = TimeFormatter.format(demandtime);
            // Bit 0x80 records a present typename on the local copy only, and it gates the tag
            // string built below.
            if((dirtyFlags & 0x3L) != 0) {
                if(typenameJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (demand.releaseStatus) == (2)
                demandreleaseStatusTwoInt = ((demandreleaseStatusInt) == (2)) ? 1 : 0;
                // read (demand.releaseStatus) == (1)
                demandreleaseStatusOneInt = ((demandreleaseStatusInt) == (1)) ? 1 : 0;

            if((dirtyFlags & 0x3L) != 0) {
                if(demandreleaseStatusTwoInt != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(demandreleaseStatusOneInt != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (demand.releaseStatus) == (2) ? View.VISIBLE : View.GONE
                demandreleaseStatusTwoInt = ((demandreleaseStatusTwoInt != 0) ? (0) : (8));
                // read (demand.releaseStatus) == (1) ? View.VISIBLE : View.GONE
                tagsGone = ((demandreleaseStatusOneInt != 0) ? (0) : (8));
        }
        // Bit 0x80 is set only when the typename is non-null, so the string is only built for a
        // real name.
        if ((0x80L & dirtyFlags) != 0) {

                // read ("#") + (demand.typename)
                tagsJavaLangStringAndTypename0 = ("#") + (typename);
                // read (("#") + (demand.typename)) + ("#")
                tagsJavaLangStringAndTypename0AndTypename1D = (tagsJavaLangStringAndTypename0) + ("#");
        }
        // read (dirtyFlags) & (0x3L)
        long dirtyFlags0x3L = (dirtyFlags) & (0x3L);
        // read ((dirtyFlags) & (0x3L)) != (0)
        boolean dirtyFlags0x3LNotZero = (dirtyFlags0x3L) != (0);



        // read demand.typename != null ? ((("#") + (demand.typename)) + ("#")) : ""
        java.lang.String tagsJavaLangStringAndTypename0AndTypename1DTypenameJavaLangObjectNullJavaLangStringEmpty = null;
        // The tag is chosen only in a pass with bit 0x1 or 0x2. Otherwise tags stays null, but no
        // view is written then either.
        if(dirtyFlags0x3LNotZero) {

                // For example, the typename "Food" gives "#Food#", and a null typename gives an
                // empty tag.
                tagsJavaLangStringAndTypename0AndTypename1DTypenameJavaLangObjectNullJavaLangStringEmpty = ((typenameJavaLangObjectNull) ? (tagsJavaLangStringAndTypename0AndTypename1D) : (""));
        }
        if ((dirtyFlags0x3LNotZero)) {
            tags = tagsJavaLangStringAndTypename0AndTypename1DTypenameJavaLangObjectNullJavaLangStringEmpty;
        }
        // Each view is set on every pass with either bit set, even when its value has not changed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, demandtitle);
            // With status 1, tagsGone is 0 (VISIBLE) and the open button's value is 8 (GONE), so
            // only the close button shows. Status 2 gives the reverse, and status 0, 3 or a null
            // status hide both.
            this.closeButton.setVisibility(tagsGone);
            this.openButton.setVisibility(demandreleaseStatusTwoInt);
            // TimeFormatter.format may receive a null Long here when the demand or its time is
            // null.
            TextViewBindingAdapter.setText(this.timeView, demandtimeJavaLangStringAndTimeF);
            // After a binding pass, tags is either the built string or an empty string, so tagView
            // always receives a non-null value.
            TextViewBindingAdapter.setText(this.tagView, tags);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing them. A pending 0x1 is dropped, but
                // 0x2 drives the same full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first pass, and again after any setDemand
            // or invalidateAll until executeBindings clears the flags.
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Demand is held as a plain variable, not observed, so changes inside a Demand show only after
     * setDemand or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
