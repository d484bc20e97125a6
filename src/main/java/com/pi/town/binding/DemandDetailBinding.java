package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.pi.town.activity.DemandDetailActivity;

public abstract class DemandDetailBinding extends ViewDataBinding {

  // variables
  protected DemandDetailActivity.ShareItem handler;


  protected DemandDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
