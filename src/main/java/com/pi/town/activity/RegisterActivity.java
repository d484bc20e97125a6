/*
 * Runs the registration screen. register validates the phone, SMS code and password fields, packs
 * them into a RegisterRequest, encrypts it into one string and sends it to user/register, then
 * moves to the login route on success. sendCode checks the phone and asks SmsCodeUtil to send a
 * code, passing a task that starts the resend countdown on the send button.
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
import com.pi.town.api.request.RegisterRequest;
import com.pi.town.callback.Task;
import com.pi.town.component.CaptchaTimer;
import com.pi.town.component.TipsToast;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.RsaEncryptUtil;
import com.pi.town.util.SmsCodeUtil;
import com.pi.town.util.ValidateUtil;

@Route(path = "/app/RegisterActivity")
public class RegisterActivity extends BaseActivity {

	@BindView(R.id.register_phone) EditText registerPhone;
	@BindView(R.id.captcha) EditText captcha;
	@BindView(R.id.password) EditText password;
	@BindView(R.id.send_captcha_btn) Button sendCaptchaBtn;

	/**
	 * Created in onCreate after the layout is set; the sendCode callback depends on it being
	 * non-null.
	 */
	private CaptchaTimer captchaCountDown;

	@OnClick(R.id.register_btn)
	public void register() {
		String captchaText = captcha.getText().toString();
		String phone = registerPhone.getText().toString();
		String passwordText = password.getText().toString();

		// Emptiness is checked on trimmed text in the order phone, code, password, so only the
		// first missing field is reported; the untrimmed values are what get sent.
		if (phone == null || "".equals(phone.trim())) {
			TipsToast.showMessage(this, "手机号不能为空");
			return;
		}
		if (captchaText == null || "".equals(captchaText.trim())) {
			TipsToast.showMessage(this, "验证码不能为空");
			return;
		}
		if (passwordText == null || "".equals(passwordText.trim())) {
			TipsToast.showMessage(this, "登录密码不能为空");
			return;
		}

		// Password format is checked before phone format, so when both are invalid the password
		// message appears first.
		if (!ValidateUtil.isPassword(passwordText)) {
			TipsToast.showMessage(this, "请输入6-20位登录密码");
			return;
		}

		if (!ValidateUtil.isPhone(phone)) {
			TipsToast.showMessage(this, "手机号码格式不正确");
			return;
		}
		RegisterRequest registerRequest = new RegisterRequest();
		registerRequest.setPhone(phone);
		registerRequest.setPassword(passwordText);
		registerRequest.setCode(captchaText);
		// Only this encrypted string leaves the app, wrapped in an EncryptRequest; the plain
		// RegisterRequest is never sent.
		String encryptData = RsaEncryptUtil.encryptJson(this, registerRequest);

		EncryptRequest encryptRequest = new EncryptRequest();
		encryptRequest.setEncryptDataKey(encryptData);
		ApiManager.get("user/register", encryptRequest, new CommonOberver() {
			@Override
			public void onNext(ApiResponse response) {
				// Code 0 means success and leads to the login route; any other code shows the
				// server's message.
				if (response != null && response.getCode() == ApiCode.OK) {
					TipsToast.showMessage(getApplicationContext(), "注册成功");
					RouteNavigator.navigate(RegisterActivity.this, "/app/LoginActivity");
				} else {
					TipsToast.showMessage(getApplicationContext(), response == null ? "系统错误" : response.getMsg());
				}
			}
		});

	}

	@OnClick(R.id.send_captcha_btn)
	public void sendCode() {
		String phone = registerPhone.getText().toString();
		if (phone == null || "".equals(phone.trim())) {
			TipsToast.showMessage(this, "手机号不能为空");
			return;
		}

		if (!ValidateUtil.isPhone(phone)) {
			TipsToast.showMessage(this, "手机号码格式不正确");
			return;
		}

		SmsCodeUtil.sendCode(
				this, registerPhone,
				new Task() {
					@Override
					public void execute() {
						// The countdown starts from this task instead of right after the call, so
						// SmsCodeUtil decides when it runs.
						captchaCountDown.start();
					}
				},
				true
		);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// 60000 ms in total with 1000 ms ticks gives the send button 60 ticks before it can be
		// used again.
		captchaCountDown = new CaptchaTimer(this, sendCaptchaBtn, 60000, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		captchaCountDown.cancel();
	}

}
