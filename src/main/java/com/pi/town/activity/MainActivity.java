/*
 * Hosts the main screen: a three-item bottom bar whose first and last items switch between a home
 * fragment and a mine fragment in fl_content. The middle item and the floating release button act
 * as a publish action rather than a page. Fragments are created on first selection and after that
 * are hidden and shown instead of replaced, so each instance stays in place across tab switches.
 * Publishing requires a mobile number in SessionManager; without one, a dialog offers to open the
 * bind-phone screen. Activity results are passed on to the fragments the manager holds.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.pi.town.R;
import com.pi.town.config.ThemeColors;
import com.pi.town.fragment.HomeFragment;
import com.pi.town.fragment.MineFragment;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.SessionManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

@Route(path = "/app/MainActivity")
public class MainActivity extends BaseActivity {

    private BottomBarLayout bottomBar;
    private Button releaseButton;
    QMUIDialog.MessageDialogBuilder dialog;
    /**
     * normalIcons, selectedIcons and tabTitles are indexed by tab position and must stay the same
     * length, since initBottomBar loops over tabTitles.length.
     */
    private int[] normalIcons = {R.mipmap.tab_home_normal, R.mipmap.tab_touming, R.mipmap.tab_me_normal};
    private int[] selectedIcons = {R.mipmap.tab_home_selected, R.mipmap.tab_touming, R.mipmap.tab_me_selected};
    private int[] tabTitles = {R.string.tab_home, R.string.tab_micro, R.string.tab_me};

    private  Fragment homeFragment;
    private  Fragment mineFragment;

    public static final int selectedColor = Color.rgb(255, 217, 70);
    public static final int whiteColor = Color.rgb(255, 255, 255);

    @Override
    protected int getContentColor() {
        return ThemeColors.accentColor;
    }

    /**
     * Reached through switchFragment(1). A null mobile shows the bind-phone prompt. Otherwise
     * ReleaseActivity opens, and overridePendingTransition follows the navigate call so the
     * slide-up animation applies to that start.
     */
    public void onReleaseClick() {
        if(SessionManager.getMobile(this) == null) {
            dialog.show();
        } else {
            RouteNavigator.navigate(this, "/app/ReleaseActivity");
            overridePendingTransition(R.anim.activity_open_from_bottom_to_top, R.anim.activity_keep_status);
        }
    }

    private void initReleaseDialog() {
        // Also looks up the bar and the release button, so this must run before initBottomBar and
        // bindListeners, which use them.
        releaseButton = (Button) findViewById(R.id.release_btn);
        bottomBar = (BottomBarLayout) findViewById(R.id.bbl);

        dialog = new QMUIDialog.MessageDialogBuilder(MainActivity.this)
                .setTitle("提示")
                .setMessage("发布需求需要绑定手机号")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        RouteNavigator.navigate(MainActivity.this, "/app/BindPhoneActivity");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 初始化底部导航栏
     */
    private void initBottomBar() {
        // Adds one item per title in order, so item positions match the indexes switchFragment
        // handles.
        for (int i = 0; i < tabTitles.length; i++) {
            BottomBarItem bottomBarItem = createBottomItem(i);
            bottomBar.addItem(bottomBarItem);
        }
        // Shows home directly at start-up; the bar's listener is bound afterwards in
        // bindListeners.
        switchFragment(0);
    }

    /**
     * 初始化监听器
     */
    private void bindListeners() {
        bottomBar.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                                                    Log.i("MainActivity", "position: " + currentPosition);
                                                    switchFragment(currentPosition);
                                                }
                                            }
        );

        releaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the middle bar item instead of calling onReleaseClick directly.
                bottomBar.setCurrentItem(1);
            }
        });
    }

    /**
     * 创建Item
     */
    private BottomBarItem createBottomItem(int position) {
        return new BottomBarItem.Builder(this)
                    .titleTextSize(10)
                    .titleNormalColor(R.color.tab_normal_color)
                    .titleSelectedColor(R.color.color_common_yellow)
                    .create(normalIcons[position], selectedIcons[position], getString(tabTitles[position]));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19 on, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main);
        initReleaseDialog();
        initBottomBar();
        bindListeners();

    }

    /**
     * Position 0 shows home, 1 runs the publish action without changing fragments, and any other
     * position shows mine. In case 1 the transaction is committed with no operations.
     */
    private void switchFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                // Hides every fragment that already exists before showing or adding the target, so
                // only one is visible in fl_content.
                hideFragments(fragmentTransaction);
                if (homeFragment != null)
                    fragmentTransaction.show(homeFragment);
                else {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.fl_content, homeFragment);
                }
                break;
            case 1:
                onReleaseClick();
                break;
            default:
                hideFragments(fragmentTransaction);
                if (mineFragment != null)
                    fragmentTransaction.show(mineFragment);
                else {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.fl_content, mineFragment);
                }
                break;
        }

        fragmentTransaction.commit();
    }
    private void hideFragments(FragmentTransaction fragmentTransaction){
        if (null != homeFragment){
            fragmentTransaction.hide(homeFragment);
        }
        if (null != mineFragment){
            fragmentTransaction.hide(mineFragment);
        }
    }

    /**
     * Forwards the result to each non-null fragment the manager holds, hidden ones included; the
     * checks skip a null list or null entries.
     */
    private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if(fragmentList != null){
            for(Fragment fragment: fragmentList)
                if(fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d("MainActivity", "onSaveInstanceState");
    }

}
