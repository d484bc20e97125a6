/*
 * Startup screen that decides where to go after launch. On the first launch of each calendar day
 * it runs an update check through ApkUpdater and continues only when the updater's handler gets a
 * message; on later launches that day it goes straight to the permission request. After
 * permissions are handled on API 23 and above, or at once on older versions, it opens MainActivity
 * if a flag keyed by the current version name is set, otherwise WelcomeActivity, and then
 * finishes. While an updater exists, its download receiver and observer are registered in onResume
 * and removed in onPause.
 */
package com.pi.town.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pi.town.callback.Callback;
import com.pi.town.component.ApkUpdater;
import com.pi.town.util.PermissionUtil;
import com.pi.town.util.SpUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends BaseActivity {
     /**
      * Null unless today's first launch started an update check; onPause, onResume and
      * onActivityResult depend on that.
      */
     ApkUpdater apkDownloader;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private boolean isFirstLaunchToday() {
        // The key is today's date as a yyyyMMdd string, so the stored flag matches only on the
        // same calendar day, and the next day reads as a first launch again.
        return !SpUtil.getBoolean(this, getTodayDate());
    }

    private void requestPermissions() {
        // Runtime permission requests apply from API 23; below that, the flow moves on
        // immediately.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionUtil.requestPermissions(SplashActivity.this, PERMISSIONS, new Callback() {
                @Override
                public void callback() {
                    goToNextPage();
                }
            });
        } else {
            goToNextPage();
        }
    }

    private void goToNextPage() {
        // The flag is keyed by versionName, so after a version change the key is new and
        // WelcomeActivity is shown until that key is set.
        if (SpUtil.getBoolean(this, getVersionName())) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, WelcomeActivity.class));
        }

        // Finishing takes the splash off the back stack, so Back does not return to it.
        finish();
    }



    private String getVersionName() {
        PackageManager manager;
        PackageInfo info = null;
        manager = this.getPackageManager();
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getTodayDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 110 together with RESULT_OK installs the file named by
        // apkDownloader.apkFileName from the app's external Downloads directory.
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            File apkfile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkDownloader.apkFileName);
            apkDownloader.installApk(apkfile);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the app is launched from the launcher while its task already exists, this extra
        // splash instance just finishes, so the existing task comes forward instead of starting
        // over.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }


        if (!isFirstLaunchToday()) {
            requestPermissions();
        } else {
            // The handler's message signals that the update step is done; only then does the flow
            // go on to permissions.
            apkDownloader = new ApkUpdater(this, new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    requestPermissions();
                    return false;
                }
            }));
            apkDownloader.checkUpdate();
            // Today's flag is set right after the check starts, so another launch the same day
            // skips the update check even if this one never completed.
            SpUtil.putBoolean(this, getTodayDate(), true);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (apkDownloader != null) {
            // Paired with the registration in onResume; both run only when an updater exists.
            this.getContentResolver().unregisterContentObserver(apkDownloader.downloadObserver);
            // 套路和注册广播差不多
            Log.i("SplashActivity", "卸载下载广播监听");
            unregisterReceiver(apkDownloader.downloadReceiver);
            apkDownloader.dismissProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (apkDownloader != null) {
            registerReceiver(apkDownloader.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            this.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, apkDownloader.downloadObserver);
        }
    }
}
