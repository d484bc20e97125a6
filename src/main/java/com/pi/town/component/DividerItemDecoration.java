/*
 * Reserves one pixel below every RecyclerView item and draws nothing, so the background behind the
 * items shows as a one-pixel line between them.
 */
package com.pi.town.component;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

}
