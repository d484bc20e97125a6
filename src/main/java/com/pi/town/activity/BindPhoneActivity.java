/*
 * Screen that binds a phone number to the signed-in account. The user first requests an SMS code
 * through sendCode, whose callback starts a 60-second countdown. Confirming runs clickBind, which
 * validates the input and calls "user/bindPhone" with the phone, the code and the static
 * showMergeAlarm flag. If the server answers with the account-merge code, a dialog asks for
 * confirmation; choosing merge clears the flag and resubmits, so the second request carries false.
 * On success the stored user's mobile is updated, RESULT_OK is set and the screen closes.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.BindPhoneRequest;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.callback.Task;
import com.pi.town.component.CaptchaTimer;
import com.pi.town.component.TipsToast;
import com.pi.town.util.SessionManager;
import com.pi.town.util.SmsCodeUtil;
import com.pi.town.util.ValidateUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

@Route(path = "/app/BindPhoneActivity", extras = 1)
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.captcha)
    EditText captcha;
    @BindView(R.id.send_captcha)
    TextView sendCaptcha;
    QMUIDialog.MessageDialogBuilder mergeDialog;
    QMUITipDialog loadingDialog;

    /**
     * Static, so it is shared by every instance. clickBind restores it to true after copying it
     * into each request, so only the request sent from the merge dialog carries false.
     */
    public static boolean showMergeAlarm = true;

    private CaptchaTimer captchaTimer;

    private void initComponents() {
        // The countdown runs for 60,000 ms in 1,000 ms ticks on the sendCaptcha view. It is
        // started from the SMS callback and cancelled in onDestroy.
        captchaTimer = new CaptchaTimer(this, sendCaptcha, 60 * 1000, 1000);
        mergeDialog = new QMUIDialog.MessageDialogBuilder(this)
            .setTitle("提示")
            .setMessage("该微信已注册,绑定后两个账号将会合并")
            .addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            })
            .addAction(0, "合并", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    // Must be set before clickBind, which copies the flag into the request and
                    // then resets it to true.
                    showMergeAlarm = false;
                    clickBind();
                    dialog.dismiss();
                }
            });
        loadingDialog = new QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在绑定手机...").create();
    }

    @OnClick(R.id.confirm)
    public void clickBind() {
        String phoneText = phone.getText().toString();
        String captchaText = captcha.getText().toString();
        // The text from toString is checked after trimming, so input made only of whitespace is
        // rejected as empty.
        if (phoneText == null || "".equals(phoneText.trim())) {
            TipsToast.showMessage(this,"手机号不能为空");
            return;
        }
        if (captchaText == null || "".equals(captchaText.trim())) {
            TipsToast.showMessage(this, "验证码不能为空");
            return;
        }
        if (!ValidateUtil.isPhone(phoneText)) {
            TipsToast.showMessage(this, "手机号码格式不正确");
            return;
        }
        BindPhoneRequest request = new BindPhoneRequest();
        request.setPhone(phoneText);
        request.setCode(captchaText);
        request.setShowMergeAlarm(showMergeAlarm);
        // The loading dialog is dismissed in both onNext and onError, so every outcome of the call
        // closes it.
        loadingDialog.show();
        // 恢复默认，下次绑定仍提示合并
        showMergeAlarm = true;
        ApiManager.get("user/bindPhone", request, new CommonOberver() {
            @Override
            public void onNext(ApiResponse apiResponse) {
                loadingDialog.dismiss();
                // The merge code opens the confirmation dialog instead of finishing; the user's
                // choice decides whether a second request goes out.
                if (apiResponse != null && ApiCode.SC_ACCOUNT_MERGE == apiResponse.getCode()) {
                    mergeDialog.show();
                } else if (apiResponse != null && apiResponse.getCode() == ApiCode.OK) {
                    TipsToast.showMessage(getApplicationContext(), "绑定手机成功");
                    // The saved user now has the phone, which the main screen's release button checks.
                    LoginResponse user = SessionManager.getUser(BindPhoneActivity.this);
                    user.setMobile(phoneText);
                    SessionManager.saveUser(user, BindPhoneActivity.this);
                    // The caller gets RESULT_OK only on this path; every other outcome leaves the
                    // screen open.
                    BindPhoneActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // Reached for any other code, and also when apiResponse is null.
                    TipsToast.showMessage(getApplicationContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                // After the dialog is closed, the error falls through to CommonOberver's own
                // handling.
                super.onError(e);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run first, because the timer built in initComponents needs the bound
        // sendCaptcha view.
        setContentView(R.layout.activity_bind_phone);
        initComponents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here so the countdown stops updating the view once the screen is destroyed.
        captchaTimer.cancel();
    }

    @OnClick(R.id.send_captcha)
    public void sendCode(View v) {
        String phoneText = phone.getText().toString();
        // Uses the same phone checks as clickBind; a code is not needed yet at this step.
        if (phoneText == null || "".equals(phoneText.trim())) {
            TipsToast.showMessage(this, "手机号不能为空");
            return;
        }
        if (!ValidateUtil.isPhone(phoneText)) {
            TipsToast.showMessage(this, "手机号码格式不正确");
            return;
        }
        // The timer is started inside the Task handed to SmsCodeUtil, not directly here.
        SmsCodeUtil.sendCode(this, phone, new Task() {
            @Override
            public void execute() {
                captchaTimer.start();
            }
        });
    }
}
