/*
 * Fills one demand list row from a Demand. setDemand stores the demand, sets a dirty bit and
 * requests a rebind; executeBindings later reads the avatar, title, area, time, nickname, type
 * name and type and writes them to the row's views in a single pass. The area text and its divider
 * share one visibility, shown only when the demand has an area. With a null demand every read
 * value stays null, so the area pair is hidden.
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
import com.pi.town.util.TimeFormatter;

public class DemandListItemBindingImpl extends DemandListItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataView, 8);
        sViewsWithIds.put(R.id.top_layout, 9);
        sViewsWithIds.put(R.id.imageLayout, 10);
    }

    /**
     * Starting at all bits set makes the first rebind count as dirty before invalidateAll() narrows the mask.
     */
    private long mDirtyFlags = -1;
    private final TextView areaText;
    private final View areaDivider;

    public DemandListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: slots 3 and 4, the area text and divider, stay in this class, while the
        // others, including the id-registered 8 to 10, go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DemandListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (SimpleDraweeView) bindings[1],
                (TextView) bindings[7],
                (RelativeLayout) bindings[8],
                (LinearLayout) bindings[10],
                (TextView) bindings[5],
                (RelativeLayout) bindings[9],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (LinearLayout) bindings[0]
        );

        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.areaText = (TextView) bindings[3];
        this.areaText.setTag(null);
        this.areaDivider = (View) bindings[4];
        this.areaDivider.setTag(null);
        this.priceText.setTag(null);
        this.authorName.setTag(null);
        this.timeText.setTag(null);
        this.footerLayout.setTag(null);

        setRootTag(root);
        // invalidateAll() marks the binding for a full refresh, so the views are filled once even before
        // setDemand is called.
        invalidateAll();
    }

    public void setDemand(Demand demand) {
        this.demand = demand;
        synchronized (this) {
            // Bit 0x1 marks a changed demand and bit 0x2 a full refresh; executeBindings() acts only when one of
            // the two, mask 0x3, is set.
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

    @Override
    protected void executeBindings() {
        boolean showDivider;
        int visibility;
        String image;
        String area;
        String typename;
        String formattedTime;
        Integer tag;
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only these three start as null because the null-demand branch below does not assign
        // them.
        String title = null;
        Long time = null;
        String nickname = null;
        Demand demand = this.demand;

        // If neither bit is set, the demand is not read and the write block below is skipped too.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (demand != null) {
                typename = demand.getTypename();
                image = demand.getAvatar();
                area = demand.getArea();
                title = demand.getTitle();
                time = demand.getTime();
                nickname = demand.getNickname();
                tag = demand.getType();
            } else {
                tag = null;
                typename = null;
                image = null;
                area = null;
            }
            // The type name is wrapped in two steps, so a type name of Repair becomes #Repair here
            // and #Repair# after the second concatenation.
            typename = "#" + typename;
            // Any non-null area, whatever its content, shows both the area text and its divider; a
            // null area or a null demand hides them.
            showDivider = area != null;
            formattedTime = TimeFormatter.format(time);
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (showDivider) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            typename = typename + "#";
            visibility = showDivider ? View.VISIBLE : View.GONE;
        } else {
            // These defaults never reach a view, since the same 0x3 test guards the writes below.
            formattedTime = null;
            tag = null;
            typename = null;
            image = null;
            area = null;
            visibility = 0;
        }

        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Values land as follows: avatar into the image, title into titleText, area into
            // areaText, formatted time into priceText, wrapped type name into authorName and
            // nickname into timeText.
            ImageViews.loadImage(this.imageView, image);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, area);
            this.areaText.setVisibility(visibility);
            this.areaDivider.setVisibility(visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, formattedTime);
            // The raw numeric type goes into the view's tag, separate from its text; it is null
            // when the demand is null.
            this.authorName.setTag(tag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, typename);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, nickname);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed, so the initial -1 becomes the full-refresh bit alone.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // setDemand or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Demand is not observed, so edits made inside it show only after another setDemand or
        // invalidateAll.
        return false;
    }
}
