package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.pi.town.model.Demand;

/**
 * This holds the views of the demand detail share image. Several parameter names differ from the field
 * they are stored in.
 */
public abstract class ImageDemandDetailBinding extends ViewDataBinding {

    protected ImageDemandDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView avatarImage
        , android.widget.TextView contentText
        , android.widget.TextView demandTime
        , android.support.v7.widget.GridLayout picturesGrid
        , android.widget.LinearLayout picturesLayout
        , android.widget.ImageView imageLeft
        , android.widget.ImageView imageRightTop
        , android.widget.ImageView imageRightBottom
        , android.widget.ScrollView scrollView
        , android.widget.TextView title
        , android.widget.RelativeLayout titleLayout
        , android.widget.TextView userCode
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        // contentText is stored as titleText, and the title parameter is stored as contentText
        // below; callers must use the field names.
        this.titleText = contentText;
        this.timeText = demandTime;
        this.picturesGrid = picturesGrid;
        this.picturesLayout = picturesLayout;
        this.imageLeft = imageLeft;
        this.imageRightTop = imageRightTop;
        this.imageRightBottom = imageRightBottom;
        this.scrollView = scrollView;
        this.contentText = title;
        // titleLayout becomes headerLayout and userCode becomes moneyText.
        this.headerLayout = titleLayout;
        this.moneyText = userCode;
    }
    public final com.facebook.drawee.view.SimpleDraweeView avatarImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView timeText;
    public final android.support.v7.widget.GridLayout picturesGrid;
    public final android.widget.LinearLayout picturesLayout;
    public final android.widget.ImageView imageLeft;
    public final android.widget.ImageView imageRightTop;
    public final android.widget.ImageView imageRightBottom;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView contentText;
    public final android.widget.RelativeLayout headerLayout;
    public final android.widget.TextView moneyText;
    /**
     * The header's demand, or null. Subclasses decide how setting it triggers a rebind.
     */
    protected Demand demand;

}
