/*
 * Backs a city picker list. The first two rows are fixed sections, the current-location row and a
 * grid of popular cities, and one row per city follows them. The constructor inserts two
 * placeholder cities at the front of the given list and records the index where each run of cities
 * sharing an initial begins, so a letter index can jump there. getView picks one of three row
 * types by position, and clicks are reported through OnCityClickListener as a city name or a retry
 * request. The location row reads locateStatus and locatedCityName, which setLocateStatus updates
 * before it refreshes.
 */
package com.pi.town.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pi.town.R;
import com.pi.town.component.WrapHeightGridView;
import com.pi.town.db.entity.City;
import com.pi.town.model.LocateState;
import com.pi.town.util.InitialUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市列表适配器
 *
 */
public class CityListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<City> cities;
    /**
     * Maps an initial letter to the first list index of a run of cities with that initial; filled
     * once in the constructor.
     */
    private HashMap<String, Integer> letterPositions;
    /**
     * Same length as the list; holds the initial only at indexes where a new run starts and null
     * elsewhere.
     */
    private String[] letters;

    // 定位状态：111 定位中，666 定位失败，888 已定位
    private int locateStatus = LocateState.LOCATING;
    private String locatedCityName;
    private OnCityClickListener listener;

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(context);

        // If no list is given, a new one is created; otherwise the two header entries are inserted
        // into the caller's own list, so that list changes.
        if (cities == null) {
            cities = new ArrayList<City>();
            this.cities = cities;
        }

        //定位城市布局
        City locateCity = new City("定位", "0");
        // Indexes 0 and 1 are reserved for the header rows; getItemViewType depends on these
        // positions.
        cities.add(0, locateCity);

        //热门城市布局
        City hotCity = new City("热门", "1");
        cities.add(1, hotCity);

        int count = cities.size();

        letterPositions = new HashMap<String, Integer>();

        //设置导航字母
        letters = new String[count];
        String currentLetter;
        // Each initial is compared only with the previous row's. Example: if rows 2, 3 and 4 start
        // with A, A and B, and row 1's initial differs from A, then A maps to 2 and B to 4. An
        // unsorted list would leave a repeated letter pointing at its last run.
        for (int i = 0; i < count; i++) {
            currentLetter = InitialUtil.getInitial(cities.get(i).getPinyin());
            String lastLetter = i >= 1 ? InitialUtil.getInitial(cities.get(i - 1).getPinyin()) : "";
            boolean isFirstInitial = !TextUtils.equals(currentLetter, lastLetter);
            if (isFirstInitial) {
                letterPositions.put(currentLetter, i);
                letters[i] = currentLetter;
            }
        }
    }

    public int getPositionByLetter(String letter) {
        Integer position = letterPositions.get(letter);
        // Returns -1 when no city has that initial, so callers must check before scrolling.
        return position == null ? -1 : position;
    }

    public City getCity(int position) {
        return cities == null ? null : cities.get(position);
    }

    /**
     * Takes a LocateState code; the refresh rebuilds row 0 with the matching text.
     */
    public void setLocateStatus(int locateStatus, String locatedCityName) {
        this.locateStatus = locateStatus;
        this.locatedCityName = locatedCityName;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // Three types: location row, popular-city grid and ordinary city row.
        return 3;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are their own types, and every later position is type 2.
        return position >= 2 ? 2 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 0: //定位城市
                // Both header rows are inflated fresh on each call and convertView is ignored, so
                // status text and listeners always reflect the current state.
                convertView = inflater.inflate(R.layout.cp_view_locate_city, parent, false);

                ViewGroup locatingLayout = (ViewGroup) convertView.findViewById(R.id.layout_locate);
                TextView locatedView = (TextView) convertView.findViewById(R.id.tv_located_city);
                switch (locateStatus) {
                    case LocateState.LOCATING:
                        locatedView.setText(context.getString(R.string.cp_locating));
                        break;
                    case LocateState.FAILED:
                        locatedView.setText(R.string.cp_located_failed);
                        break;
                    case LocateState.SUCCESS:
                        locatedView.setText(locatedCityName);
                        break;
                }

                locatingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap while locating does nothing; only the failed and success states
                        // react.
                        if (locateStatus == LocateState.FAILED) { //重新定位
                            if (listener != null) {
                                listener.onLocateRetry();
                            }
                        } else if (locateStatus == LocateState.SUCCESS) { //点击选择城市
                            if (listener != null) {
                                listener.onLocatedCitySelected(locatedCityName);
                            }
                        }
                    }
                });
                break;
            case 1: //热门城市
                convertView = inflater.inflate(R.layout.cp_view_hot_city, parent, false);
                WrapHeightGridView hotCityGrid = (WrapHeightGridView) convertView.findViewById(R.id.gridview_hot_city);
                // A new grid adapter is built each time this row is created.
                final HotCityAdapter hotCityAdapter = new HotCityAdapter(context);
                hotCityGrid.setAdapter(hotCityAdapter);
                hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listener != null) {
                            // A popular-city tap uses the same callback as selecting the located
                            // city.
                            listener.onLocatedCitySelected(hotCityAdapter.getCityName(position));
                        }
                    }
                });
                break;
            case 2: //普通城市
                CityViewHolder viewHolder;
                // Only type-2 rows reuse convertView; the view-type count makes sure a recycled
                // view here is a city row.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
                    viewHolder = new CityViewHolder();
                    viewHolder.letterView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (CityViewHolder) convertView.getTag();
                }

                final String name;
                // Type-2 rows always have position 2 or more, so this holds and position - 1 is a
                // valid index.
                if (position >= 1) {
                    name = cities.get(position).getName();
                    viewHolder.nameView.setText(name);

                    String currentLetter = InitialUtil.getInitial(cities.get(position).getPinyin());
                    String lastLetter = position >= 1 ? InitialUtil.getInitial(cities.get(position - 1).getPinyin()) : "";
                    // The letter header appears only on the first city of a run, which matches the
                    // indexes stored in letterPositions; position 2 is compared with the
                    // popular-city placeholder.
                    boolean isFirstInitial = !TextUtils.equals(currentLetter, lastLetter);
                    if (isFirstInitial) {
                        viewHolder.letterView.setVisibility(View.VISIBLE);
                        viewHolder.letterView.setText(currentLetter);
                    } else {
                        viewHolder.letterView.setVisibility(View.GONE);
                    }

                    // The listener is reattached on each bind, so a recycled row reports the name
                    // it currently shows.
                    viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onLocatedCitySelected(name);
                            }
                        }
                    });
                }
                break;
        }
        return convertView;
    }

    public static class CityViewHolder {
        TextView letterView;
        TextView nameView;
    }

    /**
     * onLocatedCitySelected receives a name from the location row, the popular grid or an ordinary
     * row; onLocateRetry comes only from the location row in the FAILED state.
     */
    public interface OnCityClickListener {
        void onLocatedCitySelected(String cityName);

        void onLocateRetry();
    }

}
