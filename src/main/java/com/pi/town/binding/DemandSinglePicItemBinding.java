/*
 * Binds one Demand to a list row with an avatar, title, area text with a divider, time, a "#type#"
 * tag, a nickname and one picture. setDemand and invalidateAll set bits 0x1 and 0x2 under the
 * object lock and request a rebind. executeBindings then takes and clears the bits and writes
 * every view when either bit was set. The picture loads the first attachment's full path if
 * FileHashUtil.exists accepts it, and its middle path otherwise. Most view references live in
 * SinglePicBaseBinding; areaText and areaDivider are kept here.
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
import com.pi.town.model.Attachment;
import com.pi.town.model.Demand;
import com.pi.town.util.DemandChecks;
import com.pi.town.util.FileHashUtil;
import com.pi.town.util.TimeFormatter;

import java.util.List;

public class DemandSinglePicItemBinding extends SinglePicBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // top_layout is placed in slot 9, the last of the 10 slots requested below, and is passed
        // on as topLayout.
        sViewsWithIds.put(R.id.top_layout, 9);
    }

    /**
     * Pending bits, changed only under synchronized (this): 0x1 comes from setDemand and 0x2 from
     * invalidateAll. The constructor replaces the starting value -1 with 0x2.
     */
    private long mDirtyFlags = -1;
    private final TextView areaText;
    private final View areaDivider;

    public DemandSinglePicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DemandSinglePicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 becomes titleText, slot 8 pictureImage, slot 5 timeText, slot 6 tagText, slot 2
        // nicknameText and slot 0, the root, imageLayout; slots 3 and 4 are taken below.
        super(bindingComponent, root, 0,
                (SimpleDraweeView) bindings[1],
                (TextView) bindings[7],
                (SimpleDraweeView) bindings[8],
                (TextView) bindings[5],
                (RelativeLayout) bindings[9],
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
        this.pictureImage.setTag(null);
        this.timeText.setTag(null);
        this.tagText.setTag(null);
        this.nicknameText.setTag(null);
        this.imageLayout.setTag(null);

        // Ties the binding to its root view and schedules a full first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The new demand is stored before bit 0x1 is set, so the rebind it requests reads that demand.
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
     * Copies and clears the pending bits under the lock, reads the stored demand once, and writes
     * all views only when bit 0x1 or 0x2 was set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Attachment image;
        int visibility;
        String picture;
        String formattedTime;
        String typename;
        boolean imageExists;
        String avatar;
        String area;
        String title;
        String nickname;
        Integer tag;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Demand demand = this.demand;

        if ((dirtyFlags & 0x3L) != 0x0L) {
            List<Attachment> pictures;
            Long time;
            // A null demand leaves every value null, and the tag text becomes "#null#".
            if (demand != null) {
                typename = demand.getTypename();
                pictures = demand.getPictures();
                avatar = demand.getAvatar();
                area = demand.getArea();
                title = demand.getTitle();
                time = demand.getTime();
                nickname = demand.getNickname();
                tag = demand.getType();
            } else {
                typename = null;
                pictures = null;
                avatar = null;
                area = null;
                title = null;
                time = null;
                nickname = null;
                tag = null;
            }
            // The area text and the divider are both shown or both set to GONE according to this
            // one check.
            boolean visible = DemandChecks.isVisible(demand);
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (visible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Together with the closing mark added below, a typename of "Repair" becomes
            // "#Repair#".
            typename = "#" + typename;
            formattedTime = TimeFormatter.format(time);
            visibility = visible ? View.VISIBLE : View.GONE;
            // Only entry 0 is used. A non-null list must have at least one entry, since List.get
            // throws IndexOutOfBoundsException on an empty list.
            if (pictures != null) {
                image = pictures.get(0);
            } else {
                image = null;
            }
            typename = typename + "#";
            picture = image != null ? image.getPath() : null;
            // The existence check on the full path picks between that path and the middle path.
            imageExists = FileHashUtil.exists(picture);
            // 0x20 records that the full path passed and 0x10 that it did not; only 0x10 is read
            // below to fetch the middle path.
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (imageExists) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            // Defaults for a pass with no refresh bit, when the write step is skipped.
            title = null;
            nickname = null;
            visibility = 0;
            image = null;
            tag = null;
            picture = null;
            imageExists = false;
            typename = null;
            avatar = null;
            formattedTime = null;
            area = null;
        }

        // the middle-size path is used unless the check on the full path passes
        String pictureFile = null;
        if ((dirtyFlags & 0x10L) != 0) {
            if (image != null) {
                pictureFile = image.getMiddlePath();
            }
        }

        // Example: an attachment with path p and middle path m loads p when exists returns true
        // and m when it returns false; a null attachment loads null. Without a refresh bit,
        // pictureFile is reset to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (imageExists) {
                pictureFile = picture;
            }
        } else {
            pictureFile = null;
        }

        // Writes every view, the picture included, from the values derived above.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ImageViews.loadResizedImage(this.avatarImage, avatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, area);
            this.areaText.setVisibility(visibility);
            this.areaDivider.setVisibility(visibility);
            ImageViews.loadResizedImage(this.pictureImage, pictureFile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, formattedTime);
            // The demand type is kept as tagText's view tag, separate from its "#typename#" text.
            this.tagText.setTag(tag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, typename);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
    }

    /**
     * Any pending bits are replaced by 0x2, which forces a full rebuild.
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
