package com.pi.town.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.pi.town.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.k;
import com.scwang.smartrefresh.layout.c.c;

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
        smartRefreshLayout.a(false);
        smartRefreshLayout.a(new c() {
            @Override
            public void a_(k refreshLayout) {
                refreshLayout.m();
            }
        });
    }

    @Override
    public void back(View view) {
        setResult(RESULT_OK);
        super.back(view);
    }
}
