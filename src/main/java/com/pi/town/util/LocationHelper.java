/*
 * Configures and starts a Baidu location client for high-accuracy fixes in bd09ll coordinates,
 * then hands each result through a LocationReceiver to the caller's handler; the caller keeps the
 * returned client and stops it.
 */
package com.pi.town.util;

import android.app.Activity;
import android.os.Handler;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pi.town.component.LocationReceiver;

public class LocationHelper {

    /**
     * 开始百度定位，每个定位结果以 msg.obj(BDLocation) 交给 handler
     * scanSpan 定位间隔(ms)，小于1000只定位一次；openGps 是否使用gps
     * 返回的 LocationClient 由调用方 stop()
     */
    public static LocationClient startLocation(Activity activity, Handler handler, int scanSpan, boolean openGps) {
        // The application context keeps the client from holding on to the activity.
        LocationClient locationClient = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型：百度经纬度坐标
        option.setScanSpan(scanSpan);//设置发起定位请求的间隔，单位ms
        option.setOpenGps(openGps);//设置使用gps
        locationClient.setLocOption(option);

        // The listener is registered before start(), so the first fix already reaches the handler.
        locationClient.registerLocationListener(new LocationReceiver(handler));
        locationClient.start();
        return locationClient;
    }

}
