/*
 * Robolectric tests of push and in-app messages for a saved user with id 1. A JPush broadcast is
 * stored in the sysMsg table and opened, and the system message list pages and deletes a row by
 * swipe. The message list refreshes and reports a result back to the Me tab. A home ad opens a web
 * page, and an IM notification logs in to IM and opens a chat. push delivers what JPush would, and
 * stored reads rows straight from the database, so tests check what the app wrote and not only
 * what it shows.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.daimajia.swipe.SwipeLayout;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pi.town.activity.DemandDetailActivity;
import com.pi.town.activity.IMPushActivity;
import com.pi.town.activity.MainActivity;
import com.pi.town.activity.MsgListActivity;
import com.pi.town.activity.SysMsgActivity;
import com.pi.town.activity.SysMsgDetailActivity;
import com.pi.town.activity.WebViewActivity;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.db.entity.SysMsg;
import com.pi.town.db.helper.CarDatabaseHelper;
import com.pi.town.fragment.MineFragment;
import com.pi.town.util.SessionManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // User id 1 appears in stored rows as userid xcsapp_1, as the stored() checks show.
        LoginResponse user = new LoginResponse();
        user.setUserId(1L);
        user.setNickname("老王");
        SessionManager.saveUser(user, app);
    }

    /** What JPush delivers to the app: its broadcast with the SDK's extras. */
    private void push(String action, String id, String title, String alert, String extra) {
        // The broadcast is sent to the app's package and carries the package name as its category
        // too.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MSG_ID, id)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_ALERT, alert)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Idling the main looper delivers the broadcast before the caller checks the database or
        // started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stored message as title/status/userid, or null. */
    private String stored(String id) {
        try (Cursor c = new CarDatabaseHelper(app).getReadableDatabase()
                .rawQuery("select title, status, userid from sysMsg where id = ?", new String[]{id})) {
            // A row with title 系统通知, status 0 and userid xcsapp_1 yields 系统通知/0/xcsapp_1. No row
            // yields null.
            return c.moveToFirst() ? c.getString(0) + "/" + c.getInt(1) + "/" + c.getString(2) : null;
        }
    }

    @Test
    public void aPushIsStoredAndOpeningItShowsItsDetailOrWhereItsCategoryPoints() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "1001", "系统通知", "欢迎使用", "{\"detail\":\"详情\"}");
        // A received push is stored with status 0. Opening one sets its status to 1, as the 1002
        // row shows.
        assertEquals("系统通知/0/xcsapp_1", stored("1001"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "1001", "系统通知", "欢迎使用", "{\"detail\":\"详情\"}");
        Intent detail = AppHost.nextStarted();
        assertEquals(SysMsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("欢迎使用", ((SysMsg) detail.getSerializableExtra("DATA")).getContent());

        // An extra with category 2 names the screen to open and gives the demand id as its param,
        // 4 here.
        String demand = "{\"category\":\"2\",\"name\":\"DemandDetailActivity\",\"param\":\"4\"}";
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "1002", "新需求", "寻找走失的橘猫", demand);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "1002", "新需求", "寻找走失的橘猫", demand);
        assertEquals("新需求/1/xcsapp_1", stored("1002"));
        Intent target = AppHost.nextStarted();
        assertEquals(DemandDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(4L, target.getBundleExtra("data").getLong("demandId"));
    }

    @Test
    public void theSystemMessagesArePagedAndOneIsDeletedBySwipingAndOneOpened() throws Exception {
        // Stores 15 messages, ids 2001 to 2015, with 2015 the newest.
        for (int i = 1; i <= 15; i++) {
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, String.valueOf(2000 + i), "通知" + i, "内容" + i, "{}");
            // Time passes between messages (the receiver stamps them with the wall clock), so their
            // times order them.
            Thread.sleep(5);
        }
        AppHost.clickText(AppHost.openMeTab().getWindow().getDecorView(), "系统消息");
        SysMsgActivity screen = AppHost.open(AppHost.nextStarted());
        ListView list = screen.findViewById(R.id.sys_listview);
        // The first page holds 10 rows, newest first, so row 0 is 通知15.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("通知15", ((SysMsg) list.getAdapter().getItem(0)).getTitle());
        // Selecting the last row and laying out reaches the end of the list, which loads the
        // remaining 5 for a total of 15.
        list.setSelection(9);
        list.layout(0, 0, list.getWidth(), list.getHeight());
        AppHost.settle();
        assertEquals(15, list.getAdapter().getCount());

        // Swipe the first row to the left, then tap the revealed delete.
        list.setSelection(0);
        list.layout(0, 0, list.getWidth(), list.getHeight());
        View row = list.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // The touch goes down 10 px from the right edge, makes ten moves of 40 px each to the
        // left, and lifts 410 px from the right edge. That is a 400 px left drag.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, row.getWidth() - 10 - i * 40, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, row.getWidth() - 410, y, 0));
        AppHost.settle();
        View delete = row.findViewById(R.id.delete_layout);
        // The surface's left edge below 0 shows that it slid left and uncovered the delete action.
        assertTrue(((SwipeLayout) row.findViewById(R.id.swipe_layout)).getSurfaceView().getLeft() < 0);
        AppHost.clickText(delete, "删除");
        // Deleting the newest row, 2015, removes it from both the list and the database.
        assertEquals(14, list.getAdapter().getCount());
        assertEquals(null, stored("2015"));

        list.setSelection(0);
        list.layout(0, 0, list.getWidth(), list.getHeight());
        AppHost.clickText(list, "通知14");
        Intent opened = AppHost.nextStarted();
        assertEquals(SysMsgDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Opening a message from the list marks its status as 1.
        assertEquals("通知14/1/xcsapp_1", stored("2014"));
        SysMsgDetailActivity detail = AppHost.open(opened);
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).contains("内容14"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMessageListRefreshesAtOnceAndReportsBackToTheMeTab() throws Exception {
        MainActivity main = AppHost.openMeTab();
        AppHost.clickText(main.getWindow().getDecorView(), "我的消息");
        // The list is started for a result with REQUEST_REFRESH, so the Me tab gets an answer when
        // it closes.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MsgListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(MineFragment.REQUEST_REFRESH, started.requestCode);
        // The pull's spinner ends its animations on drawn frames, as on a phone.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        try {
            MsgListActivity screen = AppHost.open(started.intent);
            SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
            long t = SystemClock.uptimeMillis();
            // The drag goes down from y 10 to y 610 in 60 px steps, which pulls far enough to
            // start a refresh.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
            for (int i = 1; i <= 10; i++) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + i * 60, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, 610, 0));
            assertTrue(refresh.isRefreshing());
            View decor = screen.getWindow().getDecorView();
            // Drawing the decor into a bitmap every 50 ms for 20 rounds, one second in all, gives
            // the spinner its frames. The refresh must end within that time.
            Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                decor.draw(canvas);
            }
            assertFalse(refresh.isRefreshing());
            AppHost.clickText(decor, "返回");
            assertTrue(screen.isFinishing());
            // Going back from the list reports RESULT_OK to its caller.
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        } finally {
            ShadowView.setUseRealViewAnimations(false);
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    @Test
    public void theHomeAdOfAWebPageOpensItInTheWebView() throws Exception {
        MainActivity main = AppHost.open(new Intent(app, MainActivity.class));
        // The banner's first child is a ViewPager, and its first page is the ad that gets tapped.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.my_banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        AppHost.settle();
        Intent started = AppHost.nextStarted();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity web = AppHost.open(started);
        // The web view must load the backend's base URL followed by /wap/demand/1.
        assertEquals(AppHost.backend().url() + "/wap/demand/1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Only the session id is given: xcsapp_2, the account the chat must open with.
     */
    static class Message implements IMMessage {
        @Override
        public String getSessionId() {
            return "xcsapp_2";
        }
    }

    @Test
    public void anImNotificationLogsInToImAndOpensTheChat() throws Exception {
        // Clearing the IM account first shows that the login below comes from opening the
        // notification.
        NimUIKit.setAccount(null);
        // The IM SDK's notification opens the entrance the app gave it at start.
        NIMClient.receive(app, new Message());
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0).contentIntent.send();
        Intent opened = AppHost.nextStarted();
        assertEquals(IMPushActivity.class.getName(), opened.getComponent().getClassName());
        IMPushActivity screen = AppHost.open(opened);
        // The entrance logs in as the saved user and finishes. The first NimUIKit log names the
        // P2P session with the sender.
        assertEquals("xcsapp_1", NimUIKit.getAccount());
        assertTrue(screen.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("NimUIKit").get(0).msg.startsWith("P2P session with xcsapp_2"));
    }
}
