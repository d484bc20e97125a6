/* Stand-in for Baidu Map SDK's MyLocationConfiguration (com.baidu.mapapi.map), which is not served:
   how the my-location dot is drawn; nothing is drawn, so nothing of it is kept. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
