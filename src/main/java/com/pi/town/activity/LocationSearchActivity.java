/*
 * Lets the user find a point of interest, either near a passed location or by typing a keyword
 * within a chosen city, and returns the tapped PoiInfo. One PoiSearch and one adapter serve both
 * kinds of search, and whichever result arrives last fills the list. A city picker result changes
 * selectedCity, which the next keystroke's search uses.
 */
package com.pi.town.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.pi.town.R;
import com.pi.town.adapter.PoiInfoAdapter;
import com.pi.town.component.SimpleTextWatcher;

import java.util.List;

public class LocationSearchActivity extends BaseActivity {

    @BindView(R.id.loc_list)
    ListView locList;
    @BindView(R.id.startPosition)
    EditText startPosition;
    @BindView(R.id.city_chooice)
    TextView txtCity;
    private PoiSearch poiSearch;
    private PoiInfoAdapter adapter;
    /**
     * City used for keyword searches until CityPickerActivity returns another one.
     */
    private String selectedCity = "潮州";

    private void initSearch() {

        // TYPE picks the hint: 1, which is also the default, gives the start-from hint, and any
        // other value gives the alternative.
        int type = getIntent().getIntExtra("TYPE", 1);
        if (type == 1) startPosition.setHint(getResources().getString(R.string.start_from_hint));
        else startPosition.setHint(getResources().getString(R.string.come_hint));
        adapter = new PoiInfoAdapter(this);
        locList.setAdapter(adapter);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                List<PoiInfo> allAddr = poiResult.getAllPoi();
                adapter.setItems(allAddr);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                Log.d("TAG", poiDetailResult.address);
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                Log.d("TAG", poiIndoorResult.toString());
            }
        });
        // An optional LatLng in DATA seeds the list with a nearby search before the user types.
        LatLng nowLatLng = getIntent().getParcelableExtra("DATA");
        if (nowLatLng != null) {
            Log.d("TAG", nowLatLng.toString());
            poiSearch.searchNearby(new PoiNearbySearchOption().location(nowLatLng).radius(1000).keyword("写字楼").pageCapacity(15).sortType(PoiSortType.distance_from_near_to_far));
        }
        startPosition.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Runs on every text change, so each keystroke sends a new city search, and later
                // results replace earlier ones in the list.
                poiSearch.searchInCity(new PoiCitySearchOption().city(selectedCity).keyword(s.toString()).pageCapacity(15));
            }
        });
    }

    /**
     * Closes without setting a result, so the caller gets RESULT_CANCELED and keeps its current
     * choice.
     */
    @OnClick(R.id.apply_complete)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.city_chooice)
    public void cityChooice() {
        startActivityForResult(new Intent(this, CityPickerActivity.class), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Changing the city does not rerun the search; the new city applies from the next text
        // change.
        if (resultCode == RESULT_OK && requestCode == 100) {
            selectedCity = data.getStringExtra("picked_city");
            txtCity.setText(selectedCity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        initSearch();
        // The window is stretched to full size and pinned to the top after the content is set.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.TOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        poiSearch.destroy();
    }

    /**
     * Returns the tapped PoiInfo as DATA with RESULT_OK; LocMapActivity moves its map to that
     * item's location.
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
