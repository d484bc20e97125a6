/* Stand-in for NetEase IM SDK's AuthService (com.netease.nimlib.sdk.auth), which is not served: got
   through NIMClient.getService; only logout is called. */
package com.netease.nimlib.sdk.auth;

public interface AuthService {

    void logout();
}
