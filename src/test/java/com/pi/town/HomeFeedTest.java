/*
 * Robolectric tests of the home screen. Each test starts the app host and opens MainActivity, then
 * drives the feed list, the search bar or the type grid as a user would. Each test checks where a
 * tap leads by reading the intent it started. The feed test finds a known demand by scanning rows
 * from the top, so it holds even when other tests have added demands ahead of it. The type test
 * opens the list screen from the intent the grid click started and checks the rows it shows.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pi.town.activity.DemandDetailActivity;
import com.pi.town.activity.DemandListActivity;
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

    /**
     * Runs before every test, so each test begins with a freshly started host and a newly opened
     * MainActivity.
     */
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

        // Starts at position 0 and walks down until a row's texts hold the known title. The row
        // found is the newest of that group, and the next position must hold the one posted after
        // it.
        int newest = 0;
        while (!AppHost.texts(list.findViewHolderForAdapterPosition(newest).itemView).contains("周末古城一日游拼车")) {
            newest++;
        }
        // The stand-in's newest demand (half an hour old), then the next newest (two hours old).
        assertTrue(AppHost.texts(list.findViewHolderForAdapterPosition(newest + 1).itemView).contains("古城区两房一厅出租"));
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(newest);
        // A single ACTION_UP at (0, 0) is sent straight to the row's view, with no preceding DOWN.
        // The asserts below expect it to start the detail screen.
        first.itemView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 0, 0, 0));
        AppHost.settle();
        Intent detail = AppHost.nextStarted();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the demand's id as a long under demandId, inside the bundle
        // extra named data.
        assertEquals(6L, detail.getBundleExtra("data").getLong("demandId"));
    }

    @Test
    public void theSearchBarOpensTheSearchScreen() {
        // The search bar takes a plain click, and the intent it starts must name SearchActivity.
        main.findViewById(R.id.search_input).performClick();
        AppHost.settle();
        assertEquals(SearchActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aTypeIconListsThatTypesDemandsOnly() throws Exception {
        AppHost.clickText(main.findViewById(R.id.grid_layout), "寻物");
        // clickText taps the grid entry with that text. The intent it started is opened as a real
        // DemandListActivity, so the checks below read that screen's views.
        DemandListActivity byType = AppHost.open(AppHost.nextStarted());
        TextView title = byType.findViewById(R.id.title);
        assertEquals("寻物", title.getText().toString());
        // The list is located by position, as the third child of the title's parent. A layout that
        // reorders those children breaks this lookup.
        RecyclerView list = (RecyclerView) ((ViewGroup) title.getParent()).getChildAt(2);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each bound row's texts must contain the type's name. The row text doubles as the
            // failure message, so a stray row is shown in the report.
            String row = AppHost.texts(list.findViewHolderForAdapterPosition(i).itemView).toString();
            assertTrue(row, row.contains("寻物"));
            rows.append(row);
        }
        // The released one; the withdrawn 丢失一只橘猫 is not listed.
        assertTrue(rows.toString(), rows.toString().contains("寻找走失的橘猫") && !rows.toString().contains("丢失一只橘猫"));
        // Nearest first lists them again from page one.
        int shown = list.getAdapter().getItemCount();
        // Tapping the distance sort reloads the list. The count must equal the one shown before,
        // so the list is the first page again, not a second page appended.
        AppHost.clickText(title.getRootView(), "距离最近");
        assertEquals(shown, list.getAdapter().getItemCount());
    }
}
