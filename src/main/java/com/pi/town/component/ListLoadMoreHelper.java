/*
 * Adds load-more paging to a ListView: setupLoadMore watches scrolling and, once the last item is
 * visible and no load is running, marks the loader busy and asks it for the next page.
 * PagedListLoader keeps the page, page size, total and busy flag. Subclasses fetch data in
 * loadData and must report back through setPageInfo, which clears the flag.
 */
package com.pi.town.component;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListLoadMoreHelper {

    /**
     * Does nothing if the loader has no ListView.
     */
    public static void setupLoadMore(PagedListLoader loader) {
        ListView listView = loader.getListView();

        if (listView != null) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // 判断是否滚动到底部
                    if (!loader.isLoading()) {
                        ListAdapter adapter = view.getAdapter();
                        // An empty adapter is skipped because with no items the bottom check would
                        // already hold: 0 + 0 >= 0.
                        if(adapter != null && adapter.getCount() > 0) {
                            // Example: first visible 12, 8 visible, 20 in total gives 20 >= 20, so
                            // the end of the list is on screen.
                            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                                //加载下一页
                                loader.setLoading(true);
                                loader.loadNextPage();
                            }
                        }
                    }

                }
            });
        }


    }

    public static abstract class PagedListLoader {

        protected int page = 1; // 当前页码
        protected int pageSize = 10; // 每页显示项目数
        protected long total = 0; // 总记录数
        protected boolean loading = false; // 加载状态标记
        protected ListView listView;

        public PagedListLoader(ListView view) {
            this.listView = view;
        }

        /**
         * 子类：调用 api 加载数据，调用setPageInfo更新分页信息
         */
        public abstract void loadData();

        /**
         * 子类：加载完分页数据后需调用此
         */
        public void setPageInfo(int page, int pageSize, long total) {
            this.page = page;
            this.pageSize = pageSize;
            this.total = total;
            loading = false;
        }

        public void setLoading(boolean value) {
            this.loading = value;
        }

        public void reset() {
            // 重置分页信息
            this.page = 1;
            this.pageSize = 10;
            this.total = 0;
        }

        /**
         * 加载下一页
         */
        public void loadNextPage() {
            // Total pages is the ceiling of total / pageSize, so pageSize must be non-zero.
            // Example: total 25, pageSize 10 gives 2 + 1 = 3, so pages 1 and 2 advance and page 3
            // does not.
            int totalPage = (int) (total/pageSize + ((total%pageSize != 0) ? 1: 0) );
            if(page < totalPage) {
                page++;
                Log.i("DataLoader", "加载下一页");
                loadData();
            }
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public boolean isLoading() {
            return loading;
        }

        public ListView getListView() {
            return listView;
        }
    }
}
