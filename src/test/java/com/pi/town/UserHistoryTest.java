/*
 * Checks the me tab's browsing history under Robolectric, end to end. Each test starts the app
 * host, logs a new random phone in through the API and stores its session, then records views by
 * calling demand/detail directly before it opens the history screen. The tests read the rows
 * through the list's adapter and drive the screen as a user would: scrolling to the last row for
 * the next page, tapping a row, swiping a row to delete it, and clearing all after a confirm
 * dialog. Reopening a new history screen after each change shows that the change was kept beyond
 * the first screen's adapter.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.daimajia.swipe.SwipeLayout;
import com.pi.town.activity.DemandDetailActivity;
import com.pi.town.activity.UserHistoryActivity;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiRequest;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.request.EncryptRequest;
import com.pi.town.api.request.LoginRequest;
import com.pi.town.api.request.SendCodeRequest;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.util.RsaEncryptUtil;
import com.pi.town.util.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserHistoryTest {
    private Application app;

    /**
     * AppHost.start has to run first, so that the application and AppHost.backend() exist before
     * the login below uses them. Logging a new user in here means each test starts from a history
     * holding only its own views.
     */
    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        logInFreshUser();
    }

    /** A new phone logs in by SMS code, as the login screen sends it. */
    private void logInFreshUser() {
        // nextInt(90_000_000) gives 0 to 89,999,999, so the suffix runs from 10,000,000 to
        // 99,999,999 and always has eight digits. For example, 0 gives 13910000000, an 11-digit
        // phone.
        String phone = "139" + (10_000_000 + new Random().nextInt(90_000_000));
        SendCodeRequest send = new SendCodeRequest();
        send.setPhone(phone);
        // blockingFirst waits for the answer, so the code is stored before smsCode reads it back
        // two steps later.
        ApiManager.apiService.request("user/sendCode", new ApiRequest("user/sendCode", send)).blockingFirst();
        LoginRequest login = new LoginRequest();
        login.setPhone(phone);
        login.setSign(AppHost.backend().smsCode(phone));
        login.setType(2);
        EncryptRequest request = new EncryptRequest();
        // Only the RSA-encrypted JSON of the login goes out, wrapped in an EncryptRequest.
        request.setEncryptDataKey(RsaEncryptUtil.encryptJson(app, login));
        ApiResponse answer = ApiManager.apiService.login("user/login", new ApiRequest("user/login", request)).blockingFirst().body();
        // Both the user and the token are saved, because the later requests and screens of the
        // test run as this session.
        SessionManager.saveUser(answer.getBody("user", LoginResponse.class), app);
        SessionManager.saveToken((String) answer.getData().get("token"), app);
    }

    /** The user opens these demands, the last one last. */
    private void view(long... demandIds) throws InterruptedException {
        for (long id : demandIds) {
            ApiManager.apiService.request("demand/detail", new ApiRequest("demand/detail",
                    Collections.<String, Object>singletonMap("id", id))).blockingFirst();
            // Spaces the views at least 2 ms apart, so no two of them share a millisecond.
            Thread.sleep(2);
        }
    }

    /** The me tab's 浏览历史 row. */
    private UserHistoryActivity openHistory() throws Exception {
        // AppHost.nextStarted gives the intent that the row's click started, and AppHost.open
        // turns it into the running screen.
        AppHost.openMeTab().findViewById(R.id.mine_history).performClick();
        return AppHost.open(AppHost.nextStarted());
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Each row is built from the adapter with no view to reuse, and its second text is taken
        // as the demand's title.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(AppHost.texts(list.getAdapter().getView(i, null, list)).get(1));
        }
        return titles;
    }

    @Test
    public void theHistoryListsViewedDemandsNewestFirstPageByPageAndARowOpensItsDemand() throws Exception {
        // Twelve demands are viewed (5 is skipped), with 1 viewed last. Newest first, the list
        // starts with demand 1, and its first page holds 10 rows.
        view(13, 12, 11, 10, 9, 8, 7, 6, 4, 3, 2, 1);
        UserHistoryActivity history = openHistory();
        ListView list = history.findViewById(R.id.browse_history_list);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("古城区两房一厅出租", titles(list).get(0));

        // Selecting the tenth row, the last one loaded, brings in the next page: the remaining 2
        // rows, with demand 13, the first viewed, at the end.
        list.setSelection(9);
        AppHost.settle();
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("旧空调两台", titles(list).get(11));

        list.setSelection(0);
        AppHost.settle();
        ((SwipeLayout) list.getChildAt(0)).getSurfaceView().performClick();
        Intent detail = AppHost.nextStarted();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1L, detail.getBundleExtra("data").getLong("demandId"));
    }

    @Test
    public void aSwipedRowIsDeletedAndClearingAfterTheConfirmEmptiesTheHistory() throws Exception {
        // Demand 1, viewed last, comes first, then demand 2.
        view(2, 1);
        UserHistoryActivity history = openHistory();
        ListView list = history.findViewById(R.id.browse_history_list);
        assertEquals(Arrays.asList("古城区两房一厅出租", "餐馆招服务员两名"), titles(list));

        View row = list.getChildAt(0);
        int y = row.getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        // Starts a leftward drag 10 px inside the right edge that moves in 20 px steps past the
        // middle. On a 400 px row the moves go 370, 350 … 210, and the up lands at 200.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        for (int x = row.getWidth() - 30; x > row.getWidth() / 2; x -= 20) {
            row.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, row.getWidth() / 2, y, 0));
        AppHost.settle();
        // Once dragged open, the surface sits shifted left by exactly the width of the delete
        // layout it uncovers.
        assertEquals(-row.findViewById(R.id.delete_layout).getWidth(), ((SwipeLayout) row).getSurfaceView().getLeft());
        AppHost.clickText(row, "删除");
        assertEquals(Collections.singletonList("餐馆招服务员两名"), titles(list));
        // A newly opened history screen shows the same single row, so the deletion outlived this
        // screen's adapter.
        assertEquals(Collections.singletonList("餐馆招服务员两名"),
                titles(AppHost.<UserHistoryActivity>open(new Intent(app, UserHistoryActivity.class))
                        .findViewById(R.id.browse_history_list)));

        AppHost.clickText(history.getWindow().getDecorView(), "清空");
        // The confirm dialog is found as the latest dialog Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("确定要全部清除浏览历史？"));
        AppHost.clickText(dialog.getWindow().getDecorView(), "确定");
        // Both counts are zero, so the clear reached this list and also what a new screen loads.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, ((ListView) AppHost.<UserHistoryActivity>open(new Intent(app, UserHistoryActivity.class))
                .findViewById(R.id.browse_history_list)).getAdapter().getCount());
    }
}
