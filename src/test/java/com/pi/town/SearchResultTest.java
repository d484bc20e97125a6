/*
 * Checks the search results screen through the same path a user takes: home feed, then the search
 * screen, then the results screen, with the location permission granted when the results screen
 * asks for it. setUp puts the phone on 牌坊街 twice, through HostGeo and through a simulated GPS fix,
 * so distance ordering has a known origin. The helpers search(), title() and scrollToEnd() are
 * shared by the three tests, which check ordering, paging with back-to-top, opening a row, and
 * narrowing by a picked type. The expected row counts (10, 11, 8) come from what the backend
 * behind AppHost serves for the keyword 潮州.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pi.town.activity.DemandDetailActivity;
import com.pi.town.activity.MainActivity;
import com.pi.town.activity.SearchActivity;
import com.pi.town.activity.SearchResultActivity;
import com.pi.town.model.DemandType;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * HostGeo is installed as a Robolectric shadow so that the place registered through its static
 * methods in setUp applies while the app's code runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeo.class)
public class SearchResultTest {

    /**
     * Set fresh in each setUp after AppHost.start; used to build intents and to reach system
     * services and permission shadows.
     */
    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // The phone stands on 牌坊街.
        HostGeo.clear();
        // Same coordinates as the GPS fix below (23.6660, 116.6440), so the named place and the
        // phone's position agree.
        HostGeo.place("牌坊街", "牌坊街", "广东省", "潮州市", "湘桥区", 23.6660, 116.6440);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.6660);
        fix.setLongitude(116.6440);
        // Stamped with the current time so the fix reads as a fresh position.
        fix.setTime(System.currentTimeMillis());
        // Feeds the fix into the shadowed LocationManager, so the app reads the phone's position
        // from here.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Home feed's search bar, a typed keyword, then the results, allowing the location asked for. */
    private SearchResultActivity search(String keyword) throws Exception {
        MainActivity main = AppHost.open(new Intent(app, MainActivity.class));
        // The home search bar is clicked rather than typed into; the click starts the search
        // screen, and nextStarted() returns that intent.
        main.findViewById(R.id.search_input).performClick();
        AppHost.settle();
        SearchActivity search = AppHost.open(AppHost.nextStarted());
        EditText input = search.findViewById(R.id.search_input);
        input.setText(keyword);
        // Sends the keyboard's search action, the same way the user submits, instead of pressing a
        // button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        SearchResultActivity results = AppHost.open(AppHost.nextStarted());
        // The results screen asks for location permissions as it opens; the shadow keeps that
        // request so the test can answer it.
        ShadowActivity.PermissionsRequest asked = shadowOf(results).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        // Robolectric does not answer the request itself, so the callback is invoked by hand with
        // the request's own code and permissions.
        results.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        AppHost.settle();
        return results;
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a row that is not
     * laid out, which would fail with a NullPointerException below.
     */
    private static String title(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.settle();
        return AppHost.texts(list.findViewHolderForAdapterPosition(position).itemView).toString();
    }

    @Test
    public void resultsComeNewestFirstAndNearestFirstFromWhereThePhoneIs() throws Exception {
        SearchResultActivity results = search("潮州");
        RecyclerView list = results.findViewById(R.id.list_demand);
        // The first page holds 10 rows, sorted newest first by default.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(title(list, 0), title(list, 0).contains("古城区两房一厅出租"));

        // The list is scrolled while the nearest first rows are on their way.
        results.findViewById(R.id.nearest_distance).performClick();
        // The scroll happens before settle, so the nearest-first rows arrive after it; a count
        // still at 10 shows they replaced the list rather than being appended to it.
        list.scrollBy(0, 2000);
        AppHost.settle();
        assertEquals(10, list.getAdapter().getItemCount());
        // Under nearest-first the cat row moves ahead of the flat that led the newest-first list.
        assertTrue(title(list, 0), title(list, 0).contains("寻找走失的橘猫"));
        assertTrue(title(list, 1), title(list, 1).contains("古城区两房一厅出租"));
    }

    /**
     * smoothScrollToPosition animates, so the main looper is idled 3 seconds to let the scroll
     * reach the end before pending work is settled.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppHost.settle();
    }

    @Test
    public void theNextPageLoadsAtTheEndBackToTopReturnsAndARowOpensItsDemand() throws Exception {
        SearchResultActivity results = search("潮州");
        RecyclerView list = results.findViewById(R.id.list_demand);
        scrollToEnd(list);
        // Reaching the end loads one more page: 10 rows plus 1 gives 11.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.findViewById(R.id.back_top).getVisibility());
        scrollToEnd(list);
        // A second trip to the end adds nothing, since the count stays at 11, and the no-more-data
        // footer shows instead.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.findViewById(R.id.no_more_data).getVisibility());

        results.findViewById(R.id.back_top).performClick();
        AppHost.settle();
        // Back to top brings the list to position 0, which also makes row 0's view holder
        // available below.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Only the finger lift is dispatched, at the row's origin, and it is enough to open the
        // row's demand.
        first.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 0, 0, 0));
        AppHost.settle();
        Intent detail = AppHost.nextStarted();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The demand id is carried in the "data" bundle; the first row's demand has id 1.
        assertEquals(1L, detail.getBundleExtra("data").getLong("demandId"));
    }

    @Test
    public void aPickedTypeNarrowsTheNextSearchAndTheBarLeadsBackToTheSearchScreen() throws Exception {
        SearchResultActivity results = search("潮州");
        DemandType used = new DemandType();
        used.setId(3);
        used.setName("二手");
        // Delivers a type as the picker would return it, under request code 97 with the DemandType
        // in the "DATA" extra.
        shadowOf(results).callOnActivityResult(97, Activity.RESULT_OK, new Intent().putExtra("DATA", used));
        assertEquals("二手", ((android.widget.TextView) results.findViewById(R.id.type_text)).getText().toString());

        // The type only applies once the search is run again; this click re-runs it with type 3,
        // which leaves 8 rows.
        results.findViewById(R.id.search_click).performClick();
        AppHost.settle();
        RecyclerView list = results.findViewById(R.id.list_demand);
        assertEquals(8, list.getAdapter().getItemCount());

        results.findViewById(R.id.search_input).performClick();
        AppHost.settle();
        // The results screen's bar opens the search screen instead of editing the query in place.
        assertEquals(SearchActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
