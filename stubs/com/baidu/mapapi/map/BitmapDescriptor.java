/* Stand-in for Baidu Map SDK's BitmapDescriptor (com.baidu.mapapi.map), which is not served: the
   app only passes null for it (MyLocationConfiguration's custom marker). */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
