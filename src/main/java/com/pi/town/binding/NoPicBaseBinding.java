/*
 * An abstract ViewDataBinding base for the row without pictures. It keeps the Demand that
 * DemandNoPicItemBinding sets and binds, and seven view references fixed at construction. Besides
 * storing these, the constructor only passes localFieldCount on to ViewDataBinding.
 */
package com.pi.town.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.model.Demand;

public abstract class NoPicBaseBinding extends android.databinding.ViewDataBinding {

    // variables
    protected Demand demand;

    // views
    public final SimpleDraweeView avatarImage;
    public final TextView titleText;
    public final TextView timeText;
    public final RelativeLayout topLayout;
    public final TextView tagText;
    public final TextView nicknameText;
    public final LinearLayout imageLayout;

    /**
     * DemandNoPicItemBinding calls this with a localFieldCount of 0, and its areaText and
     * areaDivider are not among these arguments.
     */
    protected NoPicBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                               SimpleDraweeView avatarImage,
                               TextView titleText,
                               TextView timeText,
                               RelativeLayout topLayout,
                               TextView tagText,
                               TextView nicknameText,
                               LinearLayout imageLayout) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.timeText = timeText;
        this.topLayout = topLayout;
        this.tagText = tagText;
        this.nicknameText = nicknameText;
        this.imageLayout = imageLayout;
    }
}
