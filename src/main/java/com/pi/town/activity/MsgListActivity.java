/*
 * Shows the message list inside a pull-to-refresh layout with load-more turned off. A refresh ends
 * at once because nothing is loaded here, and going back reports RESULT_OK to the caller.
 */
package com.pi.town.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.pi.town.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MsgListActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh straight away so the indicator does not stay on screen.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void back(View view) {
        // The result is set before delegating to BaseActivity.back, so it is in place for the
        // caller.
        setResult(RESULT_OK);
        super.back(view);
    }
}
