/*
 * Shows a paged list of published, paid demands that match a keyword and an optional type, sorted
 * either newest first or nearest first. onCreate reads the keyword and type id from the launching
 * intent's "data" bundle. It then runs location setup, list setup and the first load in that
 * order; on Android M and later this waits until the location permissions are granted. The
 * location client feeds a reverse geocode, and its result stores the longitude and latitude that
 * the paged loader sends only when distance sorting is on. The sort buttons and the type picker
 * change shared fields (sortMode, typeId), and the loader reads these each time it builds a
 * request.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.DemandAdapter;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.BaseRequest;
import com.pi.town.api.request.DemandListRequest;
import com.pi.town.api.response.DemandTypeResponse;
import com.pi.town.api.response.PageResponse;
import com.pi.town.component.DividerItemDecoration;
import com.pi.town.component.LoadMoreHelper;
import com.pi.town.component.TipsToast;
import com.pi.town.config.ThemeColors;
import com.pi.town.db.entity.Record;
import com.pi.town.db.entity.RecordSQLiteTypeMapping;
import com.pi.town.db.helper.TownDatabaseHelper;
import com.pi.town.model.Demand;
import com.pi.town.model.DemandType;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.LocationHelper;
import com.pi.town.util.PermissionUtil;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

/**
 * 搜索结果页
 */

@Route(path = "/app/SearchResultActivity")
public class SearchResultActivity extends BaseActivity {

    /**
     * Coarse and fine location are requested together before any location-based setup runs on API
     * 23 and later.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @BindView(R.id.list_demand)
    RecyclerView demandList;

    @BindView(R.id.type_text)
    TextView typeText;

    @BindView(R.id.search_input)
    TextView search;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.back_top)
    ImageView backTop;

    @BindView(R.id.no_more_data)
    TextView noMoreDataView;

    @BindView(R.id.nearest_distance)
    TextView nearestDistanceView;

    @BindView(R.id.newest)
    TextView newestView;

    /**
     * Written by the reverse geocode listener. It stays 0.0 until that callback succeeds, and that
     * is the value a distance-sorted request would send.
     */
    public double longitude;

    /**
     * Always written together with longitude in the geocode listener.
     */
    public double latitude;

    /**
     * 0 sorts by creation time descending (newest) and 1 by distance ascending (nearest). Any
     * other value falls into the newest branch both when building a request and when
     * initSortAndList picks colors.
     */
    int sortMode = 0;

    ViewDataBinding binding;

    DemandAdapter demandAdapter;

    /**
     * Built in initSortAndList and closed in onDestroy.
     */
    private StorIOSQLite storIO;

    /**
     * Created in initSortAndList. Its loadData builds every page request from the current field
     * values.
     */
    private LoadMoreHelper.PagedDataLoader pageLoader;

    private LocationClient locationClient;

    private GeoCoder geoCoder;

    /**
     * 0 means no type filter, because loadData only sets a type on the request when this is
     * non-zero. It comes from the intent's "DATA" int and is replaced by the type picker's result.
     */
    private int typeId = 0;

    /**
     * Stays the empty string when the intent carries no keyword, so the request always gets a
     * non-null keyword.
     */
    private String keyword = "";

    @Override
    protected int getContentColor() {
        return ThemeColors.accentColor;
    }

    /**
     * Both sort labels route here, and tapping the option that is already active returns without
     * reloading. Otherwise it swaps the highlight colors and switches sortMode. It then clears the
     * adapter and resets paging before loading, so rows in the new order start from page one
     * instead of being appended to rows fetched under the old order.
     */
    @OnClick({R.id.nearest_distance, R.id.newest})
    public void clickSort(View view) {
        if (view.getId() == R.id.newest) {
            if (sortMode == 0) {
                return;
            }
            newestView.setTextColor(getResources().getColor(R.color.color_common_yellow));
            nearestDistanceView.setTextColor(getResources().getColor(R.color.common_font_color));
            sortMode = 0;
        } else {
            if (sortMode == 1) {
                return;
            }
            newestView.setTextColor(getResources().getColor(R.color.common_font_color));
            nearestDistanceView.setTextColor(getResources().getColor(R.color.color_common_yellow));
            sortMode = 1;
        }
        demandAdapter.clearDemands();
        pageLoader.resetPaging();
        pageLoader.loadData();
    }

