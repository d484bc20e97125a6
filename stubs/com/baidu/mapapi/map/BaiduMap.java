/* Stand-in for Baidu Map SDK's BaiduMap (com.baidu.mapapi.map), which is not served: the map
   controller of TextureMapView. Nothing is rendered, so the my-location settings are not kept; it
   keeps the map status (centre), and a move (animateMapStatus) reports to the
   OnMapStatusChangeListener as the SDK does: start at once, change and finish once the move is done
   (posted to the main thread, where the SDK's animation would end). */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus mapStatus = new MapStatus(null);
    private OnMapStatusChangeListener mapStatusChangeListener;

    BaiduMap() {
    }

    public void animateMapStatus(MapStatusUpdate update) {
        move(update);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.mapStatusChangeListener = listener;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    private void move(final MapStatusUpdate update) {
        if (mapStatusChangeListener != null) {
            mapStatusChangeListener.onMapStatusChangeStart(mapStatus,
                    OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                mapStatus = update.status;
                if (mapStatusChangeListener != null) {
                    mapStatusChangeListener.onMapStatusChange(mapStatus);
                    mapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
                }
            }
        });
    }

    /** Called by TextureMapView.onDestroy: moves still under way report nothing more. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        mapStatusChangeListener = null;
    }
}
