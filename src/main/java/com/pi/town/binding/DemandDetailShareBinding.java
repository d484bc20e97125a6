/*
 * No views are exposed, so the subclass keeps the icon and label views private and fills them from
 * the handler.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.pi.town.activity.DemandDetailActivity;

public abstract class DemandDetailShareBinding extends ViewDataBinding {

  // variables
  protected DemandDetailActivity.ShareItem handler;


  protected DemandDetailShareBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
