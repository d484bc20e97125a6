/*
 * Declares the abstract binding base for the demand detail page. One long constructor receives
 * every view of the layout plus a ViewStubProxy, stores each in a public final field, and passes
 * root and localFieldCount up to ViewDataBinding. The Impl casts slots of its mapped bindings
 * array and passes them here by position. It then fills the protected demand field through
 * setDemand and reads it in executeBindings. Nothing in this class reads or writes the views after
 * construction.
 */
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

    /**
     * Arguments are matched by position only. Five parameters are Buttons and five are TextViews,
     * so swapping two of the same type still compiles but wires the wrong view into the field. Any
     * reorder here needs the same reorder in the Impl's super call.
     */
    protected ActivityDemandDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout
        , LinearLayout bottomLayout
        , Button closeTip
        , Button contactPeople
        , ImageView contactUserIcon
        , FrameLayout contentFrame
        , TextView demandHotvalue
        , TextView demandPhone
        , RelativeLayout demandTitleLayout
        , RelativeLayout detailHeader
        , Button detailRg
        , TextView detailRgLine
        , ViewStubProxy stub
        , LinearLayout noShareTitleLayout
        , LinearLayout rgs
        , Button share
        , LinearLayout infoLayout
        , RelativeLayout shareDemandLayout
        , ImageView shareMore
        , LinearLayout tagLayout
        , Button shareRg
        , TextView shareRgLine
        , LinearLayout shareTitleLayout
        , CollapsingToolbarLayout toolbarLayout
        , SimpleDraweeView avatarImage
        , TextView nicknameText
        ) {
        // localFieldCount sizes the observable-field slots in ViewDataBinding, and the Impl passes
        // 0 because it observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottomLayout = bottomLayout;
        this.closeTip = closeTip;
        this.contactPeople = contactPeople;
        this.contactUserIcon = contactUserIcon;
        this.contentFrame = contentFrame;
        this.demandHotvalue = demandHotvalue;
        this.demandPhone = demandPhone;
        this.demandTitleLayout = demandTitleLayout;
        this.detailHeader = detailHeader;
        this.detailRg = detailRg;
        this.detailRgLine = detailRgLine;
        // This is a ViewStubProxy and not a view. The real view exists only after the stub is
        // inflated.
        this.stub = stub;
        this.noShareTitleLayout = noShareTitleLayout;
        this.rgs = rgs;
        this.share = share;
        this.infoLayout = infoLayout;
        this.shareDemandLayout = shareDemandLayout;
        this.shareMore = shareMore;
        this.tagLayout = tagLayout;
        this.shareRg = shareRg;
        this.shareRgLine = shareRgLine;
        this.shareTitleLayout = shareTitleLayout;
        this.toolbarLayout = toolbarLayout;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
    }
    /**
     * Of these views the Impl writes only bottomLayout, demandHotvalue, demandPhone, infoLayout,
     * tagLayout, avatarImage and nicknameText. The others are looked up by id and left for callers
     * to drive.
     */
    public final AppBarLayout appBarLayout;
    public final LinearLayout bottomLayout;
    public final Button closeTip;
    public final Button contactPeople;
    public final ImageView contactUserIcon;
    public final FrameLayout contentFrame;
    public final TextView demandHotvalue;
    public final TextView demandPhone;
    public final RelativeLayout demandTitleLayout;
    public final RelativeLayout detailHeader;
    public final Button detailRg;
    public final TextView detailRgLine;
    /**
     * Inflating a ViewStub replaces it in the hierarchy, so this final field holds the proxy
     * rather than the stub or the inflated view.
     */
    public final ViewStubProxy stub;
    public final LinearLayout noShareTitleLayout;
    public final LinearLayout rgs;
    public final Button share;
    public final LinearLayout infoLayout;
    public final RelativeLayout shareDemandLayout;
    public final ImageView shareMore;
    public final LinearLayout tagLayout;
    public final Button shareRg;
    public final TextView shareRgLine;
    public final LinearLayout shareTitleLayout;
    public final CollapsingToolbarLayout toolbarLayout;
    /**
     * The Impl fills this through ImageViews.loadImage with the demand's avatar, which is null
     * while no demand is set.
     */
    public final SimpleDraweeView avatarImage;
    public final TextView nicknameText;
    /**
     * Set by a subclass. It stays null until bound.
     */
    protected Demand demand;

}
