/* Stand-in for Baidu Location SDK's BDAbstractLocationListener (com.baidu.location), which is not
   served: what a LocationClient delivers each fix to, on the main thread. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
