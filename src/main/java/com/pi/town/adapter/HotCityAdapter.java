/*
 * Feeds the popular-city grid from a fixed list of nine city names built in the constructor, one
 * text cell per name, reusing cells through a holder kept in each view's tag. When a cell is
 * tapped, CityListAdapter reads its name back through getCityName.
 */
package com.pi.town.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pi.town.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市适配器
 *
 */
public class HotCityAdapter extends BaseAdapter {
    private Context context;
    private List<String> cities;

    public HotCityAdapter(Context context) {
        this.context = context;

        // The insertion order is both the grid order and the position used by getCityName.
        cities = new ArrayList<>();
        cities.add("北京");
        cities.add("上海");
        cities.add("广州");
        cities.add("深圳");
        cities.add("杭州");
        cities.add("南京");
        cities.add("天津");
        cities.add("武汉");
        cities.add("重庆");
    }

    public String getCityName(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCityName(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
            viewHolder = new HotCityViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            // The holder is kept in the tag so recycled cells skip findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotCityViewHolder) convertView.getTag();
        }

        // Position indexes the fixed list, so it must be below nine.
        viewHolder.nameView.setText(cities.get(position));
        return convertView;
    }

    public static class HotCityViewHolder {
        TextView nameView;
    }
}
