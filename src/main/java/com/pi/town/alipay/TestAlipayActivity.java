/*
 * Test screen that starts a payment from one button. It asks the backend for a signed order string
 * and hands it to the Alipay PayTask on a worker thread. The raw result map is posted back to the
 * main thread through paymentHandler, which shows it in a dialog. The request contents are fixed,
 * so every press asks for the same 0.01 amount. A missing response or a non-zero code ends in a
 * toast instead of a payment.
 */
package com.pi.town.alipay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pi.town.R;
import com.pi.town.activity.BaseActivity;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.AlipaySignRequest;
import com.pi.town.api.response.AlipaySignResponse;
import com.pi.town.component.TipsToast;

import java.math.BigDecimal;
import java.util.Map;

public class TestAlipayActivity extends BaseActivity {
    @BindView(R.id.pay_btn)
    Button button;

    /**
     * Shows a one-button dialog. The confirm button has no listener of its own, so pressing it
     * only dismisses the dialog, and onDismissListener may be null.
     */
    private static void showDialog(Context context, String msg, DialogInterface.OnDismissListener onDismissListener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismissListener)
                .show();
    }

    private static void showMessage(Context context, String msg) {
        showDialog(context, msg, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_pay);
    }

    @SuppressLint("HandlerLeak")
    private Handler paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The pay thread may answer after the user has left; a finished screen shows no dialog.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Going by the getters called, resultStatus holds getResult() and is only
                    // logged, while resultInfo holds getResultStatus() and decides success.
                    String resultStatus = payResult.getResult();
                    String resultInfo = payResult.getResultStatus();
                    String tipText;
                    Log.i("app支付结束的通知", resultStatus);
                    // Success needs getResultStatus() to equal exactly "9000"; any other value,
                    // including null, takes the failure text. Both texts append payResult's string
                    // form.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        tipText = getString(R.string.pay_success) + payResult;
                    } else {
                        tipText = getString(R.string.pay_failed) + payResult;
                    }
                    showMessage(TestAlipayActivity.this, tipText);
                    break;
                }
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultInfo = authResult.getResultStatus();
                    String resultStatus = authResult.getResultCode();
                    String tipText;
                    // Both conditions must hold: status "9000" and result code "200".
                    if (TextUtils.equals(resultInfo, "9000") && TextUtils.equals(resultStatus, "200")) {
                        tipText = getString(R.string.auth_success) + authResult;
                    } else {
                        tipText = getString(R.string.auth_failed) + authResult;
                    }
                    showMessage(TestAlipayActivity.this, tipText);
                    break;
                }
                default:
                    break;
            }
        }
    };


    @OnClick(R.id.pay_btn)
    public void pay() {
        AlipaySignRequest request = new AlipaySignRequest();
        request.setBody("购买-php");
        request.setSubject("购买-php");
        request.setTotalAmount(new BigDecimal("0.01"));
        request.setDemandCode("20190215162523801244");

        // Only a non-null response with code 0 goes on to pay; the order string is read from the
        // body's "sign" field, mapped to AlipaySignResponse.
        ApiManager.get("alipay/getAlipaySign", request, new CommonOberver() {
            @Override
            public void onNext(ApiResponse response) {
                if (response != null && response.getCode() == 0) {
                    final AlipaySignResponse result = response.getBody("sign", AlipaySignResponse.class);
                    Log.d("请求支付宝签名: ", result.getOrderinfo());
                    final String orderInfo = result.getOrderinfo();   // 订单信息

                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(TestAlipayActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Log.i("msp", result.toString());

                            // The map is sent with what = 1, the case in paymentHandler that wraps
                            // it in PayResult.
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            paymentHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    // A null response shows a fixed fallback message; otherwise the server's
                    // message is shown.
                    TipsToast.showUnhappyTips(getApplicationContext(), response != null ? response.getMsg() : "系统异常");
                }
            }
        });


    }


}
