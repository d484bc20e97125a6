/* Stand-in for Baidu Map SDK's OnGetGeoCoderResultListener (com.baidu.mapapi.search.geocode), which
   is not served: GeoCoder's result callbacks, called on the main thread. */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
