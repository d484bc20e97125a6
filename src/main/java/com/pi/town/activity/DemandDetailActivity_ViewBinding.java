/*
 * Connects DemandDetailActivity's annotated fields and click handlers to views in the inflated
 * layout, as ButterKnife's processor would: each required view is looked up by id and assigned to
 * its field, and each click source gets a debouncing listener that forwards to the activity
 * method. unbind clears the fields and removes every listener, once.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class DemandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DemandDetailActivity target;

  /**
   * Each view that gets a click listener is also kept in a field, so unbind can remove its
   * listener later.
   */
  private View viewDemandHotvalue;

  private View viewDemandPhone;

  private View viewShareMore;

  private View viewShareRg;

  private View viewDetailRg;

  private View viewDemandContact;

  private View viewDemandCommunicate;

  /**
   * This is the view found by the numeric id in the constructor, kept for the same reason as the
   * other views.
   */
  private View view2131297017;

  public DemandDetailActivity_ViewBinding(final DemandDetailActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails with the quoted description when the id is not found under
    // source, so a layout without any of these views breaks binding here.
    target.noShareTitleLayoutView = Utils.findRequiredView(source, R.id.no_share_title_layout, "field 'noShareTitleLayoutView'");
    target.shareTitleLayoutView = Utils.findRequiredView(source, R.id.share_title_layout, "field 'shareTitleLayoutView'");
    view = Utils.findRequiredView(source, R.id.demand_hotvalue, "field 'hotvalue' and method 'clickHotValue'");
    // castView checks that the found view has the field's type, and it reports a mismatch using
    // the field name.
    target.hotvalue = Utils.castView(view, R.id.demand_hotvalue, "field 'hotvalue'", TextView.class);
    viewDemandHotvalue = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks until it re-enables itself on
    // the main thread, so a quick double tap calls clickHotValue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHotValue();
      }
    });
    view = Utils.findRequiredView(source, R.id.demand_phone, "field 'phone' and method 'clickPhone'");
    target.phone = Utils.castView(view, R.id.demand_phone, "field 'phone'", TextView.class);
    viewDemandPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickPhone();
      }
    });
    target.shareMoreView = Utils.findRequiredView(source, R.id.share_more_layout, "field 'shareMoreView'");
    view = Utils.findRequiredView(source, R.id.share_more, "field 'shareMore' and method 'clickMore'");
    target.shareMore = Utils.castView(view, R.id.share_more, "field 'shareMore'", ImageView.class);
    viewShareMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMore();
      }
    });
    // share_rg and detail_rg both forward to clickTab, which tells them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.share_rg, "field 'shareBtn' and method 'clickTab'");
    target.shareBtn = Utils.castView(view, R.id.share_rg, "field 'shareBtn'", Button.class);
    viewShareRg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_rg, "field 'detailBtn' and method 'clickTab'");
    target.detailBtn = Utils.castView(view, R.id.detail_rg, "field 'detailBtn'", Button.class);
    viewDetailRg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
    // These two lines are only looked up and cast. They get no listener, so they need no stored
    // view for unbind.
    target.shareLine = Utils.findRequiredViewAsType(source, R.id.share_rg_line, "field 'shareLine'", TextView.class);
    target.detailLine = Utils.findRequiredViewAsType(source, R.id.detail_rg_line, "field 'detailLine'", TextView.class);
    // These views exist only as click targets, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.demand_contact, "method 'contactPeople'");
    viewDemandContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.contactPeople();
      }
    });
    view = Utils.findRequiredView(source, R.id.demand_communicate, "method 'contactPeople'");
    viewDemandCommunicate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.contactPeople();
      }
    });
    // This view is looked up by a raw numeric id rather than an R.id name, but it follows the same
    // rules: it must be found, and its click is debounced.
    view = Utils.findRequiredView(source, 2131297017, "method 'shareMore'");
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareMore();
      }
    });
  }

  @Override
  public void unbind() {
    DemandDetailActivity target = this.target;
    // The target is read into a local before the field is cleared, so the activity fields below
    // can still be nulled after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields that the constructor assigned are cleared here.
    target.noShareTitleLayoutView = null;
    target.shareTitleLayoutView = null;
    target.hotvalue = null;
    target.phone = null;
    target.shareMoreView = null;
    target.shareMore = null;
    target.shareBtn = null;
    target.detailBtn = null;
    target.shareLine = null;
    target.detailLine = null;

    // Removing each listener drops the reference that its anonymous class holds to the activity.
    viewDemandHotvalue.setOnClickListener(null);
    viewDemandHotvalue = null;
    viewDemandPhone.setOnClickListener(null);
    viewDemandPhone = null;
    viewShareMore.setOnClickListener(null);
    viewShareMore = null;
    viewShareRg.setOnClickListener(null);
    viewShareRg = null;
    viewDetailRg.setOnClickListener(null);
    viewDetailRg = null;
    viewDemandContact.setOnClickListener(null);
    viewDemandContact = null;
    viewDemandCommunicate.setOnClickListener(null);
    viewDemandCommunicate = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
  }
}
