/*
 * The layout's three views are wired from a bindings array, and the adapter is pushed into the
 * ListView. setAdapter stores the adapter, sets dirty bit 0x1, notifies listeners and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the
 * lock, then calls listView.setAdapter if either bit is set. The constructor ends with
 * invalidateAll, so the first pass runs even when no adapter has been set.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pi.town.BR;
import com.pi.town.R;

public class ActivitySysMsgBindingImpl extends ActivitySysMsgBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the title bar is looked up by id; the root at slot 0 and the list view at slot 1 are
    // found through binding tags, which is why only those two have their tags cleared.
    sViewsWithIds.put(R.id.title_layout, 2);
  }

  // views
  private final LinearLayout rootLayout;

  // data holder
  private long mDirtyFlags = -1L;

  public ActivitySysMsgBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 3 is the array size, covering slots 0 to 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivitySysMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot its view was mapped to, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 0, (ListView) bindings[1], (RelativeLayout) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.listView.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  public void setAdapter(BaseAdapter adapter) {
    this.adapter = adapter;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();

  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.adapter == variableId) {
      // A value that is not a BaseAdapter throws a ClassCastException here.
      setAdapter((BaseAdapter) variable);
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
    BaseAdapter adapter = this.adapter;

    // Masking with 0x3 catches both an adapter change and a full rebind; for example, flags of 0x2
    // from invalidateAll still reattach the current adapter, even when it is null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.listView.setAdapter(adapter);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The value is overwritten rather than OR-ed, because bit 0x2 already forces the same single
      // binding that 0x1 would.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The initial -1 counts as pending until the first executeBindings clears it.
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to react to.
    return false;
  }
}
