/*
 * Binds one Demand to a list row that shows an avatar, title, area text with a divider, time, a
 * "#type#" tag, a nickname and three pictures. setDemand and invalidateAll each set a bit in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits, reads the demand once, and writes every view in one pass when bit 0x1 or 0x2 was
 * set. For each picture it loads the full path when FileHashUtil.exists accepts it, and the
 * attachment's middle path otherwise. The view references come from the mapped bindings array;
 * MultiPicBaseBinding holds most of them.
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

public class DemandMultiPicItemBinding extends MultiPicBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the top_layout id to slot 11 of the bindings array, which is handed to the base as
     * topLayout; the other views come from slots 0 to 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 11);
    }

    /**
     * Pending-change bits, read and written only inside synchronized (this): 0x1 means setDemand
     * ran and 0x2 means invalidateAll ran. The starting value -1 marks every bit pending, and the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    private final TextView areaText;
    private final View areaDivider;

    public DemandMultiPicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 12 slots, indexes 0 to 11, which covers the highest index the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DemandMultiPicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Slot order does not follow argument order: slot 7 becomes titleText, slot 2 becomes
        // nicknameText, and slot 0, the root, becomes imageLayout. Slots 3 and 4 (areaText and
        // areaDivider) are kept in this class rather than in the base.
        super(bindingComponent, root, 0,
                (SimpleDraweeView) bindings[1],
                (TextView) bindings[7],
                (SimpleDraweeView) bindings[8],
                (SimpleDraweeView) bindings[10],
                (TextView) bindings[5],
                (RelativeLayout) bindings[11],
                (SimpleDraweeView) bindings[9],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (LinearLayout) bindings[0]
        );

        // Clears the tag on each view; executeBindings later sets tagText's tag again, to the
        // demand type, on every full bind.
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.areaText = (TextView) bindings[3];
        this.areaText.setTag(null);
        this.areaDivider = (View) bindings[4];
        this.areaDivider.setTag(null);
        this.pictureImage.setTag(null);
        this.secondPictureImage.setTag(null);
        this.thirdPictureImage.setTag(null);
        this.timeText.setTag(null);
        this.tagText.setTag(null);
        this.nicknameText.setTag(null);
        this.imageLayout.setTag(null);

        // setRootTag lets the binding be looked up from the root view, and invalidateAll schedules
        // a first full bind so the views are written even before setDemand is called.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the demand before it marks bit 0x1, so the rebind that follows reads the new value;
     * the change is also announced under BR.demand.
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
     * Copies and clears the pending bits, derives every display value from the stored demand, and
     * writes all views only when bit 0x1 or 0x2 was among them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String formattedTime;
        Attachment image;
        Attachment secondImage;
        Attachment thirdImage;
        String typename;
        String imagePath;
        boolean imageExists;
        boolean secondPictureExists;
        boolean thirdPictureExists;
        String avatar;
        String area;
        String title;
        String nickname;
        Integer tag;
        String secondPicture;
        String thirdPicture;
        int visibility;

        // Taking and clearing the bits in one locked step means a setDemand that arrives during
        // this pass marks the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Demand demand = this.demand;

        // Bits 0x1 and 0x2 both call for a full refresh. With neither bit set, every value stays
        // null, false or 0 and no view is written.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            Long time;
            List<Attachment> pictures;
            // A null demand leaves every field null; the tag text then reads "#null#", because
            // string concatenation renders null as "null".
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
            // The area text and the divider share this flag: both are VISIBLE when isVisible
            // returns true and GONE otherwise, so the divider takes no space when the area is
            // hidden.
            boolean visible = DemandChecks.isVisible(demand);
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (visible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The tag text is built in two steps: a typename of "Repair" becomes "#Repair" here
            // and "#Repair#" a few lines below.
            typename = "#" + typename;
            formattedTime = TimeFormatter.format(time);
            visibility = visible ? View.VISIBLE : View.GONE;
            // Entry 0 feeds the first picture, entry 2 the second picture view and entry 1 the
            // third. The list must hold at least three entries, since List.get throws
            // IndexOutOfBoundsException for a missing index; a null list gives three null
            // attachments instead.
            if (pictures != null) {
                image = pictures.get(0);
                secondImage = pictures.get(2);
                thirdImage = pictures.get(1);
            } else {
                image = null;
                secondImage = null;
                thirdImage = null;
            }
            typename = typename + "#";
            imagePath = image != null ? image.getPath() : null;
            if (secondImage != null) {
                secondPicture = secondImage.getPath();
            } else {
                secondPicture = null;
            }
            if (thirdImage != null) {
                thirdPicture = thirdImage.getPath();
            } else {
                thirdPicture = null;
            }
            // Each full path is checked with FileHashUtil.exists, and the result decides which
            // path that view loads.
            imageExists = FileHashUtil.exists(imagePath);
            secondPictureExists = FileHashUtil.exists(secondPicture);
            thirdPictureExists = FileHashUtil.exists(thirdPicture);
            // Records each result as a bit pair in the local copy: 0x200/0x100 for the first
            // picture, 0x20/0x10 for the second and 0x80/0x40 for the third. The "missing" bits
            // 0x100, 0x10 and 0x40 decide below whether a middle path is fetched.
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (imageExists) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (secondPictureExists) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (thirdPictureExists) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            // These defaults are only reached when no refresh bit is set, and the write step is
            // then skipped.
            avatar = null;
            typename = null;
            image = null;
            secondImage = null;
            formattedTime = null;
            thirdImage = null;
            imagePath = null;
            secondPicture = null;
            thirdPicture = null;
            imageExists = false;
            secondPictureExists = false;
            thirdPictureExists = false;
            visibility = 0x0;
            area = null;
            title = null;
            nickname = null;
            tag = null;
        }

        // each picture falls back to its middle-size path unless the check on the full path passes
        String pictureFile = (dirtyFlags & 0x100L) != 0 && image != null ? image.getMiddlePath() : null;
        String secondPictureThumbnail = (dirtyFlags & 0x10L) != 0 && secondImage != null
                ? secondImage.getMiddlePath() : null;
        String thirdPictureThumbnail = (dirtyFlags & 0x40L) != 0 && thirdImage != null
                ? thirdImage.getMiddlePath() : null;

        // Replaces the fallback with the full path wherever its check passed. Example: a first
        // attachment with path p and middle path m gives p when exists is true and m when it is
        // false; a null attachment gives null either way.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (!secondPictureExists) {
                secondPicture = secondPictureThumbnail;
            }
            if (!thirdPictureExists) {
                thirdPicture = thirdPictureThumbnail;
            }
            if (imageExists) {
                pictureFile = imagePath;
            }
        } else {
            secondPicture = null;
            thirdPicture = null;
            pictureFile = null;
        }

        // Writes every view from the values above, and loadResizedImage receives the chosen path
        // for each picture slot.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ImageViews.loadResizedImage(this.avatarImage, avatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, area);
            this.areaText.setVisibility(visibility);
            this.areaDivider.setVisibility(visibility);
            ImageViews.loadResizedImage(this.pictureImage, pictureFile);
            ImageViews.loadResizedImage(this.secondPictureImage, secondPicture);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, formattedTime);
            ImageViews.loadResizedImage(this.thirdPictureImage, thirdPicture);
            // The demand type is stored as tagText's view tag, next to the "#typename#" text that
            // the view shows.
            this.tagText.setTag(tag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, typename);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
    }

    /**
     * Replaces all pending bits with 0x2, so the next pass rebuilds every view no matter which
     * bits were set before.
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
