/*
 * Resets a password in two steps, each driven by a click. sendCode checks the phone number, asks
 * SmsCodeUtil to send a code, and starts the button's countdown from the callback it passes.
 * resetPassword checks all three fields and builds a SetPasswordRequest. It encrypts the whole
 * request as JSON into a single EncryptRequest field and sends that to USER_FORGETPASS. The
 * countdown is created in onCreate and cancelled in onDestroy, and the screen finishes only when
 * the server answers OK.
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
import com.pi.town.api.core.ApiList;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.EncryptRequest;
import com.pi.town.api.request.SetPasswordRequest;
import com.pi.town.callback.Task;
import com.pi.town.component.CaptchaTimer;
import com.pi.town.component.TipsToast;
import com.pi.town.util.RsaEncryptUtil;
import com.pi.town.util.SmsCodeUtil;
import com.pi.town.util.ValidateUtil;

/**
 * 忘记密码：手机号 + 短信验证码 + 新密码，加密后提交 user/forgetPass，成功后回到登录页
 */
@Route(path = "/app/ForgetPasswordActivity")
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.captcha)
    EditText captcha;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.send_captcha_btn)
    Button sendCaptchaBtn;

    private CaptchaTimer captchaCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Created once with the button it controls; it is started only from the send-code
        // callback.
        captchaCountDown = new CaptchaTimer(this, sendCaptchaBtn, 60000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here so a countdown that is still running stops along with the activity.
        captchaCountDown.cancel();
    }

    @OnClick(R.id.send_captcha_btn)
    public void sendCode() {
        String phoneText = phone.getText().toString();
        // Blank input is caught before the format check, so it gets the "cannot be empty" message;
        // the format check uses the untrimmed text.
        if ("".equals(phoneText.trim())) {
            TipsToast.showMessage(this, "手机号不能为空");
            return;
        }
        if (!ValidateUtil.isPhone(phoneText)) {
            TipsToast.showMessage(this, "手机号码格式不正确");
            return;
        }
        // The countdown starts in the Task that SmsCodeUtil runs, not directly here, so its timing
        // depends on when that util calls execute.
        SmsCodeUtil.sendCode(this, phone, new Task() {
            @Override
            public void execute() {
                captchaCountDown.start();
            }
        });
    }

    @OnClick(R.id.confirm_btn)
    public void resetPassword() {
        String phoneText = phone.getText().toString();
        String captchaText = captcha.getText().toString();
        String passwordText = password.getText().toString();
        // All emptiness checks run first, in field order, followed by the phone format check and
        // then the password rule; the first failure shows its toast and stops.
        if ("".equals(phoneText.trim())) {
            TipsToast.showMessage(this, "手机号不能为空");
            return;
        }
        if ("".equals(captchaText.trim())) {
            TipsToast.showMessage(this, "验证码不能为空");
            return;
        }
        if ("".equals(passwordText.trim())) {
            TipsToast.showMessage(this, "新密码不能为空");
            return;
        }
        if (!ValidateUtil.isPhone(phoneText)) {
            TipsToast.showMessage(this, "手机号码格式不正确");
            return;
        }
        if (!ValidateUtil.isPassword(passwordText)) {
            TipsToast.showMessage(this, "请输入6-20位新密码");
            return;
        }

        SetPasswordRequest request = new SetPasswordRequest();
        request.setPhone(phoneText);
        request.setCode(captchaText);
        request.setPassword(passwordText);
        EncryptRequest encryptRequest = new EncryptRequest();
        // The phone, code and password are sent only inside this encrypted JSON, not as separate
        // plain fields.
        encryptRequest.setEncryptDataKey(RsaEncryptUtil.encryptJson(this, request));
        ApiManager.get(ApiList.USER_FORGETPASS, encryptRequest, new CommonOberver() {
            @Override
            public void onNext(ApiResponse response) {
                if (response != null && response.getCode() == ApiCode.OK) {
                    // The application context is used for both toasts, since finish may close the
                    // activity while the message is still showing.
                    TipsToast.showMessage(getApplicationContext(), "密码重置成功，请重新登录");
                    finish();
                } else {
                    TipsToast.showMessage(getApplicationContext(), response == null ? "系统错误" : response.getMsg());
                }
            }
        });
    }
}
