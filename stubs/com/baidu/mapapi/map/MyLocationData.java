/* Stand-in for Baidu Map SDK's MyLocationData (com.baidu.mapapi.map), which is not served: the
   position of the my-location dot; nothing is drawn, so the position is not kept. */
package com.baidu.mapapi.map;

public class MyLocationData {

    public static class Builder {

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
