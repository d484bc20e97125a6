/* Stand-in for Baidu Map SDK's ReverseGeoCodeResult (com.baidu.mapapi.search.geocode), which is not
   served: what GeoCoder found at a point (address, a nearby place name, province/city/district). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String province = "";
        public String city = "";
        public String district = "";
    }

    String address = "";
    String sematicDescription = "";
    LatLng location;
    AddressComponent addressDetail;

    public String getAddress() {
        return address;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
