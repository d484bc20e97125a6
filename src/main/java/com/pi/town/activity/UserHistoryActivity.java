/*
 * Shows a paged, swipeable list of browsing-history records fetched from the browsehistory
 * endpoints. The user can open a record, delete one row by swiping, or clear everything after a
 * confirmation dialog. onCreate builds the adapter, attaches it to the list view, then creates the
 * paging loader and loads the first page, and each page response appends its items to the adapter.
 * Deletes go to the server first and touch the adapter only when the response code is OK, so a
 * failed call leaves the visible rows unchanged.
 */
package com.pi.town.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.pi.town.R;
import com.pi.town.adapter.SwipeListAdapter;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.BaseRequest;
import com.pi.town.api.request.BrowseHistoryListRequest;
import com.pi.town.api.response.PageResponse;
import com.pi.town.component.ListLoadMoreHelper;
import com.pi.town.component.TipsToast;
import com.pi.town.model.AppBrowseHistory;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.TimeFormatter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHistoryActivity extends BaseActivity {
    @BindView(R.id.browse_history_list)
    ListView listview;
    @BindView(R.id.clear_all)
    TextView clearAll;

    /**
     * Holds every loaded record: pages are appended to it, and both the clear-all and per-row
     * delete paths change it, but only after a successful server call.
     */
    private SwipeListAdapter<AppBrowseHistory> adapter;
    /**
     * Created in setupPaging, which onCreate calls before loadData, because loadData calls through
     * this field.
     */
    private ListLoadMoreHelper.PagedListLoader pageLoader;

    @OnClick(R.id.clear_all)
    public void clearAll() {
        // Checks only what has been loaded locally, so an empty adapter shows a toast and sends no
        // request.
        if (adapter.isEmpty()) {
            TipsToast.showMessage(UserHistoryActivity.this, "暂无浏览历史记录");
            return;
        }

        new QMUIDialog.MessageDialogBuilder(UserHistoryActivity.this)
                .setTitle("清除历史")
                .setMessage("确定要全部清除浏览历史？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        ApiManager.get("browsehistory/deleteAll", new BaseRequest(), new CommonOberver() {
                            @Override
                            public void onNext(ApiResponse response) {
                                // Only an OK code clears the local list. Otherwise the server's
                                // message is shown, or a generic error when the response is null,
                                // and the rows stay.
                                if (response != null && response.getCode() == ApiCode.OK) {
                                    adapter.clearItems();
                                    TipsToast.showMessage(
                                            getApplicationContext(), "清除成功");
                                } else {
                                    TipsToast.showMessage(
                                            getApplicationContext(), response == null ? "系统错误" : response.getMsg());
                                }
                            }
                        });
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_history);

        // Raw-typed anonymous adapter: its hooks receive Object data, and each hook casts it to
        // AppBrowseHistory before passing it to the typed helpers below.
        adapter = new SwipeListAdapter(this, R.layout.user_histoty_list_item, R.id.swipe_layout) {
            @Override
            protected void bindSwipeMenu(View convertView, SwipeLayout swipeLayout, int position, Object data) {
                bindClickListeners(convertView, swipeLayout, position, (AppBrowseHistory) data);

            }

            // Fills the row's text views; the type name is wrapped in '#' marks, so a type "X"
            // shows as "#X#".
            protected void fillItemViews(View convertView, SwipeLayout swipeLayout, int position, AppBrowseHistory item) {
                TextView title = (TextView) convertView.findViewById(R.id.title);
                TextView nickname = (TextView) convertView.findViewById(R.id.nickname);
                TextView ctime = (TextView) convertView.findViewById(R.id.ctime);


                TextView typename = (TextView) convertView.findViewById(R.id.typename);

                title.setText(item.getTitle());
                nickname.setText(item.getNickname());
                ctime.setText(TimeFormatter.format(item.getCtime()));
                typename.setText("#" + item.getTypename() + "#");

            }

            // Item taps go to the swipe layout's surface view rather than the whole row, and
            // delete taps go to the row's delete_layout. Both listeners capture this binding's
            // data and position.
            protected void bindClickListeners(View convertView, SwipeLayout swipeLayout, int position, AppBrowseHistory data) {
                swipeLayout.getSurfaceView().setOnClickListener((view) -> {
                    onItemClick(data, view);
                });

                // The position is captured when the row is bound, so a delete removes the index
                // the row had at its last bind.
                convertView.findViewById(R.id.delete_layout).setOnClickListener((view) -> onDeleteClick(data, position, swipeLayout, view));
            }

            @Override
            protected void bindContent(View convertView, SwipeLayout swipeLayout, int position, Object data) {
                fillItemViews(convertView, swipeLayout, position, (AppBrowseHistory) data);
            }


            private void onItemClick(AppBrowseHistory data, View view) {

                Log.d("UserHistoryActivity", "可以防止滑回与点击事件冲突");
                Bundle bundle = new Bundle();
                // The detail screen is opened by route path, with the record's demand id passed
                // under the "demandId" key.
                bundle.putLong("demandId", data.getDemandId());
                RouteNavigator.navigateWithBundle(UserHistoryActivity.this, "/app/DemandDetailActivity", bundle);
            }

            private void onDeleteClick(AppBrowseHistory history, int position, SwipeLayout swipeLayout, View view) {
                Log.d("UserHistoryActivity", "点击删除操作");
                // The row is removed and its swipe menu closed only inside onDone, which
                // deleteHistory calls solely on an OK response.
                deleteHistory(history.getId(), new Callback() {
                    @Override
                    public void onDone() {
                        removeItem(position);
                        swipeLayout.close();
                    }
                });
            }
        };

        listview.setAdapter(adapter);

        setupPaging();

        loadData();
    }

    /**
     * Sends the record id as the "id" query parameter. On a null or non-OK response it shows an
     * error toast and returns without calling the callback.
     */
    private void deleteHistory(Long id, Callback callback) {
        Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("id", id);

        ApiManager.get("browsehistory/delete", queryParam, new CommonOberver() {
            @Override
            public void onNext(ApiResponse response) {

                if (response == null || response.getCode() != ApiCode.OK) {
                    TipsToast.showMessage(
                            getApplicationContext(), response == null ? "系统错误" : response.getMsg());
                    return;
                }
                // The callback runs before the success toast, so the row is already gone when the
                // message appears.
                callback.onDone();
                TipsToast.showMessage(
                        getApplicationContext(), "删除成功");
            }
        });
    }

    private void loadData() {
        pageLoader.loadData();
    }

    private void setupPaging() {
        // The loader is bound to the list view and supplies the current page and page size; each
        // loadData call builds its request from them.
        pageLoader = new ListLoadMoreHelper.PagedListLoader(listview) {


            @Override
            public void loadData() {
                BrowseHistoryListRequest params = new BrowseHistoryListRequest();
                params.setPage(getPage());
                params.setPageSize(getPageSize());
                ApiManager.get("browsehistory/list", params, new CommonOberver() {
                    @Override
                    public void onNext(ApiResponse response) {
                        if (response == null || response.getCode() != ApiCode.OK) {
                            TipsToast.showMessage(
                                    getApplicationContext(), response == null ? "系统错误" : response.getMsg());
                            return;
                        }

                        PageResponse<AppBrowseHistory> pageinfo = response.getPageBody("page", new ApiResponse.TypeReference<PageResponse<AppBrowseHistory>>() {
                        });
                        List<AppBrowseHistory> list = pageinfo.getContent();
                        // An empty page neither adds items nor updates the page info, so the
                        // loader's paging state stays where it was.
                        if (!list.isEmpty()) {
                            adapter.addItems(list);
                            // Passes the server's current page, page size and total record count
                            // back to the loader.
                            setPageInfo(pageinfo.getCurrentPage(), pageinfo.getPagesize(), pageinfo.getTotalRecords());
                        }
                    }
                });
            }
        };

        // Registers the loader with ListLoadMoreHelper; this happens after the loader is created
        // and before onCreate makes the first loadData call.
        ListLoadMoreHelper.setupLoadMore(pageLoader);

    }


    /**
     * Single-method continuation that deleteHistory invokes only after a successful delete, so row
     * removal depends on the server's answer.
     */
    interface Callback {
        void onDone();
    }
}
