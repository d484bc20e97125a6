/* Stand-in for AdPlayBanner (com.ryane.banner), which is not served: only the members this app calls.
   setUp() fills a support ViewPager with one Fresco SimpleDraweeView per page, in the pages' order,
   with a row of points over its bottom that marks the current page (POINT_INDICATOR); a click on a
   page calls the listener with the page and its position. */
package com.ryane.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdPlayBanner extends RelativeLayout {

    private List<AdPageInfo> mDataList = new ArrayList<>();
    private OnPageClickListener mOnPageClickListener;

    public AdPlayBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pages, played in ascending order. */
    public AdPlayBanner setInfoList(List<AdPageInfo> dataList) {
        mDataList = new ArrayList<>(dataList);
        Collections.sort(mDataList, (a, b) -> Integer.compare(a.order, b.order));
        return this;
    }

    public AdPlayBanner setIndicatorType(IndicatorType type) {
        // The type is ignored in this stub, and the point row is always built when there are
        // pages. AdPlayBanner uses it to choose which indicator to draw.
        return this;
    }

    public AdPlayBanner setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    /** Builds the banner from the settings above; call it last. */
    public void setUp() {
        removeAllViews();
        final List<AdPageInfo> pages = mDataList;
        // Pages change only by swiping here. AdPlayBanner turns them by itself at its play
        // interval.
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                SimpleDraweeView page = new SimpleDraweeView(getContext());
                page.setImageURI(pages.get(position).picUrl);
                page.setOnClickListener(v -> {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onPageClick(pages.get(position), position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (pages.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (8 * density);
        final LinearLayout points = new LinearLayout(getContext());
        int size = (int) (6 * density);
        for (int i = 0; i < pages.size(); i++) {
            View point = new View(getContext());
            point.setBackgroundColor(Color.WHITE);
            point.setAlpha(i == 0 ? 1f : 0.4f);
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(size, size);
            pointParams.leftMargin = pointParams.rightMargin = size / 2;
            points.addView(point, pointParams);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < points.getChildCount(); i++) {
                    points.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
                }
            }
        });
        addView(points, indicatorParams);
    }

    /** Ends the banner and releases its pages. */
    public void stop() {
        // Here stop() removes the pager and the points, leaving the banner empty until setUp()
        // runs again. AdPlayBanner's stop() ends its automatic play.
        removeAllViews();
    }

    public enum IndicatorType {
        POINT_INDICATOR
    }

    public interface OnPageClickListener {
        void onPageClick(AdPageInfo info, int position);
    }
}
