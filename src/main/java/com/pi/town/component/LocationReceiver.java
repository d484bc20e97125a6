/*
 * Wraps each location result in a Message from the given handler and hands it over; the latitude,
 * longitude, radius, coordinate type and error code are read, but only the BDLocation object
 * itself is sent.
 */
package com.pi.town.component;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public class LocationReceiver extends BDAbstractLocationListener {

    private Handler handler;
    public LocationReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        double curLatitude = bdLocation.getLatitude();//获取纬度信息
        double curLongitude = bdLocation.getLongitude();//获取经度信息

        float radius = bdLocation.getRadius();    //获取定位精度

        String coorType = bdLocation.getCoorType();
        int errorCode = bdLocation.getLocType();

        //构造Location信息
        Message message = handler.obtainMessage();
        message.obj = bdLocation;
        // dispatchMessage runs handleMessage at once on the calling thread instead of queueing, so
        // the handler's code runs on whichever thread delivers the location.
        handler.dispatchMessage(message);
    }

}
