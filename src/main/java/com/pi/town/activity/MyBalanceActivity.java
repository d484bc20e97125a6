/*
 * Shows the user's balance total and a paged list of balance-flow records, with buttons to
 * withdraw and to set a pay password. onCreate inflates the data-bound layout, binds the views and
 * creates the adapter. It then runs initRecyclerView, which builds the scroll pager, and after
 * that loadTotalMoney, which starts the first page load through that pager. Each page from the
 * server is appended to the adapter, and its paging info is handed back to the loader. The total
 * comes from a separate request and is written into the text view that withdraw later parses.
 */
package com.pi.town.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.GenericBindingAdapter;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.BalanceflowListRequest;
import com.pi.town.api.request.BaseRequest;
import com.pi.town.api.response.PageResponse;
import com.pi.town.component.DividerItemDecoration;
import com.pi.town.component.NestedScrollLoader;
import com.pi.town.component.RecyclerItemTouchListener;
import com.pi.town.component.TipsToast;
import com.pi.town.model.Balanceflow;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.SessionManager;

import java.math.BigDecimal;
import java.util.List;

public class MyBalanceActivity extends BaseActivity {

    ViewDataBinding binding;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.balance_listview)
    RecyclerView recyclerView;

    @BindView(R.id.back_top)
    ImageView backTopView;

    @BindView(R.id.balance_money)
    TextView totoalMoney;

    private GenericBindingAdapter<Balanceflow> adapter;
    private NestedScrollLoader.ScrollPagedLoader pagingCallback;


    /**
     * Sets up the list inside the outer NestedScrollView and creates the scroll-driven pager, so
     * it must run before anything calls pagingCallback.
     */
    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // Nested scrolling is off, so the outer NestedScrollView does all the scrolling; the pager
        // is given both views and reacts to that outer scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration());
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getPosition();
                Balanceflow balanceflow = adapter.getItemAt(position);
                // Only records whose type is 3 open the withdrawal detail page; taps on any other
                // record do nothing.
                if (balanceflow.getType() == 3) {
                    Bundle bundle = new Bundle();
                    // The withdraw id is sent as a string under the key "DATA", not as a long.
                    bundle.putString("DATA", String.valueOf(balanceflow.getWithdrawId()));
                    RouteNavigator.navigateWithBundle(getApplication(),"/app/WithdrawalsDetailActivity",bundle);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {


            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // The back-to-top button starts hidden; the pager's onNotAtTop and onAtTop callbacks then
        // show and hide it as the outer view scrolls.
        backTopView.setVisibility(View.GONE);
        pagingCallback = new NestedScrollLoader.ScrollPagedLoader(recyclerView, scrollView) {
            @Override
            public void onNotAtTop() {
                backTopView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAtTop() {
                backTopView.setVisibility(View.GONE);
            }

            @Override
            public void loadData() {
                // Each call asks for the loader's current page for the logged-in user, using the
                // page and size that the loader holds at that moment.
                BalanceflowListRequest request = new BalanceflowListRequest();
                request.setUserId(SessionManager.getUserId(MyBalanceActivity.this));
                request.setPageSize(getPageSize());
                request.setPage(getPage());

                ApiManager.get("balanceflow/list", request, new CommonOberver() {

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        if (apiResponse == null || apiResponse.getCode() != ApiCode.OK) {
                            // A null response shows a generic error text; otherwise the server's
                            // own message is shown and nothing is appended.
                            TipsToast.showMessage(MyBalanceActivity.this, apiResponse == null ? "系统错误" : apiResponse.getMsg());
                            return;
                        }
                        PageResponse<Balanceflow> pageResponse = apiResponse.getPageBody("page", new ApiResponse.TypeReference<PageResponse<Balanceflow>>() {
                        });
                        List<Balanceflow> list = pageResponse.getContent();
                        // Items are appended, never replaced, so each loaded page extends the list
                        // below the earlier pages.
                        MyBalanceActivity.this.adapter.addItems(list);
                        // The server's current page, page size and total are fed back to the
                        // loader; its getPage and getPageSize then supply the values for the next
                        // request.
                        setPageInfo(pageResponse.getCurrentPage(), pageResponse.getPagesize(), pageResponse.getTotalRecords());
                    }
                });
            }
        };

        NestedScrollLoader.attach(pagingCallback);
    }

    /**
     * Fires the first page load as well as the total request, so pagingCallback must already
     * exist, or this line throws a NullPointerException.
     */
    private void loadTotalMoney() {
        pagingCallback.loadData();

        ApiManager.get("user/findTotalMoney", new BaseRequest(), new CommonOberver() {

            @Override
            public void onNext(ApiResponse apiResponse) {
                if (apiResponse == null || apiResponse.getCode() != ApiCode.OK) {
                    TipsToast.showMessage(MyBalanceActivity.this.getApplicationContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
                    return;
                }
                BigDecimal total = apiResponse.getBody("total", BigDecimal.class);
                // The text set here is what withdraw parses back with new BigDecimal, so the shown
                // value and the withdraw check stay the same number.
                totoalMoney.setText(total.toString());
            }
        });
    }


    @OnClick(R.id.back_top)
    public void backTop() {
        // Scrolls the outer NestedScrollView, not the RecyclerView, because the list does not
        // scroll on its own.
        scrollView.scrollTo(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mybalance);
        ButterKnife.bind(this, binding.getRoot());
        // The adapter must exist before initRecyclerView, whose click handler and pager both use
        // it.
        adapter = new GenericBindingAdapter<>(this, R.layout.activity_mybalance_item, BR.balanceFlow);
        binding.setVariable(BR.adapter, adapter);
        initRecyclerView();
        loadTotalMoney();
    }

    @OnClick(R.id.set_pay_pass_layout)
    public void setPayPass() {
        RouteNavigator.navigate(this,"/app/SetPayPasswordActivity");
    }

    @OnClick(R.id.tixian_btn)
    public void withdraw() {
        //跳转到提现页面
        String moneyStr = totoalMoney.getText().toString();
        // Parses the displayed text; if the view does not hold a decimal number, this throws
        // NumberFormatException.
        BigDecimal balance = new BigDecimal(moneyStr);
        // compareTo ignores scale, so "0.00" and "0" both count as zero here, while "0.01" goes on
        // to the withdrawal page.
        if (balance.compareTo(BigDecimal.ZERO) == 0) {
            TipsToast.showMessage(this, "没有可用余额可以提现");
            return;
        }

        // When there is no mobile number, the bind-phone page is opened instead: the withdrawal
        // page needs a phone for its SMS code.
        if (SessionManager.isLogin(this)) {
            // The mobile check runs only for a logged-in session; when not logged in, the flow
            // goes straight on to the withdrawal page.
            if (SessionManager.getUser(this).getMobile() == null) {
                RouteNavigator.navigate(this, "/app/BindPhoneActivity");
                return;
            }
        }
        Bundle bundle = new Bundle();
        // Passes the displayed text itself, not the parsed BigDecimal, under "withdraw_money_key".
        bundle.putString("withdraw_money_key", moneyStr);
        RouteNavigator.navigateWithBundle(this,"/app/ImmediateWithdrawalsActivity",bundle);



    }

}
