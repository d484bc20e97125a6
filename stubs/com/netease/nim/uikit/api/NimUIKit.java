/* Stand-in for NetEase IM UI kit's NimUIKit (com.netease.nim.uikit.api), which is not served (its IM
   server and chat screens can't be had): login succeeds locally and remembers the account; a P2P
   session opens no screen, it is only logged. */
package com.netease.nim.uikit.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NimUIKit {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static volatile String account;

    public static void init(Context context) {
    }

    public static void login(final LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        // The SDK answers a login on the main thread, later; so does the stand-in.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                setAccount(loginInfo.getAccount());
                callback.onSuccess(loginInfo);
            }
        });
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        Log.i("NimUIKit", "P2P session with " + account + " (no chat screen here)"
                + (anchor != null ? ", at message of session " + anchor.getSessionId() : ""));
    }
}
