/*
 * The adapter is kept protected so that the subclass setter can store it and its rebind can hand
 * it to the list view.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

public abstract class ActivitySysMsgBinding extends ViewDataBinding {

  // variable
  protected BaseAdapter adapter;

  // views
  public final ListView listView;
  public final RelativeLayout titleLayout;

  /**
   * The list view comes from bindings slot 1 and the title bar from slot 2.
   */
  protected ActivitySysMsgBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ListView listView, RelativeLayout titleLayout) {
    super(bindingComponent, root, localFieldCount);
    this.listView = listView;
    this.titleLayout = titleLayout;
  }
}
