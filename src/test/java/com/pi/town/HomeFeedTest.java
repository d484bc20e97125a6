package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.pi.town.activity.DemandDetailActivity;
import com.pi.town.activity.MainActivity;
import com.pi.town.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        main = AppHost.open(new Intent(app, MainActivity.class));
    }

    @Test
    public void theFeedShowsTheStandInsDemandsNewestFirstAndARowOpensItsDetail() {
        RecyclerView list = main.findViewById(R.id.list_demand);
        // The first page of the feed; demands other tests released come before the stand-in's own.
        assertEquals(10, list.getAdapter().getItemCount());
        // The type grid holds the home index's entries.
        assertEquals(6, ((android.view.ViewGroup) main.findViewById(R.id.grid_layout)).getChildCount());

        int newest = 0;
        while (!AppHost.texts(list.findViewHolderForAdapterPosition(newest).itemView).contains("周末古城一日游拼车")) {
            newest++;
        }
        // The stand-in's newest demand (half an hour old), then the next newest (two hours old).
        assertTrue(AppHost.texts(list.findViewHolderForAdapterPosition(newest + 1).itemView).contains("古城区两房一厅出租"));
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(newest);
        first.itemView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 0, 0, 0));
        AppHost.settle();
        Intent detail = AppHost.nextStarted();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(6L, detail.getBundleExtra("data").getLong("demandId"));
    }

    @Test
    public void theSearchBarOpensTheSearchScreen() {
        main.findViewById(R.id.search_input).performClick();
        AppHost.settle();
        assertEquals(SearchActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
