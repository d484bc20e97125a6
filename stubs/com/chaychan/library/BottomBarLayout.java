/* Stand-in for chaychan's BottomBarLayout (com.chaychan.library), which is not served: only the
   members this app calls. A horizontal LinearLayout of BottomBarItems sharing the width; a click on
   an item, or setCurrentItem, selects it and calls the listener. */
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {

    private final List<BottomBarItem> mItemViews = new ArrayList<>();
    private int mCurrentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(BottomBarItem item) {
        final int position = mItemViews.size();
        mItemViews.add(item);
        item.setStatus(position == mCurrentItem);
        item.setOnClickListener(v -> setCurrentItem(position));
        addView(item, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void setCurrentItem(int currentItem) {
        int previousItem = mCurrentItem;
        mItemViews.get(previousItem).setStatus(false);
        mItemViews.get(currentItem).setStatus(true);
        mCurrentItem = currentItem;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(mItemViews.get(currentItem), previousItem, currentItem);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
