/* Stand-in for Baidu Map SDK's PoiResult (com.baidu.mapapi.search.poi), which is not served: the
   places a PoiSearch found; getAllPoi() is null when none were found, as in the SDK. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> allPoi;

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
