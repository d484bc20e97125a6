/*
 * Base screen for the app's activities. When a subclass calls setContentView, it binds views with
 * ButterKnife, tints the status bar to the content's solid background and attaches
 * swipe-to-go-back. Each instance registers an ExitReceiver in onCreate and unregisters it in
 * onDestroy. The screen then closes itself when an "action.exit" broadcast arrives whose string
 * extra of the same name also holds "action.exit".
 */
package com.pi.town.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.qincis.slideback.SlideBack;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * One receiver per activity; this same instance must be passed to unregisterReceiver in
     * onDestroy.
     */
    private ExitReceiver exitReceiver = new ExitReceiver();

    protected void setupStatusBar() {
        // 如果手机是 5.0 以上版本,增加3个样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Read only after the content view is inflated, because getContentColor inspects the
            // decor view's first child; setContentView calls this after super.setContentView.
            final int childColor = getContentColor();
            // 1. 取消半透明状态栏和导航栏
            // 2. 允许绘制系统栏背景
            // 3. 设置状态栏颜色为内容背景色，取不到时为白色
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A white content color is swapped for the framework's white resource; any other solid
            // color is used as it is.
            window.setStatusBarColor(childColor == Color.WHITE ? getResources().getColor(android.R.color.white) : childColor);
            // 状态栏使用深色字体
            View decorView = getWindow().getDecorView();
            // The light-status-bar flag is ORed in so that system UI flags already set on the
            // decor view are kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    // 取内容根视图的纯色背景，取不到时返回 Color.WHITE
    protected int getContentColor() {
        final View decorView = getWindow().getDecorView();
        if (decorView instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) decorView;
            // Uses only the first child of the decor view; a child without a solid color (0) gives
            // white.
            if (group.getChildCount() > 0 && group.getChildAt(0).getSolidColor() != 0) {
                return group.getChildAt(0).getSolidColor();
            }
        }
        return Color.WHITE;
    }

    /**
     * The View parameter gives this the signature Android requires for a click handler named in a
     * layout; it only finishes the screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 收到 action.exit 广播时关闭页面
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.exit");
        // Paired with unregisterReceiver in onDestroy, which ties the receiver to this activity's
        // lifetime.
        this.registerReceiver(exitReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(exitReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, or the view lookups would find nothing to
        // bind.
        ButterKnife.bind(this);
        setupStatusBar();
        // 执行滑动退出
        SlideBack.create().attachToActivity(this);
    }

    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches on a string extra named "action.exit", not only on the intent action. A
            // broadcast without the extra gives null here and is ignored, because equals is called
            // on the literal.
            if ("action.exit".equals(intent.getStringExtra("action.exit"))) {
                finish();
            }
        }
    }
}
