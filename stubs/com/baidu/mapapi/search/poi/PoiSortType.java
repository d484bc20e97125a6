/* Stand-in for Baidu Map SDK's PoiSortType (com.baidu.mapapi.search.poi), which is not served: the
   order of a nearby search's results. */
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
