/*
 * Robolectric tests of login, registration, password reset, the SMS-limit picture captcha and
 * WeChat login. Each test drives the screens and reads the outcome from toasts, started intents,
 * the saved session and the codes AppHost.backend() issued. Shared helpers find a started screen,
 * click and type into views, and make a dialog's window visible. Others check a password straight
 * against the backend, or temporarily point ApiManager's service at a local server that answers
 * empty or not at all. Phones from Accounts.freshPhone keep tests from clashing over accounts.
 */
package com.pi.town;

import static com.pi.town.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.netease.nim.uikit.api.NimUIKit;
import com.pi.town.activity.ForgetPasswordActivity;
import com.pi.town.activity.LoginActivity;
import com.pi.town.activity.MainActivity;
import com.pi.town.activity.RegisterActivity;
import com.pi.town.api.ApiManager;
import com.pi.town.api.ApiService;
import com.pi.town.api.core.JsonConverterFactory;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.util.SessionManager;
import com.pi.town.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** The Me tab of a logged-out user: its header leads to the login screen. */
    private LoginActivity openLogin() throws Exception {
        // A logged-out Me tab shows the login text in its header. Clicking it starts
        // LoginActivity, which is then opened from that intent.
        MainActivity main = AppHost.openMeTab();
        AppHost.clickText(main.findViewById(R.id.mine_user_layout), "登录/注册");
        return AppHost.open(started(LoginActivity.class.getName()));
    }

    static Intent started(String className) {
        // Consumes started intents until one targets className. Intents without a component, such
        // as action-only ones, and other screens are skipped and dropped from the queue.
        for (Intent next = AppHost.nextStarted(); next != null; next = AppHost.nextStarted()) {
            if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached when nextStarted returns null before a match, so the failure names the screen
        // that never opened.
        throw new AssertionError("not started: " + className);
    }

    static void click(Activity activity, int id) {
        // Every click is followed by settle, and tests read toasts and intents only after it.
        activity.findViewById(id).performClick();
        AppHost.settle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The window manager's part for a dialog: Robolectric adds a dialog's window without telling it
     * that the app is visible, so views that load only while shown (Fresco's) would not start.
     */
    static void windowShown(Dialog dialog) throws Exception {
        // The decor view's parent is the window's root object. Its class is not in the public SDK,
        // so dispatchAppVisibility is looked up by reflection and invoked with true to mark the
        // window visible.
        Object root = dialog.getWindow().getDecorView().getParent();
        root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        AppHost.settle();
    }

    static boolean loginWorks(String phone, String password) throws Exception {
        JSONObject q = new JSONObject();
        q.put("phone", phone);
        // The password goes under sign and type is 1. A code of 0 counts as success, and any other
        // code means the backend refused the login.
        q.put("sign", password);
        q.put("type", 1);
        return AppHost.post("user/login", q, null).getIntValue("code") == 0;
    }

    /**
     * Until closed, the app's requests go to a server that answers each with HTTP 200 and an empty
     * body, or, when it is down, get no answer at all, as when the network fails.
     */
    static AutoCloseable emptyAnswers(boolean serverUp) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A response length of -1 means no body, so the client receives a 200 with empty
            // content.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // When serverUp is false, the server stops as soon as its port is known. Requests to that
        // URL are then refused, as on a failed network.
        if (!serverUp) {
            server.stop(0);
        }
        // The current service is kept so the returned closer can restore it. The replacement is
        // built with the JSON converter and the RxJava2 call adapter.
        ApiService app = ApiManager.apiService;
        ApiManager.apiService = new Retrofit.Builder().baseUrl(url).addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ApiService.class);
        // Closing stops the server and puts the saved service back, so try-with-resources confines
        // the swap to its block.
        return () -> {
            server.stop(0);
            ApiManager.apiService = app;
        };
    }

    @Test
    public void loginChecksItsFieldsBeforeAsking() throws Exception {
        LoginActivity login = openLogin();
        // Each empty field gets its own toast, and the send button and the login button word the
        // phone check differently.
        click(login, R.id.send_code_btn);
        assertEquals("手机号不能为空", toast());
        click(login, R.id.login_button);
        assertEquals("手机号码不能为空", toast());
        type(login, R.id.login_phone, "13800000001");
        click(login, R.id.login_button);
        assertEquals("验证码不能为空", toast());
        // password_rg switches the screen to password mode, after which the password, not the
        // code, is the field checked.
        click(login, R.id.password_rg);
        click(login, R.id.login_button);
        assertEquals("密码不能为空", toast());
    }

    @Test
    public void smsLoginSavesTheUserAndGoesBackToTheMainScreen() throws Exception {
        String phone = Accounts.freshPhone();
        LoginActivity login = openLogin();
        type(login, R.id.login_phone, phone);
        click(login, R.id.send_code_btn);
        assertEquals("发送验证码成功", toast());
        TextView send = login.findViewById(R.id.send_code_btn);
        // After a successful send the button counts down, its text ending with the resend suffix,
        // and it takes no clicks until the countdown ends.
        assertTrue(send.getText().toString().endsWith("s重新发送"));
        assertFalse(send.isClickable());

        // Types a code sure to differ from the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        type(login, R.id.login_captcha, "000000".equals(AppHost.backend().smsCode(phone)) ? "111111" : "000000");
        click(login, R.id.login_button);
        assertEquals("验证码错误或已过期", toast());
        type(login, R.id.login_captcha, AppHost.backend().smsCode(phone));
        click(login, R.id.login_button);

        assertEquals(phone, SessionManager.getUser(app).getMobile());
        assertTrue(SessionManager.getToken(app).startsWith("Bearer "));
        assertEquals(MainActivity.class.getName(), started(MainActivity.class.getName()).getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Advancing the main looper 61 seconds outlasts the countdown, which must restore the
        // button's text and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void passwordLoginChecksTheLengthThenLogsIn() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.password_rg);
        type(login, R.id.login_phone, "13800000002");
        type(login, R.id.login_password, "pass");
        click(login, R.id.login_button);
        // pass has four characters, below the six the message asks for, so the login is refused.
        assertEquals("请输入6-20位登录密码", toast());

        type(login, R.id.login_password, "pass1234");
        click(login, R.id.login_button);
        assertEquals("13800000002", SessionManager.getUser(app).getMobile());
        // The login's answer, with the session's token, is not written to the device log.
        String token = SessionManager.getToken(app).substring("Bearer ".length());
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(token)));
        started(MainActivity.class.getName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aLoginWithNoAnswerOrAnEmptyOneSaysSoAndTakesTheLoadingAway() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.login_phone, "13800000002");
        type(login, R.id.login_captcha, "123456");
        try (AutoCloseable empty = emptyAnswers(true)) {
            click(login, R.id.login_button);
            // An empty 200 answer is reported with the same system-error toast as a network
            // failure.
            assertEquals("系统错误", toast());
        }
        // Resetting makes the next toast check see only the toast from the next attempt.
        ShadowToast.reset();
        try (AutoCloseable down = emptyAnswers(false)) {
            click(login, R.id.login_button);
            assertEquals("系统错误", toast());
            // The loading dialog shown for the request must be closed after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            ShadowToast.reset();
            // A WeChat answer with a fresh openid also fails through the stopped server, and the
            // entry screen still finishes.
            WXEntryActivity entry = AppHost.open(WeChatHost.authAnswer(0, "wx-" + Accounts.freshPhone()));
            assertEquals("系统错误", toast());
            assertTrue(entry.isFinishing());
        }
        // Neither failure may leave a saved session.
        assertFalse(SessionManager.isLogin(app));
    }

    @Test
    public void registerSendsTheCodeForANewPhoneAndLeadsToLogin() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.login_register);
        RegisterActivity register = AppHost.open(started(RegisterActivity.class.getName()));
        // The backend already holds this phone, so sending it a registration code is refused.
        type(register, R.id.register_phone, "13800000001");
        click(register, R.id.send_captcha_btn);
        assertEquals("该手机号已注册", toast());

        String phone = Accounts.freshPhone();
        type(register, R.id.register_phone, phone);
        click(register, R.id.send_captcha_btn);
        assertEquals("发送验证码成功", toast());
        // backend().smsCode reads the code the backend issued for that phone, so the real code is
        // typed.
        type(register, R.id.captcha, AppHost.backend().smsCode(phone));
        type(register, R.id.password, "secret88");
        click(register, R.id.register_btn);

        assertEquals("注册成功", toast());
        started(LoginActivity.class.getName());
        // The new password is proven by logging in directly against the backend, not through the
        // screen.
        assertTrue(loginWorks(phone, "secret88"));
    }

    @Test
    public void forgottenPasswordIsSetAnewWithAnSmsCode() throws Exception {
        String phone = Accounts.freshPhone();
        // An SMS login first makes the phone a known account, so there is a password to reset.
        Accounts.smsLogin(phone);
        LoginActivity login = openLogin();
        click(login, R.id.forgot_pwd);
        ForgetPasswordActivity forget = AppHost.open(started(ForgetPasswordActivity.class.getName()));
        click(forget, R.id.confirm_btn);
        assertEquals("手机号不能为空", toast());

        type(forget, R.id.phone, phone);
        click(forget, R.id.send_captcha_btn);
        assertEquals("发送验证码成功", toast());
        type(forget, R.id.captcha, AppHost.backend().smsCode(phone));
        type(forget, R.id.password, "again777");
        click(forget, R.id.confirm_btn);

        assertEquals("密码重置成功，请重新登录", toast());
        assertTrue(forget.isFinishing());
        assertTrue(loginWorks(phone, "again777"));
    }

    @Test
    public void atTheSmsLimitAPictureCaptchaLetsTheCodeBeSentAgain() throws Exception {
        String phone = Accounts.freshPhone();
        JSONObject send = new JSONObject();
        send.put("phone", phone);
        // Sends codes until the backend refuses one. The body is empty because only the answer's
        // code matters, and the loop ends only once the backend stops accepting sends.
        while (AppHost.post("user/sendCode", send, null).getIntValue("code") == 0) {
            // the day's SMS codes for this phone are used up
        }
        LoginActivity login = openLogin();
        type(login, R.id.login_phone, phone);
        click(login, R.id.send_code_btn);

        // The refused send shows a picture-captcha dialog. Its window is marked visible so its
        // image view loads and fetches the picture.
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertTrue(captcha.isShowing());
        windowShown(captcha);
        // The backend has a captcha code only once the picture is fetched, so the test settles up
        // to 20 more times while waiting for it.
        String code = AppHost.backend().captchaCode(phone);
        for (int i = 0; i < 20 && code == null; i++) {
            AppHost.settle();
            code = AppHost.backend().captchaCode(phone);
        }
        assertNotNull("the captcha picture was not loaded", code);
        ((EditText) captcha.findViewById(R.id.captcha_code)).setText("1111".equals(code) ? "2222" : "1111");
        AppHost.clickText(captcha.getWindow().getDecorView(), "确定");
        assertEquals("图形验证码错误", toast());
        ((EditText) captcha.findViewById(R.id.captcha_code)).setText(code);
        AppHost.clickText(captcha.getWindow().getDecorView(), "确定");
        // A correct captcha closes the dialog and lets the SMS send through again, as the next
        // click shows.
        assertEquals("验证成功，请重新获取验证码", toast());
        assertFalse(captcha.isShowing());

        click(login, R.id.send_code_btn);
        assertEquals("发送验证码成功", toast());
    }

    @Test
    public void weChatLoginTakesWeChatsAnswerAndOpensTheMainScreen() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.weixin_login);
        // Without the WeChat package installed, the login stops at a toast and no request is sent.
        assertEquals("您还未安装微信客户端", toast());

        WeChatHost.install();
        click(login, R.id.weixin_login);
        // The auth request is an intent to WeChat's package carrying the snsapi_userinfo scope.
        Intent request = AppHost.nextStarted();
        assertEquals(WeChatHost.PACKAGE, request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        String openid = "wx-" + Accounts.freshPhone();
        // Opening WXEntryActivity with WeChat's answer for a fresh openid logs that user in.
        WXEntryActivity entry = AppHost.open(WeChatHost.authAnswer(0, openid));
        assertEquals("登录成功", toast());
        LoginResponse user = SessionManager.getUser(app);
        assertTrue(user.isBindWeixin());
        assertTrue(SessionManager.getToken(app).startsWith("Bearer "));
        // The IM account is xcsapp_ followed by the user id. The same value must be set in
        // NimUIKit and sent as the alias extra of some broadcast.
        String accid = "xcsapp_" + user.getUserId();
        assertEquals(accid, NimUIKit.getAccount());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(b -> accid.equals(b.getStringExtra("alias"))));
        started(MainActivity.class.getName());
        assertTrue(entry.isFinishing());
    }
}
