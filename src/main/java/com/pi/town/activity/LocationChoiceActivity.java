/*
 * Shows up to 15 points of interest for a fixed keyword near a location passed by the caller,
 * nearest first, and returns the tapped one. The PoiSearch listener fills the shared adapter with
 * each result, and a list tap reads the item back from that same adapter.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.pi.town.R;
import com.pi.town.adapter.PoiInfoAdapter;

import java.util.List;

@Route(path = "/app/LocationChoiceActivity")
public class LocationChoiceActivity extends BaseActivity {

    @BindView(R.id.loc_list)
    ListView locList;
    private PoiSearch poiSearch;
    private PoiInfoAdapter adapter;


    /**
     * Expects a bundle extra "data" holding a LatLng under "DATA". With no LatLng, no search
     * starts and the list stays empty. Radius 1000 and page size 15 bound the results.
     */
    private void searchNearbyPois(){
        Bundle b = getIntent().getBundleExtra("data");
        LatLng nowLatLng = b.getParcelable("DATA");
        // 设置发起检索的参数
        if (nowLatLng != null) {
            poiSearch.searchNearby(new PoiNearbySearchOption().location(nowLatLng).radius(1000).keyword("写字楼").pageCapacity(15).sortType(PoiSortType.distance_from_near_to_far));
        }
    }
    /**
     * Must run before searchNearbyPois, so the adapter and listener exist when results arrive.
     */
    private void initPoiSearch() {
        adapter = new PoiInfoAdapter(this);
        locList.setAdapter(adapter);
        // 首先初始化PoiSearch对象
        poiSearch = PoiSearch.newInstance();
        // 设置检索监听器
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // 获取POI检索结果
                List<PoiInfo> allAddr = poiResult.getAllPoi();
                // Each result replaces the list contents rather than appending to them.
                adapter.setItems(allAddr);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                //获取Place详情页检索结果
                Log.d("TAG", poiDetailResult.address);
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                //获取室内图检索结果
                Log.d("TAG", poiIndoorResult.toString());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_choice);
        initPoiSearch();
        searchNearbyPois();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search object created in initPoiSearch.
        poiSearch.destroy();
    }

    /**
     * Returns the tapped PoiInfo as the DATA extra with RESULT_OK; position indexes the adapter
     * directly.
     */
    @OnItemClick(R.id.loc_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PoiInfo item = adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("DATA", item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
