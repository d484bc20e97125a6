/*
 * Lets the user set a payment password. A phone number is checked and an SMS code is requested for
 * it. The code, the password and the phone are then packed into a request, passed through
 * RsaEncryptUtil.encryptJson and sent to the server. The captcha button's countdown timer is
 * created in onCreate and is started only from the SMS callback, so it must exist before any
 * click. On success the cached session user is flagged as having a pay password and saved back,
 * and the activity finishes with RESULT_OK for its caller.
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
import com.pi.town.api.request.SetPayPasswordRequest;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.callback.Task;
import com.pi.town.component.CaptchaTimer;
import com.pi.town.component.TipsToast;
import com.pi.town.util.RsaEncryptUtil;
import com.pi.town.util.SessionManager;
import com.pi.town.util.SmsCodeUtil;
import com.pi.town.util.ValidateUtil;

@Route(path = "/app/SetPayPasswordActivity", extras = 1)
public class SetPayPasswordActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.paypassword)
    EditText password;
    @BindView(R.id.captcha)
    EditText captcha;
    @BindView(R.id.captchaBtn)
    Button captchaBtn;
    @BindView(R.id.confirm)
    Button confirm;

    /**
     * Created once in onCreate; sendCode relies on it being non-null by the time the SMS callback
     * fires.
     */
    private CaptchaTimer countDownTimer;

    private void initCountDownTimer() {
        // Counts down 60000 ms in 1000 ms ticks, which is 60 one-second steps shown on captchaBtn.
        countDownTimer = new CaptchaTimer(SetPayPasswordActivity.this, captchaBtn, 60000L, 1000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
        initCountDownTimer();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    private void initData() {
    }

    @OnClick(R.id.captchaBtn)
    public void sendCode() {
        String phoneNumber = phone.getText().toString();
        // getText().toString() on an EditText yields a string, so the empty-string test is what
        // catches a blank field. A failing format check also returns before any SMS request is
        // made.
        if (phoneNumber == null || "".equals(phoneNumber)) {
            TipsToast.showMessage(this, "\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        } else if (!ValidateUtil.isPhone(phoneNumber)) {
            TipsToast.showMessage(this, "\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
            return;
        }
        // The timer starts inside the Task callback, so the countdown begins after SmsCodeUtil
        // reports the send rather than on every tap.
        SmsCodeUtil.sendCode(SetPayPasswordActivity.this, phone, new Task() {
            @Override
            public void execute() {
                countDownTimer.start();
            }
        });

    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // Nothing is checked locally here: whatever the three fields hold, including empty text,
        // goes into the request, and the server's response code decides the outcome.
        SetPayPasswordRequest request = new SetPayPasswordRequest();
        request.setCode(captcha.getText().toString());
        request.setPassword(password.getText().toString());
        request.setPhone(phone.getText().toString());
        String encryptData = RsaEncryptUtil.encryptJson(this, request);
        EncryptRequest encryptRequest = new EncryptRequest();
        // The server receives only the encrypted string wrapped in EncryptRequest, not the
        // separate fields.
        encryptRequest.setEncryptDataKey(encryptData);
        ApiManager.get("user/setPayPass", encryptRequest, new CommonOberver() {
            @Override
            public void onNext(ApiResponse response) {
                // Code 0 counts as success; any other code shows the server's message and leaves
                // the screen open for another try.
                if (response != null && response.getCode() == ApiCode.OK) {
                    TipsToast.showMessage(getApplicationContext(), "\u652f\u4ed8\u5bc6\u7801\u8bbe\u7f6e\u6210\u529f");
                    // The locally cached user is updated so that other screens reading
                    // SessionManager see the pay password as set without fetching it again.
                    LoginResponse user = SessionManager.getUser(SetPayPasswordActivity.this);
                    user.setHavaSetPayPass(true);
                    SessionManager.saveUser(user, SetPayPasswordActivity.this);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    TipsToast.showMessage(getApplicationContext(), response == null ? "\u7cfb\u7edf\u9519\u8bef" : response.getMsg());
                }
            }
        });
    }

}
