/* Stand-in for Baidu Map SDK's GeoCoder (com.baidu.mapapi.search.geocode), which is not served (it
   asks Baidu's geo server): the reverse geocode is handed on to Android's own
   android.location.Geocoder, on a worker thread, and the result goes to the listener on the main
   thread as the SDK does. Needs SDKInitializer.initialize(Context) first, as the SDK does. */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private volatile boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        final Context context = SDKInitializer.getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ReverseGeoCodeResult result = lookUp(context, option);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && listener != null) {
                            listener.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }, "GeoCoder").start();
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(Context context, ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        if (!Geocoder.isPresent()) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            return result;
        }
        List<Address> found;
        try {
            found = new Geocoder(context).getFromLocation(option.location.latitude, option.location.longitude, 1);
        } catch (IOException e) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            return result;
        }
        if (found == null || found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        Address a = found.get(0);
        result.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
        // The SDK's semantic description names a place near the point; a feature name that the
        // address line does not already hold is the nearest Android gives.
        String feature = a.getFeatureName();
        result.sematicDescription = feature != null && !result.address.contains(feature) ? feature : "";
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = a.getAdminArea() != null ? a.getAdminArea() : "";
        detail.city = a.getLocality() != null ? a.getLocality() : "";
        detail.district = a.getSubLocality() != null ? a.getSubLocality() : "";
        result.addressDetail = detail;
        return result;
    }
}
