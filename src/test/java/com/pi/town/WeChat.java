package com.pi.town;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.pi.town.component.MyApplication;
import com.pi.town.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * WeChat's part on the phone, which the host plays: the WeChat app being installed (its package and
 * signing certificate, as the WeChat SDK checks them), and WeChat's answer to an auth request,
 * delivered to the app's WXEntryActivity as WeChat sends it (the SDK's message extras and checksum).
 */
final class WeChat {
    static final String PACKAGE = "com.tencent.mm";

    private WeChat() {
    }

    /** Installs the WeChat app, signed with the certificate the SDK accepts as WeChat's. */
    static void install(Application app) throws Exception {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = PACKAGE;
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** WeChat's answer to SendAuth.Req: the user allowed (errCode 0, with an auth code) or not. */
    static Intent authAnswer(Application app, int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "diandi_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + MyApplication.WECHAT_APP_ID;
        int sdkVersion = 638058496;
        return new Intent(app, WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_checksum", checksum(content, sdkVersion, PACKAGE));
    }

    /** The message checksum: MD5 (lower-case hex) of characters 1..9 of content + version + package + salt. */
    private static byte[] checksum(String content, int sdkVersion, String appPackage) throws Exception {
        String text = (content + sdkVersion + appPackage + "mMcShCsTr").substring(1, 9);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().getBytes(StandardCharsets.UTF_8);
    }
}
