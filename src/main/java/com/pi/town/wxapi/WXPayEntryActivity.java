/*
 * Receives WeChat payment results and turns them into a local broadcast or a failure toast.
 * onCreate and onNewIntent both pass the current intent to an IWXAPI created here, which calls
 * onResp. Only responses of type 5 are acted on, after which the activity finishes.
 */
package com.pi.town.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.pi.town.activity.BaseActivity;
import com.pi.town.component.TipsToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		// 仅处理微信支付的回调
		if (resp.getType()==5) {
			// errCode 0 (ERR_OK) broadcasts DATA=true on the pay action so a registered local
			// receiver can refresh payment state; any other code only shows a toast.
			if (resp.errCode == 0) {
				// 发送广播 --- 刷新支付状态
                Intent intent = new Intent("com.pi.town.WECHAT_PAY_RECEIVER");
				intent.putExtra("DATA",true);
				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
			} else {
				TipsToast.showMessage(this, "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
			}
			finish();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent before it is handled again on
		// the same instance.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
}
