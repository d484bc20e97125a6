/* Stand-in for QMUI's QMUIWrapContentListView (com.qmuiteam:qmui 1.x), which is not served for the
   support libraries: a ListView as tall as its rows, up to a maximum height. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.widget.ListView;

public class QMUIWrapContentListView extends ListView {

    private final int mMaxHeight;

    public QMUIWrapContentListView(Context context, int maxHeight) {
        super(context);
        mMaxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST));
    }
}
