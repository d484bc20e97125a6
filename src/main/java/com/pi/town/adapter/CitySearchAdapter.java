/*
 * Lists city search results by name in a ListView and reuses row views through a holder kept in
 * each view's tag. setCities replaces the contents and refreshes the list.
 */
package com.pi.town.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pi.town.R;
import com.pi.town.db.entity.City;

import java.util.List;

/**
 * 城市搜索适配器
 *
 */
public class CitySearchAdapter extends BaseAdapter {
    private Context context;
    private List<City> cities;

    public CitySearchAdapter(Context context, List<City> cities) {
        this.cities = cities;
        this.context = context;
    }

    public City getCity(int position) {
        // Returns null instead of failing when no list is held.
        return cities == null ? null : cities.get(position);
    }

    public void setCities(List<City> filteredCities) {
        // If no list is held yet, the argument itself is kept; otherwise its contents are copied
        // into the held list, which may be the list given to the constructor.
        if (cities == null) {
            cities = filteredCities;
        } else {
            cities.clear();
            cities.addAll(filteredCities);
        }
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        CitySearchViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cp_item_search_result_listview, parent, false);
            viewHolder = new CitySearchViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);
            // The holder is stored in the tag so that recycled rows skip the findViewById lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CitySearchViewHolder) convertView.getTag();
        }

        // Reads the current list directly, so the position must be below getCount.
        viewHolder.nameView.setText(cities.get(position).getName());

        return convertView;
    }

    public static class CitySearchViewHolder {
        TextView nameView;
    }
}
