/*
 * Lists the current user's published demands newest first, page by page, in a ListView driven by
 * ListLoadMoreHelper. setupList registers three per-row click bindings on the adapter (edit,
 * close, reopen) and creates the pager. onCreate must call setupList before refreshList, which
 * loads the first page. Close and reopen each confirm in a dialog and call the server, then clear
 * the adapter, reset the pager and reload from the first page. Tapping a row itself opens the
 * demand detail page.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.DataBindingListAdapter;
import com.pi.town.adapter.ViewClickBinding;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.BasePageRequest;
import com.pi.town.api.response.PageResponse;
import com.pi.town.component.ListLoadMoreHelper;
import com.pi.town.component.TipsToast;
import com.pi.town.model.Demand;
import com.pi.town.router.RouteNavigator;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path string, which is how other pages reach this screen.
 */
@Route(path = "/app/MyReleaseActivity", extras = 1)
public class MyReleaseActivity extends BaseActivity {

    @BindView(R.id.my_release_list)
    ListView listView;

    ViewDataBinding binding;

    private DataBindingListAdapter<Demand> adapter;
    private ListLoadMoreHelper.PagedListLoader pagingCallback;


    /**
     * Loads whatever page the loader is on now; it does not clear the adapter or reset paging.
     */
    private void refreshList() {
        pagingCallback.loadData();
    }

    private void setupList() {
        // The edit button's handler reads the row's Demand from the clicked view's tag and opens
        // ReleaseActivity with the id under "demand_id".
        ViewClickBinding viewClickBinding = new ViewClickBinding(R.id.my_release_left, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Demand demand = (Demand) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putLong("demand_id", demand.getId());
                RouteNavigator.navigateWithBundle(MyReleaseActivity.this, "/app/ReleaseActivity", bundle);
            }
        });

        adapter.addClickBinding(viewClickBinding);

        ViewClickBinding close = new ViewClickBinding(R.id.my_release_right_close, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Demand demand = (Demand) v.getTag();
                // A view with no Demand in its tag is ignored, so no dialog opens.
                if (demand == null) {
                    return;
                }

                // Cancel only dismisses; the second action is styled as destructive and is the
                // only path that calls the server.
                new QMUIDialog.MessageDialogBuilder(MyReleaseActivity.this)
                        .setTitle("关闭")
                        .setMessage("确认要关闭该需求吗？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "关闭", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // The id is sent as the single request parameter "demandId".
                                Map<String, Long> params = new HashMap<>();
                                params.put("demandId", demand.getId());
                                ApiManager.get("demand/close", params, new CommonOberver() {

                                    @Override
                                    public void onNext(ApiResponse apiResponse) {
                                        if (apiResponse == null || apiResponse.getCode() != ApiCode.OK) {
                                            TipsToast.showMessage(MyReleaseActivity.this.getApplicationContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
                                            return;
                                        }
                                        TipsToast.showMessage(MyReleaseActivity.this, "关闭成功");
                                        // Clearing first, then resetting the loader, means the
                                        // reload starts again at the first page into an empty
                                        // list; without reset the next page would be fetched and
                                        // appended, and without clearing the old rows would stay.
                                        adapter.clearItems();
                                        MyReleaseActivity.this.pagingCallback.reset();
                                        MyReleaseActivity.this.pagingCallback.loadData();

                                    }
                                });

                            }
                        })
                        .show();
            }
        });

        adapter.addClickBinding(close);
        ViewClickBinding reopen = new ViewClickBinding(R.id.my_release_right_reopen, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same null-tag guard as close, for the same reason.
                final Demand demand = (Demand) v.getTag();
                if (demand == null) {
                    return;
                }

                new QMUIDialog.MessageDialogBuilder(MyReleaseActivity.this)
                        .setTitle("关闭")
                        .setMessage("确认要重新打开该需求吗？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "重新打开", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                Map<String, Long> params = new HashMap<>();
                                params.put("demandId", demand.getId());
                                // On success this follows the same clear, reset and reload order
                                // as close, so the list shows the demand's new state from page
                                // one.
                                ApiManager.get("demand/reopen", params, new CommonOberver() {

                                    @Override
                                    public void onNext(ApiResponse apiResponse) {
                                        if (apiResponse == null || apiResponse.getCode() != ApiCode.OK) {
                                            TipsToast.showMessage(MyReleaseActivity.this.getApplicationContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
                                            return;
                                        }
                                        TipsToast.showMessage(MyReleaseActivity.this, "打开成功");
                                        adapter.clearItems();
                                        MyReleaseActivity.this.pagingCallback.reset();
                                        MyReleaseActivity.this.pagingCallback.loadData();
                                    }
                                });
                            }
                        })
                        .show();
            }
        });
        adapter.addClickBinding(reopen);

        // The pager's loadData is called both for the first page and by the load-more helper, so
        // it reads the page from the loader each time.
        pagingCallback = new ListLoadMoreHelper.PagedListLoader(listView) {

            @Override
            public void loadData() {
                BasePageRequest request = new BasePageRequest();
                request.setPageSize(getPageSize());
                request.setPage(getPage());
                // Results are sorted server-side by ctime, descending, so the newest demands come
                // first.
                request.setSortField("ctime");
                request.setSortType("desc");

                ApiManager.get("demand/myrelease", request, new CommonOberver() {

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        if (apiResponse == null || apiResponse.getCode() != ApiCode.OK) {
                            TipsToast.showMessage(MyReleaseActivity.this, apiResponse == null ? "系统错误" : apiResponse.getMsg());
                            return;
                        }
                        PageResponse<Demand> pageResponse = apiResponse.getPageBody("page",
                                new ApiResponse.TypeReference<PageResponse<Demand>>() {
                                });
                        List<Demand> list = pageResponse.getContent();
                        // With null content, nothing is appended and setPageInfo is not called, so
                        // the loader's paging state stays as before.
                        if (list == null) {
                            return;
                        }
                        // New rows are appended after the existing ones; only the close and reopen
                        // handlers clear the list.
                        adapter.addItems(list);
                        setPageInfo(pageResponse.getCurrentPage(), pageResponse.getPagesize(), pageResponse.getTotalRecords());
                    }
                });
            }
        };

        // Attaches the pager to the list so that later pages load as the user reaches the end.
        ListLoadMoreHelper.setupLoadMore(pagingCallback);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_release);
        // The adapter is created before setupList, because setupList adds its click bindings to
        // it.
        adapter = new DataBindingListAdapter<>(this, R.layout.activity_my_release_item, BR.demand);
        binding.setVariable(BR.adapter,adapter);
        setupList();
        refreshList();
    }

    /**
     * The position indexes the adapter directly; this matches the data only while the list has no
     * header rows.
     */
    @OnItemClick(R.id.my_release_list)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Demand demand = adapter.getItem(position);

        Bundle bundle = new Bundle();
        // The detail page receives the id under "demandId", a different key from the "demand_id"
        // used for the edit page.
        bundle.putLong("demandId", demand.getId());
        RouteNavigator.navigateWithBundle(MyReleaseActivity.this, "/app/DemandDetailActivity", bundle);
    }
}
