/*
 * Shows a full-screen guide of four swipeable images, with a row of grey dots and a separate
 * highlight dot that slides along the row as the pager scrolls. initViews looks up the views,
 * builds the images and dots together in initPoints, then attaches the adapter and registers the
 * activity as the page-change listener. The start button appears only on the last page. Tapping it
 * or skip stores a flag keyed by the app's version name and replaces the task with the main
 * screen.
 */
package com.pi.town.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.pi.town.R;
import com.pi.town.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Holds one ImageView per guide page; the adapter hands out these same instances rather than
     * creating new ones.
     */
    private List<ImageView> pageImages;
    ViewPager guidePager;
    private Button startButton;
    private LinearLayout pointGroup;
    private View selectPoint;
    /**
     * Distance in pixels between neighbouring dots, measured on the first scroll; zero means it
     * has not been measured yet.
     */
    private int pointSpacing;


    /**
     * 初始化视图View
     */
    private void initViews() {

        guidePager = (ViewPager) findViewById(R.id.vp_guide);
        startButton = (Button) findViewById(R.id.start_experience);
        pointGroup = (LinearLayout) findViewById(R.id.ll_guide_point_group);
        selectPoint = findViewById(R.id.select_point);
        initPoints();
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter();
        guidePager.setAdapter(pagerAdapter);
        guidePager.setOnPageChangeListener(this);
    }

    /**
     * 初始化图片和灰色点
     */
    private void initPoints() {
        // Each image gets a matching grey dot in the same loop, so the dot count equals the page
        // count.
        int[] pageImageIds = new int[]{//图片ID
                R.mipmap.step1,
                R.mipmap.step2,
                R.mipmap.step3,
                R.mipmap.step4

        };
        pageImages = new ArrayList<>();
        for (int i = 0; i < pageImageIds.length; i++) {
            //给图片控件赋值
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(pageImageIds[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pageImages.add(imageView);
            //灰色圆点指示器，底层
            View pointView = new View(this);
            pointView.setBackgroundResource(R.drawable.point_normal);
            // Dots are 18x18 pixels, and every dot but the first gets a 40px left margin; this is
            // the spacing onPageScrolled later measures.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(18, 18);
            if (i != 0) {
                layoutParams.leftMargin = 40;//每个圆点间距40px

            }
            pointView.setLayoutParams(layoutParams);
            pointGroup.addView(pointView);

        }
    }


    /**
     * Returns null when the package lookup fails; startExperience uses the result as the
     * preference key.
     */
    private String getVersionName() {

        try {
            return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;

    }

    //定义一个Adapter
    class GuidePagerAdapter extends PagerAdapter {


        //左右滑动总共可以划多少个View，这里是图片的数量
        @Override
        public int getCount() {
            return pageImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its ImageView, so an identity comparison is enough.
            return view == object;
        }

        //初始化对应位置的页面，就像BaseAdapter的getView()方法，需要返回一个初始化好的界面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view for this position; destroyItem removes it, so the same
            // instance can be added again when the page comes back.
            ImageView imageView = pageImages.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //在基层布局上再起一个新层，覆盖状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_guide);
        initViews();
    }

    @OnClick({R.id.start_experience, R.id.skip})
    public void startExperience() {
        //标记不需要再进入欢迎页
        SpUtil.putBoolean(this, getVersionName(), true);


        // Finishes this screen, and the new-task and clear-task flags also clear the back stack,
        // so back from the main screen does not return to the guide.
        finish();
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.e("guide", "positionOffset:-->" + positionOffset);
        Log.e("guide", "position:-->" + position);
        // Measured from the laid-out positions of the first two dots, so it needs at least two
        // dots; if layout has not happened and the difference is zero, it is measured again on the
        // next scroll.
        if (pointSpacing == 0) {
            pointSpacing = pointGroup.getChildAt(1).getLeft() - pointGroup.getChildAt(0).getLeft();
        }

        // The highlight moves in proportion to the scroll: with a 58px spacing, position 1 and
        // offset 0.5 give a left margin of 87px, halfway between the second and third dots.
        int leftMargin = (int) (pointSpacing * (position + positionOffset));
        // The cast assumes the highlight dot's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectPoint.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        selectPoint.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageSelected(int position) {
        // With four images the button shows only at index 3, and it is hidden again when the user
        // swipes back.
        if (position == pageImages.size() - 1) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
