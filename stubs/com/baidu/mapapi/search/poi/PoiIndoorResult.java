/* Stand-in for Baidu Map SDK's PoiIndoorResult (com.baidu.mapapi.search.poi), which is not served:
   the app never asks for an indoor search, so nothing makes one; it only appears in the listener. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
