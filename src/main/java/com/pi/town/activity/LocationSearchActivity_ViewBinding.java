/*
 * Binds LocationSearchActivity's text field, result list and city label. List taps go to
 * onItemClick, city-label clicks to cityChooice, and the apply_complete button to cancel. unbind
 * detaches all of it once.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class LocationSearchActivity_ViewBinding implements Unbinder {
    private LocationSearchActivity target;
    private View locListView;
    private View cityView;
    private View cancelView;

    public LocationSearchActivity_ViewBinding(LocationSearchActivity target, View view) {
        this.target = target;

        // startPosition gets no handler here; the activity adds its own text watcher.
        target.startPosition = Utils.findRequiredViewAsType(view, R.id.startPosition, "field 'startPosition'", EditText.class);
        View locView = Utils.findRequiredView(view, R.id.loc_list, "field 'locList' and method 'onItemClick'");
        target.locList = Utils.castView(locView, R.id.loc_list, "field 'locList'", ListView.class);
        locListView = locView;
        ((AdapterView<?>) locView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });

        View cityChoiceView = Utils.findRequiredView(view, R.id.city_chooice, "field 'txtCity' and method 'cityChooice'");
        target.txtCity = Utils.castView(cityChoiceView, R.id.city_chooice, "field 'txtCity'", TextView.class);
        cityView = cityChoiceView;
        // Debounced, so a rapid double tap does not open the city picker twice.
        cityChoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cityChooice();
            }
        });
        // Only a click handler is bound for apply_complete; the view is kept so unbind can clear
        // it.
        View cancelEditView = Utils.findRequiredView(view, R.id.apply_complete, "method 'cancel'");
        cancelView = cancelEditView;
        cancelEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancel();
            }
        });
    }

    /**
     * Nulls the three fields and removes the three listeners. A second call throws because target
     * is already null.
     */
    @Override
    public void unbind() {
        LocationSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.startPosition = null;
        target.locList = null;
        target.txtCity = null;

        ((AdapterView<?>) locListView).setOnItemClickListener(null);
        locListView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
