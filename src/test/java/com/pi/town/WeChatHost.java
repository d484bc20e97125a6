package com.pi.town;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.pi.town.wxapi.WXEntryActivity;
import com.pi.town.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat app's part, which can't be had here: it is "installed" on the phone (a package
 * com.tencent.mm signed with WeChat's certificate, which the SDK checks), it takes the requests the
 * SDK starts it with (its pay screen named in its meta-data, where the SDK looks it up), and it
 * answers a share, a login or a bind by starting the app's WXEntryActivity, a payment by starting
 * WXPayEntryActivity, with an intent the SDK's handleIntent accepts.
 */
public final class WeChatHost {
    static final String PACKAGE = "com.tencent.mm";

    private WeChatHost() {
    }

    /** Installs WeChat with the signing certificate the SDK compares against and its pay screen. */
    public static void install() throws Exception {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The share request the app sent to WeChat last (the next started screen must be WeChat's). */
    public static SendMessageToWX.Req received() {
        return new SendMessageToWX.Req(sent());
    }

    /** The pay request the app sent to WeChat last. */
    public static PayReq payReceived() {
        PayReq req = new PayReq();
        req.fromBundle(sent());
        return req;
    }

    private static Bundle sent() {
        Intent sent = AppHost.nextStarted();
        if (sent == null || !PACKAGE.equals(sent.getComponent().getPackageName())) {
            throw new AssertionError("WeChat was not started: " + sent);
        }
        return sent.getExtras();
    }

    /** WeChat's answer to a share with that transaction, as it starts the app's entry screen. */
    public static Intent answer(String transaction, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = transaction;
        resp.errCode = errCode;
        return answer(resp, WXEntryActivity.class);
    }

    /** WeChat's answer to a payment: paid (errCode 0), cancelled (-2) or failed. */
    public static Intent payAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return answer(resp, WXPayEntryActivity.class);
    }

    /** WeChat's answer to a login or bind request: the user allowed it (errCode 0, with an auth code) or not. */
    public static Intent authAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "diandi_wx_login";
        return answer(resp, WXEntryActivity.class);
    }

    private static Intent answer(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + com.pi.town.component.MyApplication.WECHAT_APP_ID;
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(RuntimeEnvironment.getApplication(), entry)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", PACKAGE)
                // The SDK's own checksum over content, version and sender, which handleIntent checks.
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, PACKAGE));
    }
}
