/*
 * Binds a Demand to the demand detail screen: hot value, phone, avatar and nickname, plus the
 * visibility of the bottom bar, tag row and info section, which all depend on releaseStatus.
 * setDemand or setVariable stores the demand, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings reads the demand only under mask 0x3, derives the
 * visibilities and writes the views. It then runs the pending bindings of the layout inflated from
 * the view stub, if that has been inflated. The constructor maps 28 slots, links the stub to this
 * binding and ends with invalidateAll.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.ImageViews;
import com.pi.town.model.Demand;

public class ActivityDemandDetailBindingImpl extends ActivityDemandDetailBinding{
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Shares its name with the constructor's View parameter. Inside the constructor, root means
     * the parameter, so setRootTag receives the parameter and this.root receives the cast slot 0.
     */
    private final RelativeLayout root;
    private long mDirtyFlags = -1L;
    private final TextView phoneView;
    public ActivityDemandDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses 28 slots: 9 to 27 come from viewsWithIds, and the nine fields whose tags the
        // constructor clears cover slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includes, viewsWithIds));
    }
    private ActivityDemandDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 27 is a ViewStub wrapped in a ViewStubProxy, so the base class holds the proxy, not
        // the stub view itself.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[11]
            , (LinearLayout) bindings[8]
            , (Button) bindings[26]
            , (Button) bindings[24]
            , (ImageView) bindings[13]
            , (FrameLayout) bindings[23]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[9]
            , (Button) bindings[18]
            , (TextView) bindings[19]
            , new ViewStubProxy((ViewStub) bindings[27])
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[16]
            , (Button) bindings[25]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[20]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[1]
            , (Button) bindings[21]
            , (TextView) bindings[22]
            , (LinearLayout) bindings[15]
            , (CollapsingToolbarLayout) bindings[12]
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[3]
            );
        this.bottomLayout.setTag(null);
        this.demandHotvalue.setTag(null);
        this.demandPhone.setTag(null);
        // Links the stub to this binding, so the layout later inflated from it gets a binding that
        // this one can drive; executeBindings checks getBinding for that.
        this.stub.setContainingBinding(this);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.phoneView = (TextView) bindings[6];
        this.phoneView.setTag(null);
        this.infoLayout.setTag(null);
        this.tagLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.nicknameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.detail_header, 9);
        viewsWithIds.put(R.id.share_more, 10);
        viewsWithIds.put(R.id.app_bar, 11);
        viewsWithIds.put(R.id.toolbar_layout, 12);
        viewsWithIds.put(R.id.contact_user_icon, 13);
        viewsWithIds.put(R.id.no_share_title_layout, 14);
        viewsWithIds.put(R.id.share_title_layout, 15);
        viewsWithIds.put(R.id.rgs, 16);
        viewsWithIds.put(R.id.demand_title_layout, 17);
        viewsWithIds.put(R.id.detail_rg, 18);
        viewsWithIds.put(R.id.detail_rg_line, 19);
        viewsWithIds.put(R.id.share_demand_layout, 20);
        viewsWithIds.put(R.id.share_rg, 21);
        viewsWithIds.put(R.id.share_rg_line, 22);
        viewsWithIds.put(R.id.demand_fragement, 23);
        viewsWithIds.put(R.id.contact_people, 24);
        viewsWithIds.put(R.id.share, 25);
        viewsWithIds.put(R.id.close_tip, 26);
        viewsWithIds.put(R.id.img_demand, 27);
    }

    public void setDemand(Demand Demand) {
        this.demand = Demand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.demand);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {  
        boolean variableSet = true;
        // Only BR.demand (5) is accepted; any other id returns false without touching the binding.
        if (BR.demand == variableId) {
            setDemand((Demand) variable);
        }
        else {
            variableSet = false;
        }
        
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String demandhotvalueJavaLangString = null;
        java.lang.Integer demandreleaseStatusBoxedInt = null;
        java.lang.String demandphone = null;
        Demand demand = this.demand;
        int phoneVisibility = 0;
        java.lang.String demandavatar = null;
        int demandreleaseStatusInt = 0;
        int demandreleaseStatusOneInt = 0;
        int demandreleaseStatusTwoInt = 0;
        java.lang.String demandnickname = null;
        java.lang.Integer demandhotvalue = null;
        int tagsGone = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null demand all reads stay null, so releaseStatus unboxes to 0 through
                // safeUnbox and the phone counts as empty.
                if (demand != null) {
                    // read demand.releaseStatus
                    demandreleaseStatusBoxedInt = demand.getReleaseStatus();
                    // read demand.hotvalue
                    demandhotvalue = demand.getHotvalue();
                    // read demand.avatar
                    demandavatar = demand.getAvatar();
                    // read demand.phone
                    demandphone = demand.getPhone();
                    // read demand.nickname
                    demandnickname = demand.getNickname();
                }


                // read ViewDataBinding.safeUnbox(demand.releaseStatus)
                demandreleaseStatusInt = ViewDataBinding.safeUnbox(demandreleaseStatusBoxedInt);
                // read TextUtils.isEmpty(demand.phone)
                boolean demandphoneEmpty = TextUtils.isEmpty(demandphone);
            if((dirtyFlags & 0x3L) != 0) {
                if(demandphoneEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read demand.hotvalue.toString()
                if (demandhotvalue != null) {
                    // A null hot value stays null instead of being turned into text.
                    demandhotvalueJavaLangString = demandhotvalue.toString();
                }
                // read (demand.releaseStatus) == (2)
                demandreleaseStatusTwoInt = ((demandreleaseStatusInt) == (2)) ? 1 : 0;
                // read (demand.releaseStatus) == (1)
                demandreleaseStatusOneInt = ((demandreleaseStatusInt) == (1)) ? 1 : 0;
                // read TextUtils.isEmpty(demand.phone) ? View.INVISIBLE : View.VISIBLE
                phoneVisibility = ((demandphoneEmpty) ? (4) : (0));

            if((dirtyFlags & 0x3L) != 0) {
                if(demandreleaseStatusTwoInt != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(demandreleaseStatusOneInt != 0) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        // Bit 0x40 marks a releaseStatus other than 1, and it is read back as
                        // statusNotOne below.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read (demand.releaseStatus) == (2) ? View.VISIBLE : View.GONE
                demandreleaseStatusTwoInt = ((demandreleaseStatusTwoInt != 0) ? (0) : (8));
                // read (demand.releaseStatus) == (1) ? View.VISIBLE : View.GONE
                tagsGone = ((demandreleaseStatusOneInt != 0) ? (0) : (8));
        }
        // read (dirtyFlags) & (0x40L), set above when releaseStatus != 1
        long dirtyFlagsStatusNotOne = (dirtyFlags) & (0x40L);
        // read ((dirtyFlags) & (0x40L)) != (0)
        boolean statusNotOne = ((dirtyFlagsStatusNotOne) != (0));

        // read ((dirtyFlags) & (0x40L)) != (0) ? (demandreleaseStatusInt) == (0) : false
        boolean infoLayoutVisible = false;
        // Without mask 0x3, bit 0x40 is never set, so this stays false and nothing below is
        // written. With the mask, status 0 gives true here and any status other than 0 or 1 gives
        // false.
        if (statusNotOne) {
            infoLayoutVisible = ((demandreleaseStatusInt) == (0));
        }
        int sectionVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // releaseStatus == 1 also shows the info layout
                if (demandreleaseStatusOneInt != 0) {
                    infoLayoutVisible = true;
                }
                // Traced: status 0 (or a null demand) and status 1 both show the info section (0),
                // while status 2 hides it (8) and shows the bottom layout instead. The tag row is
                // visible only for status 1.
                if (infoLayoutVisible) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }

                // read infoLayoutVisible ? View.VISIBLE : View.GONE
                sectionVisibility = ((infoLayoutVisible) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // demandreleaseStatusTwoInt no longer holds the 1/0 test at this point; it was
            // overwritten with the bottom layout's visibility, 0 or 8.
            this.bottomLayout.setVisibility(demandreleaseStatusTwoInt);
            TextViewBindingAdapter.setText(this.demandHotvalue, demandhotvalueJavaLangString);
            // The phone value and its label view share one visibility: an empty phone makes both
            // invisible (4), so they keep their space, unlike the GONE (8) used for the sections.
            this.demandPhone.setVisibility(phoneVisibility);
            TextViewBindingAdapter.setText(this.demandPhone, demandphone);
            this.phoneView.setVisibility(phoneVisibility);
            this.infoLayout.setVisibility(sectionVisibility);
            this.tagLayout.setVisibility(tagsGone);
            ImageViews.loadImage(this.avatarImage, demandavatar);
            TextViewBindingAdapter.setText(this.nicknameText, demandnickname);
        }

        // This runs outside the dirty-bit checks, so once the stub has been inflated its binding
        // is brought up to date on every pass; before that, getBinding is null.
        if (this.stub.getBinding() != null) {
            executeBindingsOn(stub.getBinding());
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2; a pending 0x1 is covered because a full
                // rebind reads the demand again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the all-ones start value before the
            // first pass.
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the base constructor got 0), so only setDemand,
        // setVariable and invalidateAll schedule passes.
        return false;
    }
}
