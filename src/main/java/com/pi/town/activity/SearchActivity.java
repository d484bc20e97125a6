/*
 * Search screen with a keyword box, a demand-type selector, server-provided hot words and a
 * locally stored search history. onCreate shows the keyboard, and loadData opens a StorIO SQLite
 * database over the records table. loadData then asks the server for the type list to pick up the
 * id-0 type and its hot words, and fills the history chips from stored rows. A typed search, a
 * hot-word chip or a history chip each navigates to SearchResultActivity with the current type id
 * and keyword, then finishes this screen. historySet mirrors the history chips so doSearch stores
 * a given keyword only once.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.BaseRequest;
import com.pi.town.api.response.DemandTypeResponse;
import com.pi.town.component.TipsToast;
import com.pi.town.config.ThemeColors;
import com.pi.town.db.entity.Record;
import com.pi.town.db.entity.RecordSQLiteTypeMapping;
import com.pi.town.db.helper.TownDatabaseHelper;
import com.pi.town.model.DemandType;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.KeyboardUtil;
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 搜索页面
 */
@Route(path = "/app/SearchActivity")
public class SearchActivity extends BaseActivity {

  @BindView(R.id.search_history) FlexboxLayout historyflexbox;
  @BindView(R.id.hot_search) FlexboxLayout hotflexbox;
  @BindView(R.id.search_input) EditText search;
  @BindView(R.id.type_text) TextView typeText;
  /**
   * Names currently shown as history chips. doSearch checks it to avoid inserting the same keyword
   * again, and both delete paths keep it in step with the layout.
   */
  Set<String> historySet = new HashSet<>();

  /**
   * Created in loadData and closed in onDestroy. Every query on it uses executeAsBlocking, so it
   * runs on the calling thread.
   */
  private StorIOSQLite database;

  /**
   * Starts as a local id-0 type set in loadData and is replaced by the server's id-0 type or by
   * the type picked in DemandTypeActivity. Its id is sent with every search.
   */
  private DemandType demandType = new DemandType();

  /**
   * Last array passed to showHotWords, including any empty entries that were skipped when building
   * chips.
   */
  String[] hotWords;

