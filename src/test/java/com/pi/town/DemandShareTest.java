/*
 * Exercises sharing from the demand detail screen: the share-reward tab, WeChat shares sent as a
 * link or as a QR poster image, the reward that reaches the balance, and the share-earnings
 * screen. WeChatHost.received returns the request the app sent to WeChat, and WeChatHost.answer
 * builds the reply intent that the test opens like any screen; tests that do not call
 * WeChatHost.install expect the not-installed toast instead. Logins and feed taps reuse
 * DemandDetailTest's helpers. Because the backend lives for the whole JVM, amounts are read before
 * and after a share and compared as differences, and a changed backend setting is put back in a
 * finally block.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pi.town.activity.DemandDetailActivity;
import com.pi.town.activity.MainActivity;
import com.pi.town.activity.MyBalanceActivity;
import com.pi.town.activity.ShareMoneyActivity;
import com.pi.town.wxapi.WXEntryActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import java.io.File;
import java.math.BigDecimal;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemandShareTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * A new MyBalanceActivity is opened each time and balance_money is parsed as a BigDecimal, so
     * sums like before plus 0.50 compare exactly.
     */
    private BigDecimal balance() throws Exception {
        MyBalanceActivity screen = AppHost.open(new Intent(app, MyBalanceActivity.class));
        return new BigDecimal(((TextView) screen.findViewById(R.id.balance_money)).getText().toString());
    }

    @Test
    public void theShareTabListsWhoSharedAndWhatTheyEarned() throws Exception {
        DemandDetailActivity detail = DemandDetailTest.openFromFeed("古城区两房一厅出租");
        // No login has happened yet, and the tab must already list 10.00 for this demand.
        AppHost.clickText(detail.getWindow().getDecorView(), "分享有奖");
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).contains("10.00"));

        // 老王 shares it; WeChat answers, and back on the detail the list shows the share.
        DemandDetailTest.login("13800000001", "abc12345");
        // The controller is kept instead of using AppHost.open, so the same screen instance can be
        // paused and stopped while WeChat answers and then brought back, as when a user returns
        // from WeChat.
        ActivityController<DemandDetailActivity> screen = Robolectric.buildActivity(DemandDetailActivity.class,
                DemandDetailTest.tapInFeed("古城区两房一厅出租")).setup();
        AppHost.settle();
        AppHost.clickText(screen.get().getWindow().getDecorView(), "分享有奖");
        screen.pause().stop();
        // The transaction is the demand's id, as the other tests show: demand 4 gives "4", demand
        // 1 gives "1"; code 0 is taken as a successful share.
        AppHost.open(WeChatHost.answer("1", 0));
        // The same instance goes through restart, start and resume and is then settled; the new
        // share row must show on it, not on a new screen.
        screen.restart().start().resume();
        AppHost.settle();
        assertTrue(AppHost.texts(screen.get().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("老王", "获得0.50元")));
    }

    @Test
    public void sharingALinkToAFriendEarnsARewardIntoTheBalance() throws Exception {
        WeChatHost.install();
        DemandDetailTest.login("13800000002", "pass1234");
        BigDecimal before = balance();
        DemandDetailActivity detail = DemandDetailTest.openFromFeed("寻找走失的橘猫");
        detail.findViewById(R.id.share).performClick();
        AppHost.settle();
        AppHost.clickText(AppHost.latestDialog(), "分享到微信");

        SendMessageToWX.Req req = WeChatHost.received();
        // In the WeChat SDK scene 0 is a chat session and 1 the timeline; the poster test below
        // expects 1.
        assertEquals(0, req.scene);
        assertEquals("4", req.transaction);
        // A link share sends a text object holding the backend's /wap/demand/{id} address, here
        // with id 4.
        assertEquals(AppHost.backend().url() + "/wap/demand/4", ((WXTextObject) req.message.mediaObject).text);

        // Answering with code 0 must show the reward dialog and raise the balance by exactly 0.50.
        AppHost.open(WeChatHost.answer(req.transaction, 0));
        assertTrue(AppHost.texts(AppHost.latestDialog()).contains("获得￥0.50现金！"));
        assertEquals(before.add(new BigDecimal("0.50")), balance());
    }

    @Test
    public void withThePosterSettingTheQrPosterIsSavedAndSharedAsAnImage() throws Exception {
        // Setting 2 switches the backend to poster sharing; the finally puts 1 back because the
        // backend outlives this test and the link-share test expects a text share.
        AppHost.backend().setting("WECHAT_SHARE_TYPE", "2");
        try {
            WeChatHost.install();
            DemandDetailTest.login("13800000001", "abc12345");
            DemandDetailActivity detail = DemandDetailTest.openFromFeed("古城区两房一厅出租");
            detail.findViewById(R.id.share).performClick();
            AppHost.settle();

            // The QR bitmap is taken from the qrcode view and decoded with ZXing; PURE_BARCODE
            // tells the reader the image is a bare code, and the text must be demand 1's wap
            // address.
            Bitmap qr = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
            assertEquals(AppHost.backend().url() + "/wap/demand/1", link);

            AppHost.clickText(AppHost.latestDialog(), "保存至手机");
            assertEquals(" 图片已保存Pictures文件夹下", ShadowToast.getTextOfLatestToast());
            File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
            // The public Pictures directory must hold exactly one file after the save.
            assertEquals(1, saved.length);

            // A second tap reopens the share sheet for the timeline share, which must carry image
            // bytes rather than text.
            detail.findViewById(R.id.share).performClick();
            AppHost.settle();
            AppHost.clickText(AppHost.latestDialog(), "分享到朋友圈");
            SendMessageToWX.Req req = WeChatHost.received();
            assertEquals(1, req.scene);
            assertEquals("1", req.transaction);
            assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        } finally {
            AppHost.backend().setting("WECHAT_SHARE_TYPE", "1");
        }
    }

    @Test
    public void theShareButtonOffersNothingUntilTheDemandHasLoaded() throws Exception {
        DemandDetailTest.login("13800000001", "abc12345");
        // The demand is asked for as the screen is made; the tap comes before its answer.
        ActivityController<DemandDetailActivity> screen = Robolectric.buildActivity(DemandDetailActivity.class,
                DemandDetailTest.tapInFeed("古城区两房一厅出租")).create();
        DemandDetailActivity detail = screen.get();
        // create() alone runs onCreate, where the demand is asked for, with no settle; a click at
        // this point must open no QMUIBottomSheet.
        detail.findViewById(R.id.share).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof QMUIBottomSheet);
        // After start, resume, visible and a settle the demand has loaded, so the same button now
        // opens the sheet; WeChat was not installed, so the share option ends in the not-installed
        // toast.
        screen.start().resume().visible();
        AppHost.settle();
        detail.findViewById(R.id.share).performClick();
        AppHost.clickText(AppHost.latestDialog(), "分享到微信");
        assertEquals("您尚未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWeChatInstalledTheShareSaysSo() throws Exception {
        DemandDetailTest.login("13800000001", "abc12345");
        DemandDetailActivity detail = DemandDetailTest.openFromFeed("古城区两房一厅出租");
        detail.findViewById(R.id.share).performClick();
        AppHost.settle();
        AppHost.clickText(AppHost.latestDialog(), "分享到微信");
        assertEquals("您尚未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareAnswerWithoutItsDemandClosesTheEntryScreen() throws Exception {
        DemandDetailTest.login("13800000001", "abc12345");
        // With a null transaction the answer names no demand; the entry screen must still toast
        // success and finish itself.
        WXEntryActivity entry = AppHost.open(WeChatHost.answer(null, 0));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void myShareEarningsShowTheTotalAndTheSharesAndARowOpensItsDemand() throws Exception {
        DemandDetailTest.login("13800000002", "pass1234");
        MainActivity main = AppHost.openMeTab();
        main.findViewById(R.id.mine_share_money).performClick();
        Intent open = AppHost.nextStarted();
        ShareMoneyActivity earnings = AppHost.open(open);
        // total_money begins with a currency sign that substring(1) drops before parsing, so ¥3.50
        // becomes 3.50.
        BigDecimal before = new BigDecimal(((TextView) earnings.findViewById(R.id.total_money)).getText().toString().substring(1));

        // An answer for transaction 2 records a share of demand 2 worth 0.50; the earlier intent
        // is opened again to read the new total.
        AppHost.open(WeChatHost.answer("2", 0));
        earnings = AppHost.open(open);
        assertEquals("¥" + before.add(new BigDecimal("0.50")), ((TextView) earnings.findViewById(R.id.total_money)).getText().toString());
        android.support.v7.widget.RecyclerView list = earnings.findViewById(R.id.list_share);
        // The share just made is expected as the first row.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(AppHost.texts(first).contains("餐馆招服务员两名"));
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart, one pixel inside the first row's corner, go to the list
        // rather than the row, so the list's own touch handling turns them into a row click.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, first.getLeft() + 1, first.getTop() + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, first.getLeft() + 1, first.getTop() + 1, 0));
        AppHost.settle();
        Intent detail = AppHost.nextStarted();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        // demandId travels inside the bundle extra named data and must be 2, the demand shared
        // above.
        assertEquals(2L, detail.getBundleExtra("data").getLong("demandId"));
    }
}
