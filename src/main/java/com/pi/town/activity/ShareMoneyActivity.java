/*
 * Shows the user's share earnings: a total amount fetched once from the server, and a paged list
 * of shared demands that grows as the outer scroll view is scrolled. onCreate inflates the layout
 * through data binding, binds views with ButterKnife and hands the adapter to the binding. It then
 * calls initList, which builds the paged loader, before loadData uses that loader, so the order
 * matters. Each page response appends its items to the adapter and reports page info back to the
 * loader. Tapping an item opens the demand detail screen with its demandId.
 */
package com.pi.town.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.GenericBindingAdapter;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.BaseRequest;
import com.pi.town.api.request.ShareListRequest;
import com.pi.town.api.response.PageResponse;
import com.pi.town.component.DividerItemDecoration;
import com.pi.town.component.NestedScrollLoader;
import com.pi.town.component.RecyclerItemTouchListener;
import com.pi.town.component.TipsToast;
import com.pi.town.model.ShareDemand;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.DisplayUtil;
import com.pi.town.util.ImageLoader;
import com.pi.town.util.SessionManager;

import java.util.List;

public class ShareMoneyActivity extends BaseActivity {
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.list_share)
    RecyclerView shareList;
    @BindView(R.id.back_top)
    ImageView backBtn;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.ruler_picture)
    SimpleDraweeView rulerPicture;
    ViewDataBinding binding;
    private NestedScrollLoader.ScrollPagedLoader pageLoader;
    /**
     * Shared by the binding, the item click handler and the page callback; this code only ever
     * appends to it and never clears it.
     */
    private GenericBindingAdapter<ShareDemand> shareAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_share);
        ButterKnife.bind(this, binding.getRoot());
        shareAdapter = new GenericBindingAdapter<>(ShareMoneyActivity.this, R.layout.my_share_money_list_item, 4);
        binding.setVariable(BR.adapter, shareAdapter);
        // initList must run first, because loadData calls pageLoader.loadData() and that field
        // is null until initList assigns it.
        initList();
        loadData();
    }

    @OnClick(R.id.back_top)
    public void backTop() {
        // Scrolls the outer NestedScrollView, since the list has nested scrolling turned off and
        // is laid out inside it.
        scrollView.scrollTo(0, 0);
    }

    private void loadData() {
        pageLoader.loadData();

        //设置图片
        int width = DisplayUtil.getScreenWidth(this) - this.getResources().getDimensionPixelSize(R.dimen.activity_left_right_distance) * 2;
        Uri uri = Uri.parse("res://" + getApplicationContext().getPackageName()
                + "/" + R.mipmap.ruler);
        ImageLoader.display(rulerPicture, uri, width);

        //获取总提成
        ApiManager.get("share/getShareTotalMoney", new BaseRequest(), new CommonOberver() {
            @Override
            public void onNext(ApiResponse response) {
                if (response != null && response.getCode() == ApiCode.OK) {
                    // The total is read from the map body under "total" and shown after a yuan
                    // sign.
                    String total = response.getMapBody().get("total").toString();
                    totalMoney.setText("¥" + total);
                } else {
                    TipsToast.showMessage(ShareMoneyActivity.this, response == null ? "系统错误" : response.getMsg());
                }
            }
        });
    }

    private void initList() {
        shareList.setLayoutManager(new LinearLayoutManager(this));
        shareList.setHasFixedSize(true);
        shareList.setFocusable(false);
        // With nested scrolling off, the outer NestedScrollView does all the scrolling, and
        // ScrollPagedLoader watches that view to page in more items.
        shareList.setNestedScrollingEnabled(false);
        shareList.addItemDecoration(new DividerItemDecoration());
        shareList.addOnItemTouchListener(new RecyclerItemTouchListener(shareList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // getAdapterPosition maps the touched holder back to its item in shareAdapter.
                ShareDemand share = shareAdapter.getItemAt(vh.getAdapterPosition());
                Bundle bundle = new Bundle();
                bundle.putLong("demandId", share.getDemandId());
                RouteNavigator.navigateWithBundle(getApplication(), "/app/DemandDetailActivity", bundle);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // The subclass supplies only the fetch and the hooks. The loader keeps the page number and
        // page size, which setPageInfo updates after each response.
        pageLoader = new NestedScrollLoader.ScrollPagedLoader(shareList, scrollView) {

            @Override
            public void loadData() {
                final ShareListRequest request = new ShareListRequest();
                request.setUserId(SessionManager.getUserId(ShareMoneyActivity.this));
                request.setPageSize(getPageSize());
                request.setPage(getPage());
                ApiManager.get("share/list", request, new CommonOberver() {
                    @Override
                    public void onNext(ApiResponse response) {
                        if (response != null && response.getCode() == ApiCode.OK) {
                            PageResponse<ShareDemand> pageResponse = response.getPageBody("page", new ApiResponse.TypeReference<PageResponse<ShareDemand>>() {
                            });
                            List<ShareDemand> shareDemands = pageResponse.getContent();
                            // A null content list skips both the append and setPageInfo, so the
                            // loader is not told that a page arrived.
                            if (shareDemands != null) {
                                shareAdapter.addItems(shareDemands);
                                setPageInfo(pageResponse.getCurrentPage(), pageResponse.getPagesize(), pageResponse.getTotalRecords());
                            }
                        } else {
                            TipsToast.showMessage(ShareMoneyActivity.this, response == null ? "系统错误" : response.getMsg());
                        }

                    }
                });
            }

            @Override
            public void onBeforeLoad() {
            }

            @Override
            public void onAfterLoad() {
            }

            @Override
            public void onNoMorePages() {
            }
        };

        // attach hooks the loader up to scrolling; the first page is requested by loadData from
        // onCreate.
        NestedScrollLoader.attach(pageLoader);
    }
}
