/*
 * The title, time and content TextViews of a message detail layout are filled from a SysMsg.
 * setMsg stores the message and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags under the lock, reads the content, create time and
 * title, formats the time through DemandChecks.getMsgTime, and sets all three texts in one step.
 * No view is looked up by id, so all four slots are reached through binding tags.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pi.town.BR;
import com.pi.town.db.entity.SysMsg;
import com.pi.town.util.DemandChecks;

public class ActivitySysMsgDetailBindingImpl extends ActivitySysMsgDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * This is null because all four slots come from binding tags rather than id lookups.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final ConstraintLayout rootLayout;
  private final TextView timeText;
  private final TextView contentText;

  // data holder
  private long mDirtyFlags = -1L;

  public ActivitySysMsgDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 4 covers root 0, title 1, time 2 and content 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivitySysMsgDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.timeText = (TextView) bindings[2];
    this.timeText.setTag(null);
    this.contentText = (TextView) bindings[3];
    this.contentText.setTag(null);
    // titleText is assigned in the superclass constructor, so its tag can only be cleared after
    // super returns.
    this.titleText.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  public void setMsg(SysMsg msg) {
    this.msg = msg;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.msg);
    super.requestRebind();

  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.msg == variableId) {
      // A value that is not a SysMsg throws a ClassCastException here.
      setMsg((SysMsg) variable);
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
    java.lang.String msgContent = null;
    java.lang.String msgCreateTimeString = null;
    java.lang.String msgTitle = null;
    SysMsg msg = this.msg;
    // The time is boxed, so it stays null when msg is null and getMsgTime is then called with
    // null.
    Long msgCreateTime = null;

    // Either bit 0x1 (new message) or bit 0x2 (full rebind) recomputes every value; there are no
    // per-field bits.
    if ((dirtyFlags & 0x3L) != 0) {

      if (msg != null) {
        // read msg.content
        msgContent = msg.getContent();
        // read msg.createTime
        msgCreateTime = msg.getCreateTime();
        // read msg.title
        msgTitle = msg.getTitle();
      }
      // format msg.createTime for display
      msgCreateTimeString = DemandChecks.getMsgTime(msgCreateTime);
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null message all three texts are set to null, and the time text gets whatever
      // getMsgTime returns for null.
      TextViewBindingAdapter.setText(this.timeText, msgCreateTimeString);
      TextViewBindingAdapter.setText(this.contentText, msgContent);
      TextViewBindingAdapter.setText(this.titleText, msgTitle);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The value is overwritten rather than OR-ed, since bit 0x2 already covers a pending 0x1.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this always returns false.
    return false;
  }
}
