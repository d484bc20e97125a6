/*
 * Covers the release screen end to end for a logged-in user. This includes locating the device,
 * picking a type, adding a picture and a video, choosing a place, the form's checks, editing an
 * existing demand, and paying the reward from the balance, by Alipay or by WeChat. Child screens
 * are driven by taking the intent the form started, opening or answering it, and handing the
 * result back with receiveResult or callOnActivityResult. Outcomes are checked on screen (toasts,
 * finishing, the next started intent) and at the backend through AppHost.api calls such as
 * demand/detail and user/findTotalMoney.
 */
package com.pi.town;

import static com.pi.town.AppHost.latestDialog;
import static com.pi.town.AppHost.toast;
import static com.pi.town.LoginTest.click;
import static com.pi.town.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.pi.town.activity.DemandDetailActivity;
import com.pi.town.activity.DemandTypeActivity;
import com.pi.town.activity.MainActivity;
import com.pi.town.activity.MyReleaseActivity;
import com.pi.town.activity.ReleaseActivity;
import com.pi.town.model.DemandType;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeo.class)
public class ReleaseTest {
    /**
     * These are the permissions the release screen may ask for. setUp grants them all, so only a
     * test that denies some itself, as the closing test does, meets a permission request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The user the stand-in's data keeps for these tests: phone bound, pay password 246810.
        AppHost.login("13800000004", "fabu1234");
    }

    /** The release screen as the main screen's release button opens it, with the phone's fix. */
    private ReleaseActivity openRelease() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.6646);
        fix.setLongitude(116.6418);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the location manager's shadow before the screen opens,
        // so the screen finds it when it asks.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Clearing leaves one place, at the fix's own point, so the located address names 太平路.
        HostGeo.clear();
        HostGeo.place("太平路", "太平路", "广东省", "潮州市", "湘桥区", 23.6646, 116.6418);

        MainActivity main = AppHost.open(new Intent(app, MainActivity.class));
        // The main screen's button only starts the release screen; nextStarted picks up that
        // intent for opening.
        main.findViewById(R.id.release_btn).performClick();
        AppHost.settle();
        return AppHost.open(AppHost.nextStarted());
    }

    private void pickType(ReleaseActivity release, String name) throws Exception {
        click(release, R.id.type_layout);
        Intent request = AppHost.nextStarted();
        // The form asks the type picker to leave out the 全部 entry, and the loop below checks every
        // row for it.
        assertFalse(request.getBundleExtra("data").getBoolean("show_all_types"));
        DemandTypeActivity picker = AppHost.open(request);
        // The picker's grid is reached by position: the first child of the content view's first
        // child.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            assertFalse("全部".equals(((DemandType) grid.getAdapter().getItem(i)).getName()));
            if (name.equals(((DemandType) grid.getAdapter().getItem(i)).getName())) {
                // The click runs the picker's item handler without a row view. A name missing from
                // the grid clicks nothing, and the finishing check below then fails.
                grid.performItemClick(null, i, i);
            }
        }
        assertTrue(picker.isFinishing());
        // The picker's code and intent are handed back as the answer to request, which is how the
        // form fills in the type.
        shadowOf(release).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks a file through the media dialog's option; the system picker answers with the file's Uri. */
    private void addMedia(ReleaseActivity release, String option, File file) throws Exception {
        click(release, R.id.add_image);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The option's index in ReleaseActivity.mediaOptions is the row to click in the dialog's
        // list.
        int position = Arrays.asList(ReleaseActivity.mediaOptions).indexOf(option);
        dialog.getListView().performItemClick(null, position, position);
        Intent request = AppHost.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // RESULT_OK with the file's Uri as data answers the ACTION_GET_CONTENT request the way a
        // system picker would.
        shadowOf(release).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppHost.settle();
    }

    @Test
    public void aDemandWithTypeTextPicturesVideoAndPlaceIsReleasedAndShowsInTheFeed() throws Exception {
        ReleaseActivity release = openRelease();
        TextView place = release.findViewById(R.id.location_name);
        // The phone's fix, looked up by the geocoder.
        assertEquals("广东省潮州市湘桥区太平路", place.getText().toString());
        assertEquals("13800000004", ((EditText) release.findViewById(R.id.phone)).getText().toString());

        pickType(release, "二手");
        assertEquals("二手", ((TextView) release.findViewById(R.id.type_name)).getText().toString());
        type(release, R.id.title, "出一辆九成新电动车");
        type(release, R.id.content, "骑了半年，电池耐用，湘桥区自提。");

        // An 8×8 PNG written to the cache directory gives the form a real image file to pick.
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
        // 104 is the request code whose answer the form reads as the picked place, from the DATA,
        // ADDRESS and DATACITY extras.
        shadowOf(release).callOnActivityResult(104, Activity.RESULT_OK, new Intent()
                .putExtra("DATA", new LatLng(23.6689, 116.6462)).putExtra("ADDRESS", "潮州市湘桥区牌坊街")
                .putExtra("DATACITY", "广东省潮州市湘桥区"));
        // The label shows the ADDRESS extra as given, not a geocoded form with the province.
        assertEquals("潮州市湘桥区牌坊街", place.getText().toString());

        click(release, R.id.release_btn);
        assertTrue(toast().contains("保存成功"));
        Intent detail = AppHost.nextStarted();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBundleExtra("data").getBoolean("FROM_RELEASE_ACTIVITY"));
        assertTrue(release.isFinishing());

        // A fresh main screen loads the feed again, and its first item is the demand just saved.
        MainActivity main = AppHost.open(new Intent(app, MainActivity.class));
        RecyclerView feed = main.findViewById(R.id.list_demand);
        List<String> first = AppHost.texts(feed.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first.contains("出一辆九成新电动车"));
    }

    @Test
    public void beforeTheReleaseConfigArrivesTheShareRulesAndATypedBonusShowNothingYet() throws Exception {
        // The config is asked for as the screen is made; these come before its answer.
        ActivityController<ReleaseActivity> screen = Robolectric.buildActivity(ReleaseActivity.class,
                new Intent(app, ReleaseActivity.class)).create();
        ReleaseActivity release = screen.get();
        // Neither this click nor the early amount is asserted; the test needs only that both run
        // without failing while the config is still missing.
        release.findViewById(R.id.share_nums_ruler_btn).performClick();
        type(release, R.id.money, "10");
        screen.start().resume().visible();
        AppHost.settle();
        // 10 less the 10% service charge, at 0.5 a share.
        type(release, R.id.money, "10");
        assertEquals("18", ((TextView) release.findViewById(R.id.share_nums)).getText().toString());
    }

    @Test
    public void closingTheScreenBeforeTheLocationQuestionIsAnsweredClosesIt() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<ReleaseActivity> release = Robolectric.buildActivity(ReleaseActivity.class,
                new Intent(app, ReleaseActivity.class)).setup();
        // With location denied, the screen requests both location permissions, hence the length of
        // 2.
        assertEquals(2, shadowOf(release.get()).getLastRequestedPermission().requestedPermissions.length);
        // The screen goes through pause, stop and destroy while that permission request is still
        // unanswered.
        release.pause().stop().destroy();
        assertTrue(release.get().isDestroyed());
    }

    /** Releases a 二手 demand with a reward through the form, which then offers the ways to pay. */
    private ReleaseActivity releaseWithReward(String title, String reward) throws Exception {
        ReleaseActivity release = openRelease();
        pickType(release, "二手");
        type(release, R.id.title, title);
        type(release, R.id.content, "当面交易，可小刀。");
        type(release, R.id.money, reward);
        // With a reward set, the release button saves the demand and opens the payment choices
        // that callers click next.
        click(release, R.id.release_btn);
        return release;
    }

    /** Types the pay password on the pay keyboard's digit keys. */
    private static void typePayPassword(String password) {
        View keyboard = latestDialog();
        for (char digit : password.toCharArray()) {
            // Each digit is clicked by its key text, so 246810 makes six clicks on the keyboard
            // dialog.
            AppHost.clickText(keyboard, String.valueOf(digit));
        }
    }

    private static BigDecimal balance() throws Exception {
        // The balance is read from the backend, so the checks do not rely on what any screen
        // shows.
        return AppHost.api("user/findTotalMoney", "{}").getBigDecimal("total");
    }

    private static int payStatus(long demandId) throws Exception {
        return AppHost.api("demand/detail", "{\"id\":" + demandId + "}").getJSONObject("demand").getIntValue("payStatus");
    }

    /** The newest of the user's demands at the stand-in: the one the form just saved. */
    private static long savedDemandId() throws Exception {
        // A page of size 1 from demand/myrelease holds a single entry, the first of the list.
        return AppHost.api("demand/myrelease", "{\"page\":1,\"pageSize\":1}").getJSONObject("page")
                .getJSONArray("content").getJSONObject(0).getLongValue("id");
    }

    @Test
    public void theFormsChecksStopAReleaseAndSayWhatIsMissing() throws Exception {
        ReleaseActivity release = openRelease();
        click(release, R.id.release_btn);
        // The checks run in the order type, title, content, minimum reward; the toast names the
        // first one that fails, and each fix below brings up the next.
        assertTrue(toast().contains("需求分类不能为空"));
        pickType(release, "招聘");
        // Picking 招聘 sets the minimum reward note to 5 yuan, which later refuses the typed amount
        // of 1.
        assertEquals("奖金金额最少为5元", ((TextView) release.findViewById(R.id.min_type_money)).getText().toString());
        click(release, R.id.release_btn);
        assertTrue(toast().contains("标题不能为空"));
        type(release, R.id.title, "招临时搬运工");
        click(release, R.id.release_btn);
        assertTrue(toast().contains("需求内容不能为空"));
        type(release, R.id.content, "周六搬家，半天。");
        type(release, R.id.money, "1");
        click(release, R.id.release_btn);
        assertTrue(toast().contains("奖金金额最少为5元"));
        assertFalse(release.isFinishing());
        // Counting by title confirms that none of the refused attempts saved a demand.
        assertEquals(0, AppHost.api("demand/myrelease", "{}").getJSONObject("page").getJSONArray("content").stream()
                .filter(d -> "招临时搬运工".equals(((com.alibaba.fastjson.JSONObject) d).getString("title"))).count());
    }

    @Test
    public void aReleasedDemandIsEditedFromMyReleasesAndSavedUnderItsId() throws Exception {
        MyReleaseActivity mine = MyReleaseTest.openMyReleases(app);
        ListView list = mine.findViewById(R.id.my_release_list);
        int position = 0;
        // Walks the adapter until the 丢失一只橘猫 demand is found; if it is missing, the walk runs past
        // the end and the test fails.
        while (!"丢失一只橘猫".equals(((com.pi.town.model.Demand) list.getAdapter().getItem(position)).getTitle())) {
            position++;
        }
        // getView with no convertView builds a fresh row, so its edit button can be clicked even
        // if that row is not on screen.
        list.getAdapter().getView(position, null, list).findViewById(R.id.my_release_left).performClick();
        AppHost.settle();
        Intent edit = AppHost.nextStarted();
        // The edit intent carries the demand's id, 14, under demand_id.
        assertEquals(14L, edit.getBundleExtra("data").getLong("demand_id"));
        ReleaseActivity release = AppHost.open(edit);

        assertEquals("寻物", ((TextView) release.findViewById(R.id.type_name)).getText().toString());
        assertEquals("西湖公园附近走失，戴红色项圈。", ((EditText) release.findViewById(R.id.content)).getText().toString());
        assertEquals("8.00", ((EditText) release.findViewById(R.id.money)).getText().toString());
        // The amount field is not focusable, so an existing demand's reward cannot be changed
        // while editing.
        assertFalse(release.findViewById(R.id.money).isFocusable());
        // 8 less the 10% service charge, at 0.5 a share.
        assertEquals("14", ((TextView) release.findViewById(R.id.share_nums)).getText().toString());
        assertEquals("潮州市湘桥区西湖公园", ((TextView) release.findViewById(R.id.location_name)).getText().toString());
        // The saved picture, the saved video's cover and the add button.
        assertEquals(3, ((ViewGroup) release.findViewById(R.id.grid_layout)).getChildCount());

        type(release, R.id.title, "丢失一只橘猫，有线索必谢");
        // Saving keeps id 14, so both the detail opened next and the backend record belong to the
        // edited demand.
        click(release, R.id.release_btn);
        assertTrue(toast().contains("保存成功"));
        assertEquals(14L, AppHost.nextStarted().getBundleExtra("data").getLong("demandId"));
        com.alibaba.fastjson.JSONObject saved = AppHost.api("demand/detail", "{\"id\":14}").getJSONObject("demand");
        assertEquals("丢失一只橘猫，有线索必谢", saved.getString("title"));
        // The two saved pictures survive an edit that changed only the title, and area still holds
        // the region with the province.
        assertEquals(2, saved.getJSONArray("pictures").size());
        assertEquals("广东省潮州市湘桥区", saved.getString("area"));
    }

    @Test
    public void theRewardIsPaidFromTheBalanceWithThePayPasswordAndTheDetailOpens() throws Exception {
        BigDecimal before = balance();
        ReleaseActivity release = releaseWithReward("九成新婴儿车转让", "10");
        // payStatus 0: the demand is saved but unpaid while the payment choices are shown.
        assertEquals(0, payStatus(savedDemandId()));
        AppHost.clickText(latestDialog(), "余额支付");
        typePayPassword("246810");

        assertTrue(toast().contains("余额支付成功"));
        Intent detail = AppHost.nextStarted();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(savedDemandId(), detail.getBundleExtra("data").getLong("demandId"));
        assertTrue(release.isFinishing());
        assertEquals(1, payStatus(savedDemandId()));
        // compareTo is used instead of equals so that amounts differing only in scale, such as 10
        // and 10.00, still match.
        assertEquals(0, before.subtract(BigDecimal.TEN).compareTo(balance()));
    }

    @Test
    public void aWrongPayPasswordAndTooSmallABalanceAreRefusedAndTheAppSaysWhy() throws Exception {
        BigDecimal before = balance();
        // The 500 reward is more than the balance holds, as the 余额不足 toast below shows.
        ReleaseActivity release = releaseWithReward("整套红木家具", "500");
        AppHost.clickText(latestDialog(), "余额支付");
        typePayPassword("135790");
        assertTrue(toast().contains("支付密码错误"));

        // Closing the keyboard and releasing again saves the same demand and offers payment again.
        AppHost.clickText(latestDialog(), "×");
        click(release, R.id.release_btn);
        AppHost.clickText(latestDialog(), "余额支付");
        typePayPassword("246810");
        assertTrue(toast().contains("余额不足"));

        assertFalse(release.isFinishing());
        // Neither refusal starts a screen, and the backend's balance and payStatus stay as they
        // were.
        assertNull(AppHost.nextStarted());
        assertEquals(0, payStatus(savedDemandId()));
        assertEquals(0, before.compareTo(balance()));
    }

    @Test
    public void alipayIsBillingItsAnswerIsNotPaidAndTheAppShowsThat() throws Exception {
        ReleaseActivity release = releaseWithReward("闲置吉他", "10");
        AppHost.clickText(latestDialog(), "支付宝支付");
        // The Alipay answer counts as not paid, so the form stays open and no detail screen is
        // started.
        assertTrue(toast().contains("用户取消"));
        assertFalse(release.isFinishing());
        assertNull(AppHost.nextStarted());
        assertEquals(0, payStatus(savedDemandId()));
    }

    @Test
    public void weChatPayGoesOnOnlyWhenWeChatsAnswerSaysPaid() throws Exception {
        WeChatHost.install();
        ReleaseActivity release = releaseWithReward("书桌椅一套", "10");
        AppHost.clickText(latestDialog(), "微信支付");
        // The server's order reaches WeChat; nothing is paid until WeChat answers.
        PayReq order = WeChatHost.payReceived();
        // partnerId and prepayId are checked as the server's order supplied them.
        assertEquals("1900000109", order.partnerId);
        assertTrue(order.prepayId.startsWith("wx"));
        assertFalse(release.isFinishing());

        // -2 is the WeChat SDK's user-cancel code; the app reports a failure and keeps the form
        // open.
        AppHost.open(WeChatHost.payAnswer(-2));
        assertTrue(toast().contains("支付失败，请重试"));
        assertFalse(release.isFinishing());

        // 0 is the SDK's success code, and only this answer makes the form finish and start the
        // detail for the saved demand.
        AppHost.open(WeChatHost.payAnswer(0));
        assertTrue(release.isFinishing());
        assertEquals(savedDemandId(), AppHost.nextStarted().getBundleExtra("data").getLong("demandId"));
    }
}
