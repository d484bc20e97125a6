/* Stand-in for Baidu Map SDK's MapStatusUpdate (com.baidu.mapapi.map), which is not served: the map
   status a move leads to, made by MapStatusUpdateFactory and applied by BaiduMap. */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
