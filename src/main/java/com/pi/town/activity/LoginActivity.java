/*
 * Runs the login screen, which has two modes, SMS captcha and password, switched by tabs that show
 * one input layout and hide the other. The visibility of captchaLine is what records the mode:
 * currentLoginType reads it back as 2 for captcha or 1 for password. A login button tap checks the
 * fields, wraps a LoginRequest in an RSA-encrypted EncryptRequest and posts it. On success it
 * saves the user and token through SessionManager, sets the JPush alias, starts the NetEase IM
 * login and opens MainActivity. WeChat login and sending a captcha are separate click paths, and
 * CaptchaTimer runs the send button's countdown.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.request.EncryptRequest;
import com.pi.town.api.request.LoginRequest;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.callback.Task;
import com.pi.town.component.CaptchaTimer;
import com.pi.town.component.MyApplication;
import com.pi.town.component.TipsToast;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.RsaEncryptUtil;
import com.pi.town.util.SessionManager;
import com.pi.town.util.SmsCodeUtil;
import com.pi.town.util.SpUtil;
import com.pi.town.util.ValidateUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import retrofit2.Response;

@Route(path = "/app/LoginActivity")
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initViews and cancelled in onDestroy; it is started only from the Task handed to
     * SmsCodeUtil.sendCode.
     */
    private CaptchaTimer countDownTimer;

    @BindView(R.id.login_phone)
    EditText txtPhone;

    @BindView(R.id.login_password)
    EditText txtPwd;

    @BindView(R.id.login_captcha)
    EditText loginCaptcha;

    @BindView(R.id.weixin_login)
    ImageView imageView;

    @BindView(R.id.register_forgotpass_layout)
    View register_forgotpass_layout;

    @BindView(R.id.phone_register_tip)
    View phone_register_tip;

    @BindView(R.id.captcha_layout)
    View captcha_layout;

    @BindView(R.id.password_layout)
    View password_layout;

    @BindView(R.id.send_code_btn)
    Button sendCodeBtn;

    /**
     * Tab underlines; captchaLine's visibility also holds the current login mode that
     * currentLoginType reads.
     */
    @BindView(R.id.password_line)
    TextView passwordLine;

    @BindView(R.id.captcha_line)
    TextView captchaLine;

    @BindView(R.id.login_button)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews because initViews works with views from that layout,
        // such as sendCodeBtn and the tab underlines.
        setContentView(R.layout.activity_login);
        initExtras();
        initViews();
        initEvents();
    }

    private void initExtras() {

    }

    private void initViews() {
        // Passes a 60000 ms total and a 1000 ms step, together with sendCodeBtn as the button the
        // countdown is tied to.
        countDownTimer = new CaptchaTimer(LoginActivity.this, sendCodeBtn, 60 * 1000, 1000);

        // The login button is wired by hand to this activity's onClick, while the other controls
        // are wired through @OnClick.
        button.setOnClickListener(this);
        // Starts in captcha mode, so currentLoginType returns 2 until the password tab is chosen.
        switchLoginMode(0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed, so it does not keep acting on
        // sendCodeBtn afterwards.
        countDownTimer.cancel();
    }

    private void initEvents() {

    }

    @OnClick({R.id.password_rg, R.id.captcha_rg})
    public void clickTab(View view) {
        // The captcha tab maps to mode 0, and the other bound tab (password_rg) maps to mode 1.
        switchLoginMode(view.getId() == R.id.captcha_rg ? 0 : 1);
    }

    /**
     * Mode 0 shows the captcha input and its underline and hides the password ones; any other
     * value does the reverse. These mode numbers (0/1) are not the login types sent to the server
     * (2/1).
     */
    public void switchLoginMode(int mode) {
        if(mode == 0) {
            passwordLine.setVisibility(View.GONE);
            captchaLine.setVisibility(View.VISIBLE);
            captcha_layout.setVisibility(View.VISIBLE);
            password_layout.setVisibility(View.GONE);
        } else {
            passwordLine.setVisibility(View.VISIBLE);
            captchaLine.setVisibility(View.GONE);
            captcha_layout.setVisibility(View.GONE);
            password_layout.setVisibility(View.VISIBLE);
        }
    }

    public int currentLoginType() {
        // Derives the server login type from the UI. For example, after switchLoginMode(0)
        // captchaLine is VISIBLE, so this returns 2; after switchLoginMode(1) it returns 1.
        return captchaLine.getVisibility() == View.VISIBLE ? 2 : 1;
    }

    @OnClick(R.id.login_register)
    public void register() {
        RouteNavigator.navigate(this, "/app/RegisterActivity");
    }

    @OnClick(R.id.forgot_pwd)
    public void forgotPassword() {
        RouteNavigator.navigate(this, "/app/ForgetPasswordActivity");
    }

    @OnClick(R.id.weixin_login)
    public void loginWx() {
        // wxApi is a static on MyApplication and must already be set up, or this call fails.
        if(!MyApplication.wxApi.isWXAppInstalled()) {
            TipsToast.showTips(this, "您还未安装微信客户端");
            return;
        }
        sendWxAuthRequest();
    }

    //微信授权
    public void sendWxAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state is sent with the request and comes back in the WeChat auth response, next to the
        // scope asked for.
        req.state = "diandi_wx_login";

        MyApplication.wxApi.sendReq(req);
    }


    @OnClick(R.id.send_code_btn)
    public void sendCode() {
        String phone = txtPhone.getText().toString();
        // Whitespace-only input counts as blank; the format check that follows is run on the
        // untrimmed text.
        if(phone == null || "".equals(phone.trim())) {
            TipsToast.showMessage(this, "手机号不能为空");
            return;
        }
        if(!ValidateUtil.isPhone(phone)) {
            TipsToast.showMessage(this, "手机号格式不正确");
            return;
        }
        // The countdown starts only when SmsCodeUtil runs this Task, not when the button is
        // tapped.
        SmsCodeUtil.sendCode(this, txtPhone, new Task() {
            @Override
            public void execute() {
                countDownTimer.start();
            }
        });
    }

    /**
     * Logs into the NetEase IM SDK using accid as both the account and the token. On success it
     * finishes this activity; on failure or exception it only shows a toast.
     */
    private void loginNim(String accid) {
        // 登录
        LoginInfo info = new LoginInfo(accid, accid);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Log.i("LoginActivity", "网易云信登录成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        // Codes 302, 404 and 422 get a plain failure message, and any other code
                        // is shown with the number appended.
                        if (code == 302 || code == 404 || code == 422) {
                            Toast.makeText(LoginActivity.this, "云信IM登录失败", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(LoginActivity.this, "云信IM登录失败: " + code, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toast.makeText(LoginActivity.this, "登录异常", Toast.LENGTH_LONG).show();
                    }
                };
        NimUIKit.login(info, callback);
    }

    @Override
    public void onClick(final View view) {
        // Only the login button is handled. Checks run in this order: phone, then password or
        // captcha depending on the mode. The first one that fails shows a message and returns.
        if (view.getId() == R.id.login_button) {
            String txtPhoneVal = txtPhone.getText().toString();
            String txtPwdVal = txtPwd.getText().toString();
            String captchaVal = loginCaptcha.getText().toString();

            if(txtPhoneVal == null || "".equals(txtPhoneVal.trim())) {
                TipsToast.showMessage(this, "手机号码不能为空");
                return;
            }
            int loginType = currentLoginType();
            if(loginType == 1) {
                // In password mode the password must be non-blank and pass
                // ValidateUtil.isPassword, whose message asks for 6 to 20 characters.
                if(txtPwdVal == null || "".equals(txtPwdVal.trim())) {
                    TipsToast.showMessage(this, "密码不能为空");
                    return;
                }
                if(!ValidateUtil.isPassword(txtPwdVal)) {
                    TipsToast.showMessage(this, "请输入6-20位登录密码");
                    return;
                }
            } else {
                if(captchaVal == null || "".equals(captchaVal.trim())) {
                    TipsToast.showMessage(this, "验证码不能为空");
                    return;
                }
            }

            // Dismissed in both onNext and onError, so every path that returns from the request
            // closes it.
            final QMUITipDialog loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在登录...")
                    .create();
            loadingDialog.show();

            final LoginRequest request = new LoginRequest();
            request.setPhone(txtPhoneVal);
            // sign carries the password for type 1 and the captcha for type 2. For example,
            // password mode with "abc123" sends type 1 and sign "abc123".
            request.setSign(loginType == 1 ? txtPwdVal : captchaVal);
            request.setType(currentLoginType());
            // The string from RsaEncryptUtil.encryptJson is the only payload placed in
            // EncryptRequest.
            String encryptData = RsaEncryptUtil.encryptJson(this, request);
            EncryptRequest encryptRequest = new EncryptRequest();
            encryptRequest.setEncryptDataKey(encryptData);
            // onNext handles both HTTP success and HTTP failure; onError handles calls that
            // produce no response.
            ApiManager.login("user/login", encryptRequest, new Observer<Response<ApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<ApiResponse> response) {
                    loadingDialog.dismiss();
                    if (response.isSuccessful()){
                        ApiResponse resp = response.body();
                        // A null body shows a generic system error. Any code other than ApiCode.OK
                        // shows the server's msg and stops.
                        if (resp == null || resp.getCode() != ApiCode.OK){
                            TipsToast.showMessage(getApplicationContext(), resp == null ? "系统错误" : resp.getMsg());
                            return;
                        }
                        // Only password logins (type 1) store the phone and password through
                        // SpUtil; captcha logins store nothing here.
                        if(request.getType() == 1)  {
                            SpUtil.putString(LoginActivity.this, "username", request.getPhone());
                            SpUtil.putString(LoginActivity.this, "pwd", request.getSign());
                        }
                        // The user and token are read from the response data under "user" and
                        // "token". They are saved before getImAccountId is called, which takes the
                        // IM account id from SessionManager.
                        LoginResponse user = resp.getBody("user", LoginResponse.class);
                        String token = (String) resp.getData().get("token");
                        SessionManager.saveUser(user, LoginActivity.this);
                        SessionManager.saveToken(token, LoginActivity.this);

                        //极光推送设置别名
                        String accid = SessionManager.getImAccountId(LoginActivity.this);
                        // 2 is the sequence number passed to JPush's setAlias together with the
                        // alias.
                        JPushInterface.setAlias(LoginActivity.this, 2, accid);

                        //网易云信登录
                        loginNim(SessionManager.getImAccountId(LoginActivity.this));

                        // Navigation and finish run at once without waiting for the IM login
                        // callback, whose onSuccess also calls finish.
                        RouteNavigator.navigate(getApplicationContext(), "/app/MainActivity");
                        finish();
                    } else {
                        // A non-2xx response is only logged; the dialog is already dismissed, so
                        // no message appears on screen.
                        Log.e("NetWork", response.message());
                    }
                }
                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    // Any error here shows the same generic system-error text as a null body.
                    TipsToast.showMessage(getApplicationContext(), "系统错误");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
