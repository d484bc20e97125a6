/*
 * Drives the demand detail screen under Robolectric as a user would: each test reaches it by
 * opening the main screen and tapping the demand's row in the home feed, then clicks views and
 * checks the texts, toasts, started intents and NimUIKit log lines that result. login goes through
 * the real login screen, so the session it leaves is the one the app saved itself, and tests check
 * their logged-out cases before calling it. login, openFromFeed and tapInFeed are package-visible
 * statics so that DemandShareTest reuses them. Each interaction is followed by AppHost.settle, so
 * the app's backend requests and their answers are done before anything is asserted.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pi.town.activity.DemandDetailActivity;
import com.pi.town.activity.LocMapActivity;
import com.pi.town.activity.LoginActivity;
import com.pi.town.activity.MainActivity;
import com.pi.town.util.SessionManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemandDetailTest {
    private Application app;

    @Before
    public void setUp() {
        // Must come first so each test begins logged out; otherwise a login from an earlier test
        // would carry over through static state.
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Logs in through the login screen with a phone and password. */
    static void login(String phone, String password) throws Exception {
        LoginActivity login = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.password_rg).performClick();
        ((TextView) login.findViewById(R.id.login_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // The first request of a run can take longer than the app stays quiet.
        for (int i = 0; i < 20 && !SessionManager.isLogin(login); i++) {
            // Up to 20 settle rounds, each of which ends after at most a few quiet seconds, so a
            // slow first login still completes; the assertion below fails the test if none did.
            AppHost.settle();
        }
        assertTrue(SessionManager.isLogin(login));
        // Takes the intent of any screen started during login off the queue, so later nextStarted
        // calls in the test see only what the test itself triggered.
        AppHost.nextStarted();
    }

    /** Opens a demand's detail from its home-feed row, as a user taps it. */
    static DemandDetailActivity openFromFeed(String title) throws Exception {
        return AppHost.open(tapInFeed(title));
    }

    /** Taps a demand's home-feed row; the intent of the detail screen it starts. */
    static Intent tapInFeed(String title) throws Exception {
        // A new main screen is opened on each call, so the feed is loaded again from the backend;
        // open settles, so the rows are bound before the search.
        MainActivity main = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView list = main.findViewById(R.id.list_demand);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for rows that are not laid out, so only
            // rows already bound are searched; a title below them ends in the AssertionError.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && AppHost.texts(row.itemView).contains(title)) {
                // A lone ACTION_UP at 0,0 is sent to the row's itemView, and the settle lets the
                // click's work finish before the started intent is read.
                row.itemView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, 0, 0, 0));
                AppHost.settle();
                return AppHost.nextStarted();
            }
        }
        throw new AssertionError("no row " + title + " in the feed");
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void aDemandWithoutRewardShowsItsTextPicturesVideoAndPlaceButNoShareTab() throws Exception {
        DemandDetailActivity detail = openFromFeed("九成新电动车转让");

        // Texts are collected from the whole decor view, so each expected string only has to be
        // visible somewhere, in any order.
        assertTrue(AppHost.texts(root(detail)).containsAll(java.util.Arrays.asList("阿珍", "13800000002",
                "九成新电动车转让", "买了半年的电动车，续航60公里，1200元转让，可面谈。", "潮州市潮安区枫溪镇")));
        ViewGroup pictures = detail.findViewById(R.id.pictrues_layout);
        assertEquals(4, pictures.getChildCount());
        // The fourth and last child of pictrues_layout must be the video player.
        assertTrue(pictures.getChildAt(3) instanceof StandardGSYVideoPlayer);
        // no_share_title_layout shown and share_title_layout gone is what this test expects for a
        // demand without a share reward.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_share_title_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.share_title_layout).getVisibility());

        // The place opens the map there.
        detail.findViewById(R.id.location_layout).performClick();
        AppHost.settle();
        Intent map = AppHost.nextStarted();
        assertEquals(LocMapActivity.class.getName(), map.getComponent().getClassName());
        // The place text travels under the key DATA inside the bundle extra named data.
        assertEquals("潮州市潮安区枫溪镇", map.getBundleExtra("data").getString("DATA"));
    }

    @Test
    public void likingAndUnlikingChangeTheCountAndIconAndLoggedOutLeadsToLogin() throws Exception {
        DemandDetailActivity detail = openFromFeed("寻找走失的橘猫");
        // This first click is made logged out, so it must start LoginActivity instead of changing
        // the count.
        detail.findViewById(R.id.demand_hotvalue).performClick();
        AppHost.settle();
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        login("13800000002", "pass1234");
        detail = openFromFeed("寻找走失的橘猫");
        TextView hot = detail.findViewById(R.id.demand_hotvalue);
        // The count is read rather than fixed because the backend lives for the whole JVM and
        // other tests may have liked this demand; if it shows 5, the first click must make it 6
        // and the second 5 again.
        int before = Integer.parseInt(hot.getText().toString());
        hot.performClick();
        AppHost.settle();
        assertEquals("增加热度成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before + 1), hot.getText().toString());
        // getCreatedFromResId tells which mipmap the left compound drawable was made from: redu
        // after liking, redu_gray after unliking.
        assertEquals(R.mipmap.redu, shadowOf(hot.getCompoundDrawables()[0]).getCreatedFromResId());
        hot.performClick();
        AppHost.settle();
        assertEquals("取消热度成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before), hot.getText().toString());
        assertEquals(R.mipmap.redu_gray, shadowOf(hot.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void reportingADemandSendsTheReasonAndClosesTheScreen() throws Exception {
        login("13800000002", "pass1234");
        DemandDetailActivity detail = openFromFeed("餐馆招服务员两名");
        detail.findViewById(R.id.share_more).performClick();
        AppHost.settle();
        // findList walks the popup's content view for the first ListView, which holds the menu.
        ListView menu = findList(shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView());
        // Position 2, the third item, is followed by the reason dialog; performItemClick runs the
        // menu's item listener as a tap would.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        AppHost.settle();
        AppHost.clickText(AppHost.latestDialog(), "标题党");

        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }

    /**
     * Depth-first; returns the first ListView found, or null when the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void callingDialsThePosterAndChatOpensASessionWithThemButNotWithOneself() throws Exception {
        DemandDetailActivity detail = openFromFeed("古城区两房一厅出租");
        // Made logged out and with no settle before reading the intent: the click itself must
        // start ACTION_DIAL with the poster's number.
        detail.findViewById(R.id.demand_phone).performClick();
        Intent dial = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        login("13800000001", "abc12345");
        detail = openFromFeed("古城区两房一厅出租");
        // Logs are cleared just before the click, so the check sees only the NimUIKit line this
        // click writes.
        ShadowLog.clear();
        detail.findViewById(R.id.demand_communicate).performClick();
        AppHost.settle();
        assertTrue(ShadowLog.getLogsForTag("NimUIKit").get(0).msg.startsWith("P2P session with xcsapp_2"));

        // This demand is expected to belong to the logged-in 13800000001, so its contact button
        // must refuse with a toast and write no NimUIKit log.
        detail = openFromFeed("餐馆招服务员两名");
        ShadowLog.clear();
        detail.findViewById(R.id.demand_contact).performClick();
        AppHost.settle();
        assertEquals("自己不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("NimUIKit").isEmpty());
    }
}
