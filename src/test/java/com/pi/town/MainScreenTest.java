/*
 * Robolectric tests of the main screen's release button for a user who has no phone number. A
 * shared step taps the button, checks that the dialog asks to bind a phone, and confirms it. Each
 * test then checks which screen was started. With no saved user the login screen opens; with a
 * saved user who has no mobile, the bind-phone screen opens.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.pi.town.activity.BindPhoneActivity;
import com.pi.town.activity.LoginActivity;
import com.pi.town.activity.MainActivity;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    private void releaseAndConfirmBinding() throws Exception {
        MainActivity main = AppHost.open(new Intent(app, MainActivity.class));
        main.findViewById(R.id.release_btn).performClick();
        AppHost.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("发布需求需要绑定手机号"));
        AppHost.clickText(dialog.getWindow().getDecorView(), "确定");
    }

    @Test
    public void releasingWithoutAPhoneAsksToBindOneAndTheLoginGuardComesFirst() throws Exception {
        releaseAndConfirmBinding();
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserWithoutAPhoneIsRoutedToBindIt() throws Exception {
        // The saved user has an id and a nickname but no mobile, which is the case that must route
        // to binding.
        LoginResponse user = new LoginResponse();
        user.setUserId(3L);
        user.setNickname("小李");
        SessionManager.saveUser(user, app);
        releaseAndConfirmBinding();
        assertEquals(BindPhoneActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