  /**
   * Rounds dp times the screen density; for example, 8 dp at density 2.75 gives 22 px. Negative
   * inputs come back unchanged, so constants such as MATCH_PARENT (-1) pass through.
   */
  public static int dpToPx(Context context, int dp) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    return dp >= 0 ? Math.round(dp * (displayMetrics.density)) : dp;
  }


  @Override protected int getContentColor() {
    return ThemeColors.accentColor;
  }

  /**
   * Builds one keyword chip: a FrameLayout holding the text and, for history chips, a hidden
   * delete icon on the right. Tapping any chip searches for its text. When isDelete is true, a
   * long press shows the icon and highlights the text, and tapping the icon removes the keyword.
   */
  private View createKeywordView(String name, boolean isDelete) {
    final TextView textView = new TextView(this);
    final FrameLayout wrapper = new FrameLayout(this);
    final FrameLayout deleteWrapper = new FrameLayout(this);
    FrameLayout.LayoutParams deletelayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    deletelayoutParams.gravity = Gravity.RIGHT;
    wrapper.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    deleteWrapper.setLayoutParams(deletelayoutParams);
    textView.setGravity(Gravity.CENTER);
    textView.setText(name);
    textView.setTextSize(13);
    textView.setTextColor(getResources().getColor(R.color.history_text_color));
    textView.setGravity(Gravity.CENTER);
    // Padding is 4 dp vertical and 8 dp horizontal converted to pixels, for example 8 and 16 px at
    // density 2.
    int ver = dpToPx(this, 4);
    int hor = dpToPx(this, 8);
    ViewCompat.setPaddingRelative(textView, hor, ver, hor, ver);
    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // These rules only take effect inside a RelativeLayout, but the parent here is a FrameLayout.
    p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    p.addRule(RelativeLayout.END_OF, RelativeLayout.TRUE);
    // These margins are raw pixels, not dp.
    p.setMargins(15, 15, 15, 15);
    textView.setLayoutParams(p);
    wrapper.addView(textView);
    final ImageView deleteImg = new ImageView(this);
    if (isDelete) {
      deleteImg.setImageResource(R.mipmap.red_delete);
      deleteImg.setMaxHeight(30);
      deleteImg.setMaxWidth(30);
      deleteImg.setVisibility(View.GONE);
      deleteImg.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          String text = textView.getText().toString();
          // 转义单引号后拼入 SQL 字符串字面量
          database.delete()
              .byQuery(com.pushtorefresh.storio3.sqlite.queries.DeleteQuery.builder().table("records")
                  .where("name='" + text.replace("'", "''") + "'")
                  .build())
              .prepare().executeAsBlocking();
          // Set and layout are updated after the row is deleted, so a later search for the same
          // word stores it again.
          historySet.remove(text);
          historyflexbox.removeView(wrapper);
        }
      });
      deleteWrapper.addView(deleteImg);
    }
    wrapper.addView(deleteWrapper);
    if (isDelete) {
      wrapper.setOnLongClickListener(new View.OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
          Log.i("SearchActivity", textView.getText().toString());
          deleteImg.setVisibility(View.VISIBLE);
          textView.setBackgroundResource(R.drawable.history_text_background);
          textView.setTextColor(getResources().getColor(R.color.common_font_color));
          // Returning true consumes the long press, so lifting the finger does not also click the chip.
          return true;
        }
      });
    }
    // Both hot-word and history chips search with the demandType current at tap time, not the one
    // active when the chip was created.
    wrapper.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Log.e("SearchActivity", textView.getText().toString());
        // The keyboard is hidden before leaving so it does not stay up over the next screen.
        KeyboardUtil.hide(search);

        Bundle bundle = new Bundle();
        bundle.putInt("DATA", demandType.getId());
        bundle.putString("keyword", textView.getText().toString());
        RouteNavigator.navigateWithBundle(SearchActivity.this, "/app/SearchResultActivity", bundle);
        SearchActivity.this.finish();
      }
    });
    return wrapper;
  }

  /**
   * Replaces all hot-word chips. A null array leaves the current chips as they are, and null or
   * empty entries are skipped, so "a,,b" yields two chips.
   */
  private void showHotWords(String[] words) {
    if (words == null)
      return ;
    hotWords = words;
    hotflexbox.removeAllViews();
    for (int i = 0; i < words.length; i++) {
      String keyword = words[i];
      if (keyword == null || "".equals(keyword))
        continue;
      hotflexbox.addView(createKeywordView(words[i], false));
    }
  }

  /**
   * The keyboard's search action runs doSearch; returning true consumes it, and other actions fall
   * through to default handling.
   */
  private void initSearchInput() {
    search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          doSearch();
          return true;
        }
        return false;
      }
    });
    KeyboardUtil.show(search);
  }

  @OnClick(R.id.search_btn) public void search() {
    doSearch();
  }

  /**
   * The local default type is shown at once; the server reply may replace it later.
   */
  private void loadData() {
    demandType.setId(0);
    demandType.setName("全部");
    typeText.setText("全部");
    // The database has to exist before the records query below and before any chip delete or
    // doSearch, since all of them use it.
    database = DefaultStorIOSQLite.builder()
        .sqliteOpenHelper(new TownDatabaseHelper(this)).addTypeMapping(Record.class, new RecordSQLiteTypeMapping())
        .build();

    // The reply is handled asynchronously, while the history below is loaded synchronously right
    // away.
    ApiManager.get("type/list", new BaseRequest(), new CommonOberver(){

      @Override public void onNext(ApiResponse apiResponse) {
        if (apiResponse == null || apiResponse.getCode() != ApiCode.OK) {
          TipsToast.showMessage(getApplicationContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
        } else {
          DemandTypeResponse response = apiResponse.getBody(DemandTypeResponse.class);
          if (response == null || response.getTypes() == null || response.getTypes().size() == 0)
            return ;
          List<DemandType> types = response.getTypes();
          if (types == null || types.isEmpty())
            return ;
          // Only a type with id 0 is adopted. Its hotWord string is split on commas, so "rent,job"
          // gives two chips.
          for (DemandType type : types) {
            if (type.getId() == 0) {
              demandType = type;
              typeText.setText(type.getName());
              String hotwords = demandType.getHotWord();
              String[] items = hotwords.split(",");
              showHotWords(items);
            }
          }
        }
      }
    });

    // Reads every stored row, then adds each name to historySet and builds a deletable chip for
    // it.
    List<Record> records = database.get().listOfObjects(Record.class)
        .withQuery(com.pushtorefresh.storio3.sqlite.queries.Query.builder().table("records").build())
        .prepare().executeAsBlocking();

    for (Record item : records) {
      historySet.add(item.getName());
      historyflexbox.addView(createKeywordView(item.getName(), true));
    }
  }

  /**
   * Empty input does nothing. A keyword not yet in historySet is stored, added to the set and
   * shown as a chip before navigating; one already present is not stored again.
   */
  public void doSearch() {
    String keyword = search.getText().toString();
    if (keyword == null || "".equals(keyword)) {
      return ;
    }
    if (!historySet.contains(keyword)) {
      historySet.add(keyword);
      database.put()
          .object(new Record(keyword))
          .prepare().executeAsBlocking();
      historyflexbox.addView(createKeywordView(search.getText().toString(), true));
    }

    KeyboardUtil.hide(search);
    Bundle bundle = new Bundle();
    // The results screen receives the type id under DATA and the typed text under keyword.
    bundle.putInt("DATA", demandType.getId());
    bundle.putString("keyword", keyword);
    RouteNavigator.navigateWithBundle(SearchActivity.this, "/app/SearchResultActivity", bundle);
    SearchActivity.this.finish();
  }


  /**
   * Asks for confirmation first; only the confirm action deletes anything.
   */
  @OnClick(R.id.delete_btn) public void delete() {
    new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(this).setTitle("清除历史")
        .setMessage("确认要删除全部搜索历史吗？")
        .addAction("取消", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
          @Override public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
            dialog.dismiss();
          }
        })
        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE,
            new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
              @Override public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                // A null where clause deletes every row in records, and the set and layout are
                // then cleared to match.
                database.delete()
                    .byQuery(com.pushtorefresh.storio3.sqlite.queries.DeleteQuery.builder().table("records")
                        .where((String) null)
                        .build())
                    .prepare().executeAsBlocking();
                historySet.clear();
                historyflexbox.removeAllViews();
                dialog.dismiss();
              }
            })
        .show();
  }

  /**
   * Back navigates to MainActivity through the router.
   */
  @Override public void back(View button) {
    RouteNavigator.navigate(this, "/app/MainActivity");
  }

  /**
   * Request code 98 matches selectType. The picked DemandType comes back as a serializable DATA
   * extra and replaces the current type, label and hot words. Other codes and non-OK results are
   * ignored.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 98:
          DemandType type = (DemandType)data.getSerializableExtra("DATA");
          demandType = type;
          typeText.setText(type.getName());
          String hotwords = type.getHotWord();
          String[] items = hotwords.split(",");
          showHotWords(items);
          break;
        default:break;
      }
    }
  }

  @OnClick(R.id.back_arrow) public void cancel() {
    KeyboardUtil.hide(search);
    finish();
  }

  /**
   * Opens the type picker; its result arrives in onActivityResult with code 98.
   */
  @OnClick(R.id.type_layout) public void selectType(View view) {
    RouteNavigator.navigateForResult(this, "/app/DemandTypeActivity", 98);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    initSearchInput();
    loadData();
  }

  /**
   * Closing releases the SQLite helper. The null check covers a destroy before loadData assigned
   * it, and an IOException here is only logged.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (database != null) {
      try {
        database.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
