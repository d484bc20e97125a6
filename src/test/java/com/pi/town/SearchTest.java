/*
 * Checks the search screen: its default hot words, picking a type that brings its own hot words,
 * and search history that is saved, deleted by word and cleared. openSearch() reaches the screen
 * from the home feed, while reopenSearch() starts a new instance directly, so a history seen there
 * must have been read back from storage rather than left in an old view. searchFor() types a
 * keyword, presses the keyboard's search action and returns the intent that the screen started,
 * which carries the keyword and the type id in its "data" bundle.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pi.town.activity.MainActivity;
import com.pi.town.activity.SearchActivity;
import com.pi.town.activity.SearchResultActivity;
import com.pi.town.model.DemandType;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Assigned in setUp after AppHost.start and used to build the intents that open screens.
     */
    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** From the home feed's search bar, as a user reaches it. */
    private SearchActivity openSearch() throws Exception {
        MainActivity main = AppHost.open(new Intent(app, MainActivity.class));
        main.findViewById(R.id.search_input).performClick();
        AppHost.settle();
        return AppHost.open(AppHost.nextStarted());
    }

    /** The search screen opened again, as the results screen's bar opens it. */
    private SearchActivity reopenSearch() throws Exception {
        // A new instance, so anything it shows must come from what the app saved, not from the
        // earlier screen's views.
        return AppHost.open(new Intent(app, SearchActivity.class));
    }

    private Intent searchFor(SearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.search_input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        // Returns null when nothing was started, which the long-press test relies on.
        return AppHost.nextStarted();
    }

    @Test
    public void aSearchShowsTheHotWordsSavesItsKeywordAndOpensTheResults() throws Exception {
        SearchActivity search = openSearch();
        // With no type picked, the screen shows these six default hot words in this order.
        assertEquals(Arrays.asList("租房", "招聘", "二手", "家政", "寻猫", "拼车"),
                AppHost.texts(search.findViewById(R.id.hot_search)));

        Intent results = searchFor(search, "电动车");
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("电动车", results.getBundleExtra("data").getString("keyword"));
        // With no type picked the "DATA" type id is 0; after picking type 3 it is 3.
        assertEquals(0, results.getBundleExtra("data").getInt("DATA"));
        // The search screen finishes itself once it opens the results, so the next visit goes
        // through reopenSearch.
        assertTrue(search.isFinishing());

        assertEquals(Collections.singletonList("电动车"), AppHost.texts(reopenSearch().findViewById(R.id.search_history)));
    }

    @Test
    public void aPickedTypeBringsItsHotWordsAndATappedWordSearchesInIt() throws Exception {
        SearchActivity search = openSearch();
        DemandType used = new DemandType();
        used.setId(3);
        used.setName("二手");
        used.setHotWord("电动车,家具,手机");
        // The picked type arrives as an activity result with request code 98; its comma-separated
        // hotWord value becomes the three chips shown in place of the defaults.
        shadowOf(search).callOnActivityResult(98, Activity.RESULT_OK, new Intent().putExtra("DATA", used));
        assertEquals("二手", ((TextView) search.findViewById(R.id.type_text)).getText().toString());

        // Tapping a hot word searches at once, with the picked type, without any editor action.
        AppHost.clickText(search.findViewById(R.id.hot_search), "家具");
        Bundle results = AppHost.nextStarted().getBundleExtra("data");
        assertEquals(3, results.getInt("DATA"));
        assertEquals("家具", results.getString("keyword"));
    }

    @Test
    public void aLongPressedHistoryWordCanBeDeletedAndTheWholeHistoryCleared() throws Exception {
        searchFor(openSearch(), "单间");
        searchFor(reopenSearch(), "钥匙");
        SearchActivity search = reopenSearch();
        ViewGroup history = search.findViewById(R.id.search_history);
        // History is listed in the order searched: 单间 first, then 钥匙.
        assertEquals(Arrays.asList("单间", "钥匙"), AppHost.texts(history));

        // Press and hold the first word, then lift the finger: its delete icon shows, nothing opens.
        View chip = history.getChildAt(0);
        // Both events share this down time so they form one gesture.
        long down = SystemClock.uptimeMillis();
        chip.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idling past the long-press timeout lets the long-press callback fire while the finger is
        // still down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        chip.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        AppHost.settle();
        // Nothing opens, so the long press kept the lift from counting as a tap.
        assertNull(AppHost.nextStarted());
        // The delete icon is the first child of the chip's second child, so this line depends on
        // the chip's layout nesting.
        View delete = ((ViewGroup) ((ViewGroup) chip).getChildAt(1)).getChildAt(0);
        delete.performClick();
        assertEquals(Collections.singletonList("钥匙"), AppHost.texts(history));
        // The deletion is saved as well, since a new instance shows only 钥匙.
        assertEquals(Collections.singletonList("钥匙"), AppHost.texts(reopenSearch().findViewById(R.id.search_history)));

        search.findViewById(R.id.delete_btn).performClick();
        AppHost.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("确认要删除全部搜索历史吗？"));
        // Clearing takes effect only after the dialog is confirmed; it empties both the current
        // list and the saved history.
        AppHost.clickText(dialog.getWindow().getDecorView(), "确定");
        assertEquals(0, history.getChildCount());
        assertEquals(0, ((ViewGroup) reopenSearch().findViewById(R.id.search_history)).getChildCount());
    }
}
