/* Stand-in for Baidu Map SDK's GeoCodeResult (com.baidu.mapapi.search.geocode), which is not served:
   the app never asks for a forward geocode, so nothing makes one; it only appears in the listener. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