    /**
     * Applies the highlight for the current sortMode, sets up the RecyclerView, opens the record
     * database and creates the paged loader. It must run before loadDemandTypes, which calls
     * pageLoader.loadData.
     */
    private void initSortAndList() {
        if (sortMode == 1) {
            newestView.setTextColor(getResources().getColor(R.color.common_font_color));
            nearestDistanceView.setTextColor(getResources().getColor(R.color.color_common_yellow));
        } else {
            newestView.setTextColor(getResources().getColor(R.color.color_common_yellow));
            nearestDistanceView.setTextColor(getResources().getColor(R.color.common_font_color));
        }
        demandList.setLayoutManager(new LinearLayoutManager(this));
        demandList.setHasFixedSize(true);
        demandList.setFocusable(false);
        demandList.setNestedScrollingEnabled(false);
        demandList.addItemDecoration(new DividerItemDecoration());

        storIO = DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(new TownDatabaseHelper(this))
                .addTypeMapping(Record.class,new RecordSQLiteTypeMapping())
                .build();
        backTop.setVisibility(View.GONE);
        // loadData sends one request for the page the helper reports. The scroll callbacks show or
        // hide the back-to-top button and the end-of-list label.
        pageLoader = new LoadMoreHelper.PagedDataLoader(demandList) {
            @Override
            public void loadData() {
                // Every request filters on pay status 1 and release status 1, whatever the user
                // has chosen.
                DemandListRequest demandListRequest = new DemandListRequest();
                demandListRequest.setPayStatus(1);
                demandListRequest.setReleaseStatus(1);
                if(typeId != 0){
                    demandListRequest.setType(typeId);
                }

                demandListRequest.setKeyWord(keyword);
                demandListRequest.setPageSize(getPageSize());
                demandListRequest.setPage(getPage());
                String sortType;
                // Coordinates are attached only for distance sorting. For example, with sortMode 1
                // and a fix at longitude 116.4, latitude 39.9, the request carries "116.4" and
                // "39.9" with sort field distance and sort type asc. With sortMode 0 it sends
                // ctime desc and no coordinates.
                if(1 == sortMode){
                    demandListRequest.setLongitude(String.valueOf(longitude));
                    demandListRequest.setLatitude(String.valueOf(latitude));
                    demandListRequest.setSortField("distance");
                    sortType = "asc";

                } else{
                    demandListRequest.setSortField("ctime");
                    sortType = "desc";
                }
                demandListRequest.setSortType(sortType);
                ApiManager.get("demand/list", demandListRequest, new CommonOberver() {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        if (apiResponse != null && apiResponse.getCode() == ApiCode.OK) {
                            // The page sits under the "page" key of the response body. Its rows
                            // are appended to the adapter, and its current page, page size and
                            // total count go back to the loader through setPaging.
                            PageResponse<Demand> demandPageResponse = apiResponse.getPageBody("page", new ApiResponse.TypeReference<PageResponse<Demand>>() {
                            });
                            List<Demand> demands = demandPageResponse.getContent();

                            demandAdapter.addDemands(demands);
                            setPaging(demandPageResponse.getCurrentPage(), demandPageResponse.getPagesize(), demandPageResponse.getTotalRecords());
                        } else {
                            TipsToast.showMessage(SearchResultActivity.this, apiResponse == null ? "系统错误" : apiResponse.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onAtTop() {
                backTop.setVisibility(View.GONE);
            }

            @Override
            public void onNotAtTop() {
                backTop.setVisibility(View.VISIBLE);
            }

            // Shows the end label once the loader reports that there are no more pages.
            @Override
            public void onNoMoreData() {
                noMoreDataView.setVisibility(View.VISIBLE);
            }
        };
        // No page is requested here; loadDemandTypes sends the first list request.
        LoadMoreHelper.attachLoadMore(pageLoader);
    }

    /**
     * Fetches all demand types only to find the one whose id equals typeId and show its name in
     * the type label. With typeId 0 the label keeps its layout text unless some type has id 0. The
     * first list page is requested right after the type request is sent, without waiting for its
     * answer, so the two requests run independently.
     */
    private void loadDemandTypes() {
        ApiManager.get("type/list", new BaseRequest(), new CommonOberver() {
            @Override
            public void onNext(ApiResponse apiResponse) {
                if (apiResponse != null && apiResponse.getCode() == ApiCode.OK) {
                    DemandTypeResponse demandTypeListResponse = apiResponse.getBody(DemandTypeResponse.class);

                    if (demandTypeListResponse != null && demandTypeListResponse.getTypes() != null && demandTypeListResponse.getTypes().size() != 0) {
                        List<DemandType> types = demandTypeListResponse.getTypes();
                        if (types != null && !types.isEmpty()) {
                            for (DemandType demandType : types) {
                                if(demandType.getId() == typeId){
                                    typeText.setText(demandType.getName());
                                }
                            }
                        }
                    }
                } else {
                    TipsToast.showMessage(getApplicationContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
                }
            }
        });
        pageLoader.loadData();
    }

    /**
     * Sets up a reverse geocoder whose listener stores the coordinates, then starts the location
     * client with a handler. Every message that handler receives sends one reverse geocode
     * request, so the coordinates refresh whenever a location arrives.
     */
    private void initLocation(){
        //创建GeoCoder实例对象
        geoCoder = GeoCoder.newInstance();
        //设置反地理编码检索监听者
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // Forward geocoding is never requested in this class, so this callback does nothing.
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

                // Only a successful result that has a location updates the coordinates. Failed or
                // empty results keep the previous values, which are 0.0 before the first success.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    String address = result.getAddress();
                    LatLng position = result.getLocation();
                    if (position != null) {
                        longitude = position.longitude;
                        latitude = position.latitude;
                        Log.i("SearchResultActivity", "获取当前经纬度信息,经度：" + position.longitude + "维度： " + position.latitude);
                        Log.i("SearchResultActivity", "获取位置：" + address);
                    }
                }
            }
        });
        locationClient = LocationHelper.startLocation(
                this,
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // msg.obj is cast to BDLocation. A failed fix is logged and not looked up,
                        // since it carries no real coordinates.
                        BDLocation bdLocation = (BDLocation) msg.obj;
                        switch (bdLocation.getLocType()) {
                            case BDLocation.TypeGpsLocation:
                            case BDLocation.TypeCacheLocation:
                            case BDLocation.TypeNetWorkLocation:
                            case BDLocation.TypeOffLineLocation:
                                break;
                            default:
                                //定位失败
                                Log.i("SearchResultActivity", "百度地图定位失败");
                                return false;
                        }
                        //获取经纬度
                        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                        //发起反地理编码请求(经纬度->地址信息)
                        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                        //设置反地理编码位置坐标
                        reverseGeoCodeOption.location(latLng);
                        //发起反地理编码请求
                        geoCoder.reverseGeoCode(reverseGeoCodeOption);

                        // Returning false lets the Handler go on to its own handleMessage after
                        // this callback.
                        return false;
                    }
                }), 0, true);
    }

    /**
     * Runs the three setup steps in the required order: location first, then the list and loader,
     * then the type lookup that sends the first page request.
     */
    private void initData(){
        initLocation();
        initSortAndList();
        loadDemandTypes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result);
        demandAdapter = new DemandAdapter(this);
        binding.setVariable(BR.adapter, demandAdapter);

        // The launching intent must carry a "data" bundle. Its "DATA" int becomes typeId (0 when
        // absent), and its optional "keyword" fills both the field and the search label.
        Bundle bundle = getIntent().getBundleExtra("data");
        typeId = bundle.getInt("DATA");
        String keyword = bundle.getString("keyword");
        if (keyword != null) {
            this.keyword = keyword;
            search.setText(this.keyword);
        }

        // On API 23 and later nothing loads until PermissionUtil runs the callback. Older versions
        // run the same steps as initData directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.requestPermissions(this, LOCATION_PERMISSIONS, () -> initData());
        } else {
            initLocation();
            initSortAndList();
            loadDemandTypes();
        }
    }

    /**
     * Overrides back(View) to route to the main screen instead of only closing this one.
     */
    @Override
    public void back(View view) {
        RouteNavigator.navigate(this, "/app/MainActivity");
    }

    /**
     * Re-runs the query from page one with the current keyword, type and sort; the keyword itself
     * is only set in onCreate.
     */
    @OnClick(R.id.search_click)
    public void searchData(View view) {
        pageLoader.resetPaging();
        demandAdapter.clearDemands();
        pageLoader.loadData();
    }

    /**
     * Closes only this screen, unlike back(View), which routes to the main screen.
     */
    @OnClick(R.id.back_arrow)
    public void backHome() {
        finish();
    }

    @OnClick(R.id.back_top)
    public void backTop() {
        demandList.scrollToPosition(0);
    }

    /**
     * Tapping the search text opens the search screen instead of editing the keyword here.
     */
    @OnClick(R.id.search_input)
    public void search(View view) {
        RouteNavigator.navigate(this, "/app/SearchActivity");
    }

    // 97：选择需求类型的请求码
    @OnClick(R.id.type_layout)
    public void selectType(View view) {
        RouteNavigator.navigateForResult(this, "/app/DemandTypeActivity", 97);
    }

    /**
     * Only a successful result from the type picker is handled. It updates typeId and the label
     * but does not reload, so the new type takes effect at the next loadData call, whether that
     * comes from a sort change, a search or a further page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode && requestCode == 97) {
            DemandType demandType = (DemandType)data.getSerializableExtra("DATA");
            typeId = demandType.getId();
            typeText.setText(demandType.getName());
        }
    }

    /**
     * Closes the database and stops the location client. Both are null-checked because on API 23
     * and later they only exist after permission has been granted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (storIO != null) {
            try {
                storIO.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (locationClient != null) {
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }
}
