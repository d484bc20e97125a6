/*
 * Drives paged loading for a RecyclerView. A PagedDataLoader subclass holds the page counters and
 * fetches one page in loadData. attachLoadMore adds a scroll listener: whenever scrolling stops,
 * it reports whether the first item is visible and, if the last item is visible, asks the loader
 * for the next page. loadNextPage relies on the total recorded by setPaging; until that is called,
 * total is 0 and no page past the first is ever requested.
 */
package com.pi.town.component;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoadMoreHelper {

    /**
     * Subclasses supply loadData, which should fetch the page held in page, and may override the
     * empty hooks.
     */
    public static abstract class  PagedDataLoader {

        protected int page=1;
        protected int pageSize = 10;
        protected long total = 0;
        /**
         * Set to true by the scroll listener before a load and cleared again only by setPaging.
         */
        protected boolean loading = false;

        protected RecyclerView recyclerView;

        public PagedDataLoader(RecyclerView recyclerView){
            this.recyclerView = recyclerView;
        }

        public abstract void loadData();

        /**
         * Meant to record the paging reply of a load; it also clears loading.
         */
        public void setPaging(int page,int pageSize,long total){
            this.page = page;
            this.pageSize = pageSize;
            this.total = total;
            this.loading = false;
        }

        public void setLoading(boolean loading){
            this.loading = loading;
        }

        public void onAtTop(){

        }

        public void onNotAtTop(){

        }

        public void onNoMoreData(){

        }

        /**
         * Restores the starting counters but leaves loading as it is.
         */
        public void resetPaging(){
            page=1;
            pageSize = 10;
            total=0;
        }

        public void onLoadStart(){

        }

        public void onLoadEnd(){

        }

        /**
         * Doubles avoid integer division, so the last partial page counts. With total 25 and
         * pageSize 10, totalPage is ceil(2.5) = 3. The page goes 1 to 2 to 3, and from 3
         * onNoMoreData is called. With total 0, totalPage is 0 and onNoMoreData runs at once.
         */
        public void loadNextPage(){
            double totalNum = total;
            double pg = pageSize;
            int totalPage = (int)Math.ceil(totalNum/pg);
            if (page < totalPage){
                // The page is advanced before loadData, so loadData reads the new page number.
                page++;
                Log.i("DataLoader", "加载下一页");
                onLoadStart();
                loadData();
                // Runs as soon as loadData returns, even if loadData only started work that
                // finishes later.
                onLoadEnd();
            }else {
                Log.i("DataLoader", "没有数据了");
                onNoMoreData();
            }
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }
    }

    // Requests the next page once the list comes to rest on its last item.
    public static void attachLoadMore(PagedDataLoader dataLoader){

        RecyclerView recyclerView = dataLoader.getRecyclerView();

        if (recyclerView != null){
            boolean isRefresh = recyclerView.getParent() instanceof SmartRefreshLayout;

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    // The list must use a LinearLayoutManager and have an adapter set, or these
                    // lines throw.
                    LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                    int childCount = recyclerView.getChildCount();

                    int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                    // Only a stop in scrolling triggers the checks, not every scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        if (firstVisibleItemPosition == 0){
                            dataLoader.onAtTop();
                        }else{
                            dataLoader.onNotAtTop();
                        }

                        // With an empty list, itemCount - 1 is -1, the same as the no-position
                        // value findLastVisibleItemPosition returns. The childCount check keeps
                        // that case from loading.
                        if (lastVisibleItemPosition == itemCount-1 && childCount > 0){
                            dataLoader.setLoading(true);
                            dataLoader.loadNextPage();
                        }
                    }
                }
            });
        }
    }
}
