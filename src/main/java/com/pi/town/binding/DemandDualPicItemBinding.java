/*
 * Binds one Demand to a list row with an avatar, title, area, time, tag, nickname and two
 * pictures. A change comes in through setDemand or setVariable, which set a dirty bit and ask for
 * a rebind. executeBindings then reads the Demand once, works out every text, visibility and image
 * path, and writes them to the views. All bit flags in mDirtyFlags are read and cleared under a
 * lock on this binding, so a change made while binding runs is kept for the next pass.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.ImageViews;
import com.pi.town.model.Attachment;
import com.pi.town.model.Demand;
import com.pi.town.util.DemandChecks;
import com.pi.town.util.FileHashUtil;
import com.pi.town.util.TimeFormatter;

import java.util.List;

public class DemandDualPicItemBinding extends DualPicBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the top_layout view id to slot 10 of the bindings array, so mapBindings can find that
     * view by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 10);
    }
    // views
    private final android.view.View area_divider;
    private final android.widget.TextView areaText;

    /**
     * Dirty bits: 0x1 means the Demand changed and 0x2 means a full rebind was asked for. It
     * starts with every bit set, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public DemandDualPicItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array from the view tree; the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DemandDualPicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[10]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
        );
        // Clears the tags that the layout used to mark bound views, since tagText's tag is later
        // reused to hold the demand type.
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.areaText = (android.widget.TextView) bindings[3];
        this.areaText.setTag(null);
        this.area_divider = (android.view.View) bindings[4];
        this.area_divider.setTag(null);
        this.pictureImage.setTag(null);
        this.timeText.setTag(null);
        this.secondPictureImage.setTag(null);
        this.tagText.setTag(null);
        this.nicknameText.setTag(null);
        this.imageLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings fills every view even if no Demand is ever
        // set.
        invalidateAll();
    }




    /**
     * Stores the Demand in the base class field, marks bit 0x1 and asks for a rebind; the views
     * change only when executeBindings next runs.
     */
    public void setDemand(Demand demand) {
        this.demand = demand;
        synchronized(this) {
            mDirtyFlags |= 1L;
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
        // Takes a snapshot of the flags and clears them in one locked step, so a setDemand call
        // made during this pass sets new bits instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final Demand demand = this.demand;
        Attachment firstPicture;
        Attachment secondPicture;
        String pictureFileHash;
        String secondPictureFileHash;
        boolean pictureIsLocalFile;
        boolean secondPictureIsLocalFile;
        String timeString;
        String demandAvatar;
        String demandArea;
        String demandNickname;
        Integer demandType;
        String typeText;
        String demandTitle;
        int areaVisibility;

        // Either bit 0x1 or 0x2 means the values must be computed again; otherwise they all fall
        // back to null, false or zero and no view is written.
        if ((dirtyFlags & 0x3L) != 0) {
            Long demandTime;
            String demandTypename;
            List<Attachment> demandPicturesList;
            if (demand != null) {
                demandTypename = demand.getTypename();
                demandPicturesList = demand.getPictures();
                demandAvatar = demand.getAvatar();
                demandArea = demand.getArea();
                demandTitle = demand.getTitle();
                demandTime = demand.getTime();
                demandNickname = demand.getNickname();
                demandType = demand.getType();
            }
            else {
                demandPicturesList = null;
                demandTypename = null;
                demandAvatar = null;
                demandArea = null;
                demandTitle = null;
                demandTime = null;
                demandNickname = null;
                demandType = null;
            }

            // Sets 0x8 for a self-posted demand and 0x4 otherwise. The area text and its divider
            // use View.VISIBLE (0) only when self-posted, else View.GONE (8).
            final boolean demandIsSelfPosted = DemandChecks.isSelfPosted(demand);
            dirtyFlags |= demandIsSelfPosted ? 0x8L : 0x4L;
            timeString = TimeFormatter.format(demandTime);
            areaVisibility = demandIsSelfPosted?0:8;
            // A non-null picture list must hold at least two attachments, since both index 0 and
            // index 1 are read; a null list leaves both pictures null.
            firstPicture = (demandPicturesList==null)?null:demandPicturesList.get(0);
            secondPicture = (demandPicturesList==null)?null:demandPicturesList.get(1);
            typeText = "#"+demandTypename+"#";
            pictureFileHash = (firstPicture==null)?null:firstPicture.getPath();
            secondPictureFileHash = (secondPicture==null)?null:secondPicture.getPath();
            // The flag for each picture comes from FileHashUtil.isLocalFile applied to the
            // attachment's path, which may be null when there is no picture.
            pictureIsLocalFile = FileHashUtil.isLocalFile(pictureFileHash);
            secondPictureIsLocalFile = FileHashUtil.isLocalFile(secondPictureFileHash);

            // 0x80/0x40 and 0x20/0x10 mark whether each picture is shown from its path or its middle-size path
            if ((dirtyFlags & 0x3L) != 0) {

                    if (pictureIsLocalFile) {
                     dirtyFlags |= 0x80L;
                    }
                    else {
                     dirtyFlags |= 0x40L;
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    if (secondPictureIsLocalFile) {
                     dirtyFlags |= 0x20L;
                    }
                    else {
                     dirtyFlags |= 0x10L;
                    }
            }
        }
        else {
            demandArea = null;
            demandTitle = null;
            firstPicture = null;
            secondPicture = null;
            pictureFileHash = null;
            secondPictureFileHash = null;
            typeText = null;
            pictureIsLocalFile = false;
            secondPictureIsLocalFile = false;
            demandNickname = null;
            demandType = null;
            areaVisibility = 0;
            demandAvatar = null;
            timeString = null;
        }


        // The middle-size path is read only when the picture is not local (bit 0x40 or 0x10). For
        // example, a remote first picture sets 0x40, so pictureImagePath becomes
        // firstPicture.getMiddlePath().
        String pictureImagePath = ((dirtyFlags & 0x40L) != 0) ? ((firstPicture==null)?null:firstPicture.getMiddlePath()) : null;
        String secondPictureImagePath = ((dirtyFlags & 0x10L) != 0) ? ((secondPicture==null)?null:secondPicture.getMiddlePath()) : null;

        // A local picture has no middle path read above, so its own path is used here; a local
        // second picture with path p is loaded from p.
        if ((dirtyFlags & 0x3L) != 0) {

                if (secondPictureIsLocalFile) {
                    secondPictureImagePath = secondPictureFileHash;
                }
                if (pictureIsLocalFile) {
                    pictureImagePath = pictureFileHash;
                }
        }
        else {
            pictureImagePath = null;
            secondPictureImagePath = null;
        }




        // Every view is written in one go whenever the Demand changed or a full rebind was asked
        // for; no view is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {


                ImageViews.loadResizedImage(this.avatarImage, demandAvatar);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, demandTitle);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, demandArea);
            this.areaText.setVisibility(areaVisibility);
            this.area_divider.setVisibility(areaVisibility);
                ImageViews.loadResizedImage(this.pictureImage, pictureImagePath);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeString);
                ImageViews.loadResizedImage(this.secondPictureImage, secondPictureImagePath);
                // The view tag keeps the raw type number next to the "#typename#" text, so code
                // that handles the tag can read the type.
                this.tagText.setTag(demandType);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, typeText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, demandNickname);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2 alone; that is enough, because either 0x1 or 0x2
            // makes executeBindings rebuild everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, including the all-ones start value, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so no field change ever
        // asks for a rebind.
        return false;
    }
}
