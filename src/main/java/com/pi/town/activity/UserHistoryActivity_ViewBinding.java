/*
 * Binds the history list view and the clear-all text view into the activity's fields, and routes
 * clear-all clicks through a debouncing listener to clearAll. On unbind it nulls those fields and
 * detaches the listener; calling unbind twice throws IllegalStateException.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class UserHistoryActivity_ViewBinding implements Unbinder {
  private UserHistoryActivity target;

  private View clearAllView;

  public UserHistoryActivity_ViewBinding(final UserHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.browse_history_list, "field 'listview'", ListView.class);
    // The same view is both the clearAll field and the click source, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.clear_all, "field 'clearAll' and method 'clearAll'");
    target.clearAll = Utils.castView(view, R.id.clear_all, "field 'clearAll'", TextView.class);
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearAll();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after the stored target reference has already been
    // nulled.
    UserHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.clearAll = null;

    clearAllView.setOnClickListener(null);
    clearAllView = null;
  }
}
