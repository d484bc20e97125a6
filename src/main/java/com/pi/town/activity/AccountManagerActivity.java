/*
 * Account settings screen that binds the cached session user and offers password, phone, profile
 * edit, logout and WeChat bind or unbind. Screens opened with request code 100 cause loadUserInfo
 * on a RESULT_OK return, which refetches the user and updates the binding, the session and
 * currentUser together. Binding WeChat runs in steps: a confirmation dialog, then
 * launchWechatLogin sends an auth request, then a local broadcast carrying the code arrives, and
 * bindWechat calls wx/bind. If the server answers SC_ACCOUNT_MERGE, the merge dialog appears;
 * confirming clears the static showMergeAlarm and repeats the WeChat login.
 */
package com.pi.town.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.BaseRequest;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.binding.ActivityAccountManagerBinding;
import com.pi.town.component.MyApplication;
import com.pi.town.component.TipsToast;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.SessionManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

public class AccountManagerActivity extends BaseActivity {

    @BindView(R.id.weixin_layout)
    View weixinBindView;

    @OnClick(R.id.password_setting)
    public void clickSetPassword(View view) {
        LoginResponse user = SessionManager.getUser(this);
        // The cached user's password flag chooses between the reset page and the first-time set
        // page.
        RouteNavigator.navigate(this, user.isHavaSetPass() ? "/app/ResetPasswordActivity" : "/app/SetPasswordActivity");
    }

    @OnClick(R.id.phone_manager)
    public void clickPhoneManager(View view) {
        // Request code 100 is shared with the avatar row, so returning from either screen with
        // RESULT_OK reloads user info.
        RouteNavigator.navigateForResult(this, "/app/BindPhoneActivity", 100);
    }

    @OnClick(R.id.avatar_layout)
    public void clickAvatar(View view) {
        RouteNavigator.navigateForResult(this, "/app/AccountEditActivity", 100);
    }

    ActivityAccountManagerBinding accountBinding;

    BroadcastReceiver wechatBindReceiver;

    LocalBroadcastManager localBroadcastManager;

    QMUITipDialog loadingDialog;

    LoginResponse currentUser;

    /**
     * Built once in initWechatBinding and shown each time wx/bind answers with the merge code.
     */
    QMUIDialog.MessageDialogBuilder mergeDialogBuilder;
    @OnClick(R.id.logout_btn)
    public void clickLogout(View view) {
        SessionManager.logout(this);
        // Reports RESULT_OK to whoever opened this screen, then closes it.
        this.setResult(RESULT_OK);
        this.finish();
    }

