/*
 * Lets the user pick a location on a Baidu map by moving the map under a fixed centre pin, then
 * returns the chosen point, a region string and the address text to the caller. The current choice
 * lives on the startLoc label: its text is the address, and two view tags hold the LatLng and the
 * province+city+district string. Each finished map move reverse-geocodes the map centre into that
 * label. A point of interest picked in LocationSearchActivity writes the label directly and sets
 * fromSearchResult, so the next geocode result does not overwrite it. Repeating location fixes
 * drive the my-location marker and the first camera move.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pi.town.R;
import com.pi.town.util.DensityUtil;

@Route(path = "/app/LocMapActivity")
public class LocMapActivity extends BaseActivity {

    @BindView(R.id.bmapView)
    TextureMapView mMapView;
    @BindView(R.id.choice_loc)
    TextView startLoc;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.currentLocation)
    ImageView currentLocationView;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private GeoCoder geoCoder;
    /**
     * Set when the label was filled from a search result. The next successful reverse geocode
     * clears it instead of replacing the label, so the picked address survives the camera
     * animation that follows.
     */
    private boolean fromSearchResult = false;
    /**
     * Start point passed by the caller. hasInitialLocation is true only when both this point and
     * its address were supplied, and the first location fix clears it after moving the camera
     * there.
     */
    private LatLng initialLatLng;
    private boolean hasInitialLocation = false;
    LocationListener locationListener;

    /**
     * Reads the caller's bundle extra "data", which must be present because it is dereferenced
     * without a check. It shows the given address, then wires the geocoder, location updates, the
     * centre pin and the map-move listener.
     */
    private void initMap() {
        Bundle b = getIntent().getBundleExtra("data");
        initialLatLng = b.getParcelable("LatLng");
        String initialAddress = b
                .getString("DATA");
        startLoc.setTag(R.id.tag_location_LatLng, initialLatLng);
        startLoc.setText(initialAddress);
        if (initialLatLng != null && initialAddress != null) {
            hasInitialLocation = true;
        }
        geoCoder = GeoCoder.newInstance();

        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A failed or empty result leaves the label unchanged. On success the address is
                // the formatted address followed by the semantic description, and the region tag
                // is refreshed even when fromSearchResult suppresses the rest.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    String address = reverseGeoCodeResult.getAddress()
                            + reverseGeoCodeResult.getSematicDescription();
                    ReverseGeoCodeResult.AddressComponent detail = reverseGeoCodeResult.getAddressDetail();
                    if (detail != null) {
                        String cityStr = detail.province + detail.city + detail.district;
                        startLoc.setTag(R.id.tag_location_city, cityStr);
                    }
                    if (!fromSearchResult) {
                        startLoc.setTag(R.id.tag_location_LatLng, reverseGeoCodeResult.getLocation());
                        startLoc.setText(address);
                    } else {
                        // Consumes the flag, so only the first geocode after a search pick is
                        // skipped; later map moves update the label again.
                        fromSearchResult = false;
                    }
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }
        });

        baiduMap = mMapView.getMap();

        // NORMAL mode shows the device marker without making the camera follow it;
        // LocationListener moves the camera explicitly.
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setMyLocationEnabled(true);
        startLocating();


        // Pin image overlaid on the map at a fixed screen spot, so the map centre under it is the
        // picked point.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.loc_pin);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        //  获取到控件之后的处理
        ViewTreeObserver vto = container.getViewTreeObserver();

        // The container's size is known only after layout, so the pin is added in the first
        // global-layout pass and the listener removes itself to run once. API levels below Jelly
        // Bean only have the older removal method.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                int width = container.getMeasuredWidth();
                int height = container.getMeasuredHeight();
                // Pin placed 18 px above the container centre. For example, a 1080x1920 container
                // gives (540, 942). The pin is sized 36 dp square in absolute screen coordinates.
                Point center = new Point(width / 2, height / 2 - 18);
                MapViewLayoutParams params = new MapViewLayoutParams.Builder().point(center)
                        .width(DensityUtil.dip2px(LocMapActivity.this, 36.0F)).height(DensityUtil.dip2px(LocMapActivity.this, 36.0F))
                        .layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode).build();
                mMapView.addView(imageView, params);
                mMapView.refreshDrawableState();
            }
        });


        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // mapStatus.target is the map centre, the point under the pin; its reverse-geocode
                // result arrives in onGetReverseGeoCodeResult above.
                LatLng latLng = mapStatus.target;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        });

    }

    /**
     * Requests high-accuracy fixes in Baidu bd09ll coordinates, repeatedly, and feeds them to
     * locationListener. The client is kept in a field so currentLocation and onDestroy can stop
     * it.
     */
    private void startLocating() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型：百度经纬度坐标
        option.setScanSpan(10000);//设置发起定位请求的间隔，单位ms
        option.setOpenGps(true);//设置使用gps
        option.setLocationNotify(true);//设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        locationClient.setLocOption(option);

        locationListener = new LocationListener();
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    /**
     * Back and the complete button return the same three extras. DATA is the LatLng tag; DATACITY
     * is the region tag, null until a geocode with address details has succeeded; ADDRESS is the
     * label text.
     */
    @Override
    public void back(View view) {
        setResult(RESULT_OK, new Intent().putExtra("DATA", (LatLng) startLoc.getTag(R.id.tag_location_LatLng))
                .putExtra("DATACITY", (String) startLoc.getTag(R.id.tag_location_city))
                .putExtra("ADDRESS", startLoc.getText()));
        finish();
    }

    @OnClick(R.id.apply_complete)
    public void callbackLocInfo() {
        setResult(RESULT_OK, new Intent().putExtra("DATA", (LatLng) startLoc.getTag(R.id.tag_location_LatLng))
                .putExtra("DATACITY", (String) startLoc.getTag(R.id.tag_location_city))
                .putExtra("ADDRESS", startLoc.getText()));
        finish();
    }

    /**
     * Restarting the client and clearing centered makes the next successful fix move the camera to
     * the device again and reverse-geocode it into the label.
     */
    @OnClick(R.id.currentLocation)
    public void currentLocation() {
        locationClient.stop();
        locationListener.centered = false;
        locationClient.start();
    }

    /**
     * Opens LocationSearchActivity near the current choice with TYPE 1, which selects the
     * start-from hint. Its PoiInfo comes back to onActivityResult under request code 100.
     */
    @OnClick(R.id.choice_loc)
    public void locSeach() {
        LatLng latLng = (LatLng) startLoc.getTag(R.id.tag_location_LatLng);
        Intent intent = new Intent(this, LocationSearchActivity.class);
        intent.putExtra("DATA", latLng);
        intent.putExtra("TYPE", 1);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Moves the camera to the picked point at zoom 16 and writes its location and address
        // straight into the label. fromSearchResult then stops the geocode triggered by that move
        // from replacing the address.
        if (resultCode == RESULT_OK && requestCode == 100) {
            PoiInfo poiInfo = data.getParcelableExtra("DATA");
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(poiInfo.location, 16.0F);
            Log.d("Map", "移动到选择的位置");
            baiduMap.animateMapStatus(msu);
            startLoc.setTag(R.id.tag_location_LatLng, poiInfo.location);
            startLoc.setText(poiInfo.address);
            fromSearchResult = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loc_map);
        // initMap reads the bound views, so it must follow setContentView.
        initMap();
    }

    @Override
    protected void onDestroy() {
        // Releases the geocoder and the map view, then stops location updates.
        super.onDestroy();
        geoCoder.destroy();
        mMapView.onDestroy();
        locationClient.stop();
    }


    /**
     * The map view must receive the activity's pause and resume calls, here and in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Receives repeating location fixes. It updates the my-location marker on every fix and moves
     * the camera at most once, to a successful fix, until centered is reset.
     */
    private class LocationListener extends BDAbstractLocationListener {
        /**
         * Once set, later fixes do not move the camera; currentLocation resets it.
         */
        boolean centered = false;

        /**
         * 定位请求回调函数
         *
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            location.getLatitude();    //获取纬度信息
            location.getLongitude();   //获取经度信息
            location.getRadius();      //获取定位精度
            location.getCoorType();
            int locType = location.getLocType();     //获取定位结果类型


            // Marker data is updated on every fix, whatever its result type.
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // 设置定位数据
            baiduMap.setMyLocationData(locData);
            // A caller-supplied start point wins over the first fix. The camera goes there once
            // without a direct reverse geocode, and the device position is not centred again until
            // currentLocation is pressed.
            if (hasInitialLocation && initialLatLng != null) {
                MapStatusUpdate locationUpdate = MapStatusUpdateFactory.newLatLngZoom(initialLatLng, 16.0F);
                Log.d("Map", "移动到当前位置");
                baiduMap.animateMapStatus(locationUpdate);
                fromSearchResult = false;
                hasInitialLocation = false;
                centered = true;
            } else if (!centered && (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                    || locType == BDLocation.TypeCacheLocation || locType == BDLocation.TypeOffLineLocation)) {
                LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate locationUpdate = MapStatusUpdateFactory.newLatLngZoom(latlng, 16.0F);
                Log.d("Map", "移动到当前位置");
                baiduMap.animateMapStatus(locationUpdate);
                centered = true;
                fromSearchResult = false;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
            }

        }
    }
}
