/*
 * Binds RankinglistActivity's grids, header image, time tip and share icon from the inflated
 * layout and sends taps on the icon to target.share. unbind clears those fields, detaches the
 * click listener and throws if it is called twice.
 */
package com.pi.town.activity;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.R;

public class RankinglistActivity_ViewBinding implements Unbinder {
  private RankinglistActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after target.shareWechat has
   * been nulled.
   */
  private View shareWechatView;

  public RankinglistActivity_ViewBinding(final RankinglistActivity target, View source) {
    this.target = target;

    View view;
    target.prizeGridLayout = Utils.findRequiredViewAsType(source, R.id.prize_grid_layout, "field 'prizeGridLayout'", GridLayout.class);
    target.prizeResultGridLayout = Utils.findRequiredViewAsType(source, R.id.prize_result_grid_layout, "field 'prizeResultGridLayout'", GridLayout.class);
    target.activityImage = Utils.findRequiredViewAsType(source, R.id.activity_image, "field 'activityImage'", SimpleDraweeView.class);
    target.publishtimeTipView = Utils.findRequiredViewAsType(source, R.id.publishtime_tip, "field 'publishtimeTipView'", TextView.class);
    // The share icon serves both as a field and as a click source, so it is found once with
    // findRequiredView and then cast, instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.share_wechat, "field 'shareWechat' and method 'share'");
    target.shareWechat = Utils.castView(view, R.id.share_wechat, "field 'shareWechat'", ImageView.class);
    shareWechatView = view;
    // DebouncingOnClickListener drops further taps that land before the next frame, so a quick
    // double tap calls share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    RankinglistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prizeGridLayout = null;
    target.prizeResultGridLayout = null;
    target.activityImage = null;
    target.publishtimeTipView = null;
    target.shareWechat = null;

    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
  }
}
