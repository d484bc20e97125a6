/*
 * Lets the user withdraw a given amount to an Alipay account or to WeChat, switching channels when
 * the user taps a layout. onCreate builds the dialogs and a local broadcast receiver, then reads
 * the amount and the starting channel from the launching bundle. The confirm button is grey and
 * unclickable until the chosen channel has what it needs. confirm() checks the input, posts the
 * withdrawal and, on success, opens the detail screen. A WeChat user with no binding goes through
 * WeChat authorization first, and the resulting code arrives on the broadcast for bindWechat.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pi.town.component.MyApplication;
import com.pi.town.component.TipsToast;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.SessionManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.math.BigDecimal;
import java.util.HashMap;

@Route(path = "/app/WithdrawalsActionActivity", extras = 1)
public class WithdrawalsActionActivity extends BaseActivity {
    // Cleared after the user agrees to merge accounts; reset after each bind request
    public static boolean showMergeAlarm = true;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.withdrawals_alipay_tip)
    TextView withdrawalsAlipayTip;
    @BindView(R.id.withdrawals_logo)
    ImageView withdrawalsLogo;
    @BindView(R.id.alipay_layout)
    View alipayView;
    @BindView(R.id.money)
    TextView moneyView;
    /**
     * Amount text from the launching bundle, shown as "¥ " plus the text and sent as new
     * BigDecimal(amount), so it must be a plain decimal string such as "12.50", which becomes
     * exactly 12.50.
     */
    String amount;
    @BindView(R.id.alipay_account)
    EditText alipayAccountView;
    @BindView(R.id.confirm_alipay_account)
    EditText confirmAlipayAccountView;
    /**
     * Only the exact value "withdrawals_alipay" selects Alipay; showWithdrawalsType and confirm
     * treat any other value as WeChat, and switchWithdrawalsType() flips between the two names.
     */
    String withdrawalsType;
    Drawable alipayLogo;
    Drawable wechatLogo;
    QMUIDialog.MessageDialogBuilder bindWechatDialog;
    QMUIDialog.MessageDialogBuilder followAccountDialog;
    QMUITipDialog loadingDialog;
    QMUIDialog.MessageDialogBuilder mergeDialog;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver wechatBindReceiver;

    /**
     * Sends the authorization code to wx/bind together with the current merge flag. Code 0 stores
     * the returned user in the session, which confirm() later reads to check isBindWeixin. Code
     * 210 opens mergeDialog instead, and any other code shows the server message.
     */
    private void bindWechat(String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("showMergeAlarm", showMergeAlarm);
        loadingDialog.show();
        // The reset comes after the flag is copied into params, so only the one request that
        // follows a merge consent carries false. For example, consent sets false, this call sends
        // false, and any later bind sends true again.
        showMergeAlarm = true;
        ApiManager.get("wx/bind", params, new CommonOberver() {
            @Override
            public void onNext(ApiResponse value) {
                loadingDialog.dismiss();
                // 210: the WeChat account is already registered, ask whether to merge
                if (value != null && ApiCode.SC_ACCOUNT_MERGE == value.getCode()) {
                    mergeDialog.show();
                    return;
                }
                if (value != null && value.getCode() == ApiCode.OK) {
                    SessionManager.saveUser(value.getBody("user", LoginResponse.class), WithdrawalsActionActivity.this);
                    TipsToast.showMessage(getApplicationContext(), "绑定成功");
                } else {
                    TipsToast.showMessage(getApplicationContext(), value == null ? "系统错误" : value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                super.onError(e);
            }
        });
    }

    /**
     * Builds everything the later steps rely on: the loading tip, the merge and bind prompts, the
     * broadcast receiver and both logos. It must run before initData, because showWithdrawalsType
     * reads alipayLogo and wechatLogo.
     */
    private void initDialogs() {
        this.loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在绑定微信...")
                .create();
        this.mergeDialog = new QMUIDialog.MessageDialogBuilder(this)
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
                        // Set before loginWechat so that the fresh code from this new
                        // authorization is bound with the flag false.
                        WithdrawalsActionActivity.showMergeAlarm = false;
                        loginWechat();
                        dialog.dismiss();
                    }
                });
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pi.town.WECHAT_BIND_RECEIVER");
        this.wechatBindReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String code = intent.getStringExtra("code");
                // Empty or missing codes are ignored, so only a real authorization code starts a
                // bind request.
                if (!TextUtils.isEmpty(code)) {
                    bindWechat(code);
                }
            }
        };
        localBroadcastManager.registerReceiver(wechatBindReceiver, filter);
        alipayLogo = getResources().getDrawable(R.mipmap.alipay_logo);
        wechatLogo = getResources().getDrawable(R.mipmap.weixin_logo);
        bindWechatDialog = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("绑定微信")
                .setMessage("您未绑定微信，是否前往绑定？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        loginWechat();
                        dialog.dismiss();
                    }
                });
        followAccountDialog = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("绑定微信")
                .setMessage("提现微信需关注乐邻公众号才可提现，前往微信关注搜索“乐邻APP”公众号进行关注")
                .addAction("暂不关注", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "跳转至微信", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        openWechat();
                        dialog.dismiss();
                    }
                })
        ;
    }

    /**
     * Starts WeChat authorization through the shared wxApi with a fixed scope and state. The
     * result is not returned here but arrives later through wechatBindReceiver. If the WeChat app
     * is not installed, it only shows a tip.
     */
    private void loginWechat() {
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            TipsToast.showTips(this, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        MyApplication.wxApi.sendReq(req);
    }

    private void openWechat() {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    /**
     * Reads the bundle stored under "data": "DATA" is the amount and "Withdrawals_type" is the
     * channel. Alipay starts disabled because both account fields are empty, while WeChat needs no
     * input and starts enabled.
     */
    private void initData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        amount = bundle.getString("DATA");
        this.withdrawalsType = bundle.getString("Withdrawals_type");
        moneyView.setText("¥ " + amount);
        setConfirmEnabled(!"withdrawals_alipay".equals(withdrawalsType));
        showWithdrawalsType(withdrawalsType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_action);
        initDialogs();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(wechatBindReceiver);
    }

    public void showWithdrawalsType(String type) {
        if ("withdrawals_alipay".equals(type)) {
            this.title.setText("提现到支付宝");
            this.withdrawalsAlipayTip.setText("提现到支付宝");
            this.withdrawalsLogo.setBackground(alipayLogo);
            this.alipayView.setVisibility(View.VISIBLE);
        } else {
            this.title.setText("提现到微信");
            this.withdrawalsAlipayTip.setText("提现到微信");
            this.withdrawalsLogo.setBackground(wechatLogo);
            this.alipayView.setVisibility(View.GONE);
        }
    }

    /**
     * Disabling only turns off clickability and swaps in the grey background. The text stays white
     * in both states.
     */
    public void setConfirmEnabled(boolean enable) {
        confirm.setClickable(enable);
        confirm.setBackground(
                enable ? getResources().getDrawable(R.drawable.common_button_bg)
                        : getResources().getDrawable(R.drawable.gray_button_bg));
        confirm.setTextColor(getResources().getColor(R.color.white));
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.alipay_account)
    public void accountAfterTextChanged(Editable s) {
        setConfirmEnabled(isInputComplete());
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.confirm_alipay_account)
    public void confirmAccountAfterTextChanged(Editable s) {
        setConfirmEnabled(isInputComplete());
    }

    public boolean isInputComplete() {
        String account = alipayAccountView.getText().toString().trim();
        String confirmAccount = confirmAlipayAccountView.getText().toString().trim();
        return account.length() > 0 && confirmAccount.length() > 0;
    }

    /**
     * Switching to WeChat always enables confirm. Switching back to Alipay keeps whatever was
     * typed, so the button is enabled only if isInputComplete still holds.
     */
    @OnClick(R.id.withdrawals_layout)
    public void switchWithdrawalsType() {
        boolean enable;
        if (withdrawalsType.equals("withdrawals_alipay")) {
            withdrawalsType = "withdrawals_wechat";
            enable = true;
        } else {
            withdrawalsType = "withdrawals_alipay";
            enable = isInputComplete();
        }
        setConfirmEnabled(enable);
        showWithdrawalsType(withdrawalsType);
    }

    /**
     * Alipay sends channel 0 with both account strings after checking them. WeChat sends channel 2
     * with no account, but first requires the session user to have WeChat bound. On code 0 the
     * returned recordId goes to the detail screen.
     */
    @OnClick(R.id.confirm)
    public void confirm() {
        HashMap<String, Object> params = new HashMap<>();
        LoginResponse user = SessionManager.getUser(this);
        if (withdrawalsType.equals("withdrawals_alipay")) {
            String account = alipayAccountView.getText().toString().trim();
            String confirmAccount = confirmAlipayAccountView.getText().toString().trim();
            if (account == null || "".equals(account)) {
                TipsToast.showMessage(this, "请输入支付宝账号");
                return;
            }
            // The comparison is exact after trimming, so " abc " and "abc" match but "ABC" and
            // "abc" do not.
            if (!account.equals(confirmAccount)) {
                TipsToast.showMessage(this, "两次输入不一致，请核对您的支付宝账号");
                return;
            }
            params.put("channel", 0);
            params.put("money", new BigDecimal(amount));
            params.put("alipayAccount", account);
            params.put("confirmAlipayAccount", confirmAccount);
        } else {
            params.put("channel", 2);
            params.put("money", new BigDecimal(amount));
            // An unbound user gets the bind prompt instead of a request; the prepared params are
            // dropped, so confirm must be tapped again after binding.
            if (!user.isBindWeixin()) {
                bindWechatDialog.show();
                return;
            }
        }
        final QMUITipDialog loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请求中...")
                .create();
        loadingDialog.show();
        ApiManager.get("withdrawal/operation", params, new CommonOberver() {
            @Override
            public void onNext(ApiResponse value) {
                loadingDialog.dismiss();
                if (value != null) {
                    if (value.getCode() != ApiCode.OK) {
                        TipsToast.showMessage(WithdrawalsActionActivity.this, value.getMsg());
                        return;
                    }
                    // The id is sent as a string under "DATA", which WithdrawalsDetailActivity
                    // reads back as its withdrawId.
                    Long recordId = value.getBody("recordId", Long.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA", recordId.toString());
                    RouteNavigator.navigateWithBundle(WithdrawalsActionActivity.this, "/app/WithdrawalsDetailActivity", bundle);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                super.onError(e);
            }
        });
    }
}
