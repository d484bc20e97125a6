/*
 * Robolectric tests of app start, covering the launcher screen, the welcome screen and how they
 * hand off to MainActivity. The launcher's path depends on two things each test sets beforehand.
 * One is whether the permissions in PERMISSIONS are granted. The other is whether SpUtil holds
 * true under today's date, written as yyyyMMdd, which the first launch of a day stores after its
 * update check. Each test reads started intents in order to see which screen comes next.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.pi.town.activity.MainActivity;
import com.pi.town.activity.WelcomeActivity;
import com.pi.town.util.SpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The three permissions the launcher asks for. The permission test checks that the request
     * names exactly three.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstLaunchOfTheDayChecksForAnUpdateThenShowsWelcome() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        Activity splash = AppHost.open(AppHost.launcherIntent());

        // The stand-in's newest version is the installed one, so the check lets the start go on.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // The key is today's date as eight digits (year, month, day), formatted the same way the
        // test writes it. The check must have stored true under it, so a later launch the same day
        // skips the check.
        assertTrue(SpUtil.getBoolean(app, new SimpleDateFormat("yyyyMMdd").format(new Date())));
        assertEquals(WelcomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // Having started the welcome screen, the launcher finishes itself.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionsAreAskedBeforeTheStartGoesOn() throws Exception {
        // Storing today's flag first means the update check is already done, so this test watches
        // only the permission step.
        SpUtil.putBoolean(app, new SimpleDateFormat("yyyyMMdd").format(new Date()), true);
        Activity splash = AppHost.open(AppHost.launcherIntent());
        // The system's permission dialog is up, and nothing else has been opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", AppHost.nextStarted().getAction());
        assertEquals(null, AppHost.nextStarted());

        // The user answers the system's permission dialog.
        shadowOf(app).grantPermissions(PERMISSIONS);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        // Zero is PackageManager.PERMISSION_GRANTED, so all three answers are grants. Calling the
        // callback directly plays the system dialog's reply.
        int[] granted = {0, 0, 0};
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        AppHost.settle();

        assertEquals(WelcomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void welcomeEntersTheMainScreenAndIsNotShownAgain() throws Exception {
        WelcomeActivity welcome = AppHost.open(new Intent(app, WelcomeActivity.class));
        welcome.findViewById(R.id.skip).performClick();
        AppHost.settle();
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // With permissions granted and today's check marked done, a second launch goes straight to
        // MainActivity, so welcome is not shown again.
        shadowOf(app).grantPermissions(PERMISSIONS);
        SpUtil.putBoolean(app, new SimpleDateFormat("yyyyMMdd").format(new Date()), true);
        AppHost.open(AppHost.launcherIntent());
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
