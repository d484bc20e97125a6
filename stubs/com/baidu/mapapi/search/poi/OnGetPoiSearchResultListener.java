/* Stand-in for Baidu Map SDK's OnGetPoiSearchResultListener (com.baidu.mapapi.search.poi), which is
   not served: PoiSearch's result callbacks (the three-method form of the SDK's 4.x/5.0 line), called
   on the main thread. */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
