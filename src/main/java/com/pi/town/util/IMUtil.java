/*
 * Logs in to the NetEase Yunxin IM service through NimUIKit. The caller's action runs only after a
 * successful login; a failure or an exception shows a toast instead.
 */
package com.pi.town.util;

import android.content.Context;
import android.util.Log;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pi.town.callback.Action;
import com.pi.town.component.TipsToast;

/**
 * 网易云信Im工具类
 * */
public class IMUtil {

    public static void login(String accountId,Context context,Action action){

               // 设置登录数据
        LoginInfo info = new LoginInfo(accountId, accountId);
               // The same account id is passed as both the account and the token of the LoginInfo.
               RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {

                Log.i("IMUtil","网易云信登录成功");
                action.run();
            }

            @Override
            public void onFailed(int code) {

                // The failure code is not shown to the user, and action is not run on this path.
                TipsToast.showMessage(context,"登录失败");
            }

            @Override
            public void onException(Throwable exception) {
                TipsToast.showMessage(context,"登录异常");
            }
        };

        NimUIKit.login(info, callback);
    }
}
