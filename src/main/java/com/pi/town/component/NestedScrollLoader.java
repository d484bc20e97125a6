/*
 * Pages a RecyclerView placed inside a NestedScrollView. attach listens to the scroll view, and
 * each scroll event checks for the bottom, to load the next page, and for the top, to report
 * position. ScrollPagedLoader holds the page state and busy flag; a subclass fetches in loadData
 * and reports through setPageInfo, which clears the flag. Subclasses may override the hooks around
 * loading, when pages run out, and for top or not-top.
 */
package com.pi.town.component;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

public class NestedScrollLoader {

    public static void attach(ScrollPagedLoader loader) {
        RecyclerView recyclerView = loader.getRecyclerView();
        NestedScrollView nestedScrollView = loader.getNestedScrollView();

        // Nothing is attached unless both views are present.
        if (recyclerView != null && nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(
                    (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        onScrolled(loader, v, scrollX, scrollY, oldScrollX, oldScrollY);
                    });
        }
    }

    private static void onScrolled(ScrollPagedLoader loader,
                                   NestedScrollView v,
                                   int scrollX,
                                   int scrollY,
                                   int oldScrollX,
                                   int oldScrollY) {

        //布局高度不变 ，检测滑动条最大为   控件布局高度-v.getMeasuredHeight()
        if (!loader.loading && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            //滚动到底部
            Log.i("scrollY", scrollY + "-" + v.getChildAt(0).getMeasuredHeight() + "-" + v.getMeasuredHeight());
            // Bottom means scrollY equals the content height minus the viewport height, the
            // largest possible scroll. Example: content 2400 and viewport 1600, so only scrollY
            // 800 triggers. The flag is set before loading so further scroll events do not start a
            // second load.
            loader.setLoading(true);
            loader.loadNextPage();
        }

        // Checked on every scroll event, so onAtTop or onNotAtTop fires repeatedly, not only when
        // the position changes.
        if (scrollY == 0) {
            //True if the container is at the top of the scrollable area
            loader.onAtTop();
        } else {
            loader.onNotAtTop();
        }
    }

    public static abstract class ScrollPagedLoader {

        protected int page = 1; // 当前页码
        protected int pageSize = 10; // 每页显示项目数
        protected long total = 0; // 总记录数
        protected boolean loading = false; // 加载状态标记
        protected RecyclerView recyclerView;
        protected NestedScrollView nestedScrollView;

        public ScrollPagedLoader(RecyclerView recycleView, NestedScrollView nestedScrollView) {
            this.recyclerView = recycleView;
            this.nestedScrollView = nestedScrollView;
        }

        /**
         * 子类：调用 api 加载数据，调用setPageInfo更新分页信息
         */
        public abstract void loadData();

        public void onBeforeLoad() {
            return;
        }

        public void onAfterLoad() {
            return;
        }

        public void onNoMorePages() {}

        public void onAtTop() {
        }

        public void onNotAtTop() {
        }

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
            // Same ceiling as a page count: total 25 with pageSize 10 gives 3 pages; pageSize must
            // not be zero.
            long totalPage = total / pageSize + ((total % pageSize != 0) ? 1 : 0);
            if (page < totalPage) {
                page++;
                Log.i("DataLoader", "加载下一页");
                // onAfterLoad runs as soon as loadData returns, so if loadData starts asynchronous
                // work the hook runs before its results arrive.
                onBeforeLoad();
                loadData();
                onAfterLoad();
            } else {
                // The busy flag set by onScrolled stays true on this path unless onNoMorePages
                // clears it.
                onNoMorePages();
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

        public NestedScrollView getNestedScrollView() {
            return nestedScrollView;
        }
    }
}
