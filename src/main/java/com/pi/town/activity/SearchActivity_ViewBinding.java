/*
 * Connects SearchActivity to its layout by filling the two flexbox containers, the search input
 * and the type label. It also sends debounced clicks on the delete, back, search and type views to
 * delete, cancel, search and selectType. Each clickable view is held privately so unbind can
 * remove its listener; unbind also clears the activity's fields and throws if it runs a second
 * time.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.pi.town.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View deleteBtnView;

  private View backArrowView;

  private View searchBtnView;

  private View typeLayoutView;

  /**
   * A missing id or wrong view type throws at once from findRequiredView or
   * findRequiredViewAsType, naming the field or method being looked up.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.historyflexbox = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'historyflexbox'", FlexboxLayout.class);
    target.hotflexbox = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'hotflexbox'", FlexboxLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'search'", EditText.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_btn, "method 'delete'");
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'cancel'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'search'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout, "method 'selectType'");
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // selectType is the only handler here that receives the clicked view.
        target.selectType(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the guard above rejects any later call.
    this.target = null;

    target.historyflexbox = null;
    target.hotflexbox = null;
    target.search = null;
    target.typeText = null;

    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
  }
}
