/*
 * An abstract ViewDataBinding base for the three-picture row. It keeps the Demand that
 * DemandMultiPicItemBinding assigns in setDemand and reads in executeBindings. It also holds ten
 * view references that are set once in the constructor and stay fixed for the life of the binding.
 * The class does no binding itself: it only passes localFieldCount on to ViewDataBinding and
 * stores the views.
 */
package com.pi.town.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.model.Demand;

public abstract class MultiPicBaseBinding extends android.databinding.ViewDataBinding {

    // variables
    protected Demand demand;

    // views
    public final SimpleDraweeView avatarImage;
    public final TextView titleText;
    public final SimpleDraweeView pictureImage;
    public final SimpleDraweeView secondPictureImage;
    public final TextView timeText;
    /**
     * DemandMultiPicItemBinding fills this from slot 11, the slot mapped to R.id.top_layout, and
     * its bind pass never writes to it.
     */
    public final RelativeLayout topLayout;
    public final SimpleDraweeView thirdPictureImage;
    public final TextView tagText;
    public final TextView nicknameText;
    public final LinearLayout imageLayout;

    /**
     * DemandMultiPicItemBinding passes a localFieldCount of 0 and views taken from its bindings
     * slots. The order matters: secondPictureImage comes before timeText, and thirdPictureImage
     * comes after topLayout.
     */
    protected MultiPicBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  SimpleDraweeView avatarImage,
                                  TextView titleText,
                                  SimpleDraweeView pictureImage,
                                  SimpleDraweeView secondPictureImage,
                                  TextView timeText,
                                  RelativeLayout topLayout,
                                  SimpleDraweeView thirdPictureImage,
                                  TextView tagText,
                                  TextView nicknameText,
                                  LinearLayout imageLayout) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.pictureImage = pictureImage;
        this.secondPictureImage = secondPictureImage;
        this.timeText = timeText;
        this.topLayout = topLayout;
        this.thirdPictureImage = thirdPictureImage;
        this.tagText = tagText;
        this.nicknameText = nicknameText;
        this.imageLayout = imageLayout;
    }
}
