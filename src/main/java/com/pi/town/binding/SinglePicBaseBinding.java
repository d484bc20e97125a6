/*
 * An abstract ViewDataBinding base for the one-picture row. It keeps the Demand that
 * DemandSinglePicItemBinding sets in setDemand and reads in executeBindings, along with eight view
 * references fixed in the constructor. It performs no binding itself.
 */
package com.pi.town.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.model.Demand;

public abstract class SinglePicBaseBinding extends android.databinding.ViewDataBinding {

    // variables
    protected Demand demand;

    // views
    public final SimpleDraweeView avatarImage;
    public final TextView titleText;
    public final SimpleDraweeView pictureImage;
    public final TextView timeText;
    public final RelativeLayout topLayout;
    public final TextView tagText;
    public final TextView nicknameText;
    public final LinearLayout imageLayout;

    /**
     * DemandSinglePicItemBinding passes a localFieldCount of 0, and its pictureImage comes from
     * slot 8 of that class's bindings array.
     */
    protected SinglePicBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   SimpleDraweeView avatarImage,
                                   TextView titleText,
                                   SimpleDraweeView pictureImage,
                                   TextView timeText,
                                   RelativeLayout topLayout,
                                   TextView tagText,
                                   TextView nicknameText,
                                   LinearLayout imageLayout) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.pictureImage = pictureImage;
        this.timeText = timeText;
        this.topLayout = topLayout;
        this.tagText = tagText;
        this.nicknameText = nicknameText;
        this.imageLayout = imageLayout;
    }
}
