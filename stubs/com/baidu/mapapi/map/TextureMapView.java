/* Stand-in for Baidu Map SDK's TextureMapView (com.baidu.mapapi.map), which is not served: a plain
   FrameLayout that draws no map tiles. It owns the BaiduMap that keeps the map status, and places
   children added with MapViewLayoutParams at their screen point, centred
   horizontally with their bottom on the point. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    private final BaiduMap baiduMap = new BaiduMap();

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (params instanceof MapViewLayoutParams) {
            MapViewLayoutParams mapParams = (MapViewLayoutParams) params;
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(mapParams.width, mapParams.height);
            frameParams.leftMargin = mapParams.point.x - mapParams.width / 2;
            frameParams.topMargin = mapParams.point.y - mapParams.height;
            params = frameParams;
        }
        super.addView(child, index, params);
    }

    /** Nothing is drawn, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is drawn, so there is nothing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        baiduMap.destroy();
    }
}
