/*
 * Lets the user set a login password using a phone number, an SMS code and the new password.
 * sendCode checks the phone number, asks SmsCodeUtil to send a code and starts the button
 * countdown from the task it passes. confirm validates all three fields, RSA-encrypts the request
 * as JSON and sends it. On success it marks the stored user as having a password and closes the
 * screen.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.EncryptRequest;
import com.pi.town.api.request.SetPasswordRequest;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.callback.Task;
import com.pi.town.component.CaptchaTimer;
import com.pi.town.component.TipsToast;
import com.pi.town.util.RsaEncryptUtil;
import com.pi.town.util.SessionManager;
import com.pi.town.util.SmsCodeUtil;
import com.pi.town.util.ValidateUtil;

/**
 * 设置密码
 */

@Route(path = "/app/SetPasswordActivity", extras = 1)
public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.captcha)
    EditText captcha;

    @BindView(R.id.captchaBtn)
    Button captchaBtn;

    @BindView(R.id.confirm)
    Button confirm;

    /**
     * Drives the captcha button for 60 seconds in one-second ticks. It is created in onCreate
     * before any click can reach sendCode.
     */
    private CaptchaTimer countDownTimer;

    private void initCountDownTimer() {
        countDownTimer = new CaptchaTimer(this, captchaBtn, 60000L, 1000L);
    }

    /**
     * Prefills the phone field with the stored mobile number when one exists.
     */
    private void loadSavedPhone() {
        String mobile = SessionManager.getMobile(this);
        if (mobile != null) {
            phone.setText(mobile);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        initCountDownTimer();
        loadSavedPhone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    /**
     * Rejects blank or badly formatted numbers before any request is made. The countdown starts
     * only when SmsCodeUtil runs the task, not at click time.
     */
    @OnClick(R.id.captchaBtn)
    public void sendCode() {
        String phoneValue = phone.getText().toString();
        if (phoneValue == null || "".equals(phoneValue.trim())) {
            TipsToast.showMessage(this, "手机号不能为空");
            return;
        }

        if (!ValidateUtil.isPhone(phoneValue)){
            TipsToast.showMessage(this, "手机号码格式不正确");
            return;
        }

        SmsCodeUtil.sendCode(this, phone, new Task() {
            @Override
            public void execute() {
                countDownTimer.start();
            }
        });
    }

    /**
     * The checks run in a fixed order: blank phone, blank code, blank password, phone format, then
     * the password rule. Only the first failing check shows a message.
     */
    @OnClick(R.id.confirm)
    public void confirm() {
        String phoneValue = phone.getText().toString();
        String captchaValue = captcha.getText().toString();
        String passwordValue = password.getText().toString();
        if (phoneValue == null || "".equals(phoneValue.trim())) {
            TipsToast.showMessage(this, "手机号不能为空");
            return;
        }
        if (captchaValue == null || "".equals(captchaValue.trim())) {
            TipsToast.showMessage(this, "验证码不能为空");
            return;
        }
        if (passwordValue == null || "".equals(passwordValue.trim())) {
            TipsToast.showMessage(this, "登录密码不能为空");
            return;
        }
        if (!ValidateUtil.isPhone(phoneValue)){
            TipsToast.showMessage(this, "手机号码格式不正确");
            return;
        }

        // ValidateUtil.isPassword decides what is valid; the message text assumes a length of 6 to
        // 20 characters.
        if (!ValidateUtil.isPassword(passwordValue)) {
            TipsToast.showMessage(this, "请输入6-20位登录密码");
            return;
        }

        SetPasswordRequest request = new SetPasswordRequest();
        request.setCode(captchaValue);
        request.setPassword(passwordValue);
        request.setPhone(phoneValue);

        // The whole request is serialized and encrypted into one string, so encryptDataKey is the
        // only field sent.
        String encryptDataKey = RsaEncryptUtil.encryptJson(this, request);
        EncryptRequest encryptRequest = new EncryptRequest();
        encryptRequest.setEncryptDataKey(encryptDataKey);
        ApiManager.get("user/setPass", encryptRequest, new CommonOberver() {
            @Override
            public void onNext(ApiResponse apiResponse) {
                if (apiResponse != null && apiResponse.getCode() == ApiCode.OK) {
                    TipsToast.showMessage(SetPasswordActivity.this.getApplicationContext(), "密码设置成功");
                    // Updates the stored session so the saved user records that a password is now
                    // set.
                    LoginResponse userBean = SessionManager.getUser(SetPasswordActivity.this);
                    userBean.setHavaSetPass(true);
                    SessionManager.saveUser(userBean, SetPasswordActivity.this);
                    finish();
                } else {
                    TipsToast.showMessage(SetPasswordActivity.this.getApplicationContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
                }
            }
        });
    }

}
