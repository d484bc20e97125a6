/*
 * Shows Baidu map points of interest in a ListView: the name as the title, with a suffix for bus
 * or subway stations, and the address as the subtitle. Items come from the list kept by
 * BaseListAdapter.
 */
package com.pi.town.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.pi.town.R;
import com.pi.town.util.ViewCacheUtil;

/**
 * 地点(POI)列表适配器
 *
 */
public class PoiInfoAdapter extends BaseListAdapter<PoiInfo> {

    public PoiInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with no parent through BaseListAdapter, and ViewCacheUtil
            // fetches its child views.
            convertView = inflateView(R.layout.loc_list_item);
        }
        PoiInfo info = getItem(position);
        TextView titleView = (TextView) ViewCacheUtil.findView(convertView, R.id.locTitle);
        titleView.setText(info.name);
        // The null check is needed because switching on a null enum throws; other POI types keep
        // the plain name.
        if (info.type != null) {
            switch (info.type) {
                case BUS_STATION:
                    titleView.append("-公交站");
                    break;
                case SUBWAY_STATION:
                    titleView.append("-地铁站");
                    break;
            }
        }
        TextView subTitleView = (TextView) ViewCacheUtil.findView(convertView, R.id.locSubTitle);
        subTitleView.setText(info.address);
        return convertView;
    }
}
