/* Stand-in for Baidu Location SDK's LocationClient (com.baidu.location), which is not served (it
   asks Baidu's location server): the fix is handed on to Android's own LocationManager (the last
   known fix, then requestLocationUpdates on the GPS provider when setOpenGps(true) and on the
   network provider), the city and district to Android's Geocoder. Each fix goes, as a BDLocation
   with locType 61 (GPS) or 161 (network), to the registered listeners on the main thread. A scan
   span below 1000 ms locates once, as in the SDK. Without the location permission no fix comes. */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = locationManager();
        List<String> providers = new ArrayList<>();
        List<String> all = manager.getAllProviders();
        if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            Location last = null;
            for (String provider : providers) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
            if (last != null) {
                report(last);
            }
            if (last == null || !once()) {
                for (String provider : providers) {
                    manager.requestLocationUpdates(provider, once() ? 0 : option.scanSpan, 0, deviceListener,
                            Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // The SDK reports no fix without the permission; it throws nothing at its caller.
            Log.w("LocationClient", "no location permission", e);
        }
    }

    public void stop() {
        started = false;
        locationManager().removeUpdates(deviceListener);
    }

    private boolean once() {
        return option.scanSpan < 1000;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void report(final Location fix) {
        if (once()) {
            locationManager().removeUpdates(deviceListener);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = new BDLocation();
                // Coordinates stay WGS84 as the device gives them, whatever coordinate type was
                // set. The Baidu SDK converts each fix to the requested type, such as bd09ll.
                location.latitude = fix.getLatitude();
                location.longitude = fix.getLongitude();
                location.radius = fix.getAccuracy();
                // Every fix is typed 61 or 161, even a stale last-known one; the cache type 65 and
                // offline type 66 are never given here.
                location.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                        ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                        if (found != null && !found.isEmpty()) {
                            location.city = found.get(0).getLocality();
                            location.district = found.get(0).getSubLocality();
                        }
                    } catch (IOException e) {
                        Log.w("LocationClient", "no address for this fix", e);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started) {
                            for (BDAbstractLocationListener listener : listeners) {
                                listener.onReceiveLocation(location);
                            }
                        }
                    }
                });
            }
        }, "LocationClient").start();
    }
}
