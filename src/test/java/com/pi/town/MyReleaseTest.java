/*
 * Exercises the My releases screen for a logged-in user. A demand is saved through the backend's
 * demand/save call, the screen is reached from the Me tab, and its top row is opened, closed and
 * reopened. The close and reopen buttons each raise a confirm dialog whose action button shares
 * its text with other text in the dialog. clickAction therefore walks the dialog's view tree and
 * keeps the last match. After each confirmation the test reads the demand back through
 * demand/detail to check its releaseStatus, then rechecks the row's buttons.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pi.town.activity.DemandDetailActivity;
import com.pi.town.activity.MyReleaseActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyReleaseTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        AppHost.login("13800000004", "fabu1234");
    }

    /** My releases as the Me tab's row opens it. */
    static MyReleaseActivity openMyReleases(Application app) throws Exception {
        // The row's click leaves a started intent, which nextStarted returns and open turns into
        // the screen under test.
        AppHost.openMeTab().findViewById(R.id.mine_release).performClick();
        AppHost.settle();
        return AppHost.open(AppHost.nextStarted());
    }

    /** Clicks the last shown clickable text (a dialog's action after a title of the same text). */
    private static void clickAction(View view, String text, View[] last) {
        // Hidden subtrees are skipped whole, so a view inside an invisible or gone parent is never
        // chosen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.isClickable() && text.equals(((TextView) view).getText().toString())) {
            // Later matches overwrite earlier ones during the depth-first walk, so the last match
            // in traversal order wins.
            last[0] = view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickAction(((ViewGroup) view).getChildAt(i), text, last);
            }
        }
    }

    private static void confirm(String action) {
        View[] found = new View[1];
        clickAction(AppHost.latestDialog(), action, found);
        // If no visible clickable view has the text, found[0] stays null and this click throws,
        // failing the test.
        found[0].performClick();
        AppHost.settle();
    }

    @Test
    public void myReleasesListNewestFirstOpenOneAndCloseAndReopenAfterTheConfirm() throws Exception {
        long id = AppHost.api("demand/save", "{\"typeId\":3,\"title\":\"旧沙发免费送\",\"content\":\"三人位布艺沙发，自提。\","
                + "\"bonus\":0,\"phone\":\"13800000004\",\"attachments\":[]}").getLongValue("id");
        MyReleaseActivity mine = openMyReleases(app);
        ListView list = mine.findViewById(R.id.my_release_list);
        List<String> row = AppHost.texts(list.getChildAt(0));
        assertEquals("旧沙发免费送", row.get(0));
        assertTrue(row.contains("#二手#"));
        assertTrue(row.contains("关闭") && !row.contains("重新打开"));

        // Position and id 0 select the top row, which is the demand just saved because the list
        // shows the newest first.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = AppHost.nextStarted();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getBundleExtra("data").getLong("demandId"));

        list.getChildAt(0).findViewById(R.id.my_release_right_close).performClick();
        AppHost.settle();
        assertTrue(AppHost.texts(AppHost.latestDialog()).contains("确认要关闭该需求吗？"));
        confirm("关闭");
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        // The backend stores releaseStatus 2 after the close; the reopen below brings it back to
        // 1.
        assertEquals(2, AppHost.api("demand/detail", "{\"id\":" + id + "}").getJSONObject("demand").getIntValue("releaseStatus"));
        // The row is read again from the list so the check sees it as redrawn after closing.
        row = AppHost.texts(list.getChildAt(0));
        assertTrue(row.contains("重新打开") && !row.contains("关闭"));

        list.getChildAt(0).findViewById(R.id.my_release_right_reopen).performClick();
        AppHost.settle();
        confirm("重新打开");
        assertEquals("打开成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppHost.api("demand/detail", "{\"id\":" + id + "}").getJSONObject("demand").getIntValue("releaseStatus"));
        assertFalse(AppHost.texts(list.getChildAt(0)).contains("重新打开"));
    }
}
