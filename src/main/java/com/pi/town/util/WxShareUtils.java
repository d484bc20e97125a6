/*
 * Builds WeChat share requests for an image or a text and sends them through the given IWXAPI,
 * stopping with a toast when the WeChat app is not installed. Both share methods wrap their
 * content in a WXMediaMessage, attach a PNG thumbnail made by compressToPng, and put the appId
 * argument into the request's transaction, which WXEntryActivity later reads back as the share id
 * to report.
 */
package com.pi.town.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pi.town.R;
import com.pi.town.component.TipsToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class WxShareUtils {
    /**
     * 分享由图来定义的分享内容
     */
    public static void shareImage(IWXAPI wxApi,Context context, int wxSdkVersion, Bitmap bitmap,
                                  String appId) {
        // Checked first, so no thumbnail or request is built when WeChat is missing.
        if(!wxApi.isWXAppInstalled()) {
            TipsToast.showMessage(context, "\u60a8\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
            return;
        }
        // 初始化一个图片对象
        WXImageObject imgObj = new WXImageObject(bitmap);
        // The full bitmap goes into the image object, while the thumbnail is a separate 20x20
        // scaled copy that does not keep the aspect ratio (a 400x300 bitmap also becomes 20x20).
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 20,20, true);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 设置缩略图
        msg.thumbData = compressToPng(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A null appId leaves transaction unset here.
        if (appId != null) {
            req.transaction = appId;
        }
        req.message = msg;
        // The scene field takes the wxSdkVersion argument as is, so callers pass the scene value
        // through this parameter.
        req.scene  = wxSdkVersion;
        wxApi.sendReq(req);
    }

    /**
     * 分享由文本来定义的分享内容
     */
    public static void shareText(IWXAPI wxApi,Context context, String text, String title, String url,
                                 int wxSdkVersion, String appId) {
        if(!wxApi.isWXAppInstalled()) {
            TipsToast.showMessage(context, "\u60a8\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
            return;
        }
        WXTextObject textObj = new WXTextObject();
        textObj.text= text;
        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.mediaObject = textObj;
        msg.title = title;
        // description gets the url only when appId is non-null; otherwise it stays unset.
        if (appId != null) {
            msg.description = url;
        }
        // The thumbnail for a text share is always the launcher icon scaled to 120x120, whatever
        // the text is.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120,120, true);
        msg.thumbData = compressToPng(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike shareImage, transaction is assigned even when appId is null.
        req.transaction = appId;
        req.message = msg;
        req.scene  = wxSdkVersion;
        wxApi.sendReq(req);
    }

    /**
     * 将 Bitmap 对象转换成 PNG 数据
     */
    public static byte[] compressToPng(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the returned bytes are the
        // whole encoded image.
        bmp.compress(Bitmap.CompressFormat.PNG,100,baos);
        return baos.toByteArray();
    }
}
