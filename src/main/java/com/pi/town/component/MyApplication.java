package com.pi.town.component;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.pi.town.activity.IMPushActivity;
import com.pi.town.util.SessionManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;

import java.io.File;

/**
 * The app's Application: keeps the instance for code without a Context, registers the app with
 * WeChat and starts the image pipeline, the router, Baidu's map SDK, NetEase IM and JPush.
 */
public class MyApplication extends Application {
    /** The same id the share and pay screens register with, so WeChat's answers reach the app. */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI wxApi;

    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    /** Set once attached, as the manifest's receivers may be made before onCreate (JPushReceiver reads it). */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        wxApi.registerApp(WECHAT_APP_ID);

        // Fresco's native loader reads the native library folder; a host that names none gets the
        // app's own lib folder, which holds no libraries.
        ApplicationInfo info = getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = new File(info.dataDir, "lib").getPath();
        }
        Fresco.initialize(this);

        ARouter.init(this);

        // Baidu's map and search need the application context before a screen uses them.
        SDKInitializer.initialize(this);

        // NetEase IM logs the saved IM account in again; a tapped IM notification opens IMPushActivity.
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationEntrance = IMPushActivity.class;
        NIMClient.init(this, SessionManager.getImUser(this), options);
        NimUIKit.init(this);

        JPushInterface.init(this);
    }
}