    @OnClick(R.id.weixin_layout)
    public void clickWeixin() {
        final LoginResponse user = SessionManager.getUser(this);
        // The bound state comes from the cached session user, so it is only as current as the last
        // saveUser.
        if (user.isBindWeixin() == true) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("解绑")
                    .setMessage("确认要解除账号与微信的关联吗？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
            builder.addAction(0, "解绑", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    unbindWechat(user.getUserId());
                    dialog.dismiss();
                }
            }).show();
        } else {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("绑定微信")
                    .setMessage("确认要登录并且绑定微信吗？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
            builder.addAction(0, "绑定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    launchWechatLogin();
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private void unbindWechat(Long uid) {
        // A new progress dialog is built for each unbind and dismissed in the response callback.
        final QMUITipDialog progressDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在解绑中...")
                .create();
        progressDialog.show();
        BaseRequest baseRequest = new BaseRequest();
        ApiManager.get("wx/unbind", baseRequest, new CommonOberver(){
            @Override
            public void onNext(ApiResponse r) {
                progressDialog.dismiss();
                if (r==null || r.getCode() != ApiCode.OK) {
                    TipsToast.showMessage(AccountManagerActivity.this.getApplicationContext(),r == null ? "系统错误" : r.getMsg());
                    return;
                }
                // The updated user comes back under "user". Binding, session and currentUser are
                // all set from it so they agree.
                LoginResponse loginResponse = r.getBody("user",LoginResponse.class);
                accountBinding.setLoginResponse(loginResponse);
                SessionManager.saveUser(loginResponse,AccountManagerActivity.this);
                currentUser = loginResponse;
                TipsToast.showMessage(AccountManagerActivity.this.getApplicationContext(),"解绑成功");
            }
        });
    }

    private void bindWechat(String wechatCode) {
        HashMap param = new HashMap();
        param.put("code", wechatCode);
        // The current flag value is sent, then reset to true. Only the one request right after a
        // merge confirmation carries false. For example, the first bind sends true and gets the
        // merge code; the user taps 合并, the flag becomes false, a new WeChat login follows, and
        // this call sends false and restores true.
        param.put("showMergeAlarm", showMergeAlarm);

        loadingDialog.show();
        showMergeAlarm = true;

        ApiManager.get("wx/bind", param, new CommonOberver() {
            @Override
            public void onNext(ApiResponse r)
            {
                loadingDialog.dismiss();
                // 210: this WeChat account is already registered, ask whether to merge
                if (r!=null && r.getCode() == ApiCode.SC_ACCOUNT_MERGE) {
                    mergeDialogBuilder.show();
                    return;
                }
                if (r==null || r.getCode() != ApiCode.OK) {
                    TipsToast.showMessage(AccountManagerActivity.this.getApplicationContext(),r == null ? "系统错误" : r.getMsg());
                    return;
                }
                LoginResponse loginResponse = r.getBody("user",LoginResponse.class);
                accountBinding.setLoginResponse(loginResponse);
                SessionManager.saveUser(loginResponse,AccountManagerActivity.this);

                currentUser = loginResponse;

            }
        });
    }

    private void initWechatBinding() {

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pi.town.WECHAT_BIND_RECEIVER");

        wechatBindReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String wechatCode = intent.getStringExtra("code");
                // Broadcasts without a code, or with an empty one, are ignored.
                if (!TextUtils.isEmpty(wechatCode)) {
                    bindWechat(wechatCode);
                }
            }
        };
        // Registered through LocalBroadcastManager, so only broadcasts sent through that manager
        // inside the app arrive here.
        localBroadcastManager.registerReceiver(wechatBindReceiver,intentFilter);


        // bindWechat shows this dialog and mergeDialogBuilder. It is reached only through the
        // receiver above, which runs after this method returns, so both exist by then.
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在绑定微信...")
                .create();


        mergeDialogBuilder = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("该微信已注册,绑定后两个账号将会合并")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
        mergeDialogBuilder.addAction(0, "合并", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // Clearing the flag before relaunching the login makes the next wx/bind request
                // carry false.
                showMergeAlarm = false;
                launchWechatLogin();
                dialog.dismiss();
            }
        });
    }

    private void launchWechatLogin() {
        // Without the WeChat client installed, only a tip is shown and no auth request is sent.
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            TipsToast.showTips(this, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        MyApplication.wxApi.sendReq(req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                loadUserInfo();
                break;
        }
    }

    private void loadUserInfo() {
        BaseRequest baseReq = new BaseRequest();
        ApiManager.get("user/userInfo", baseReq, new CommonOberver() {
            @Override
            public void onNext(ApiResponse r) {
                if (r==null || r.getCode() != ApiCode.OK) {
                    TipsToast.showMessage(AccountManagerActivity.this.getApplicationContext(),r == null ? "系统错误" : r.getMsg());
                    return;
                }
                LoginResponse loginResponse = r.getBody("user",LoginResponse.class);
                accountBinding.setLoginResponse(loginResponse);
                SessionManager.saveUser(loginResponse,AccountManagerActivity.this);
                currentUser = loginResponse;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        accountBinding = DataBindingUtil.setContentView(this,R.layout.activity_account_manager);
        // The user request is started first. Its response arrives asynchronously and fills the
        // binding after the layout is set.
        loadUserInfo();

        initWechatBinding();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if initWechatBinding created it.
        if (wechatBindReceiver!=null) {
            localBroadcastManager.unregisterReceiver(wechatBindReceiver);
        }
    }

    /**
     * Static and public, so one value is shared by every instance of this screen and survives its
     * recreation.
     */
    public static boolean showMergeAlarm = true;
}
