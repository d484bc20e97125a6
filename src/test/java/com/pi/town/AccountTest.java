/*
 * Robolectric tests that drive the account screens from the Me tab, the balance screen and the
 * release button. Most tests log in a fresh phone account by SMS code. They click views, read
 * toasts and dialog texts, and fetch SMS codes from the test backend. Each test then checks the
 * result in SessionManager's stored user, or by asking the backend directly. Screens are reached
 * by finding the intent that the previous screen started and opening it.
 */
package com.pi.town;

import static com.pi.town.AppHost.toast;
import static com.pi.town.LoginTest.click;
import static com.pi.town.LoginTest.started;
import static com.pi.town.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.pi.town.activity.AccountEditActivity;
import com.pi.town.activity.AccountManagerActivity;
import com.pi.town.activity.BindPhoneActivity;
import com.pi.town.activity.MainActivity;
import com.pi.town.activity.MyBalanceActivity;
import com.pi.town.activity.NickNameEditActivity;
import com.pi.town.activity.ReleaseActivity;
import com.pi.town.activity.ResetPasswordActivity;
import com.pi.town.activity.SetPasswordActivity;
import com.pi.town.activity.SetPayPasswordActivity;
import com.pi.town.util.SessionManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Application app;
    /**
     * main and accountIntent are set by openAccount. The logout test uses them to hand the account
     * screen's result back to the Me tab.
     */
    private MainActivity main;
    private Intent accountIntent;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** A new account of this test's own (logged in by SMS code), kept as the app's session. */
    private String loggedIn() throws Exception {
        String phone = Accounts.freshPhone();
        AppHost.keep(Accounts.smsLogin(phone));
        // The phone is returned so a test can compare it with screen texts and fetch SMS codes for
        // it.
        return phone;
    }

    /** The account manager, as the Me tab opens it. */
    private AccountManagerActivity openAccount() throws Exception {
        main = AppHost.openMeTab();
        AppHost.clickText(main.findViewById(R.id.mine_account), "账号管理");
        // The intent is kept so the account screen's result can later be delivered to main.
        accountIntent = started(AccountManagerActivity.class.getName());
        return AppHost.open(accountIntent);
    }

    /** Clicks a dialog's action: the last shown view with that text (a title may have it too). */
    private static void clickAction(Dialog dialog, String text) {
        View found = last(dialog.getWindow().getDecorView(), text);
        // Failing with every text of the dialog listed shows which labels were there instead.
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + AppHost.texts(dialog.getWindow().getDecorView()));
        }
        found.performClick();
        // Settling lets the work triggered by the click finish before the caller asserts on toasts
        // or screens.
        AppHost.settle();
    }

    private static View last(View view, String text) {
        View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = last(((ViewGroup) view).getChildAt(i), text);
                // A match in a later child replaces any earlier one. The result is therefore the
                // last match in depth-first order: a title reading "确定" followed by a button
                // reading "确定" gives the button.
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    private static boolean shows(Activity activity, String text) {
        return AppHost.texts(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void aLoginPasswordIsSetWithAnSmsCodeThenChanged() throws Exception {
        String phone = loggedIn();
        AccountManagerActivity account = openAccount();
        click(account, R.id.password_setting);
        SetPasswordActivity set = AppHost.open(started(SetPasswordActivity.class.getName()));
        assertEquals(phone, ((TextView) set.findViewById(R.id.phone)).getText().toString());
        // Confirming without a code must be refused with a toast.
        click(set, R.id.confirm);
        assertEquals("验证码不能为空", toast());
        click(set, R.id.captchaBtn);
        assertEquals("发送验证码成功", toast());
        type(set, R.id.captcha, AppHost.backend().smsCode(phone));
        type(set, R.id.password, "first111");
        click(set, R.id.confirm);
        assertEquals("密码设置成功", toast());
        assertTrue(set.isFinishing());
        // The stored user now records that a login password exists.
        assertTrue(SessionManager.getUser(app).isHavaSetPass());

        // The same row is clicked again; with a password already set it now opens the
        // change-password screen.
        click(account, R.id.password_setting);
        ResetPasswordActivity reset = AppHost.open(started(ResetPasswordActivity.class.getName()));
        type(reset, R.id.password, "first111");
        type(reset, R.id.new_password, "second22");
        // The confirmation differs from the new password by one character, so the screen must
        // reject it.
        type(reset, R.id.confirm_password, "second2x");
        click(reset, R.id.confirm_button);
        assertEquals("新密码两次输入不一致", toast());
        type(reset, R.id.confirm_password, "second22");
        click(reset, R.id.confirm_button);
        assertEquals("密码修改成功", toast());
        assertTrue(reset.isFinishing());
        // Only the second password is accepted at login, so the change reached the backend.
        assertTrue(LoginTest.loginWorks(phone, "second22"));
    }

    @Test
    public void thePayPasswordIsSetFromTheBalanceScreen() throws Exception {
        String phone = loggedIn();
        click(AppHost.openMeTab(), R.id.mine_balance);
        MyBalanceActivity balance = AppHost.open(started(MyBalanceActivity.class.getName()));
        click(balance, R.id.set_pay_pass_layout);
        SetPayPasswordActivity pay = AppHost.open(started(SetPayPasswordActivity.class.getName()));
        type(pay, R.id.phone, phone);
        click(pay, R.id.captchaBtn);
        assertEquals("发送验证码成功", toast());
        String code = AppHost.backend().smsCode(phone);
        // The wrong code can never equal the real one: if the backend's code is 000000 the test
        // types 111111, otherwise 000000.
        type(pay, R.id.captcha, "000000".equals(code) ? "111111" : "000000");
        type(pay, R.id.paypassword, "654321");
        click(pay, R.id.confirm);
        assertEquals("验证码错误或已过期", toast());
        type(pay, R.id.captcha, code);
        click(pay, R.id.confirm);
        assertEquals("支付密码设置成功", toast());
        assertTrue(SessionManager.getUser(app).isHavaSetPayPass());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void bindingAPhoneOfAnotherAccountMergesThemAndReleaseNoLongerAsks() throws Exception {
        JSONObject code = new JSONObject();
        code.put("code", "wx-" + Accounts.freshPhone());
        // The session belongs to a WeChat-only account.
        AppHost.keep(AppHost.post("wx/login", code, null).getJSONObject("data"));
        String phone = Accounts.freshPhone();
        // This phone now belongs to a second account, which is not kept as the session. Binding
        // the phone is what makes the merge dialog appear.
        Accounts.smsLogin(phone);

        main = AppHost.open(new Intent(app, MainActivity.class));
        click(main, R.id.release_btn);
        Dialog ask = ShadowDialog.getLatestDialog();
        // With no phone bound, releasing asks for one instead of opening the release screen.
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("发布需求需要绑定手机号"));
        clickAction(ask, "确定");
        BindPhoneActivity bind = AppHost.open(started(BindPhoneActivity.class.getName()));
        type(bind, R.id.phone, phone);
        click(bind, R.id.send_captcha);
        type(bind, R.id.captcha, AppHost.backend().smsCode(phone));
        click(bind, R.id.confirm);

        Dialog merge = ShadowDialog.getLatestDialog();
        assertTrue(merge.isShowing());
        assertTrue(AppHost.texts(merge.getWindow().getDecorView()).contains("该微信已注册,绑定后两个账号将会合并"));
        clickAction(merge, "合并");
        assertEquals("绑定手机成功", toast());
        assertTrue(bind.isFinishing());
        // After the merge the session carries the bound phone.
        assertEquals(phone, SessionManager.getMobile(app));

        click(main, R.id.release_btn);
        // Releasing now starts ReleaseActivity directly; started fails if it was not launched.
        started(ReleaseActivity.class.getName());
    }

    @Test
    public void theAccountManagerBindsAndUnbindsWeChatAndLogsOut() throws Exception {
        String phone = loggedIn();
        WeChatHost.install();
        AccountManagerActivity account = openAccount();
        assertTrue(shows(account, phone));

        click(account, R.id.weixin_layout);
        clickAction(ShadowDialog.getLatestDialog(), "绑定");
        // Binding hands over to the WeChat app, which the test replaces through WeChatHost.
        assertEquals(WeChatHost.PACKAGE, AppHost.nextStarted().getComponent().getPackageName());
        String openid = "wx-" + Accounts.freshPhone();
        AppHost.open(WeChatHost.authAnswer(0, openid));
        assertTrue(SessionManager.getUser(app).isBindWeixin());
        // The label ends with the openid's last four characters. For example, "wx-13800001234" is
        // shown as "微信用户1234".
        assertTrue(shows(account, "微信用户" + openid.substring(openid.length() - 4)));

        click(account, R.id.weixin_layout);
        clickAction(ShadowDialog.getLatestDialog(), "解绑");
        assertEquals("解绑成功", toast());
        assertFalse(SessionManager.getUser(app).isBindWeixin());

        click(account, R.id.logout_btn);
        assertTrue(account.isFinishing());
        assertFalse(SessionManager.isLogin(app));
        assertNull(NimUIKit.getAccount());
        // The Me tab gets the account screen's result by hand. Only then does the nickname fall
        // back to the login prompt.
        shadowOf(main).receiveResult(accountIntent, Activity.RESULT_OK, null);
        AppHost.settle();
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.mine_nickname)).getText().toString());
    }

    @Test
    public void theProfileTakesAPickedAvatarANicknameAndTheSignatureOnBack() throws Exception {
        loggedIn();
        AccountManagerActivity account = openAccount();
        click(account, R.id.avatar_layout);
        AccountEditActivity edit = AppHost.open(started(AccountEditActivity.class.getName()));

        click(edit, R.id.avatar_layout);
        Intent pick = AppHost.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(app.getCacheDir(), "me.png");
        // A tiny file holding only a PNG header serves as the picked picture.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        try (AutoCloseable down = LoginTest.emptyAnswers(false)) {
            // The first pick is received while LoginTest.emptyAnswers(false) is in effect. The
            // test only requires that no dialog is left showing afterwards.
            shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            AppHost.settle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The same pick is repeated normally, and the stored avatar must then point into the
        // backend's upload folder.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHost.settle();
        String avatar = SessionManager.getUser(app).getAvatar();
        assertTrue(avatar, avatar.startsWith(AppHost.backend().url() + "/upload/"));

        click(edit, R.id.nickname_layout);
        Intent nickIntent = started(NickNameEditActivity.class.getName());
        NickNameEditActivity nick = AppHost.open(nickIntent);
        type(nick, R.id.nickname, "街口老张");
        click(nick, R.id.complete);
        assertTrue(nick.isFinishing());
        // Robolectric does not route results between activities, so the nickname screen's result
        // is delivered to the profile by hand.
        shadowOf(edit).receiveResult(nickIntent, Activity.RESULT_OK, null);
        AppHost.settle();
        assertTrue(shows(edit, "街口老张"));

        type(edit, R.id.sign, "修车补胎，随叫随到");
        // Pressing back is what sends the signature, so the backend check follows it.
        AppHost.clickText(edit.getWindow().getDecorView(), "返回");
        assertTrue(edit.isFinishing());
        // The backend's own user record must hold all three changes, including the avatar uploaded
        // earlier.
        JSONObject user = AppHost.post("user/userInfo", new JSONObject(), SessionManager.getToken(app))
                .getJSONObject("data").getJSONObject("user");
        assertEquals("街口老张", user.getString("nickname"));
        assertEquals("修车补胎，随叫随到", user.getString("sign"));
        assertEquals(avatar, user.getString("avatar"));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        String phone = loggedIn();
        String token = SessionManager.getToken(app);
        // Every token the backend issued for this phone is now expired, including the stored one.
        AppHost.backend().expireTokens(phone);

        AccountManagerActivity account = openAccount();
        // The refresh and the retried request take several rounds. The loop settles up to 30
        // times, until the phone appears on the screen.
        for (int i = 0; i < 30 && !shows(account, phone); i++) {
            AppHost.settle();
        }
        assertTrue(shows(account, phone));
        // The stored token was replaced by the refreshed one.
        assertNotEquals(token, SessionManager.getToken(app));
    }
}
