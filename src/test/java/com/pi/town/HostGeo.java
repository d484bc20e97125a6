package com.pi.town;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's geography, what a phone's GPS and geocoding service would give: the device's position
 * (Android's LocationManager, through Robolectric's shadow) and the places Android's Geocoder knows.
 * This class is Android's Geocoder on the tests' host (register it with
 * {@code @Config(shadows = HostGeo.class)}): a reverse geocode answers the nearest known place, a
 * name search the places whose name, address or city hold every word of the query.
 */
@Implements(Geocoder.class)
public class HostGeo {
    private static final List<Address> places = new CopyOnWriteArrayList<>();

    /** Puts the device at a point: location on, permission granted, a GPS fix there. */
    public static void fix(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
    }

    /** Adds a place the host's geocoder knows. */
    public static void place(String name, String street, String province, String city, String district,
                             double latitude, double longitude) {
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(name);
        address.setAddressLine(0, province + city + district + street);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        places.add(address);
    }

    /** Forgets the places: they outlive a test, so each test names its own. */
    public static void clear() {
        places.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(final double latitude, final double longitude, int maxResults) {
        List<Address> found = new ArrayList<>(places);
        Collections.sort(found, new Comparator<Address>() {
            @Override
            public int compare(Address a, Address b) {
                return Float.compare(distance(latitude, longitude, a), distance(latitude, longitude, b));
            }
        });
        return found.subList(0, Math.min(maxResults, found.size()));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            String text = place.getFeatureName() + place.getAddressLine(0) + place.getLocality();
            boolean all = true;
            for (String word : locationName.trim().split("\\s+")) {
                all &= text.contains(word);
            }
            if (all && found.size() < maxResults) {
                found.add(place);
            }
        }
        return found;
    }

    private static float distance(double latitude, double longitude, Address to) {
        float[] metres = new float[1];
        Location.distanceBetween(latitude, longitude, to.getLatitude(), to.getLongitude(), metres);
        return metres[0];
    }
}
