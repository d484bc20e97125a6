/*
 * Receives WeChat callbacks for login authorization and for message sharing, acts on them, then
 * closes itself. onCreate hands the launching intent to the shared IWXAPI, which calls onResp. A
 * successful auth response leads to loginWithCode, which either broadcasts the code for account
 * binding or logs in through the server, saves the session, sets the push alias and signs in to
 * the IM service. A successful share response leads to reportShare, which reports the share id and
 * shows any cash reward. Paths that wait on network calls finish the activity from their own
 * callbacks.
 */
package com.pi.town.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pi.town.R;
import com.pi.town.activity.BaseActivity;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.ShareDemandRequest;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.component.BottomDialog;
import com.pi.town.component.MyApplication;
import com.pi.town.component.TipsToast;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.SessionManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 微信登录与分享回调
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	/**
	 * Taken from MyApplication in onCreate rather than created here.
	 */
	private IWXAPI wxApi;

	/**
	 * shareId is the transaction string echoed back from the share request, so it must be a
	 * decimal number for Long.valueOf. A logged-out user, or a null or empty id, skips reporting
	 * and only shows a toast and finishes.
	 */
	private void reportShare(String shareId){
		if(SessionManager.isLogin(this)&&shareId!=null&&!"".equals(shareId)) {
			ShareDemandRequest request = new ShareDemandRequest();
			request.setId(Long.valueOf(shareId));
			ApiManager.get("share/save", request, new CommonOberver() {
				@Override
				public void onNext(ApiResponse value) {
					if(value!=null&&value.getCode() == ApiCode.OK){
						Map data = value.getData();
						if(data!=null){
							// With a null default, Objects.toString keeps an absent value null
							// rather than the text "null". A non-numeric string would make new
							// BigDecimal throw. For example, "0.50" compares above zero and opens
							// the dialog, while "0" gives the toast.
							String money = Objects.toString(data.get("money"), null);
							// A missing "money" counts as no reward; only a value strictly above
							// zero opens the reward dialog.
							if(money!=null&&new BigDecimal(money).compareTo(BigDecimal.ZERO)==1) {
								// 分享获得现金奖励的提示框
								final BottomDialog dialog = new BottomDialog(WXEntryActivity.this, R.layout.sign_dialog);
								// Outside touches cannot close the dialog, so the only way out is
								// the cancel view, which also finishes the activity.
								dialog.setCanceledOnTouchOutside(false);
								dialog.setViewClickListener(R.id.sign_cancle_dialog, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										finish();
									}
								});
								TextView moneyView = dialog.findViewById(R.id.money);
								TextView title = dialog.findViewById(R.id.title);
								title.setText("\u5206\u4eab\u6210\u529f");
								// The amount is shown exactly as the server returned it, without
								// formatting.
								moneyView.setText("\u83b7\u5f97\uffe5"+money+"\u73b0\u91d1\uff01");
								dialog.show();
							} else{
								TipsToast.showMessage(getApplicationContext(), "\u5206\u4eab\u6210\u529f");
								finish();
							}
						}
					}else{
						// A non-OK response shows the server message, or a fixed error text when
						// the response is null, then finishes.
						TipsToast.showMessage(getApplicationContext(), value == null ? "\u7cfb\u7edf\u9519\u8bef" : value.getMsg());
						finish();
					}
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					// The activity closes on a network error as well, after the base observer's
					// onError has run.
					finish();
				}
			});

		}else{
			TipsToast.showMessage(getApplicationContext(), "\u5206\u4eab\u6210\u529f");
			finish();
		}
	}

	private void loginNetEase(String accid){
		// The same accid is used as both account and token for the IM login.
		LoginInfo info = new LoginInfo(accid, accid);
		NimUIKit.login(info, new RequestCallback() {
			@Override
			public void onSuccess(Object o) {
				// The result is cast to LoginInfo, and the activity closes only when the IM login
				// succeeds.
				onLoginSuccess((LoginInfo) o);
			}

			public void onLoginSuccess(LoginInfo o) {
				Log.i("WXEntryActivity","\u7f51\u6613\u4e91\u4fe1\u767b\u5f55\u6210\u529f");
				finish();
			}

			@Override
			public void onFailed(int code) {
				// For codes 302, 404 and 422 the toast leaves out the code; any other code is
				// appended to the message.
				if (code == 302 || code == 404 || code== 422) {
					Toast.makeText(WXEntryActivity.this,"\u4e91\u4fe1IM\u767b\u5f55\u5931\u8d25", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(WXEntryActivity.this, "\u4e91\u4fe1IM\u767b\u5f55\u5931\u8d25: " + code, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onException(Throwable throwable) {
				Toast.makeText(WXEntryActivity.this, "\u767b\u5f55\u5f02\u5e38", Toast.LENGTH_LONG).show();
			}});
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK is split further by response type; the other error codes show a toast and
		// reach the finish call below.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(this, "\u53d1\u9001\u88ab\u62d2\u7edd", Toast.LENGTH_LONG).show();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			// The cancel toast picks its text by whether the response came from a share or from a
			// login.
			TipsToast.showMessage(this, ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX==resp.getType()?"\u5206\u4eab\u5931\u8d25":"\u767b\u5f55\u5931\u8d25");
			break;
		case BaseResp.ErrCode.ERR_OK:
			// Every inner branch returns, so ERR_OK never falls into the outer default and skips
			// the finish below; the login and share paths finish from their own callbacks.
			switch(resp.getType()){
				case ConstantsAPI.COMMAND_SENDAUTH:
					String code = ((SendAuth.Resp) resp).code;
					Log.i("WXEntryActivity", "code received");
					loginWithCode(code);
					return;
				case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
					// transaction carries the value that WxShareUtils placed on the request.
					String shareId = resp.transaction;
					reportShare(shareId);
					return;
				default:
					return;
			}
		default:
			Toast.makeText(this, "\u53d1\u9001\u8fd4\u56de", Toast.LENGTH_LONG).show();
			break;
		}
		finish();
	}

	public void loginWithCode(String code) {
		// A stored user id means someone is already signed in, so the code is broadcast for
		// binding instead of logging in again. A local receiver registered for this action is
		// needed to get it.
		if(SessionManager.getUserId(this)!=null){
			Intent intent = new Intent("com.pi.town.WECHAT_BIND_RECEIVER");
			intent.putExtra("code",code);
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
			finish();
			return;
		}
		// The loading dialog is dismissed first in both onNext and onError.
		final QMUITipDialog loadingDialog = new QMUITipDialog.Builder(this)
				.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
				.setTipWord("\u6b63\u5728\u767b\u5f55\u5fae\u4fe1...")
				.create();
		loadingDialog.show();
		Map<String, String> param = new HashMap<>();
		param.put("code", code);
		ApiManager.login("wx/login", param, new Observer<Response<ApiResponse>>() {
			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(Response<ApiResponse> response) {
				loadingDialog.dismiss();
				if (response.isSuccessful()) {
					ApiResponse apiResponse = response.body();
					// Success requires an HTTP success, a non-null body and code 0.
					if (apiResponse!=null&&0==apiResponse.getCode()) {
						// The user and token are saved before the IM account id is read back from
						// SessionManager for the push alias and the IM login.
						SessionManager.saveUser(apiResponse.getBody("user", LoginResponse.class),WXEntryActivity.this);
						SessionManager.saveToken((String)apiResponse.getData().get("token"),WXEntryActivity.this);
						String imAccountId = SessionManager.getImAccountId(WXEntryActivity.this);
						JPushInterface.setAlias(WXEntryActivity.this, 2, imAccountId);
						loginNetEase(SessionManager.getImAccountId(WXEntryActivity.this));
						TipsToast.showMessage(getApplicationContext(), "\u767b\u5f55\u6210\u529f");
						// Navigation and finish happen right away and do not wait for the IM login
						// result.
						RouteNavigator.navigate(getApplicationContext(), "/app/MainActivity");
						finish();
					} else {
						TipsToast.showMessage(getApplicationContext(), apiResponse == null ? "\u7cfb\u7edf\u9519\u8bef" : apiResponse.getMsg());
						finish();
					}
				} else {
					TipsToast.showMessage(getApplicationContext(), "\u7cfb\u7edf\u9519\u8bef");
					finish();
				}
			}

			@Override
			public void onError(Throwable e) {
				loadingDialog.dismiss();
				TipsToast.showMessage(getApplicationContext(), "\u7cfb\u7edf\u9519\u8bef");
				finish();
			}

			@Override
			public void onComplete() {

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = MyApplication.wxApi;
		// handleIntent dispatches the WeChat intent to onReq or onResp on this object.
		wxApi.handleIntent(getIntent(), this);
	}
}
