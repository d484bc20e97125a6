/* Stand-in for Baidu Map SDK's PoiSearch (com.baidu.mapapi.search.poi), which is not served (it asks
   Baidu's geo server): the keyword searches are handed on to Android's own android.location.Geocoder
   (getFromLocationName), on a worker thread; a nearby search keeps the places within its radius,
   nearest first when asked. The result goes to the listener on the main thread as the SDK does.
   Needs SDKInitializer.initialize(Context) first, as the SDK does. */
package com.baidu.mapapi.search.poi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private volatile boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return search(option.keyword, option.pageCapacity, option.location, option.radius,
                option.sortType == PoiSortType.distance_from_near_to_far);
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        // The city is not a filter here as it is in the SDK: it is only put in front of the
        // keyword in one free-text Geocoder query, so places outside the city can come back.
        return search(option.city + " " + option.keyword, option.pageCapacity, null, 0, false);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private boolean search(final String query, final int max, final LatLng center, final int radius,
                           final boolean nearFirst) {
        if (destroyed) {
            return false;
        }
        final Context context = SDKInitializer.getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = new PoiResult();
                try {
                    List<PoiInfo> pois = toPois(findByName(context, query, max), center, radius);
                    if (nearFirst) {
                        Collections.sort(pois, new Comparator<PoiInfo>() {
                            @Override
                            public int compare(PoiInfo a, PoiInfo b) {
                                return Float.compare(distance(center, a.location), distance(center, b.location));
                            }
                        });
                    }
                    if (pois.isEmpty()) {
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    } else {
                        result.allPoi = pois;
                    }
                } catch (IOException e) {
                    result.error = SearchResult.ERRORNO.NETWORK_ERROR;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && listener != null) {
                            listener.onGetPoiResult(result);
                        }
                    }
                });
            }
        }, "PoiSearch").start();
        return true;
    }

    private static List<Address> findByName(Context context, String name, int max) throws IOException {
        if (!Geocoder.isPresent()) {
            throw new IOException("no geocoder on this device");
        }
        return new Geocoder(context).getFromLocationName(name, max);
    }

    private static List<PoiInfo> toPois(List<Address> addresses, LatLng center, int radius) {
        List<PoiInfo> pois = new ArrayList<>();
        if (addresses == null) {
            return pois;
        }
        for (Address a : addresses) {
            if (!a.hasLatitude() || !a.hasLongitude()) {
                continue;
            }
            PoiInfo poi = new PoiInfo();
            poi.location = new LatLng(a.getLatitude(), a.getLongitude());
            // The SDK limits a nearby search to the radius on its server; here the radius is
            // applied afterwards to whatever Geocoder returned for the keyword, so fewer than
            // pageCapacity places may remain, or none.
            if (center != null && distance(center, poi.location) > radius) {
                continue;
            }
            poi.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
            poi.name = a.getFeatureName() != null ? a.getFeatureName() : poi.address;
            // Every place is typed POINT, unlike the SDK, which can report bus and subway
            // stations.
            poi.type = PoiInfo.POITYPE.POINT;
            pois.add(poi);
        }
        return pois;
    }

    private static float distance(LatLng from, LatLng to) {
        float[] metres = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, metres);
        return metres[0];
    }
}
