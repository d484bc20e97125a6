package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.model.Demand;

/**
 * Base for the demand page layout. It holds the page's views, including a ViewStubProxy for a stub
 * that is inflated later, and the bound Demand.
 */
public abstract class ActivityDemandDetailBinding extends ViewDataBinding {

    protected ActivityDemandDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout
        , LinearLayout bottomLayout
        , Button primaryButton
        , Button secondaryButton
        , ImageView coverImage
        , FrameLayout contentFrame
        , TextView titleText
        , TextView statusText
        , RelativeLayout headerLayout
        , RelativeLayout footerLayout
        , Button shareButton
        , TextView priceText
        , ViewStubProxy stub
        , LinearLayout contactLayout
        , LinearLayout commentLayout
        , Button favoriteButton
        , LinearLayout infoLayout
        , RelativeLayout mediaLayout
        , ImageView thumbImage
        , LinearLayout tagLayout
        , Button replyButton
        , TextView countText
        , LinearLayout bodyLayout
        , CollapsingToolbarLayout toolbarLayout
        , SimpleDraweeView bannerImage
        , TextView descriptionText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottomLayout = bottomLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.coverImage = coverImage;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.statusText = statusText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.shareButton = shareButton;
        this.priceText = priceText;
        // This is a ViewStubProxy and not a view. The real view exists only after the stub is
        // inflated.
        this.stub = stub;
        this.contactLayout = contactLayout;
        this.commentLayout = commentLayout;
        this.favoriteButton = favoriteButton;
        this.infoLayout = infoLayout;
        this.mediaLayout = mediaLayout;
        this.thumbImage = thumbImage;
        this.tagLayout = tagLayout;
        this.replyButton = replyButton;
        this.countText = countText;
        this.bodyLayout = bodyLayout;
        this.toolbarLayout = toolbarLayout;
        this.bannerImage = bannerImage;
        this.descriptionText = descriptionText;
    }
    public final AppBarLayout appBarLayout;
    public final LinearLayout bottomLayout;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView coverImage;
    public final FrameLayout contentFrame;
    public final TextView titleText;
    public final TextView statusText;
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;
    public final Button shareButton;
    public final TextView priceText;
    public final ViewStubProxy stub;
    public final LinearLayout contactLayout;
    public final LinearLayout commentLayout;
    public final Button favoriteButton;
    public final LinearLayout infoLayout;
    public final RelativeLayout mediaLayout;
    public final ImageView thumbImage;
    public final LinearLayout tagLayout;
    public final Button replyButton;
    public final TextView countText;
    public final LinearLayout bodyLayout;
    public final CollapsingToolbarLayout toolbarLayout;
    public final SimpleDraweeView bannerImage;
    public final TextView descriptionText;
    /**
     * Set by a subclass. It stays null until bound.
     */
    protected Demand demand;

}
