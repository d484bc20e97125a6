package com.pi.town;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's geocoder: what a phone's geocoding service answers for a point, here the address a test
 * gives (Robolectric's own shadow answers only on the one Geocoder object a test holds).
 */
@Implements(Geocoder.class)
public class AddressHost {
    static final List<Address> answer = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(answer);
    }
}
