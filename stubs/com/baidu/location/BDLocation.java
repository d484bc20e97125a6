/* Stand-in for Baidu Location SDK's BDLocation (com.baidu.location), which is not served: one fix
   as LocationClient delivers it. The coordinates are the device's own (WGS84), as Android's
   LocationManager gives them; the city and district come from Android's Geocoder when it has them. */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    float radius;
    String coorType = "wgs84";
    int locType;
    String city;
    String district;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
