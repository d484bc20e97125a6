/* Stand-in for Baidu Map SDK's PoiInfo (com.baidu.mapapi.search.core), which is not served: one place
   found by PoiSearch, Parcelable so it travels back in a result Intent. */
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {

    public enum POITYPE {
        POINT, BUS_STATION, SUBWAY_STATION
    }

    /**
     * Only name, address, location and type are kept and parcelled; the SDK's PoiInfo also carries
     * fields such as uid, city and phone number, which this stub lacks.
     */
    public String name;
    public String address;
    public LatLng location;
    public POITYPE type;

    public PoiInfo() {
    }

    protected PoiInfo(Parcel in) {
        name = in.readString();
        address = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
        int t = in.readInt();
        type = t < 0 ? null : POITYPE.values()[t];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(location, flags);
        dest.writeInt(type == null ? -1 : type.ordinal());
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel source) {
            return new PoiInfo(source);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
