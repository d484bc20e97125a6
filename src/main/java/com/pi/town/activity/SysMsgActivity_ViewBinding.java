/*
 * Binds SysMsgActivity's ListView from the source view when constructed and clears it in unbind,
 * which throws if it is called a second time.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pi.town.R;

public class SysMsgActivity_ViewBinding implements Unbinder {
  private SysMsgActivity target;

  public SysMsgActivity_ViewBinding(SysMsgActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.sys_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SysMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
