/*
 * Builds the home screen: a header of ads, an icon grid and a carousel from home/index, above a
 * demand list paged from demand/list by pagingController. onCreateView binds the views, creates
 * the adapter, colors the status bar, runs initViews and then loadData. initViews must come first
 * because loadData uses pagingController. loadData is the refresh path for first display,
 * pull-to-refresh and an OK result for request 122: it rebuilds the header and empties the list
 * before asking for pages again. The controller's callbacks toggle the back-to-top button and the
 * no-more-data label.
 */
package com.pi.town.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.R;
import com.pi.town.router.RouteNavigator;
import com.pi.town.adapter.DemandAdapter;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.BaseRequest;
import com.pi.town.api.request.DemandListRequest;
import com.pi.town.api.response.HomeIndexResponse;
import com.pi.town.api.response.PageResponse;
import com.pi.town.binding.HomeBaseBinding;
import com.pi.town.config.ThemeColors;
import com.pi.town.component.ImageTextView;
import com.pi.town.component.TipsToast;
import com.pi.town.component.DividerItemDecoration;
import com.pi.town.component.NestedScrollLoader;
import com.pi.town.model.Advertisement;
import com.pi.town.model.Banner;
import com.pi.town.model.Demand;
import com.pi.town.util.ImageLoader;
import com.pi.town.util.AdJumper;
import com.pi.town.util.DisplayUtil;
import com.ryane.banner.AdPlayBanner;
import com.ryane.banner.AdPageInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.back_top)
    ImageView backTopView;
    @BindView(R.id.my_banner)
    AdPlayBanner adBanner;
    @BindView(R.id.list_demand)
    RecyclerView demandList;
    @BindView(R.id.grid_layout)
    GridLayout gridLayout;
    @BindView(R.id.full_screen_banner)
    SimpleDraweeView fullScreenBanner;
    @BindView(R.id.banner_left)
    SimpleDraweeView bannerLeft;
    @BindView(R.id.banner_right_top)
    SimpleDraweeView bannerRighttop;
    @BindView(R.id.banner_right_bottom)
    SimpleDraweeView bannerRightbottom;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.no_more_data)
    TextView noMoreDataView;
    @BindView(R.id.search_input)
    EditText searchView;

    /**
     * Created in onCreateView before initViews; every loaded page is appended to it and loadData
     * empties it.
     */
    DemandAdapter demandAdapter;
    private NestedScrollLoader.ScrollPagedLoader pagingController;
    /**
     * Kept as fields after each home/index reply so the carousel click handler can look ads up by
     * position later.
     */
    List<Banner> banners;
    List<Advertisement> bigPics;
    List<Advertisement> smallPics;
    List<Advertisement> circlePics;

    /**
     * Empty; scrolling reacts only through pagingController's callbacks.
     */
    private static void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    /**
     * Loads the ad image at the given pixel size and makes a tap open the ad's target through
     * AdJumper.
     */
    private void loadBannerImage(SimpleDraweeView view, final Advertisement ad, int width, int height) {
        ImageLoader.loadSized(view, ad.getImage(), width, height);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdJumper.jump(ad, getActivity());
            }
        });
    }

    private void initViews() {
        // Hidden until pagingController reports that the view has left the top.
        backTopView.setVisibility(View.GONE);
        demandList.setLayoutManager(new LinearLayoutManager(getContext()));
        demandList.setHasFixedSize(true);
        demandList.setFocusable(false);
        // With nested scrolling off, the outer NestedScrollView does the scrolling and the list
        // stays laid out inside it.
        demandList.setNestedScrollingEnabled(false);
        demandList.addItemDecoration(new DividerItemDecoration());
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> HomeFragment.onScrollChanged(v, x, y, oldX, oldY));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadData();
                // Ends the refresh animation at once; the requests started by loadData fill the
                // views whenever they answer.
                refreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more only ends its animation; further pages come from pagingController
                // instead.
                refreshLayout.finishLoadMore();
            }
        });

        pagingController = new NestedScrollLoader.ScrollPagedLoader(demandList, scrollView) {
            @Override
            public void onNotAtTop() {
                backTopView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAtTop() {
                backTopView.setVisibility(View.GONE);
            }

            @Override
            public void onBeforeLoad() {
                noMoreDataView.setVisibility(View.GONE);
            }

            @Override
            public void onNoMorePages() {
                noMoreDataView.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadData()
            {
                // Asks for demands with pay and release status 1, newest first by ctime, at the
                // page and page size the controller tracks.
                DemandListRequest req = new DemandListRequest();
                req.setPayStatus(1);
                req.setReleaseStatus(1);
                req.setPageSize(getPageSize());
                req.setPage(getPage());
                req.setSortField("ctime");
                req.setSortType("desc");
                ApiManager.get("demand/list", req, new CommonOberver() {
                    @Override
                    public void onNext(ApiResponse response) {
                        // A response counts as successful only when it is non-null and has code 0.
                        // A null response shows 系统错误 in the else branch.
                        if ((response != null) && (response.getCode() == ApiCode.OK)) {
                            PageResponse pageResponse = response.getPageBody("page", new ApiResponse.TypeReference<PageResponse<Demand>>(){});
                            List<Demand> demands = pageResponse.getContent();
                            demandAdapter.addDemands(demands);
                            // Gives the page numbers from the reply back to the controller.
                            setPageInfo(pageResponse.getCurrentPage(), pageResponse.getPagesize(), pageResponse.getTotalRecords());
                        } else {
                            TipsToast.showMessage(getContext(), response == null ? "系统错误" : response.getMsg());
                        }
                    }
                });
            }
        };
        NestedScrollLoader.attach(pagingController);
    }

    private void loadData() {
        // Example with a 1080-pixel screen and a 30-pixel margin: fullScreenWidth 1080 - 60 =
        // 1020, halfWidth (1080 - 90) / 2 = 495, halfHeight (495 - 30) / 2 = 232. The two
        // right-hand ads plus one margin then stand about as tall as the 495 square on the left.
        Context context = getContext();
        Resources resources = getResources();
        int screenWidth = DisplayUtil.getScreenWidth(context);
        int distance = resources.getDimensionPixelSize(R.dimen.home_margin_distance);
        final int fullScreenWidth = screenWidth - distance * 2;
        final int halfWidth = (screenWidth - distance * 3) / 2;
        final int halfHeight = (halfWidth - distance) / 2;

        ApiManager.get("home/index", new BaseRequest(), new CommonOberver() {
            @Override
            public void onNext(ApiResponse response) {
                if ((response != null) && (response.getCode() == ApiCode.OK)) {
                    HomeIndexResponse body = response.getBody(HomeIndexResponse.class);
                    bigPics = body.getBigPics();
                    smallPics = body.getSmallPics();
                    circlePics = body.getCirclePics();
                    banners = body.getBanners();

                    // Only the first big ad is shown, at full width and halfWidth tall.
                    if ((bigPics != null) && !bigPics.isEmpty()) {
                        Advertisement ad = bigPics.get(0);
                        if (ad != null) {
                            loadBannerImage(fullScreenBanner, ad, fullScreenWidth, halfWidth);
                        }
                    }

                    if ((smallPics != null) && !smallPics.isEmpty()) {
                        final Advertisement ad0 = smallPics.get(0);
                        // A list with fewer than three items leaves the missing places empty.
                        final Advertisement ad1 = smallPics.size() > 1 ? smallPics.get(1) : null;
                        final Advertisement ad2 = smallPics.size() > 2 ? smallPics.get(2) : null;
                        if (ad0 != null) {
                            loadBannerImage(bannerLeft, ad0, halfWidth, halfWidth);
                        }

                        if (ad1 != null) {
                            loadBannerImage(bannerRighttop, ad1, halfWidth, halfHeight);
                        }

                        if (ad2 != null) {
                            loadBannerImage(bannerRightbottom, ad2, halfWidth, halfHeight);
                        }
                    }

                    if ((banners != null) && banners.size() > 0) {
                        // Removing the old icons first keeps repeated refreshes from stacking
                        // duplicates.
                        gridLayout.removeAllViews();
                        int iconSpacing = 20;
                        // Example: (1080 - 20) / 8 = 132 pixels per icon side.
                        int iconSize = (screenWidth - iconSpacing) / 8;
                        GridLayout.LayoutParams params = null;
                        for (Banner banner : banners) {
                            ImageTextView iconView = new ImageTextView(getContext(), banner);
                            iconView.setText(banner.getTitle());
                            iconView.setImage(banner.getImage());
                            iconView.setSize(iconSize, iconSize);
                            params = new GridLayout.LayoutParams();
                            // Weight 1 on both specs shares the grid's width and height evenly
                            // among cells.
                            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
                            params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
                            params.bottomMargin = 28;
                            params.setGravity(Gravity.CENTER);
                            iconView.setLayoutParams(params);
                            gridLayout.addView(iconView);
                        }
                    }

                    if ((circlePics != null) && circlePics.size() > 0) {
                        List<AdPageInfo> advertisements = new ArrayList<>();
                        for (int i = 0; i < circlePics.size(); i++) {
                            Advertisement ad = circlePics.get(i);
                            // Each page carries its list index i, and the click handler uses the
                            // position to index circlePics, so both keep the same order.
                            advertisements.add(new AdPageInfo(ad.getDesc(), ad.getImage(), ad.getParam(), i));
                        }

                        adBanner
                            .setInfoList(advertisements)
                            .setIndicatorType(AdPlayBanner.IndicatorType.POINT_INDICATOR)
                            .setOnPageClickListener(new AdPlayBanner.OnPageClickListener() {
                                @Override
                                public void onPageClick(AdPageInfo item, int position) {
                                    AdJumper.jump(circlePics.get(position), getActivity());
                                }
                            })
                            .setUp();
                    }
                } else {
                    TipsToast.showMessage(getContext(), response.getMsg());
                }
            }
        });

        // Runs straight after the header request is sent, not after it answers: the list is
        // emptied and the controller reset so paging restarts from the beginning.
        noMoreDataView.setVisibility(View.GONE);
        demandAdapter.clearDemands();
        pagingController.reset();
        pagingController.loadData();
    }

    @OnClick(R.id.search_input)
    public void search() {
        RouteNavigator.navigate(getActivity(), "/app/SearchActivity");
    }

    // 父类接口
    @Override
    protected int getStatusBarColor() {
        // The home screen uses the theme's accent color instead of reading one from the decor
        // view.
        return ThemeColors.accentColor;
    }

    @OnClick(R.id.back_top)
    public void backTop() {
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 122 reloads the screen; other results are ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 122)) {
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated through data binding, and ButterKnife binds to the same root, so
        // both see the same views.
        HomeBaseBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        ButterKnife.bind(this, viewDataBinding.getRoot());
        demandAdapter = new DemandAdapter(getContext());
        // The adapter is handed to the layout through the binding variable, not set on the list
        // here.
        viewDataBinding.setAdapter(demandAdapter);
        applyStatusBarColor();
        initViews();
        loadData();

        return viewDataBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Stops the carousel as the fragment goes away; the check skips it when the field is null.
        if (adBanner != null) {
            adBanner.stop();
        }

        super.onDestroy();
    }
}
