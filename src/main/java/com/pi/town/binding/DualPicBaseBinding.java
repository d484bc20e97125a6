/*
 * An abstract ViewDataBinding base that keeps a Demand for a subclass to set and read, along with
 * nine view references fixed in the constructor. The constructor passes localFieldCount to
 * ViewDataBinding and assigns each view argument to the public final field of the same name.
 * Nothing in this class reads the demand or writes to the views.
 */
package com.pi.town.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.model.Demand;

/**
 * Holds the views of a two-picture item, under the names the other demand row bases use.
 */
public abstract class DualPicBaseBinding extends android.databinding.ViewDataBinding {

    // variables
    protected Demand demand;

    // views
    public final SimpleDraweeView avatarImage;
    public final TextView titleText;
    public final SimpleDraweeView pictureImage;
    public final TextView timeText;
    /**
     * Holds the layout passed in by the subclass; nothing in this class writes to it.
     */
    public final RelativeLayout topLayout;
    public final SimpleDraweeView secondPictureImage;
    public final TextView tagText;
    public final TextView nicknameText;
    public final LinearLayout imageLayout;

    /**
     * Arguments come in the order avatar, title, picture, time, top layout, second picture, tag,
     * nickname and image layout. In MultiPicBaseBinding, secondPictureImage instead directly
     * follows pictureImage, so callers must match this exact signature.
     */
    protected DualPicBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 SimpleDraweeView avatarImage,
                                 TextView titleText,
                                 SimpleDraweeView pictureImage,
                                 TextView timeText,
                                 RelativeLayout topLayout,
                                 SimpleDraweeView secondPictureImage,
                                 TextView tagText,
                                 TextView nicknameText,
                                 LinearLayout imageLayout) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.pictureImage = pictureImage;
        this.timeText = timeText;
        this.topLayout = topLayout;
        this.secondPictureImage = secondPictureImage;
        this.tagText = tagText;
        this.nicknameText = nicknameText;
        this.imageLayout = imageLayout;
    }
}
