/*
 * Binds one Demand to a list row without pictures: avatar, title, area text with a divider, time,
 * a "#type#" tag and a nickname. It uses the same bit flow as the picture rows. setDemand sets 0x1
 * and invalidateAll sets 0x2 under the object lock, and each requests a rebind. executeBindings
 * takes and clears the bits and writes all views when either bit was set. The view references come
 * from a 9-slot bindings array and are held by NoPicBaseBinding, except areaText and areaDivider,
 * which are kept here.
 */
package com.pi.town.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.ImageViews;
import com.pi.town.model.Demand;
import com.pi.town.util.DemandChecks;
import com.pi.town.util.TimeFormatter;

public class DemandNoPicItemBinding extends NoPicBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // top_layout fills slot 8, the last of the 9 slots requested below, and is passed on as
        // topLayout.
        sViewsWithIds.put(R.id.top_layout, 8);
    }

    /**
     * Bit 0x1 marks setDemand and bit 0x2 marks invalidateAll, and the field is only touched under
     * synchronized (this). The constructor turns the starting value -1 into 0x2.
     */
    private long mDirtyFlags = -1;
    private final TextView areaText;
    private final View areaDivider;

    public DemandNoPicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DemandNoPicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 becomes titleText, slot 5 timeText, slot 6 tagText, slot 2 nicknameText, and slot
        // 0, the root, becomes imageLayout.
        super(bindingComponent, root, 0,
                (SimpleDraweeView) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[5],
                (RelativeLayout) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (LinearLayout) bindings[0]
        );

        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.areaText = (TextView) bindings[3];
        this.areaText.setTag(null);
        this.areaDivider = (View) bindings[4];
        this.areaDivider.setTag(null);
        this.timeText.setTag(null);
        this.tagText.setTag(null);
        this.nicknameText.setTag(null);
        this.imageLayout.setTag(null);

        // Makes the binding reachable from the root view and schedules the first full bind before
        // any demand is set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The demand is assigned before bit 0x1 is set, so the scheduled pass sees it.
     */
    public void setDemand(Demand demand) {
        this.demand = demand;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BR.demand);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean bound = true;
        if (BR.demand == variableId) {
            setDemand((Demand) object);
        } else {
            bound = false;
        }
        return bound;
    }

    /**
     * Copies and clears the pending bits under the lock, then writes all views when 0x1 or 0x2 was
     * set; with neither bit set, no view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String image;
        boolean visible;
        String typename;
        String formattedTime;
        int visibility;
        Integer tag;
        String nickname;
        String area;
        String title;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // time starts as null, so a null demand passes null to TimeFormatter.format; the other
        // fields get null in the branch below.
        Long time = null;
        Demand demand = this.demand;

        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (demand != null) {
                typename = demand.getTypename();
                // Here the local named image holds the avatar path, which later goes to
                // avatarImage.
                image = demand.getAvatar();
                area = demand.getArea();
                title = demand.getTitle();
                time = demand.getTime();
                nickname = demand.getNickname();
                tag = demand.getType();
            } else {
                image = null;
                area = null;
                title = null;
                typename = null;
                nickname = null;
                tag = null;
            }
            // VISIBLE when isVisible returns true and GONE otherwise, and the same value is
            // applied to both areaText and areaDivider.
            visible = DemandChecks.isVisible(demand);
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (visible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // A typename of "Repair" becomes "#Repair#" once the closing mark is added; a null
            // typename gives "#null#".
            typename = "#" + typename;
            formattedTime = TimeFormatter.format(time);
            visibility = visible ? View.VISIBLE : View.GONE;
            typename = typename + "#";
        } else {
            formattedTime = null;
            title = null;
            visibility = 0x0;
            area = null;
            tag = null;
            nickname = null;
            typename = null;
            image = null;
        }

        // One pass writes every view, so a row reused for another demand has no stale text left
        // from the earlier one.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ImageViews.loadResizedImage(this.avatarImage, image);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, area);
            this.areaText.setVisibility(visibility);
            this.areaDivider.setVisibility(visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, formattedTime);
            // The type value is stored as the view tag, apart from the text the view shows.
            this.tagText.setTag(tag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, typename);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
    }

    /**
     * Drops any other pending bits in favour of 0x2, which forces a full rebuild.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any pending bit remains.
        synchronized (this) {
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
