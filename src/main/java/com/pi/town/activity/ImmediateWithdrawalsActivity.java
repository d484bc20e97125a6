/*
 * Lets the user withdraw an amount up to a maximum passed in by the launching intent, confirmed
 * with an SMS code sent to their bound mobile. Text watchers on both inputs keep the limit tip and
 * the confirm button current. Confirm revalidates locally and asks the server's withdrawal/check
 * endpoint to approve the amount and code. Only on a zero response code does it show a bottom
 * sheet where the user picks Alipay or WeChat, which routes to WithdrawalsActionActivity with the
 * amount.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.callback.Task;
import com.pi.town.component.BottomDialog;
import com.pi.town.component.CaptchaTimer;
import com.pi.town.component.TipsToast;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.DemandChecks;
import com.pi.town.util.SessionManager;
import com.pi.town.util.SmsCodeUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/ImmediateWithdrawalsActivity", extras = 1)
public class ImmediateWithdrawalsActivity extends BaseActivity {

    @BindView(R.id.withdrawals_money)
    EditText withdrawalsMoney;

    @BindView(R.id.captcha)
    EditText captcha;

    @BindView(R.id.captchaBtn)
    Button captchaBtn;

    @BindView(R.id.confirm)
    Button confirm;

    @BindView(R.id.max_withdraw_tip)
    TextView maxWithdrawTip;

    @BindView(R.id.withdrawals_total_money)
    TextView withdrawalsTotalMoney;

    @BindView(R.id.send_tip)
    View sendTipView;

    @BindView(R.id.send_success_text)
    TextView sendSuccessTextView;

    /**
     * 可提现最高金额
     */
    private String maxMoney;

    private CaptchaTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immediate_withdrawals);
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    private void initViews() {
        // Sets up a 60000 ms countdown in 1000 ms ticks on the code button, which is started only
        // after a code is sent successfully.
        countDownTimer = new CaptchaTimer(this, captchaBtn, 60000L, 1000L);
        // The launching intent must carry a "data" bundle. maxMoney stays a string and is parsed
        // with BigDecimal whenever amounts are compared.
        Bundle bundle = this.getIntent().getBundleExtra("data");
        maxMoney = bundle.getString("withdraw_money_key");
        maxWithdrawTip.setText("可提现金额" + maxMoney + "元");
        withdrawalsMoney.setHint("可提现" + maxMoney + "元");

        setConfirmEnabled(false);
    }

    private void initListeners() {

    }

    /**
     * Disabling only turns off clicks and swaps in the gray background, and the text stays white
     * in both states.
     */
    public void setConfirmEnabled(boolean enable) {
        confirm.setClickable(enable);
        if (enable) {
            confirm.setBackground(getResources().getDrawable(R.drawable.common_button_bg));
        } else {
            confirm.setBackground(getResources().getDrawable(R.drawable.gray_button_bg));
        }
        confirm.setTextColor(getResources().getColor(R.color.white));
    }

    @OnTextChanged(value = R.id.withdrawals_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Runs on every edit of the amount: the tip turns red with the exceeded message when the
        // amount is above maxMoney and back to dark gray otherwise, then the confirm state is
        // recomputed.
        if (isOverMaxMoney()) {
            maxWithdrawTip.setText("超出可提现金额 " + maxMoney + "元");
            maxWithdrawTip.setTextColor(Color.parseColor("#F90000"));
        } else {
            maxWithdrawTip.setText("可提现金额 " + maxMoney + "元");
            maxWithdrawTip.setTextColor(Color.parseColor("#333333"));
        }
        setConfirmEnabled(isInputValid());
    }


    public void showWithdrawalDialog() {
        String moneyStr = withdrawalsMoney.getText().toString();
        // The amount is parsed once so both payment choices carry the same value, and confirm
        // opens this sheet only after the server check succeeds.
        BigDecimal money = new BigDecimal(moneyStr);

        BottomDialog dialog = new BottomDialog(this, R.layout.withdrawal_dialog);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setFullWidth(true);
        dialog.setViewClickListener(R.id.alipayt_layout, view -> {
            goAlipayWithdrawal(money, dialog, view);
        });
        dialog.setViewClickListener(R.id.wechat_layout, view -> {
            goWechatWithdrawal(money, dialog, view);
        });
        dialog.setViewClickListener(R.id.btn_cancel, view -> {
            dismissDialog(dialog, view);
        });
        dialog.show();
    }

    private static void dismissDialog(BottomDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Routes to the withdrawal action screen with the WeChat type and the amount as
     * BigDecimal.toString (an input of 12.50 stays "12.50"), then closes the sheet.
     */
    private void goWechatWithdrawal(BigDecimal money, BottomDialog dialog, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("Withdrawals_type", "withdrawals_wechat");
        bundle.putString("DATA", money.toString());
        RouteNavigator.navigateWithBundle(this, "/app/WithdrawalsActionActivity", bundle);
        dialog.dismiss();
    }

    /**
     * Same as the WeChat path but with the Alipay type value.
     */
    private void goAlipayWithdrawal(BigDecimal money, BottomDialog dialog, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("Withdrawals_type", "withdrawals_alipay");
        bundle.putString("DATA", money.toString());
        RouteNavigator.navigateWithBundle(this, "/app/WithdrawalsActionActivity", bundle);
        dialog.dismiss();
    }

    @OnTextChanged(value = R.id.captcha, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void captchaAfterTextChanged(Editable editable) {
        setConfirmEnabled(isInputValid());
    }


    @OnClick(R.id.captchaBtn)
    public void sendCode() {
        // Requires a stored logged-in user with a mobile number. Otherwise a toast is shown and no
        // SMS is requested.
        LoginResponse loginResponse = SessionManager.getUser(this);
        if (loginResponse == null || loginResponse.getMobile() == null) {
            TipsToast.showMessage(this, "用户未登录或者未绑定手机号");
            return;
        }
        String mobile = loginResponse.getMobile();
        SmsCodeUtil.sendCode(this, mobile, new Task() {
            @Override
            public void execute() {
                // Runs only after SmsCodeUtil reports the code was sent: it starts the countdown
                // and shows a notice with the masked mobile number.
                countDownTimer.start();
                sendTipView.setVisibility(View.VISIBLE);
                String mobileText = DemandChecks.maskMobile(mobile);
                sendSuccessTextView.setText("已向您的手机号：" + mobileText + "发送短信验证码");
            }
        });
    }


    @OnClick(R.id.confirm)
    public void confirm() {
        String money = withdrawalsMoney.getText().toString();

        String cap = captcha.getText().toString();

        // The code is checked before the amount, so when both are empty only the missing-code
        // toast appears.
        if (cap == null || "".equals(cap.trim())) {
            TipsToast.showMessage(this, "验证码不能为空");
            return;
        }

        if (money == null || "".equals(money.trim()) || ".".equals(money.trim())) {
            TipsToast.showMessage(this, "提现金额不能为空");
            return;
        }
        BigDecimal decimal = new BigDecimal(money);

        // compareTo returns 1 only when the amount is larger, so withdrawing exactly the maximum
        // passes: with maxMoney "100.00", an input of "100" compares equal.
        if (decimal.compareTo(new BigDecimal(maxMoney)) == 1) {
            TipsToast.showMessage(this, "提现金额不能超出余额");
            return;
        }

        //预校验
        Map map = new HashMap<>();
        map.put("money",money);
        map.put("code",cap);
        // The server check receives the raw amount text and the code. A null response does
        // nothing, a nonzero code shows the server message, and zero opens the payment sheet.
        ApiManager.get("withdrawal/check", map, new CommonOberver() {
            @Override
            public void onNext(ApiResponse response) {
                if (response != null) {
                    if (response.getCode() != ApiCode.OK) {
                        TipsToast.showMessage(getApplicationContext(), response.getMsg());
                        return;
                    } else {
                        showWithdrawalDialog();
                    }
                }
            }
        });
    }

    @OnClick(R.id.withdrawals_total_money)
    public void withdrawalsTotalMoney() {
        // Fills the amount with maxMoney and moves the cursor to the end. setText fires
        // afterTextChanged, which refreshes the tip and the confirm state.
        withdrawalsMoney.setText(maxMoney.toString());
        Editable text = withdrawalsMoney.getText();
        Selection.setSelection(text, text.length());
    }


    /**
     * True only when both fields have non-blank text and the amount does not exceed maxMoney.
     */
    public boolean isInputValid() {
        int moneyLength = withdrawalsMoney.getText().toString().trim().length();
        int captchaLength = captcha.getText().toString().trim().length();
        if (moneyLength > 0 && captchaLength > 0 && !isOverMaxMoney()) {
            return true;
        }
        return false;
    }

    public boolean isOverMaxMoney() {
        String moneyStr = withdrawalsMoney.getText().toString();
        // Blank input, or a lone decimal point, counts as not over the limit. A null maxMoney does
        // too, so with no limit known every amount passes this check.
        if (moneyStr == null || "".equals(moneyStr.trim()) || ".".equals(moneyStr.trim()))  return false;
        BigDecimal money = new BigDecimal(moneyStr);
        if (maxMoney == null) return false;
        if (money.compareTo(new BigDecimal(maxMoney)) == 1) {
            return true;
        }
        return false;
    }
}
