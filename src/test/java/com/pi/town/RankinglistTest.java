package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.pi.town.activity.RankinglistActivity;
import com.pi.town.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RankinglistTest {
    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aRankingLinkOpensThePublishedRankingWhichSharesToWeChat() throws Exception {
        // WeChatHost is installed first so the share reaches it and received can return the
        // request.
        WeChatHost.install();
        // A browser hands the link to whichever app's screen takes it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pitown://rankinglist?id=2")).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity goes by the manifest's intent filters, so this checks which activity is
        // declared to take this scheme and host.
        ResolveInfo taker = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(RankinglistActivity.class.getName(), taker.activityInfo.name);
        // setClassName makes the link explicit, so open builds the activity that resolved it, with
        // the id=2 query still on its data.
        RankinglistActivity ranking = AppHost.open(link.setClassName(app, taker.activityInfo.name));

        List<String> texts = AppHost.texts(ranking.getWindow().getDecorView());
        // Each prize's name is the text that directly follows its level label in view order.
        assertTrue(texts.get(texts.indexOf("一等奖") + 1).equals("蓝牙音箱"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("公布时间为")));
        // One first prize and two second prizes went to the hottest demands.
        assertEquals(3, ((ViewGroup) ranking.findViewById(R.id.prize_result_grid_layout)).getChildCount());

        ranking.findViewById(R.id.share_wechat).performClick();
        AppHost.settle();
        AppHost.clickText(AppHost.latestDialog(), "分享到朋友圈");
        SendMessageToWX.Req req = WeChatHost.received();
        // Scene 1 is the WeChat SDK's timeline scene, which the 分享到朋友圈 choice selects.
        assertEquals(1, req.scene);
        assertEquals("点赞排行榜", req.message.title);
        assertEquals(AppHost.backend().url() + "/wap/activity/2", ((WXTextObject) req.message.mediaObject).text);

        // WeChat's answer to a share without a demand: a success note, and its entry screen closes.
        WXEntryActivity entry = AppHost.open(WeChatHost.answer(req.transaction, 0));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aRankingNotYetPublishedShowsOnlyThePrizes() throws Exception {
        Bundle data = new Bundle();
        // Here the ranking id goes in as DATA inside the data bundle, whereas the link carries it
        // in its query.
        data.putInt("DATA", 1);
        RankinglistActivity ranking = AppHost.open(new Intent(app, RankinglistActivity.class).putExtra("data", data));
        assertTrue(AppHost.texts(ranking.getWindow().getDecorView()).contains("电动车一辆"));
        assertEquals(View.GONE, ranking.findViewById(R.id.prize_result_grid_layout).getVisibility());
    }
}
