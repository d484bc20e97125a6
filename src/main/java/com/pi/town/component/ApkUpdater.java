/*
 * Checks the server for a newer app build, walks the user through downloading it and installs the
 * result. checkUpdate stores the returned ApkPackage, and the upgrade dialog, the download request
 * and both checksum checks read it afterwards. From the upgrade dialog, control goes one of two
 * ways. A cached file whose MD5 matches is installed at once. Otherwise, after a mobile-network
 * confirmation when not on Wi‑Fi, the progress dialog opens and a DownloadManager request is
 * queued. DownloadProgressObserver refreshes the progress bar and DownloadCompleteReceiver checks
 * and installs the file; this class creates both but registers neither. Several paths that end the
 * flow without installing send empty message 0 to the callback handler.
 */
package com.pi.town.component;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.model.ApkPackage;
import com.pi.town.util.FileHashUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class ApkUpdater {

    /**
     * Set only by checkUpdate from the server response; the dialogs, startDownload and the MD5
     * checks all read it, so they must run after a successful check.
     */
    private ApkPackage apkPackage;
    //app context
    private Context context;
    //callback Handler
    private Handler callbackHandler;
    //download progress dialog
    private Dialog progressDialog;
    /**
     * Set when the user cancels the progress dialog and cleared by each check that leads to the
     * upgrade dialog; while set, change notifications no longer update progress.
     */
    private boolean downloadCancelled = false;
    /**
     * Used as the download title, its destination and the name checked before and after
     * downloading, so all of them refer to the same file in the app-specific external Downloads
     * directory.
     */
    public  String  apkFileName = "town.apk";

    /**
     * Looked up in startDownload; cancel, updateProgress and the completion receiver use it
     * together with downloadId, the id that enqueue returned for the current request.
     */
    DownloadManager      downloadManager;
    long                 downloadId;
    public  DownloadProgressObserver downloadObserver;
    public  DownloadCompleteReceiver downloadReceiver;

    public static final String TAG = "com.pi.town.component.b";
    QMUIDialog.MessageDialogBuilder confirmDialog;

    public ApkUpdater(Context context, Handler handler) {
        this.context = context;
        // new Handler() binds to the current thread's Looper, so the constructor needs a thread
        // that has one; progress callbacks then run on that thread and write to the views.
        this.downloadObserver = new DownloadProgressObserver(new Handler());
        this.downloadReceiver = new DownloadCompleteReceiver();
        this.callbackHandler = handler;

        // Built once and reused, and not cancelable, so the user must pick an action: cancel
        // reopens the upgrade dialog, continue opens the progress dialog and starts the download.
        confirmDialog = new QMUIDialog.MessageDialogBuilder(context).setTitle("下载提醒").setMessage("确认要在移动网络下下载吗？")
                .setCancelable(false).addAction("取消",
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog qmuiDialog, int index) {
                                qmuiDialog.dismiss();
                                showUpgradeDialog();
                            }
                        }).addAction(0, "继续下载", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog qmuiDialog, int index) {
                                qmuiDialog.dismiss();
                                showDownloadDialog();
                            }
                        });
    }

    /**
     * Returns true only when an active network exists and its type is Wi‑Fi; no active network,
     * mobile data or any other type gives false.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * Shows the non-cancelable upgrade prompt with the server's version and description. For a
     * forced package (force == 1) its secondary button exits through a broadcast; otherwise that
     * button sends message 0. Its primary button installs a cached file or starts downloading.
     */
    private void showUpgradeDialog() {
        final Dialog dialog = new Dialog(context, R.style.NoBackGroundDialog);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        dialog.setContentView(R.layout.layout_dialog);
        dialog.setCancelable(false);

        TextView nextUpgrade = (TextView) dialog.findViewById(R.id.next_upgrade);
        Button updateVersion = (Button) dialog.findViewById(R.id.update_version);
        TextView version_tips = (TextView) dialog.findViewById(R.id.version_tips);
        TextView update_message = (TextView) dialog.findViewById(R.id.update_message);
        
        version_tips.setText(context.getResources().getString(R.string.version_tip, apkPackage.getVersionCode()));
        update_message.setText(apkPackage.getDescript());
        nextUpgrade.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A forced update relabels the secondary button to exit the app instead of postponing.
        nextUpgrade.setText( (apkPackage != null && apkPackage.getForce() == 1) ? "退出应用" : "以后再说");

        nextUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (apkPackage != null && apkPackage.getForce() == 1) {
                    //强制退出应用
                    sendExitBroadcast();
                } else {
                    if (callbackHandler != null) {
                        callbackHandler.sendEmptyMessage(0);
                    }
                }
            }
        });

        updateVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same directory and name that startDownload uses as its destination, so a
                // previously completed download is found here.
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);

                if (file.exists()) {
                    // Installs without downloading only when the cached file's MD5 equals the
                    // server's md5Sign; a null md5Sign never matches.
                    String md5 = FileHashUtil.getFileMd5(file);
                    if (apkPackage.getMd5Sign() != null && apkPackage.getMd5Sign().equals(md5)) {
                        installApk(file);
                        return;
                    }
                    // A stale installer is removed, so the new download is saved under the same name.
                    file.delete();
                }
                // On Wi‑Fi the download starts at once; otherwise the confirmation dialog decides,
                // and cancelling it returns to this dialog.
                if (isWifiConnected(context)) {
                    showDownloadDialog();
                } else {
                    confirmDialog.show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Opens a non-cancelable progress dialog and queues the download; the bar and percent views
     * stored here are the ones updateProgress later writes to.
     */
    private void showDownloadDialog() {
        progressDialog = new Dialog(this.context);
        progressDialog.setContentView(R.layout.progress);

        progressBar  = progressDialog.findViewById(R.id.progress);
        percentText  = progressDialog.findViewById(R.id.percent);
        TextView cancelTextView = progressDialog.findViewById(R.id.cancel);

        // A forced update hides the cancel control (INVISIBLE keeps its space in the layout), so
        // the user has no way to close the dialog.
        if (this.apkPackage != null && this.apkPackage.getForce() == 1) {
            cancelTextView.setVisibility(View.INVISIBLE);
        }

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
                // The flag stops later change notifications from updating the dismissed dialog;
                // remove then drops the request by downloadId.
                downloadCancelled = true;
                downloadManager.remove(downloadId);

                if (callbackHandler != null) {
                    callbackHandler.sendEmptyMessage(0);
                }
            }
        });

        progressDialog.setCancelable(false);
        progressDialog.show();

        startDownload();
    }

    /**
     * Queues a request for the server's download URL into the app's external Downloads directory
     * under apkFileName. It keeps the returned id so progress queries and the completion broadcast
     * can be matched to it.
     */
    private void startDownload() {

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkPackage.getDownloadUrl()));
        request.setTitle(apkFileName);
        request.setDescription("正在下载...");
        // 下载过程中和下载完成后在通知栏显示信息
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 移动网络情况下是否允许漫游
        request.setAllowedOverRoaming(true);
        // Allows metered (mobile) networks on API 16 and above, matching the confirmation path
        // that lets the user continue over mobile data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            request.setAllowedOverMetered(true);
        }

        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, this.apkFileName);

        downloadId = downloadManager.enqueue(request);
        Log.d("downloadId",downloadId+"");
    }

    /**
     * Reads this app's versionName from the package manager; returns null if the lookup throws
     * NameNotFoundException.
     */
    private String getVersionName() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    ProgressBar progressBar;
    TextView percentText;

    /**
     * Reads the current download's bytes so far and total size from DownloadManager and writes
     * them to the progress bar and percent text. The array starts as {-1, -1, 0}, so a missing row
     * leaves both byte counts at -1, and the percentage is written only when both were read.
     * Example: 512000 of 1024000 bytes gives 0.5, shown as 50.00% by the percent format with two
     * fraction digits.
     */
    private void updateProgress() {
        int bytes_and_status[] = new int[] {-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        if (query == null) {
            Log.i("CheckUpdate", "query === null");
            return;
        }
        if (downloadManager == null) {
            Log.i("CheckUpdate", "downloadManager === null");
            return;
        }

        // The cursor is closed in finally, so an exception from getColumnIndexOrThrow still
        // releases it.
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytes_and_status[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytes_and_status[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytes_and_status[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        progressBar.setMax(bytes_and_status[1]);
        // setMin and setTooltipText exist only from API 26, hence both version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            progressBar.setMin(0);
        }
        progressBar.setProgress(bytes_and_status[0]);

        if (bytes_and_status[1] != -1 && bytes_and_status[0] != -1) {
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            percentFormat.setMinimumFractionDigits(2);// 百分比格式，后面不足2位的用0补齐 ##.00%
            percentText.setText(percentFormat.format(1.0 * bytes_and_status[0] / bytes_and_status[1])); //设置百分比

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                progressBar.setTooltipText(percentFormat.format(1.0 * bytes_and_status[0] / bytes_and_status[1]));
            }
        }

        Log.i(TAG, "----------" + bytes_and_status[0] + "/" + bytes_and_status[1]);
    }

    /**
     * Opens the system screen where the user lets this app install packages, with request code
     * 110; the cast requires context to be an Activity, otherwise it throws ClassCastException.
     */
    private void openUnknownSourcesSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName()));
        ((Activity) context).startActivityForResult(intent, 110);
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // The local versionName is compared by string equality with the server's versionCode; any
        // difference, older or newer, leads to the upgrade dialog.
        final String versionName = getVersionName();
        String packageName = context.getPackageName();
        Log.d(TAG, "应用包名:" + packageName + " ,当前应用版本号:" + versionName);

        Map<String, Object> params = new HashMap<>();
        params.put("appType", 0);

        ApiManager.get("apk/queryVersion", params, new CommonOberver() {
            @Override
            public void onNext(ApiResponse response) {
                if (response != null && response.getCode() == ApiCode.OK) {
                    // Stored before the comparison because the dialogs and download opened next
                    // all read apkPackage.
                    apkPackage = response.getBody("data", ApkPackage.class);
                    if (versionName.equals(apkPackage.getVersionCode())) {
                        Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                        if (callbackHandler != null) {
                            callbackHandler.sendEmptyMessage(0);
                        }
                    } else {
                        // Clears a cancellation left by an earlier attempt so progress updates run
                        // again for the new download.
                        downloadCancelled = false;
                        showUpgradeDialog();
                    }
                } else {
                    // A null response shows a generic system-error message, any other failure the
                    // server's own message; the callback handler gets no message on this path.
                    TipsToast.showMessage(context, response == null ? "系统错误" : response.getMsg());
                }
            }
        });
    }

    /**
     * 安装下载好的apk
     */
    public void installApk(File file) {
        // Builds an ACTION_VIEW intent with the package-archive MIME type for the system
        // installer. NEW_TASK allows starting it from a non-Activity context, and the read-URI
        // grant lets the installer open a content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context,
                    "com.pi.town.demo.fileprovider",
                    file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            // From API 26 installing needs the per-app unknown-sources permission; without it the
            // settings screen opens and this call returns without installing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    openUnknownSourcesSettings();
                    return;
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

    /**
     * Each change notification for the download re-reads its progress, unless the user has
     * cancelled.
     */
    public class DownloadProgressObserver extends ContentObserver {
        public DownloadProgressObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if(!downloadCancelled) {
                updateProgress();
            }
        }
    }

    /**
     * Handles the download-complete broadcast. On STATUS_SUCCESSFUL it closes the progress dialog
     * and installs the file if its MD5 matches md5Sign. Otherwise it deletes the file, shows a
     * retry tip and sends message 0; any other status does nothing here.
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        DownloadCompleteReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.i(TAG, "-----apk更新下载完成-------,completeDownLoadId: " + completeDownLoadId);

            // Completion of any other request, including one from an earlier attempt whose id was
            // replaced, is ignored.
            if (downloadId != completeDownLoadId) {
                return;
            }

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    progressDialog.dismiss();
                    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
                    String md5 = FileHashUtil.getFileMd5(file);
                    if (apkPackage != null && apkPackage.getMd5Sign() != null && apkPackage.getMd5Sign().equals(md5)) {
                        installApk(file);
                    } else {
                        file.delete();
                        TipsToast.showMessage(context, "安装包校验失败，请重新下载");
                        if (callbackHandler != null) {
                            callbackHandler.sendEmptyMessage(0);
                        }
                    }
                }
            }
            cursor.close();
        }
    }

    /**
     * 发送退出广播
     */
    public void sendExitBroadcast() {
        // Sends a broadcast with action action.exit, carrying the same string as an extra under
        // that key.
        Intent intent = new Intent("action.exit");
        intent.putExtra("action.exit", "action.exit");
        context.sendBroadcast(intent);
    }

    /**
     * Does nothing when no progress dialog has been created yet.
     */
    public void dismissProgress() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
