/*
 * Checks the main screen's Me tab in two session states, using AppHost to start the app and open
 * the tab. With no saved user, the nickname label invites login and the balance row leads to the
 * login screen. After a user is saved through SessionManager, the label shows that user's nickname
 * and the same row opens the balance screen.
 */
package com.pi.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pi.town.activity.LoginActivity;
import com.pi.town.activity.MainActivity;
import com.pi.town.activity.MyBalanceActivity;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loggedOutTheMeTabOffersLoginAndItsRowsLeadThere() throws Exception {
        // No user is saved in this test, so the tab opens logged out.
        MainActivity main = AppHost.openMeTab();
        assertEquals("登录/注册", ((android.widget.TextView) main.findViewById(R.id.mine_nickname)).getText().toString());
        main.findViewById(R.id.mine_balance).performClick();
        AppHost.settle();
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInTheMeTabShowsTheUserAndOpensTheirScreens() throws Exception {
        LoginResponse user = new LoginResponse();
        user.setUserId(1L);
        user.setNickname("老王");
        user.setMobile("13800000001");
        // The user is saved before the tab is opened, so the tab is built with this session
        // already in place.
        SessionManager.saveUser(user, app);
        MainActivity main = AppHost.openMeTab();
        assertEquals("老王", ((android.widget.TextView) main.findViewById(R.id.mine_nickname)).getText().toString());
        main.findViewById(R.id.mine_balance).performClick();
        assertEquals(MyBalanceActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
