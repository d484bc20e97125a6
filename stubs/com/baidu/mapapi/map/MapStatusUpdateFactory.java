/* Stand-in for Baidu Map SDK's MapStatusUpdateFactory (com.baidu.mapapi.map), which is not served:
   only the factory method the app calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapStatusUpdate(new MapStatus(latLng));
    }
}
