/*
 * Drives the location screens against HostGeo, a shadow class that setUp seeds with five named
 * places and a device fix at the first of them. The tests walk the chain release screen, map,
 * place search and city picker. Each screen is opened from the intent its caller started for a
 * result, and returnResult hands its result back, so every hop is checked on both sides. The map's
 * centre is read out of the map widget by reflection, and list rows are tapped through tapRow so
 * that adapter positions land on the right child views. A last test reaches the location choice
 * screen directly through RouteNavigator.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.pi.town.activity.CityPickerActivity;
import com.pi.town.activity.LocMapActivity;
import com.pi.town.activity.LocationChoiceActivity;
import com.pi.town.activity.LocationSearchActivity;
import com.pi.town.activity.ReleaseActivity;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.SessionManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeo.class)
public class PlacesTest {
    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // Clearing before seeding means each test starts with exactly these five places.
        HostGeo.clear();
        // The device stands at an office building in Chaozhou; the host knows a few places nearby.
        HostGeo.place("金山写字楼", "环城西路1号", "广东省", "潮州市", "湘桥区", 23.6618, 116.6223);
        HostGeo.place("韩江写字楼", "新洋路8号", "广东省", "潮州市", "湘桥区", 23.6660, 116.6240);
        HostGeo.place("牌坊街", "太平路", "广东省", "潮州市", "湘桥区", 23.6700, 116.6350);
        HostGeo.place("中信写字楼", "潮州大道99号", "广东省", "潮州市", "枫溪区", 23.6900, 116.6500);
        // This place lies in 汕头, not 潮州, so it only turns up once the search city is switched to
        // 汕头.
        HostGeo.place("金砂写字楼", "金砂路5号", "广东省", "汕头市", "龙湖区", 23.3700, 116.7000);
        // The fix sits exactly on 金山写字楼, so the located address is that building's.
        HostGeo.fix(23.6618, 116.6223);
    }

    /**
     * Saves a logged-in user first, then opens the release screen by explicit intent; the screen
     * locates the device as it opens.
     */
    private ReleaseActivity openRelease() throws Exception {
        LoginResponse user = new LoginResponse();
        user.setUserId(1L);
        user.setNickname("老王");
        user.setMobile("13800000001");
        SessionManager.saveUser(user, app);
        return AppHost.open(new Intent(app, ReleaseActivity.class));
    }

    @Test
    public void theReleaseScreenLocatesTheDeviceAndShowsWhereItIs() throws Exception {
        ReleaseActivity release = openRelease();
        assertEquals("广东省潮州市湘桥区环城西路1号金山写字楼",
                ((TextView) release.findViewById(R.id.location_name)).getText().toString());
    }

    /** The screen the caller started for a result, opened; its result goes back to the caller. */
    private static <T extends Activity> T openStartedBy(Activity caller) throws Exception {
        // peek leaves the request queued, so returnResult can later take the same entry and pair
        // it with its request code.
        return AppHost.open(shadowOf(caller).peekNextStartedActivityForResult().intent);
    }

    private static void returnResult(Activity caller, Activity screen) {
        // The screen's result code and intent are delivered together with the intent of the
        // request the caller made, so the caller treats them as the answer to that request.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppHost.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapRow(ListView list, int position) {
        // ListView children cover only the visible rows, so the child index is the position less
        // the first visible position. For example, position 1 with row 0 at the top taps child 1.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        AppHost.settle();
    }

    private LocMapActivity openMap(ReleaseActivity release) throws Exception {
        release.findViewById(R.id.location_layout).performClick();
        AppHost.settle();
        return openStartedBy(release);
    }

    /** The centre the map stand-in keeps (the app never reads it back). */
    private static LatLng centre(LocMapActivity map) {
        // mapStatus is read by reflection from the map object behind R.id.bmapView; its target is
        // the centre after the last move.
        MapStatus status = ReflectionHelpers.getField(((TextureMapView) map.findViewById(R.id.bmapView)).getMap(), "mapStatus");
        return status.target;
    }

    private LocationSearchActivity openSearch(LocMapActivity map) throws Exception {
        // Tapping the place label on the map screen starts the search screen for a result.
        map.findViewById(R.id.choice_loc).performClick();
        AppHost.settle();
        return openStartedBy(map);
    }

    @Test
    public void aPlacePickedOnTheMapGoesBackToTheReleaseScreen() throws Exception {
        ReleaseActivity release = openRelease();
        LocMapActivity map = openMap(release);
        // The first fix centres the map on the release screen's point, and the settled move names it.
        assertEquals("广东省潮州市湘桥区环城西路1号金山写字楼", text(map, R.id.choice_loc));
        assertEquals(23.6618, centre(map).latitude, 1e-9);

        // The user moves the map to the next building; the settled centre is named again.
        ((TextureMapView) map.findViewById(R.id.bmapView)).getMap()
                .animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(23.6660, 116.6240), 16));
        AppHost.settle();
        // The label is checked only after settle, once the move has ended and the new centre has
        // been named.
        assertEquals("广东省潮州市湘桥区新洋路8号韩江写字楼", text(map, R.id.choice_loc));

        // 完成 sets the map screen's result, and returnResult then hands it to the release screen.
        AppHost.clickText(map.getWindow().getDecorView(), "完成");
        returnResult(release, map);
        TextView location = release.findViewById(R.id.location_name);
        assertEquals("广东省潮州市湘桥区新洋路8号韩江写字楼", location.getText().toString());
        // The picked point's region and coordinates travel as tags on the label, under
        // tag_location_city and tag_location_LatLng.
        assertEquals("广东省潮州市湘桥区", location.getTag(R.id.tag_location_city));
        assertEquals(23.6660, ((LatLng) location.getTag(R.id.tag_location_LatLng)).latitude, 1e-9);
    }

    @Test
    public void aPlaceSearchedFromTheMapLabelMovesTheMapThere() throws Exception {
        LocMapActivity map = openMap(openRelease());
        LocationSearchActivity search = openSearch(map);
        ListView list = search.findViewById(R.id.loc_list);
        // On open: the office buildings within 1000 m, nearest first.
        assertEquals("[金山写字楼, 广东省潮州市湘桥区环城西路1号, 韩江写字楼, 广东省潮州市湘桥区新洋路8号]",
                AppHost.texts(list).toString());

        // Typing searches the chosen city.
        ((EditText) search.findViewById(R.id.startPosition)).setText("牌坊");
        AppHost.settle();
        assertEquals("[牌坊街, 广东省潮州市湘桥区太平路]", AppHost.texts(list).toString());

        // Tapping row 0 sets the search screen's result, which returnResult then gives to the map.
        tapRow(list, 0);
        returnResult(map, search);
        // The label shows the picked place, and the map is centred there.
        assertEquals("广东省潮州市湘桥区太平路", text(map, R.id.choice_loc));
        assertEquals(23.6700, centre(map).latitude, 1e-9);
        assertEquals(116.6350, centre(map).longitude, 1e-9);
    }

    @Test
    public void aCityPickedFromTheListOrTheSearchBecomesTheSearchCity() throws Exception {
        LocationSearchActivity search = openSearch(openMap(openRelease()));
        search.findViewById(R.id.city_chooice).performClick();
        AppHost.settle();
        // The city picker is opened from the search screen's city label, again as a request for a
        // result.
        CityPickerActivity picker = openStartedBy(search);

        ListView cities = picker.findViewById(R.id.listview_all_city);
        List<String> shown = AppHost.texts(cities);
        // The located city heads the list, then the hot cities, then the cities by letter.
        assertEquals("[定位城市, 潮州, 热门城市, 北京, 上海, 广州]", shown.subList(0, 6).toString());
        // The shown texts are passed as the message, so any failure report prints the whole list.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("A", "安庆", "鞍山")));

        // Touching S on the letter bar shows S over the list and jumps to the first S city.
        View letters = picker.findViewById(R.id.side_letter_bar);
        // With the bar split into 28 equal slots, 20.5/28 of its height is the middle of the slot
        // at index 20, which the test expects to be S.
        float y = letters.getHeight() * (20.5f / 28);
        // ACTION_DOWN at x 10 inside the bar selects the letter and shows the overlay; the
        // matching ACTION_UP below hides it again.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, y, 0));
        AppHost.settle();
        assertEquals("S", text(picker, R.id.tv_letter_overlay));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_letter_overlay).getVisibility());
        // After the jump, the first visible rows are the S header and its first city.
        assertEquals("[S, 上海]", AppHost.texts(cities).subList(0, 2).toString());
        letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals(View.GONE, picker.findViewById(R.id.tv_letter_overlay).getVisibility());

        // A name no city has shows the empty view; a pinyin finds the cities it starts.
        EditText box = picker.findViewById(R.id.et_search);
        // 纽约 matches no city, so the empty view shows in place of results.
        box.setText("纽约");
        AppHost.settle();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_view).getVisibility());
        // shan begins the pinyin of both 上海 and 汕头, which are listed in that order.
        box.setText("shan");
        AppHost.settle();
        assertEquals(View.GONE, picker.findViewById(R.id.empty_view).getVisibility());
        ListView results = picker.findViewById(R.id.listview_search_result);
        assertEquals("[上海, 汕头]", AppHost.texts(results).toString());

        // Row 1 is 汕頭's row; its name then becomes the search screen's city label.
        tapRow(results, 1);
        returnResult(search, picker);
        assertEquals("汕头", text(search, R.id.city_chooice));
        // The keyword search now looks in the picked city.
        ((EditText) search.findViewById(R.id.startPosition)).setText("写字楼");
        AppHost.settle();
        assertEquals("[金砂写字楼, 广东省汕头市龙湖区金砂路5号]",
                AppHost.texts(search.findViewById(R.id.loc_list)).toString());
    }

    @Test
    public void aNearbyOfficeIsPickedFromTheList() throws Exception {
        // A bare Activity acts as the caller, so only the route and the bundle decide what the
        // choice screen does.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle data = new Bundle();
        // The choice screen takes its centre point from the DATA key of the bundle.
        data.putParcelable("DATA", new LatLng(23.6618, 116.6223));
        RouteNavigator.navigateForResultWithBundle(caller, "/app/LocationChoiceActivity", 7, data);
        LocationChoiceActivity choice = openStartedBy(caller);
        ListView list = choice.findViewById(R.id.loc_list);
        assertEquals("[金山写字楼, 广东省潮州市湘桥区环城西路1号, 韩江写字楼, 广东省潮州市湘桥区新洋路8号]",
                AppHost.texts(list).toString());

        tapRow(list, 1);
        // Tapping row 1 picks 韩江写字楼, which the screen returns as a PoiInfo under DATA with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        PoiInfo picked = shadowOf(choice).getResultIntent().getParcelableExtra("DATA");
        assertEquals("韩江写字楼", picked.name);
        assertEquals(23.6660, picked.location.latitude, 1e-9);
    }
}
