/*
 * Shows one Demand on the detail screen: avatar, title, content, nickname, phone, formatted time
 * and location. setDemand stores the demand and marks bit 0x1, invalidateAll marks 0x2, and each
 * requests a rebind. executeBindings then takes and clears the bits, reads the demand's fields
 * once and writes all seven views together whenever either bit is set. The views are split between
 * inherited fields and three held here, all taken from one mapped array of fifteen slots.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.GridLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.ImageViews;
import com.pi.town.model.Demand;
import com.pi.town.util.TimeFormatter;

/**
 * Binds a Demand to the detail layout. Fields inherited from ImageDemandDetailBinding are filled by
 * the private constructor from the mapped views array.
 */
public class ImageDemandDetailBindingImpl extends ImageDemandDetailBinding {

    /**
     * Bound views the parent class does not expose, kept only for executeBindings.
     */
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView contentText;

    /**
     * Views located by id, each with its fixed slot in the mapped array; slots 0 to 7 are instead
     * the tagged views whose tags the private constructor clears.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.scroll_view, 8);
        viewIdMap.put(R.id.top_layout, 9);
        viewIdMap.put(R.id.phone_icon, 10);
        viewIdMap.put(R.id.location_icon, 11);
        viewIdMap.put(R.id.image_grid_layout, 12);
        viewIdMap.put(R.id.image_layout, 13);
        viewIdMap.put(R.id.qrcode, 14);
    }

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ImageDemandDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    /**
     * Only the demand is accepted. Any other id returns false so the caller can report that the
     * variable is unknown to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.demand:
                // Any value that is not a Demand fails the cast.
                setDemand((Demand) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit remains, including the initial one until the first pass.
            return dirtyFlags != 0x0L;
        }
    }

    public void setDemand(Demand Demand) {
        this.demand = Demand;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.demand);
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
            // Copied and cleared under the lock, so a setDemand that arrives during a pass leaves
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String locationName = null;
        String phone = null;
        boolean isLocationNull = false;
        String locationOrDefault = null;
        String time = null;
        String avatar = null;
        String nickname = null;
        String content = null;
        String title = null;
        Demand Demand = this.demand;

        // 0x3 covers both a new demand and a full rebind. With a null demand every text stays null
        // and the time is formatted from a null value.
        if ((dirtyFlags & 0x3L) != 0) {
            Long demandTime = null;

            if (Demand != null) {
                // read Demand.locationName
                locationName = Demand.getLocationName();
                // read Demand.content
                content = Demand.getContent();
                // read Demand.avatar
                avatar = Demand.getAvatar();
                // read Demand.nickname
                nickname = Demand.getNickname();
                // read Demand.title
                title = Demand.getTitle();
                // read Demand.time
                demandTime = Demand.getTime();
                // read Demand.phone
                phone = Demand.getPhone();
            }
            // format Demand.time
            time = TimeFormatter.formatTime(demandTime);
            // read Demand.locationName == null
            isLocationNull = locationName == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(isLocationNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read Demand.locationName == null ? "广东 潮州" : Demand.locationName
            locationOrDefault = ((isLocationNull) ? ("广东 潮州") : (locationName));


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All views are written together, so a new demand refreshes every one of them, even
            // fields that did not change.
            ImageViews.loadImage(this.avatarImage, avatar);
            TextViewBindingAdapter.setText(this.locationText, locationOrDefault);
            TextViewBindingAdapter.setText(this.phoneText, phone);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.timeText, time);
            TextViewBindingAdapter.setText(this.contentText, content);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
    }

    private ImageDemandDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent's fields in its constructor's order: the drawee view at 2, the
        // text views at 3 to 6, and the id-mapped layouts and icons at 8 to 14.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (GridLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ImageView) bindings[14]
            , (ScrollView) bindings[8]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[3]
            );
        this.avatarImage.setTag(null);
        this.locationText.setTag(null);
        this.phoneText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[7];
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.nicknameText.setTag(null);

        setRootTag(root);
        // Queues the first full bind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so edits inside the Demand show only after setDemand or
        // invalidateAll.
        return false;
    }
}
