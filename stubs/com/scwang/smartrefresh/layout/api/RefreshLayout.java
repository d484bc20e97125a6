/* Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh 1.1.x), which is not served
   for the support libraries: only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
