/*
 * Only the title view is exposed here; the time and content views stay private to the subclass.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.pi.town.db.entity.SysMsg;

public abstract class ActivitySysMsgDetailBinding extends ViewDataBinding {

  // variables
  protected SysMsg msg;

  // views
  public final TextView titleText;


  /**
   * The title view comes from bindings slot 1.
   */
  protected ActivitySysMsgDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
  }
}
