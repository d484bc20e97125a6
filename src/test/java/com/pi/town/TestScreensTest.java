/*
 * Opens the two developer screens directly by intent, with a logged-in user, and checks the
 * visible outcome of each: the payment screen's result dialog, and the video screen's camera
 * request and the value it logs under the tag "path". The login in setUp runs before every test.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.pi.town.activity.TestActivity;
import com.pi.town.alipay.TestAlipayActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The two developer screens nothing in the app opens: started by intent, as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // Each test starts logged in with this account, before either screen opens.
        AppHost.login("13800000004", "fabu1234");
    }

    @Test
    public void theAlipayTestScreenPaysItsOrderAndShowsAlipaysAnswerNotPaid() throws Exception {
        TestAlipayActivity screen = AppHost.open(new Intent(app, TestAlipayActivity.class));
        screen.findViewById(R.id.pay_btn).performClick();
        AppHost.settle();
        String shown = AppHost.texts(AppHost.latestDialog()).toString();
        // The dialog text includes the payment's resultStatus value.
        assertTrue(shown, shown.contains("支付失败：resultStatus={6001}"));
    }

    @Test
    public void theVideoTestScreenRecordsAVideoAndReadsItsResult() throws Exception {
        TestActivity screen = AppHost.open(new Intent(app, TestActivity.class));
        screen.findViewById(R.id.button).performClick();
        AppHost.settle();
        Intent camera = AppHost.nextStarted();
        // The button asks the camera app to record video.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        // Backing out of the camera records nothing; the screen stays for another try.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled capture logs nothing under "path".
        assertTrue(ShadowLog.getLogsForTag("path").isEmpty());
        screen.findViewById(R.id.button).performClick();
        AppHost.settle();
        camera = AppHost.nextStarted();
        // The camera app's answer: the recorded file.
        File video = new File(app.getCacheDir(), "clip.mp4");
        // The file written here holds 12 bytes.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The logged message "12" equals the number of bytes written to the returned file.
        assertEquals("12", ShadowLog.getLogsForTag("path").get(0).msg);
    }
}
