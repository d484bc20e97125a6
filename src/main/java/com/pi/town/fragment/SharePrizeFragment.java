/*
 * Shows a demand's share list, fetched page by page from share/list and appended to a data-bound
 * adapter. The demand comes in as a Serializable argument from newInstance and is bound together
 * with the adapter into the layout. A ScrollPagedLoader tied to the RecyclerView and to the
 * enclosing NestedScrollView calls loadData, which requests the loader's current page and, on
 * success, appends the rows and passes the page numbers back through setPageInfo. reloadList
 * empties the adapter and resets the loader before fetching again.
 */
package com.pi.town.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.adapter.BindingRecyclerAdapter;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.ShareListRequest;
import com.pi.town.api.response.PageResponse;
import com.pi.town.binding.FragmentSharePrizeBinding;
import com.pi.town.component.DividerItemDecoration;
import com.pi.town.component.NestedScrollLoader;
import com.pi.town.component.TipsToast;
import com.pi.town.model.Demand;
import com.pi.town.model.ShareDemand;

import java.io.Serializable;
import java.util.List;

/**
 * The "分享有奖" tab of the demand detail screen: the demand's reward and the people who shared it
 * and what each earned (share/list for the demand), a page at a time as the detail screen's
 * scroll view reaches its bottom.
 */
public class SharePrizeFragment extends BaseFragment {

    private Demand demand;
    private BindingRecyclerAdapter<ShareDemand> shareAdapter;
    private NestedScrollLoader.ScrollPagedLoader pagedLoader;

    public SharePrizeFragment() {
        // Required empty public constructor
    }

    /**
     * The argument must be a Demand, because onCreateView casts it back; any other Serializable
     * fails there with a ClassCastException.
     */
    public static SharePrizeFragment newInstance(Serializable demand) {
        SharePrizeFragment fragment = new SharePrizeFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", demand);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSharePrizeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_prize, container, false);
        // Read on each view creation, so a recreated view binds the same demand again.
        demand = (Demand) getArguments().getSerializable("DATA");
        shareAdapter = new BindingRecyclerAdapter<>(getContext(), R.layout.share_money_list_item, 5);
        binding.setVariable(BR.demand, demand);
        binding.setVariable(BR.adapter, shareAdapter);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keeping the list unfocusable stops it from taking focus as rows arrive, which can make
        // the parent scroll view jump to it.
        binding.recyclerView.setFocusable(false);
        // The detail screen's NestedScrollView does the scrolling, and paging follows it.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration());

        // findScrollView climbs up from the container passed to onCreateView; if no ancestor is a
        // NestedScrollView, the loader is given null.
        pagedLoader = new NestedScrollLoader.ScrollPagedLoader(binding.recyclerView, findScrollView(container)) {
            @Override
            public void loadData() {
                ShareListRequest request = new ShareListRequest();
                request.setDemandId(demand.getId());
                request.setPageSize(getPageSize());
                request.setPage(getPage());
                ApiManager.get("share/list", request, new CommonOberver() {
                    @Override
                    public void onNext(ApiResponse response) {
                        // A null response or a non-OK code only shows a message; it adds no rows
                        // and doesn't update the loader's page info.
                        if (response != null && response.getCode() == ApiCode.OK) {
                            PageResponse<ShareDemand> pageResponse = response.getPageBody("page", new ApiResponse.TypeReference<PageResponse<ShareDemand>>() {
                            });
                            List<ShareDemand> shares = pageResponse.getContent();
                            // A page without a content list adds nothing and also skips
                            // setPageInfo.
                            if (shares != null) {
                                shareAdapter.addItems(shares);
                                setPageInfo(pageResponse.getCurrentPage(), pageResponse.getPagesize(), pageResponse.getTotalRecords());
                            }
                        } else {
                            TipsToast.showMessage(getContext(), response != null ? response.getMsg() : "系统异常");
                        }
                    }
                });
            }
        };
        NestedScrollLoader.attach(pagedLoader);
        // The first page is fetched directly here; later pages come from the attached loader as
        // the scroll view nears its bottom.
        pagedLoader.loadData();

        return binding.getRoot();
    }

    /**
     * Reloads the list from its first page.
     */
    public void reloadList() {
        // Before onCreateView has run there is neither a loader nor an adapter, so a call at that
        // point does nothing.
        if (pagedLoader == null) {
            return;
        }
        // The rows are cleared and the loader reset before loadData, so the request starts again
        // at the first page and old rows aren't mixed with new ones.
        shareAdapter.clearItems();
        shareAdapter.notifyDataSetChanged();
        pagedLoader.reset();
        pagedLoader.loadData();
    }

    private static NestedScrollView findScrollView(ViewParent parent) {
        // Walks up the parents from the container; a null container, or no NestedScrollView above
        // it, yields null.
        while (parent != null && !(parent instanceof NestedScrollView)) {
            parent = parent.getParent();
        }
        return (NestedScrollView) parent;
    }
}
