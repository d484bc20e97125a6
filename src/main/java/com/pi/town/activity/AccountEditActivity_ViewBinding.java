/*
 * Connects AccountEditActivity's signature field and avatar row, and gives the avatar and nickname
 * rows click listeners that call clickAvatar and clickNickname. The clickable views are kept in
 * fields so unbind can remove their listeners. A second unbind throws because target is nulled on
 * the first call.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class AccountEditActivity_ViewBinding implements Unbinder {
  private AccountEditActivity target;

  private View avatarLayoutView;

  private View nicknameLayoutView;

  public AccountEditActivity_ViewBinding(final AccountEditActivity target, View source) {
    this.target = target;

    View view;
    target.signView = Utils.findRequiredViewAsType(source, R.id.sign, "field 'signView'", EditText.class);
    // The avatar row is both an injected field on the activity and a click target, so it is stored
    // in two places.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayoutView' and method 'clickAvatar'");
    target.avatarLayoutView = view;
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAvatar();
      }
    });
    // The nickname row has no field on the activity; it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.nickname_layout, "method 'clickNickname'");
    nicknameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNickname();
      }
    });
  }

  @Override
  public void unbind() {
    AccountEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signView = null;
    // Only the two injected activity fields are nulled. The listener-only views are cleared on
    // this binding below.
    target.avatarLayoutView = null;

    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    nicknameLayoutView.setOnClickListener(null);
    nicknameLayoutView = null;
  }
}
