/*
 * One ShareItem is shown as an icon and a label. setHandler stores the item and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock,
 * reads getIconRes and getLabel from a non-null item, and passes them to ImageViews.setImageRes
 * and the TextView. The bindings array has no id lookups; the root, image and label each sit in a
 * tagged slot from 0 to 2.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pi.town.BR;
import com.pi.town.activity.DemandDetailActivity;
import com.pi.town.adapter.ImageViews;

public class DemandDetailShareBindingImpl extends DemandDetailShareBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final LinearLayout rootLayout;
  private final ImageView imageView;
  private final TextView titleText;

  // data holder
  private long mDirtyFlags = -1L;

  public DemandDetailShareBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 3 covers the root at 0, the image at 1 and the label at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DemandDetailShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  public void setHandler(DemandDetailActivity.ShareItem handler) {
    this.handler = handler;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();

  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.handler == variableId) {
      // A value that is not a ShareItem throws a ClassCastException here.
      setHandler((DemandDetailActivity.ShareItem) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what the views receive when the handler is null: resource 0 and a null
    // label.
    int handlerIconRes = 0;
    java.lang.String handlerLabel = null;
    DemandDetailActivity.ShareItem handler = this.handler;
    // For example, after setHandler alone the flags are 0x1, 0x1 & 0x3 is 0x1, and both views
    // rebind; after a pass that clears the flags the result is 0 and nothing is touched.
    long handlerDirtyFlags = dirtyFlags & 0x3L;

    if (handlerDirtyFlags != 0 && handler != null) {
      // read handler.iconRes
      handlerIconRes = handler.getIconRes();
      // read handler.label
      handlerLabel = handler.getLabel();
    }
    // batch finished
    if (handlerDirtyFlags != 0) {
      // The icon and label are set together under the same check, so they always come from the
      // same handler.
      ImageViews.setImageRes(this.imageView, handlerIconRes);
      TextViewBindingAdapter.setText(this.titleText, handlerLabel);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The value is overwritten rather than OR-ed, because bit 0x2 alone already triggers the
      // full rebind.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // The starting value of -1 keeps this true until the first binding pass.
        return true;
      }
      return false;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is watched, so field changes are never handled.
    return false;
  }
}
