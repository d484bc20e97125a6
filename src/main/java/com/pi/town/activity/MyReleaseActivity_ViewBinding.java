/*
 * Binds MyReleaseActivity's list field and forwards item clicks to its onItemClick. It keeps the
 * list view so that unbind can detach the listener after clearing the field, and a second unbind
 * throws.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pi.town.R;

public class MyReleaseActivity_ViewBinding implements Unbinder {
  private MyReleaseActivity target;

  private View releaseListView;

  public MyReleaseActivity_ViewBinding(final MyReleaseActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the listView field and the item-click method, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.my_release_list, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.my_release_list, "field 'listView'", ListView.class);
    releaseListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The arguments pass through unchanged, so the position is the raw ListView position,
        // header rows included.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    MyReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's field is cleared first; the kept reference is still there to remove the
    // listener below.
    target.listView = null;

    ((AdapterView<?>) releaseListView).setOnItemClickListener(null);
    releaseListView = null;
  }
}
