/*
 * Runs a paged list of published demands of one type. onCreate reads the type id and the title
 * from the "data" bundle. It builds a PagedDataLoader whose loadData turns typeId, sortMode and
 * the stored coordinates into one request, appends the returned page to the adapter and reports
 * the paging back. Location runs alongside the list and only writes longitude and latitude, which
 * loadData reads the next time it is called. sortBy changes sortMode, clears the adapter and
 * resets the paging before it reloads, so the two orders never mix in the list.
 */
package com.pi.town.activity;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.pi.town.R;
import com.pi.town.adapter.DemandAdapter;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.DemandListRequest;
import com.pi.town.api.response.PageResponse;
import com.pi.town.binding.ActivityDemandListByTypeBindingImpl;
import com.pi.town.component.DividerItemDecoration;
import com.pi.town.component.LoadMoreHelper;
import com.pi.town.component.TipsToast;
import com.pi.town.model.Demand;
import com.pi.town.util.LocationHelper;
import com.pi.town.util.PermissionUtil;

import java.util.List;

/**
 * 某一类型的需求列表：标题为类型名，按最新发布或距离最近分页列出该类型已发布的需求
 * 由 bundle "data" 启动：DATA 为类型 id，typename 为类型名
 */
@Route(path = "/app/DemandListActivity")
public class DemandListActivity extends BaseActivity {

    /**
     * These two permissions are requested together on Android M and later before location is
     * started.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private ActivityDemandListByTypeBindingImpl binding;

    private DemandAdapter demandAdapter;

    private LoadMoreHelper.PagedDataLoader pageLoader;

    private LocationClient locationClient;

    /**
     * Read once from the bundle, and sent with every page request.
     */
    private int typeId;

    /**
     * 0 最新发布(ctime desc)，1 距离最近(distance asc)
     */
    private int sortMode = 0;

    /**
     * Longitude and latitude stay 0.0 until the first fix arrives, so a distance-sorted page
     * requested before then sends "0.0".
     */
    private double longitude;

    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_demand_list_by_type);
        demandAdapter = new DemandAdapter(this);
        binding.setAdapter(demandAdapter);

        // The "data" bundle is required; without it getBundleExtra returns null and the getInt
        // call throws.
        Bundle bundle = getIntent().getBundleExtra("data");
        typeId = bundle.getInt("DATA");
        binding.titleView.setText(bundle.getString("typename"));
        binding.newestView.setOnClickListener(v -> sortBy(0));
        binding.nearestDistanceView.setOnClickListener(v -> sortBy(1));
        // Colours the starting tab (newest) before any click happens.
        showSort();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration());
        pageLoader = new LoadMoreHelper.PagedDataLoader(binding.recyclerView) {
            @Override
            public void loadData() {
                DemandListRequest demandListRequest = new DemandListRequest();
                // Every page request carries the same status filters, the type id, and the
                // loader's current page and page size; only the sort fields depend on sortMode.
                demandListRequest.setPayStatus(1);
                demandListRequest.setReleaseStatus(1);
                demandListRequest.setType(typeId);
                demandListRequest.setPageSize(getPageSize());
                demandListRequest.setPage(getPage());
                if (1 == sortMode) {
                    // Coordinates are sent as strings, for example 120.15 becomes "120.15".
                    demandListRequest.setLongitude(String.valueOf(longitude));
                    demandListRequest.setLatitude(String.valueOf(latitude));
                    demandListRequest.setSortField("distance");
                    demandListRequest.setSortType("asc");
                } else {
                    demandListRequest.setSortField("ctime");
                    demandListRequest.setSortType("desc");
                }
                ApiManager.get("demand/list", demandListRequest, new CommonOberver() {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        // On success the "page" body is read as PageResponse<Demand>, and its
                        // content is appended. setPaging hands the loader the current page, the
                        // page size and the total record count. On failure only a toast is shown
                        // and the paging stays as it was.
                        if (apiResponse != null && apiResponse.getCode() == ApiCode.OK) {
                            PageResponse<Demand> demandPageResponse = apiResponse.getPageBody("page", new ApiResponse.TypeReference<PageResponse<Demand>>() {
                            });
                            List<Demand> demands = demandPageResponse.getContent();
                            demandAdapter.addDemands(demands);
                            setPaging(demandPageResponse.getCurrentPage(), demandPageResponse.getPagesize(), demandPageResponse.getTotalRecords());
                        } else {
                            TipsToast.showMessage(DemandListActivity.this, apiResponse == null ? "系统错误" : apiResponse.getMsg());
                        }
                    }
                });
            }
        };
        // Gives the loader to LoadMoreHelper, so later pages come from the same loadData as the
        // first one.
        LoadMoreHelper.attachLoadMore(pageLoader);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and later, location starts from the permission callback; below M it starts
            // right away.
            PermissionUtil.requestPermissions(this, LOCATION_PERMISSIONS, () -> startLocation());
        } else {
            startLocation();
        }
        // The first page is requested at once, without waiting for a fix; the starting mode is
        // newest, which sends no coordinates.
        pageLoader.loadData();
    }

    /**
     * 距离排序用的经纬度取自定位结果
     */
    private void startLocation() {
        // Each fix only overwrites the coordinates and does not reload the list; returning true
        // marks the message as handled.
        locationClient = LocationHelper.startLocation(this, new Handler(msg -> {
            BDLocation bdLocation = (BDLocation) msg.obj;
            longitude = bdLocation.getLongitude();
            latitude = bdLocation.getLatitude();
            return true;
        }), 0, true);
    }

    private void sortBy(int mode) {
        // Tapping the tab that is already active is ignored, so the list is not cleared and
        // reloaded for nothing.
        if (sortMode == mode) {
            return;
        }
        sortMode = mode;
        showSort();
        demandAdapter.clearDemands();
        pageLoader.resetPaging();
        pageLoader.loadData();
    }

    private void showSort() {
        int yellow = getResources().getColor(R.color.color_common_yellow);
        int font = getResources().getColor(R.color.common_font_color);
        binding.newestView.setTextColor(sortMode == 0 ? yellow : font);
        binding.nearestDistanceView.setTextColor(sortMode == 1 ? yellow : font);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationClient stays null until startLocation runs, which on M and later waits for the
        // permission request.
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
