/* Stand-in for Baidu Map SDK's MapStatus (com.baidu.mapapi.map), which is not served: the map's
   centre (nothing is drawn, so the zoom level is not kept). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }
}
