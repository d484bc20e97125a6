/*
 * Checks the settings screens: notice switches saved and read back, cache clearing and the links
 * from the system settings screen, and the update flow on the About screen. Notice settings are
 * proved saved by finishing the screen and opening a new instance. The update tests publish a
 * newer version on the backend reached through AppHost and withdraw it in a finally block, so
 * later tests see no pending update. The install test follows the whole chain: dialog, mobile-data
 * warning, download request, the request for install permission, then the install intent.
 */
package com.pi.town;

import static com.pi.town.AppHost.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pi.town.activity.AboutActivity;
import com.pi.town.activity.MainActivity;
import com.pi.town.activity.NoticeSettingActivity;
import com.pi.town.activity.SysSettingActivity;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.util.SessionManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Assigned in setUp after AppHost.start; used for intents, files, system services and the
     * package manager shadow.
     */
    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theNoticeSwitchesAreSavedAndReadBack() throws Exception {
        NoticeSettingActivity screen = AppHost.open(new Intent(app, NoticeSettingActivity.class));
        // Defaults: message notices off, and their detail options hidden.
        assertFalse(((Switch) screen.findViewById(R.id.accept_message_action)).isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_layout).getVisibility());
        screen.findViewById(R.id.accept_message_action).performClick();
        // Turning notices on reveals the detail switches, such as voice and vibration.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_layout).getVisibility());
        screen.findViewById(R.id.voice_action).performClick();
        // Finishing and reopening makes the next assertions read what was saved, not what the old
        // switches held.
        screen.finish();

        NoticeSettingActivity again = AppHost.open(new Intent(app, NoticeSettingActivity.class));
        assertTrue(((Switch) again.findViewById(R.id.accept_message_action)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.voice_action)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.shock_action)).isChecked());
        again.findViewById(R.id.accept_message_action).performClick();
        // Turning notices off stops push delivery as well as hiding the detail switches.
        assertTrue(JPushInterface.isPushStopped(app));
        assertEquals(View.GONE, again.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void settingsFromTheMeTabClearTheCacheAndOpenNoticeSettingsAndAbout() throws Exception {
        LoginResponse user = new LoginResponse();
        user.setUserId(2L);
        // A saved user with id 2 is in place before the Me tab opens.
        SessionManager.saveUser(user, app);
        File cached = new File(app.getCacheDir(), "page.html");
        // 4096 bytes in the cache directory make the shown cache size non-zero before clearing.
        Files.write(cached.toPath(), new byte[4096]);
        MainActivity main = AppHost.openMeTab();
        AppHost.clickText(main.getWindow().getDecorView(), "设置");
        Intent started = AppHost.nextStarted();
        assertEquals(SysSettingActivity.class.getName(), started.getComponent().getClassName());

        SysSettingActivity screen = AppHost.open(started);
        TextView size = screen.findViewById(R.id.cache_size);
        // Compared against formatFileSize(0) so the test matches the app's formatting in the
        // current locale rather than a fixed string.
        assertNotEquals(Formatter.formatFileSize(app, 0), size.getText().toString());
        AppHost.clickText(screen.getWindow().getDecorView(), "清除缓存");
        assertFalse(cached.exists());
        // Clearing deletes the cached file and refreshes the shown size to zero.
        assertEquals(Formatter.formatFileSize(app, 0), size.getText().toString());
        AppHost.clickText(screen.getWindow().getDecorView(), "通知设置");
        assertEquals(NoticeSettingActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        AppHost.clickText(screen.getWindow().getDecorView(), "关于");
        assertEquals(AboutActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsFlaggedDownloadedCheckedAndInstalled() throws Exception {
        // Publishes 1.0.1 as newer than the installed 1.0.0; the finally block withdraws it again.
        AppHost.backend().publishVersion("1.0.1", true);
        try {
            AboutActivity about = AppHost.open(new Intent(app, AboutActivity.class));
            assertEquals("version 1.0.0", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
            // The red dot marks that a newer version exists before the user checks.
            assertEquals(View.VISIBLE, about.findViewById(R.id.red_circle).getVisibility());

            about.findViewById(R.id.checkupdate_layout).performClick();
            AppHost.settle();
            assertTrue(AppHost.texts(latestDialog()).contains("发现新版本：1.0.1"));
            AppHost.clickText(latestDialog(), "立即更新");
            // Not on Wi-Fi: the app asks before downloading over mobile data.
            AppHost.clickText(latestDialog(), "继续下载");
            DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            // The request's URI is the backend's base URL followed by the upload path, with the
            // new version number in the file name.
            assertEquals(AppHost.backend().url() + "/upload/town-1.0.1.apk",
                    shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
            // Finishing the download is what starts the install steps that follow.
            AppHost.completeDownloads();

            // The checked package needs the user's leave to install apps; given, it is installed.
            ShadowActivity.IntentForResult leave = shadowOf(about).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, leave.intent.getAction());
            // Permission is granted before the result comes back, because the app checks it again
            // when the settings screen returns.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(about).receiveResult(leave.intent, Activity.RESULT_OK, null);
            Intent install = AppHost.nextStarted();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package is handed to the installer through the app's FileProvider authority
            // rather than as a raw file path.
            assertEquals("com.pi.town.demo.fileprovider", install.getData().getAuthority());
        } finally {
            AppHost.backend().publishVersion("1.0.1", false);
        }
    }

    @Test
    public void aForcedUpdateTurnedDownClosesEveryScreen() throws Exception {
        // The finally block withdraws 1.1.0 so later tests see no pending update.
        AppHost.backend().publishVersion("1.1.0", true);
        try {
            MainActivity main = AppHost.open(new Intent(app, MainActivity.class));
            AboutActivity about = AppHost.open(new Intent(app, AboutActivity.class));
            about.findViewById(R.id.checkupdate_layout).performClick();
            AppHost.settle();
            // Declining this update exits the app, which finishes both the About screen and the
            // main screen opened earlier.
            AppHost.clickText(latestDialog(), "退出应用");
            assertTrue(about.isFinishing());
            assertTrue(main.isFinishing());
        } finally {
            AppHost.backend().publishVersion("1.1.0", false);
        }
    }
}
