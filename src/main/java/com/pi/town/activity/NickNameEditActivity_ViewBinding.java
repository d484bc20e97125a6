/*
 * Binds the nickname EditText and the complete TextView. It routes the editor's after-text-changed
 * event to afterTextChanged and clicks on complete to complete. unbind removes both the watcher
 * and the click listener, and it may run only once.
 */
package com.pi.town.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class NickNameEditActivity_ViewBinding implements Unbinder {
  private NickNameEditActivity target;

  private View nicknameView;

  private TextWatcher nicknameTextWatcher;

  private View completeView;

  public NickNameEditActivity_ViewBinding(final NickNameEditActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the nickname field and the text-changed method.
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'afterTextChanged'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", EditText.class);
    nicknameView = view;
    // Only afterTextChanged is forwarded; the other two TextWatcher callbacks do nothing.
    nicknameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(nicknameTextWatcher);
    // complete is both a field and a click target, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'complete'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    NickNameEditActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.complete = null;

    ((TextView) nicknameView).removeTextChangedListener(nicknameTextWatcher);
    // The same watcher instance is kept because removeTextChangedListener removes only that exact
    // object; it is dropped after removal.
    nicknameTextWatcher = null;
    nicknameView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
