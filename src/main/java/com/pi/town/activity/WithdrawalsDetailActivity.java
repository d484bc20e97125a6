/*
 * Shows one withdrawal record, fetched by id, and lets the user cancel it or open a
 * customer-service chat. onCreate sets the data-binding layout, takes the id from the launching
 * bundle, then requests withdrawal/detail. The response decides which channel section is visible
 * and hands the record to the binding. Cancelling asks for confirmation, posts withdrawal/cancel
 * and, on success, updates the status views in place.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.pi.town.BR;
import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.component.TipsToast;
import com.pi.town.model.WithdrawalsRecord;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;

@Route(path = "/app/WithdrawalsDetailActivity", extras = 1)
public class WithdrawalsDetailActivity extends BaseActivity {
    /**
     * Read through toString(), so it works whether "DATA" holds a String or a number. The action
     * screen stores the record id as a String.
     */
    String withdrawId;
    ViewDataBinding binding;
    @BindView(R.id.cancel_withdraw)
    TextView cancelWithdrawView;
    @BindView(R.id.wechat_layout)
    View wechatView;
    @BindView(R.id.alipay_layout)
    View alipayView;
    @BindView(R.id.already_cancel)
    TextView alreadyCancelView;
    @BindView(R.id.withdrawals_status)
    TextView withdrawalsStatusView;

    private void initViews() {

    }

    /**
     * Channel 0 is the Alipay value the action screen sends. Every other value, such as 2 for
     * WeChat, shows the WeChat section.
     */
    private void showChannel(Integer channel) {
        if (channel == 0) {
            wechatView.setVisibility(View.GONE);
            alipayView.setVisibility(View.VISIBLE);
        } else {
            wechatView.setVisibility(View.VISIBLE);
            alipayView.setVisibility(View.GONE);
        }
    }

    private void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("withdrawId", withdrawId);
        ApiManager.get("withdrawal/detail", params, new CommonOberver() {
            @Override
            public void onNext(ApiResponse value) {
                if (value != null && value.getCode() == ApiCode.OK) {
                    WithdrawalsRecord record = value.getBody("record", WithdrawalsRecord.class);
                    Integer channel = record.getChannel();
                    showChannel(channel);
                    // The record reaches the layout only through this binding variable. The
                    // channel sections are toggled directly by showChannel.
                    binding.setVariable(BR.record, record);
                } else {
                    TipsToast.showMessage(getApplicationContext(), value == null ? "系统错误" : value.getMsg());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdrawals_detail);
        Bundle bundle = getIntent().getBundleExtra("data");
        withdrawId = bundle.get("DATA").toString();
        initViews();
        loadDetail();
    }

    @OnClick(R.id.cancel_withdraw)
    public void cancel() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("取消提现")
                .setMessage("确定取消提现吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("withdrawId", withdrawId);
                        ApiManager.get("withdrawal/cancel", params, new CommonOberver() {
                            @Override
                            public void onNext(ApiResponse value) {
                                if (value != null && value.getCode() == ApiCode.OK) {
                                    TipsToast.showMessage(WithdrawalsDetailActivity.this, "取消提现成功");
                                    // The views change locally: the cancel button is hidden, the
                                    // cancelled label is shown and the status text is set, all
                                    // without calling loadDetail again.
                                    cancelWithdrawView.setVisibility(View.GONE);
                                    alreadyCancelView.setVisibility(View.VISIBLE);
                                    withdrawalsStatusView.setText("提现失败");
                                } else {
                                    TipsToast.showMessage(getApplicationContext(), value == null ? "系统错误" : value.getMsg());
                                }
                            }
                        });
                        // The dialog closes as soon as the request is sent; the result is reported
                        // later by a toast.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick(R.id.customer_service)
    public void customerService() {
        // Opens a peer-to-peer chat with the fixed account id "customer_service".
        NimUIKit.startP2PSession(this, "customer_service", null);
    }
}
