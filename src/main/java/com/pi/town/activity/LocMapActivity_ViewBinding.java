/*
 * Binds LocMapActivity's views by id into its fields. Clicks on the location label, the
 * current-location button and the complete button are routed to locSeach, currentLocation and
 * callbackLocInfo. The constructor does all lookups, and unbind undoes them once.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.pi.town.R;

public class LocMapActivity_ViewBinding implements Unbinder {
    private LocMapActivity target;

    private View startLocView;
    private View currentLocationButton;
    private View applyCompleteView;

    public LocMapActivity_ViewBinding(LocMapActivity target, View source) {
        this.target = target;

        // findRequiredView fails at bind time with an error naming the given field description
        // when the id is absent from source.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.choice_loc, "field 'startLoc' and method 'locSeach'");
        target.startLoc = Utils.castView(view, R.id.choice_loc, "field 'startLoc'", TextView.class);
        startLocView = view;
        // Debouncing listeners drop rapid repeat clicks, so one tap opens one search screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.locSeach();
            }
        });
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        view = Utils.findRequiredView(source, R.id.currentLocation, "field 'currentLocationView' and method 'currentLocation'");
        target.currentLocationView = Utils.castView(view, R.id.currentLocation, "field 'currentLocationView'",ImageView.class);
        currentLocationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.currentLocation();
            }
        });
        // apply_complete has no field, only a click handler, so its view is kept just to clear the
        // listener in unbind.
        view = Utils.findRequiredView(source, R.id.apply_complete, "method 'callbackLocInfo'");
        applyCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.callbackLocInfo();
            }
        });
    }

    /**
     * Clears the target's fields and detaches all three listeners. Calling it twice throws because
     * target is already null.
     */
    @Override
    public void unbind() {
        LocMapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMapView = null;
        target.startLoc = null;
        target.container = null;
        target.currentLocationView = null;

        startLocView.setOnClickListener(null);
        startLocView = null;
        currentLocationButton.setOnClickListener(null);
        currentLocationButton = null;
        applyCompleteView.setOnClickListener(null);
        applyCompleteView = null;
    }
}
