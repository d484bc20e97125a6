/*
 * Fills the withdrawal layout from a WithdrawalsRecord. setRecord or invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. The framework later calls executeBindings, which takes and
 * clears the flags under a lock and reads the record's status, nickname, Alipay account and money.
 * It then pushes text and visibility into the views: the status code chooses which tip and status
 * views are shown, and both status text views get the same string.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.model.WithdrawalsRecord;
import com.pi.town.util.DemandChecks;

import java.math.BigDecimal;

public class WithdrawalsBindingImpl extends WithdrawalsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to their slots in the 20-entry bindings array; slots 0 to 11 are filled by
   * mapBindings for the views the layout tags for binding.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.wechat_layout, 12);
    sViewsWithIds.put(R.id.withdrawals_wechat_tip, 13);
    sViewsWithIds.put(R.id.withdrawals_money, 14);
    sViewsWithIds.put(R.id.withdrawals_wechat_account, 15);
    sViewsWithIds.put(R.id.alipay_layout, 16);
    sViewsWithIds.put(R.id.withdrawals_alipay_tip, 17);
    sViewsWithIds.put(R.id.withdrawals_alipay_money, 18);
    sViewsWithIds.put(R.id.withdrawals_alipay_account, 19);
  }

  // views
  private final LinearLayout rootLayout;
  private final TextView alipayAccountView;
  private final TextView alipayTipView;
  private final TextView wechatMoneyView;
  private final TextView wechatNicknameView;
  private final TextView wechatTipView;
  private final TextView alipayMoneyView;

  // data holder
  private long mDirtyFlags = -1L;

  public WithdrawalsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private WithdrawalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[16], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[8], (LinearLayout) bindings[12], (TextView) bindings[19], (TextView) bindings[18], (TextView) bindings[5], (TextView) bindings[17], (TextView) bindings[14], (TextView) bindings[1], (TextView) bindings[15], (TextView) bindings[13]);
    // The binding tags are cleared once the views are captured, leaving each view's tag null.
    this.wechatStatus.setTag(null);
    this.wechatTip.setTag(null);
    this.alipayTip.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.alipayAccountView = (TextView) bindings[10];
    this.alipayAccountView.setTag(null);
    this.alipayTipView = (TextView) bindings[11];
    this.alipayTipView.setTag(null);
    this.wechatMoneyView = (TextView) bindings[2];
    this.wechatMoneyView.setTag(null);
    this.wechatNicknameView = (TextView) bindings[3];
    this.wechatNicknameView.setTag(null);
    this.wechatTipView = (TextView) bindings[4];
    this.wechatTipView.setTag(null);
    this.alipayMoneyView = (TextView) bindings[9];
    this.alipayMoneyView.setTag(null);
    this.statusText.setTag(null);
    this.statusLabel.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to write every view, even if no record is ever set.
    this.invalidateAll();
  }

  /**
   * Sets the record bit, notifies listeners of BR.record and schedules a rebind; the views change
   * later, not within this call.
   */
  public void setRecord(WithdrawalsRecord record) {
    this.record = record;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.record);
    super.requestRebind();

  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Returns true only for BR.record, so the caller can tell that this layout uses no other
    // variable id.
    if (BR.record == variableId) {
      setRecord((WithdrawalsRecord) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a setRecord that arrives during binding
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WithdrawalsRecord record = this.record;
    // Either bit 0x1 or bit 0x2 leads to the same full rewrite, since only one variable is bound.
    long recordDirtyFlags = dirtyFlags & 0x3L;
    java.lang.Integer recordStatus = null;
    java.lang.String alipayAccountString = null;
    java.lang.String withdrawalsRecordWechatNickname;
    java.lang.String statusString;
    int status3Visibility;
    int status0Visibility;
    java.lang.String moneyString;
    int status2Visibility;

    if (recordDirtyFlags != 0) {
      java.lang.String alipayAccount;
      BigDecimal withdrawalsRecordMoney;
      if (record != null) {
        // read record.status
        recordStatus = record.getStatus();
        // read record.wechatNickname
        withdrawalsRecordWechatNickname = record.getWechatNickname();
        // read record.alipayAccount
        alipayAccount = record.getAlipayAccount();
        // read record.money
        withdrawalsRecordMoney = record.getMoney();
      } else {
        withdrawalsRecordMoney = null;
        withdrawalsRecordWechatNickname = null;
        alipayAccount = null;
      }
      // A null record or a null status unboxes to 0, so an empty record shows the status-0 tip.
      int status = ViewDataBinding.safeUnbox(recordStatus);
      alipayAccountString = DemandChecks.formatAccount(alipayAccount);
      // String concatenation turns a null money into the text "null"; a BigDecimal of 12.50 shows
      // as "12.50".
      moneyString = "" + withdrawalsRecordMoney;
      statusString = DemandChecks.getStatusText(status);
      boolean statusIs3 = status == 3;
      boolean statusIs0 = status == 0;
      boolean statusIs2 = status == 2;
      // mark the chosen visibility branches
      if (recordDirtyFlags != 0) {
        dirtyFlags |= statusIs3 ? 0x80L : 0x40L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= statusIs0 ? 0x8L : 0x4L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= statusIs2 ? 0x20L : 0x10L;
      }
      // Example: status 3 makes wechatStatus, alipayTipView and wechatTipView VISIBLE while
      // wechatTip and alipayTip become GONE; status 1 hides all five.
      status3Visibility = statusIs3 ? View.VISIBLE : View.GONE;
      status0Visibility = statusIs0 ? View.VISIBLE : View.GONE;
      status2Visibility = statusIs2 ? View.VISIBLE : View.GONE;
    } else {
      moneyString = null;
      withdrawalsRecordWechatNickname = null;
      statusString = null;
      status2Visibility = 0;
      status0Visibility = 0;
      status3Visibility = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      this.wechatStatus.setVisibility(status3Visibility);
      this.wechatTip.setVisibility(status0Visibility);
      this.alipayTip.setVisibility(status2Visibility);
      TextViewBindingAdapter.setText(this.alipayAccountView, alipayAccountString);
      this.alipayTipView.setVisibility(status3Visibility);
      TextViewBindingAdapter.setText(this.wechatMoneyView, moneyString);
      TextViewBindingAdapter.setText(this.wechatNicknameView, withdrawalsRecordWechatNickname);
      this.wechatTipView.setVisibility(status3Visibility);
      TextViewBindingAdapter.setText(this.alipayMoneyView, moneyString);
      TextViewBindingAdapter.setText(this.statusText, statusString);
      TextViewBindingAdapter.setText(this.statusLabel, statusString);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any earlier bits are replaced by the full-refresh bit, which
      // already covers them.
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
    // No observable fields are registered (the count passed to the superclass is 0), so there is
    // never a field change to react to.
    return false;
  }
}
