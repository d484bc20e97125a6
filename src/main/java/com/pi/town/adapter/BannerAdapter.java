/*
 * Supplies a ViewPager with image pages built from a list of URL strings, each shown through a
 * SimpleDraweeView. With more than one URL the page count is reported as Integer.MAX_VALUE, and
 * each position maps back to a URL by modulo, so paging appears to loop. Views removed by
 * destroyItem go into a pool, and instantiateItem reuses them before it creates a new view.
 */
package com.pi.town.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告适配器
 */
public class BannerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;

    /**
     * Pool of page views that destroyItem has detached; instantiateItem takes them from the front.
     */
    private ArrayList<Object> recycledViews;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        SimpleDraweeView view = (SimpleDraweeView) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public int getCount() {
        if (imageUrls != null) {
            if (imageUrls.size() == 1) {
                return 1;
            } else {
                // Makes the count effectively endless; instantiateItem wraps any position back
                // into the list.
                return Integer.MAX_VALUE;
            }
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (imageUrls != null && imageUrls.size() > 0) {
            SimpleDraweeView view;

            if (recycledViews.isEmpty()) {
                view = new SimpleDraweeView(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // A reused view keeps the layout params and scale type it was given when first
                // created.
                view = (SimpleDraweeView) recycledViews.remove(0);
            }
            // Example: position 7 with 3 URLs gives 7 % 3 = 1, so the second URL is shown.
            view.setImageURI(Uri.parse(imageUrls.get(position % imageUrls.size())));
            container.addView(view);
            return view;
        }
        return null;
    }
}
