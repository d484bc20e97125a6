package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.pi.town.activity.DemandDetailActivity;
import com.pi.town.activity.DemandTypeActivity;
import com.pi.town.activity.MainActivity;
import com.pi.town.activity.ReleaseActivity;
import com.pi.town.model.DemandType;
import com.pi.town.util.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressHost.class)
public class ReleaseTest {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        SessionManager.user = null;
        SessionManager.token = null;
        // The user the stand-in's data keeps for these tests: phone bound, pay password 246810.
        AppHost.login("13800000004", "fabu1234");
    }

    /** The release screen as the main screen's release button opens it, with the phone's fix. */
    private ReleaseActivity openRelease() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.6646);
        fix.setLongitude(116.6418);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Address here = new Address(Locale.CHINA);
        here.setAdminArea("广东省");
        here.setLocality("潮州市");
        here.setSubLocality("湘桥区");
        here.setAddressLine(0, "广东省潮州市湘桥区太平路");
        AddressHost.answer.clear();
        AddressHost.answer.add(here);

        MainActivity main = AppHost.open(new Intent(app, MainActivity.class));
        main.findViewById(R.id.release_btn).performClick();
        AppHost.settle();
        return AppHost.open(AppHost.nextStarted());
    }

    private void pickType(ReleaseActivity release, String name) throws Exception {
        click(release, R.id.type_layout);
        Intent request = AppHost.nextStarted();
        assertFalse(request.getBundleExtra("data").getBoolean("show_all_types"));
        DemandTypeActivity picker = AppHost.open(request);
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            assertFalse("全部".equals(((DemandType) grid.getAdapter().getItem(i)).getName()));
            if (name.equals(((DemandType) grid.getAdapter().getItem(i)).getName())) {
                grid.performItemClick(null, i, i);
            }
        }
        assertTrue(picker.isFinishing());
        shadowOf(release).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks a file through the media dialog's option; the system picker answers with the file's Uri. */
    private void addMedia(ReleaseActivity release, String option, File file) throws Exception {
        click(release, R.id.add_image);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        int position = Arrays.asList(ReleaseActivity.mediaOptions).indexOf(option);
        dialog.getListView().performItemClick(null, position, position);
        Intent request = AppHost.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(release).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppHost.settle();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.settle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view != null ? AppHost.texts(view).toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aDemandWithTypeTextPicturesVideoAndPlaceIsReleasedAndShowsInTheFeed() throws Exception {
        ReleaseActivity release = openRelease();
        TextView place = release.findViewById(R.id.location_name);
        // The phone's fix, looked up by the geocoder.
        assertEquals("广东省潮州市湘桥区太平路", place.getText().toString());
        assertEquals("13800000004", ((EditText) release.findViewById(R.id.phone)).getText().toString());

        click(release, R.id.release_btn);
        assertTrue(toast().contains("需求分类不能为空"));
        pickType(release, "二手");
        assertEquals("二手", ((TextView) release.findViewById(R.id.type_name)).getText().toString());
        click(release, R.id.release_btn);
        assertTrue(toast().contains("标题不能为空"));
        type(release, R.id.title, "出一辆九成新电动车");
        click(release, R.id.release_btn);
        assertTrue(toast().contains("需求内容不能为空"));
        type(release, R.id.content, "骑了半年，电池耐用，湘桥区自提。");

        File picture = new File(app.getCacheDir(), "bike.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        addMedia(release, "选择本地图片", picture);
        File video = new File(app.getCacheDir(), "bike.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        addMedia(release, "选择本地视频", video);
        ViewGroup grid = release.findViewById(R.id.grid_layout);
        // Two uploaded thumbnails, tagged with their attachment ids, before the add button.
        assertEquals(3, grid.getChildCount());
        assertTrue(grid.getChildAt(0).getTag() instanceof Long && grid.getChildAt(1).getTag() instanceof Long);

        // The map screen's answer for the place the user picked.
        click(release, R.id.location_layout);
        AppHost.nextStarted();
        shadowOf(release).callOnActivityResult(104, Activity.RESULT_OK, new Intent()
                .putExtra("DATA", new LatLng(23.6689, 116.6462)).putExtra("ADDRESS", "潮州市湘桥区牌坊街")
                .putExtra("DATACITY", "广东省潮州市湘桥区"));
        assertEquals("潮州市湘桥区牌坊街", place.getText().toString());

        click(release, R.id.release_btn);
        assertTrue(toast().contains("保存成功"));
        Intent detail = AppHost.nextStarted();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBundleExtra("data").getBoolean("FROM_RELEASE_ACTIVITY"));
        assertTrue(release.isFinishing());

        MainActivity main = AppHost.open(new Intent(app, MainActivity.class));
        RecyclerView feed = main.findViewById(R.id.list_demand);
        List<String> first = AppHost.texts(feed.findViewHolderForAdapterPosition(0).itemView);
        System.out.println("FEED " + first);
        assertTrue(first.contains("出一辆九成新电动车"));
    }
}
