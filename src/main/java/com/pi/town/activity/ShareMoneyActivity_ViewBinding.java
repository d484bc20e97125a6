/*
 * Binds ShareMoneyActivity's five view fields from the source view and routes clicks on back_top
 * to backTop through a debouncing listener. unbind clears the fields and that listener, and throws
 * if it is called twice. back_top is the only view with a click handler, so it is the only view
 * reference kept for unbinding.
 */
package com.pi.town.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.R;

public class ShareMoneyActivity_ViewBinding implements Unbinder {
  private ShareMoneyActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View backTopView;

  public ShareMoneyActivity_ViewBinding(final ShareMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.shareList = Utils.findRequiredViewAsType(source, R.id.list_share, "field 'shareList'", RecyclerView.class);
    // If back_top is absent from the layout, this required lookup fails with a message naming both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.back_top, "field 'backBtn' and method 'backTop'");
    target.backBtn = Utils.castView(view, R.id.back_top, "field 'backBtn'", ImageView.class);
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTop();
      }
    });
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.rulerPicture = Utils.findRequiredViewAsType(source, R.id.ruler_picture, "field 'rulerPicture'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ShareMoneyActivity target = this.target;
    // Nulling target before clearing anything means a repeated unbind throws rather than touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.shareList = null;
    target.backBtn = null;
    target.totalMoney = null;
    target.rulerPicture = null;

    backTopView.setOnClickListener(null);
    backTopView = null;
  }
}
