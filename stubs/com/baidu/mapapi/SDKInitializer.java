/* Stand-in for Baidu Map SDK's SDKInitializer (com.baidu.mapapi), which is not served: only what the
   app's start needs. It keeps the application context for the search stand-ins (GeoCoder, PoiSearch),
   which hand their work on to Android's own Geocoder. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /** The stand-in's own accessor (no such member in the SDK): the context given to initialize. */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) was not called");
        }
        return context;
    }
}
