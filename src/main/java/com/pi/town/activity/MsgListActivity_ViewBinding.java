/*
 * Assigns MsgListActivity's refresh layout when constructed and clears it on unbind. It throws if
 * refresh_layout is missing or is not a SmartRefreshLayout.
 */
package com.pi.town.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pi.town.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgListActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
  }
}
