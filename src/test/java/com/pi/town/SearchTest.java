package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pi.town.activity.MainActivity;
import com.pi.town.activity.SearchActivity;
import com.pi.town.activity.SearchResultActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Application app;

    @Before
    public void setUp() {
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /** From the home feed's search bar, as a user reaches it. */
    private SearchActivity openSearch() throws Exception {
        MainActivity main = AppHost.open(new Intent(app, MainActivity.class));
        while (AppHost.nextStarted() != null) {
            // screens the home screen started by itself are not the search
        }
        main.findViewById(R.id.search_input).performClick();
        AppHost.settle();
        return AppHost.open(AppHost.nextStarted());
    }

    private Intent searchFor(SearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.search_input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        return AppHost.nextStarted();
    }

    @Test
    public void aSearchShowsTheHotWordsSavesItsKeywordAndOpensTheResults() throws Exception {
        SearchActivity search = openSearch();
        assertEquals(Arrays.asList("租房", "招聘", "二手", "家政", "寻猫", "拼车"),
                AppHost.texts(search.findViewById(R.id.hot_search)));

        Intent results = searchFor(search, "电动车");
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("电动车", results.getBundleExtra("data").getString("keyword"));
        assertEquals(0, results.getBundleExtra("data").getInt("DATA"));
        assertTrue(search.isFinishing());

        assertEquals(Collections.singletonList("电动车"), AppHost.texts(openSearch().findViewById(R.id.search_history)));
    }

    @Test
    public void aLongPressedHistoryWordCanBeDeletedAndTheWholeHistoryCleared() throws Exception {
        searchFor(openSearch(), "单间");
        searchFor(openSearch(), "钥匙");
        SearchActivity search = openSearch();
        ViewGroup history = search.findViewById(R.id.search_history);
        assertEquals(Arrays.asList("单间", "钥匙"), AppHost.texts(history));

        View chip = history.getChildAt(0);
        long down = SystemClock.uptimeMillis();
        chip.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        chip.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        AppHost.settle();
        assertEquals(null, AppHost.nextStarted());
        View delete = ((ViewGroup) ((ViewGroup) chip).getChildAt(1)).getChildAt(0);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(Collections.singletonList("钥匙"), AppHost.texts(history));
        assertEquals(Collections.singletonList("钥匙"), AppHost.texts(openSearch().findViewById(R.id.search_history)));

        search = openSearch();
        search.findViewById(R.id.delete_btn).performClick();
        AppHost.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("确认要删除全部搜索历史吗？"));
        AppHost.clickText(dialog.getWindow().getDecorView(), "确定");
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.search_history)).getChildCount());
        assertEquals(0, ((ViewGroup) openSearch().findViewById(R.id.search_history)).getChildCount());
    }
}
