/*
 * Builds the city picker from one local city database and the location client, in the order
 * onCreate calls them. initData must run first: it queries every city into the list adapter and
 * creates both adapters. initView then attaches those adapters and wires the letter bar and the
 * search box. locate starts one location request, whose result updates the adapter's first row.
 * The shared StorIO instance serves both the full list and each search, and onDestroy stops the
 * location client and closes StorIO. Every choice, from the located row or from a search result,
 * ends in pickCity, which sets the result and closes the screen.
 */
package com.pi.town.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.pi.town.R;
import com.pi.town.adapter.CityListAdapter;
import com.pi.town.adapter.CitySearchAdapter;
import com.pi.town.component.SideLetterBar;
import com.pi.town.component.SimpleTextWatcher;
import com.pi.town.db.entity.City;
import com.pi.town.db.entity.CitySQLiteTypeMapping;
import com.pi.town.db.entity.CityTable;
import com.pi.town.db.helper.CityDatabaseHelper;
import com.pi.town.model.LocateState;
import com.pi.town.util.KeyboardUtil;
import com.pi.town.util.LocationHelper;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite;
import com.pushtorefresh.storio3.sqlite.queries.Query;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择：城市库(china_cities.db)按拼音排列的列表，首行为定位城市，次行为热门城市，
 * 右侧字母栏跳到对应字母，搜索框按城市名或拼音查找。选中的城市以 "picked_city" 返回。
 */
public class CityPickerActivity extends BaseActivity {

    @BindView(R.id.listview_all_city)
    ListView mListView;
    @BindView(R.id.listview_search_result)
    ListView mResultListView;
    @BindView(R.id.side_letter_bar)
    SideLetterBar mLetterBar;
    @BindView(R.id.tv_letter_overlay)
    TextView overlay;
    @BindView(R.id.et_search)
    EditText searchBox;
    @BindView(R.id.iv_search_clear)
    ImageView clearBtn;
    @BindView(R.id.tv_search_cancel)
    TextView cancelBtn;
    @BindView(R.id.empty_view)
    ViewGroup emptyView;

    /**
     * Opened in initData and closed in onDestroy; searchCity queries through it on each text
     * change, so it must stay open while the screen is alive.
     */
    private StorIOSQLite storIO;
    private CityListAdapter mCityAdapter;
    private CitySearchAdapter mResultAdapter;
    /**
     * Assigned by locate; the retry handler and onDestroy both stop it, so they depend on locate
     * having run in onCreate.
     */
    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        initData();
        initView();
        locate();
    }

    private void initData() {
        // Runs before the StorIO instance is built, so whatever it prepares is in place before the
        // first query below.
        CityDatabaseHelper.copyCityDatabase(this);
        storIO = DefaultStorIOSQLite.builder().sqliteOpenHelper(new CityDatabaseHelper(this))
                .addTypeMapping(City.class, new CitySQLiteTypeMapping())
                .build();
        // 列表适配器会在前面插入定位、热门两行，所以传入可修改的副本
        List<City> allCities = new ArrayList<>(storIO.get().listOfObjects(City.class)
                .withQuery(Query.builder().table(CityTable.NAME).orderBy(CityTable.PINYIN_COLUMN).build())
                .prepare().executeAsBlocking());
        mCityAdapter = new CityListAdapter(this, allCities);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onLocatedCitySelected(String cityName) {
                pickCity(cityName);
            }

            @Override
            public void onLocateRetry() {
                // The first row shows LOCATING while the client created in locate is stopped and
                // started again, so a new fix comes back through that method's handler.
                mCityAdapter.setLocateStatus(LocateState.LOCATING, null);
                locationClient.stop();
                locationClient.start();
            }
        });
        mResultAdapter = new CitySearchAdapter(this, null);
    }

    private void initView() {
        mListView.setAdapter(mCityAdapter);

        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // A letter with no cities gives -1, and the list then keeps its current scroll
                // position.
                int position = mCityAdapter.getPositionByLetter(letter);
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });

        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickCity(mResultAdapter.getCity(position).getName());
            }
        });

        searchBox.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes input that is only spaces count as empty, which hides the
                // buttons, the empty view and the result list together.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);
                    List<City> result = searchCity(keyword);
                    // An empty result only shows the empty view; the adapter is given a new list
                    // only when there is at least one match.
                    if (result.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        mResultAdapter.setCities(result);
                    }
                }
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text to "" fires afterTextChanged above, which hides everything the
                // search showed, so no other steps are needed here.
                searchBox.setText("");
            }
        });
        // 取消搜索：清空搜索框并收起键盘，回到城市列表
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox.setText("");
                KeyboardUtil.hide(searchBox);
            }
        });
    }

    /** 城市名包含关键字或拼音以关键字开头的城市 */
    private List<City> searchCity(String keyword) {
        // Both patterns go in as bound arguments. For the keyword "bei", the name pattern is
        // "%bei%" and the pinyin pattern is "bei%". Any % or _ the user types still acts as an
        // SQLite LIKE wildcard.
        return new ArrayList<>(storIO.get().listOfObjects(City.class)
                .withQuery(Query.builder().table(CityTable.NAME)
                        .where(CityTable.NAME_COLUMN + " LIKE ? OR " + CityTable.PINYIN_COLUMN + " LIKE ?")
                        .whereArgs("%" + keyword + "%", keyword + "%")
                        .orderBy(CityTable.PINYIN_COLUMN)
                        .build())
                .prepare().executeAsBlocking());
    }

    /** 定位一次，定位到的城市显示在首行 */
    private void locate() {
        // The location arrives as msg.obj; the handler only reports to the adapter and never calls
        // locate again.
        locationClient = LocationHelper.startLocation(this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                BDLocation location = (BDLocation) msg.obj;
                String city = location.getCity();
                // A city is accepted only for these four location types and only when it is
                // non-empty. Every other case falls through to FAILED below.
                switch (location.getLocType()) {
                    case BDLocation.TypeGpsLocation:
                    case BDLocation.TypeNetWorkLocation:
                    case BDLocation.TypeCacheLocation:
                    case BDLocation.TypeOffLineLocation:
                        if (!TextUtils.isEmpty(city)) {
                            // 城市库里是简称，去掉"市"
                            mCityAdapter.setLocateStatus(LocateState.SUCCESS,
                                    city.endsWith("市") ? city.substring(0, city.length() - 1) : city);
                            // Returning false lets the Handler's own handleMessage run as well;
                            // the plain Handler built here does nothing in it.
                            return false;
                        }
                        break;
                    default:
                        break;
                }
                mCityAdapter.setLocateStatus(LocateState.FAILED, null);
                return false;
            }
        }), 0, true);
    }

    private void pickCity(String city) {
        // finish follows at once, so the calling screen receives the chosen name as soon as this
        // activity closes.
        setResult(RESULT_OK, new Intent().putExtra("picked_city", city));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An IOException from closing StorIO is only printed, so onDestroy always completes.
        locationClient.stop();
        try {
            storIO.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
