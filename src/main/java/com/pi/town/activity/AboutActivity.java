/*
 * Shows the installed app version and a red dot when the server reports a different version, and
 * hands update checks, downloads and installs to an ApkUpdater. The updater is created in
 * onCreate. Its download-complete receiver and download content observer are registered in
 * onResume and removed in onPause, so they listen only while this screen is in front. A RESULT_OK
 * result for request code 110 installs the downloaded APK.
 */
package com.pi.town.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.component.ApkUpdater;
import com.pi.town.component.TipsToast;
import com.pi.town.model.ApkPackage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.red_circle)
    ImageView redCircleView;

    @BindView(R.id.version_name)
    TextView versionName;

    ApkUpdater updateManager;

    @OnClick(R.id.checkupdate_layout)
    public void checkVersion() {
        updateManager.checkUpdate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 110 installs; any other code or a cancelled
        // result is ignored.
        if (resultCode == RESULT_OK && requestCode == 110) {
            // The APK is looked up in the app-specific external Downloads directory under
            // updateManager.apkFileName, so that name must match where the download was written.
            File apkFile =
                    new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                            updateManager.apkFileName);
            updateManager.installApk(apkFile);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);

        // Must be created here, before onResume runs, because onResume registers this updater's
        // receiver and observer.
        updateManager = new ApkUpdater(this,null);

        try {
            // versionName is the human-readable version string, and it is compared as text further
            // down.
            String appVersion = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
            versionName.setText("version " + appVersion);
            Map params = new HashMap();
            params.put("appType", 0);
            ApiManager.get("apk/queryVersion", params, new CommonOberver() {
                @Override
                public void onNext(ApiResponse response) {
                    if (response == null || response.getCode() != ApiCode.OK) {
                        TipsToast.showMessage(AboutActivity.this,response == null ? "系统错误" : response.getMsg());
                        return;
                    }
                    ApkPackage ap = response.getBody("data",ApkPackage.class);
                    // Plain string equality between the local versionName and the server's
                    // versionCode: "1.2.0" against "1.2.0" hides the dot (GONE), while any other
                    // string shows it.
                    redCircleView.setVisibility(appVersion.equals(ap.getVersionCode())?View.GONE:View.VISIBLE);
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
        }



    }

    @Override
    public void onPause() {
        super.onPause();
        // The unregistering here pairs with the registering in onResume; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        this.getContentResolver().unregisterContentObserver(updateManager.downloadObserver);
        Log.i("AboutActivity","卸载下载广播监听");
        this.unregisterReceiver(updateManager.downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.registerReceiver(updateManager.downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // Passing true for notifyForDescendants makes changes to each individual download row
        // under this URI reach the observer.
        this.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, updateManager.downloadObserver);
    }
}
