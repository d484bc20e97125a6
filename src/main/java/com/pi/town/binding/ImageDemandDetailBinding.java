/*
 * Holds the views of a demand detail image layout as public final fields, plus the demand they
 * show. ImageDemandDetailBindingImpl maps the layout, passes the views into the constructor and
 * writes the avatar, location, phone, time and nickname from the demand. The picture grid, picture
 * layout, three image views, scroll view and top layout are only exposed and are never written.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.pi.town.model.Demand;

/**
 * This holds the views of the demand detail share image.
 */
public abstract class ImageDemandDetailBinding extends ViewDataBinding {

    /**
     * ImageDemandDetailBindingImpl passes these in parameter order, not slot order: avatarImage
     * comes from slot 2 and imageRightBottom from slot 14. Reordering the parameters means
     * changing that call too.
     */
    protected ImageDemandDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView avatarImage
        , android.widget.TextView locationText
        , android.widget.TextView phoneText
        , android.support.v7.widget.GridLayout picturesGrid
        , android.widget.LinearLayout picturesLayout
        , android.widget.ImageView imageLeft
        , android.widget.ImageView imageRightTop
        , android.widget.ImageView imageRightBottom
        , android.widget.ScrollView scrollView
        , android.widget.TextView timeText
        , android.widget.RelativeLayout topLayout
        , android.widget.TextView nicknameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.locationText = locationText;
        this.phoneText = phoneText;
        this.picturesGrid = picturesGrid;
        this.picturesLayout = picturesLayout;
        this.imageLeft = imageLeft;
        this.imageRightTop = imageRightTop;
        this.imageRightBottom = imageRightBottom;
        this.scrollView = scrollView;
        this.timeText = timeText;
        this.topLayout = topLayout;
        this.nicknameText = nicknameText;
    }
    public final com.facebook.drawee.view.SimpleDraweeView avatarImage;
    /**
     * The subclass writes the location name here, or a fixed default when the name is null.
     */
    public final android.widget.TextView locationText;
    public final android.widget.TextView phoneText;
    public final android.support.v7.widget.GridLayout picturesGrid;
    public final android.widget.LinearLayout picturesLayout;
    /**
     * Set from the slot mapped to the location_icon id. imageRightTop gets phone_icon and
     * imageRightBottom gets qrcode.
     */
    public final android.widget.ImageView imageLeft;
    public final android.widget.ImageView imageRightTop;
    public final android.widget.ImageView imageRightBottom;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView timeText;
    public final android.widget.RelativeLayout topLayout;
    public final android.widget.TextView nicknameText;
    /**
     * The header's demand, or null. Subclasses decide how setting it triggers a rebind.
     */
    protected Demand demand;

}
