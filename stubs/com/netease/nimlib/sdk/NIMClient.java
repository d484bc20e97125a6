/* Stand-in for NetEase IM SDK's NIMClient (com.netease.nimlib.sdk), which is not served (it talks to
   NetEase's IM server): there is no server, so the IM session is a local record kept by NimUIKit.
   init with a LoginInfo logs that account in, as the SDK's auto-login does; AuthService.logout
   forgets it. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    private static final AuthService AUTH_SERVICE = new AuthService() {
        @Override
        public void logout() {
            NimUIKit.setAccount(null);
        }
    };

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) {
            NimUIKit.setAccount(info.getAccount());
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(AUTH_SERVICE);
    }
}
