/* Stand-in for NetEase IM SDK's RequestCallback (com.netease.nimlib.sdk), which is not served: the
   outcome of an IM request. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
