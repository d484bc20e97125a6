/*
 * Binds the views of the ReleaseActivity layout to the activity's fields and routes their clicks,
 * touches and text changes to its methods, the ButterKnife way. The constructor looks up each view
 * in the source tree and stores it in the target. It also keeps the views that receive a listener
 * in private fields. unbind reverses this: it clears the target's fields, detaches every listener
 * it attached and forgets the target, so it can run only once per binding.
 */
package com.pi.town.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ReleaseActivity target;

  /**
   * Views that received a listener are held here so unbind can detach exactly the listeners this
   * binding attached.
   */
  private View addImageView;

  private View contentView;

  /**
   * Kept so unbind can pass the same watcher instance to removeTextChangedListener; a new instance
   * would not match, and the old watcher would stay attached.
   */
  private TextWatcher moneyTextWatcher;

  private View moneyView;

  private View releaseBtnView;

  private View typeLayoutView;

  private View locationLayoutView;

  private View shareRulersView;

  /**
   * Fails fast. Each findRequiredView call throws IllegalStateException naming the field or method
   * if the id is missing, and castView throws if the view has another type.
   */
  @SuppressLint("ClickableViewAccessibility")
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_image, "field 'addView' and method 'add'");
    target.addView = Utils.castView(view, R.id.add_image, "field 'addView'", SimpleDraweeView.class);
    addImageView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap on the add image calls add once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add(v);
      }
    });
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onTouch'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", EditText.class);
    contentView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's return value decides whether the touch is consumed; true keeps the
        // EditText from also handling it.
        return target.onTouch(v, event);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.shareNums = Utils.findRequiredViewAsType(source, R.id.share_nums, "field 'shareNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money, "field 'money' and method 'afterTextChanged'");
    target.money = Utils.castView(view, R.id.money, "field 'money'", EditText.class);
    moneyView = view;
    // Only afterTextChanged is forwarded to the activity; the other two callbacks are required by
    // the interface and do nothing.
    moneyTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(moneyTextWatcher);
    target.shareType = Utils.findRequiredViewAsType(source, R.id.shareType, "field 'shareType'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.release_btn, "field 'releaseBtn' and method 'release'");
    target.releaseBtn = Utils.castView(view, R.id.release_btn, "field 'releaseBtn'", Button.class);
    releaseBtnView = view;
    // Debounced, so a quick double tap on the release button does not call release twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.release();
      }
    });
    target.serviceCharge = Utils.findRequiredViewAsType(source, R.id.service_charge, "field 'serviceCharge'", TextView.class);
    target.minTypeMoneyView = Utils.findRequiredViewAsType(source, R.id.min_type_money, "field 'minTypeMoneyView'", TextView.class);
    target.locationNameView = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationNameView'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.junfengLayoutView = Utils.findRequiredView(source, R.id.junfeng_layout, "field 'junfengLayoutView'");
    // The type_layout, location_layout and share_rulers views are not stored in the target; they
    // are looked up only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.type_layout, "method 'selectType'");
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectType();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_layout, "method 'choiceLocation'");
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rulers, "method 'showShareRuler'");
    shareRulersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showShareRuler();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeat call hits the
    // guard and throws.
    ReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addView = null;
    target.gridLayout = null;
    target.title = null;
    target.content = null;
    target.phone = null;
    target.shareNums = null;
    target.money = null;
    target.shareType = null;
    target.releaseBtn = null;
    target.serviceCharge = null;
    target.minTypeMoneyView = null;
    target.locationNameView = null;
    target.typeName = null;
    target.junfengLayoutView = null;

    // Listeners are removed before the references are dropped, so these views stop calling into an
    // activity that has been torn down.
    addImageView.setOnClickListener(null);
    addImageView = null;
    contentView.setOnTouchListener(null);
    contentView = null;
    ((TextView) moneyView).removeTextChangedListener(moneyTextWatcher);
    moneyTextWatcher = null;
    moneyView = null;
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
    shareRulersView.setOnClickListener(null);
    shareRulersView = null;
  }
}
