/*
 * Binds LocationChoiceActivity's list into locList and forwards its item clicks to onItemClick.
 * unbind removes both once.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pi.town.R;

public class LocationChoiceActivity_ViewBinding implements Unbinder {
    private LocationChoiceActivity target;

    private View locListView;

    public LocationChoiceActivity_ViewBinding(LocationChoiceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.loc_list, "field 'locList' and method 'onItemClick'");
        target.locList = Utils.castView(view, R.id.loc_list, "field 'locList'", ListView.class);
        locListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
    }

    /**
     * Nulls the field and removes the listener. A second call throws because target was nulled on
     * the first.
     */
    @Override
    public void unbind() {
        LocationChoiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.locList = null;

        ((AdapterView<?>) locListView).setOnItemClickListener(null);
        locListView = null;
    }
}
