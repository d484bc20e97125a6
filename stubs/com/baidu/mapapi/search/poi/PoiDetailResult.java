/* Stand-in for Baidu Map SDK's PoiDetailResult (com.baidu.mapapi.search.poi), which is not served:
   the app never asks for a place's details, so nothing makes one; it only appears in the listener. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    public String address;
}
