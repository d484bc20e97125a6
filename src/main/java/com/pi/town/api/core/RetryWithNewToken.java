/*
 * A handler for RxJava retryWhen that inspects each error from the source stream. For a
 * TokenExpiredException, up to maxRetries times, it starts a token refresh and resubscribes after
 * retryDelayMillis. Any other error, or one past the limit, is re-emitted and ends the stream. The
 * refresh posts the saved token to token/refreshToken and stores the returned token through
 * SessionManager. The retry waits a fixed delay instead of waiting for the refresh reply, so the
 * retried call carries the new token only if the refresh has finished by then.
 */
package com.pi.town.api.core;

import android.util.Log;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pi.town.api.ApiManager;
import com.pi.town.api.TokenExpiredException;
import com.pi.town.component.MyApplication;
import com.pi.town.component.TipsToast;
import com.pi.town.util.SessionManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RetryWithNewToken implements Function<Observable<Throwable>, ObservableSource<?>> {
    public static final String TAG = "RetryWithNewToken";
    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Counts errors over the whole lifetime of this instance and is never reset, so streams that
     * share one instance also share one retry budget.
     */
    private int retryCount;

    public RetryWithNewToken() {
        this.maxRetries = 3;
        // By default there are three retries, spaced 3,000 ms apart.
        this.retryDelayMillis = 3 * 1000;
    }

    public RetryWithNewToken(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> attempts) {
        return attempts
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) {
                        Log.d(TAG, "发生异常 = " + throwable.toString());

                        // The pre-increment counts every error, token-related or not, before the
                        // limit test. With maxRetries set to 3, a fourth error fails even if it is
                        // a token expiry.
                        if (++retryCount <= maxRetries && throwable instanceof TokenExpiredException) {
                            Log.d(TAG, "token异常");
                            //更新token
                            refreshToken();
                            // The timer emits a single item after the delay, and that emission
                            // tells retryWhen to resubscribe to the source.
                            return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * 用网易云信的accid登录到nim服务器
     *
     * @param accid
     */
    private void loginIM(String accid) {
        NimUIKit.login(new LoginInfo(accid, accid), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.i(TAG, "网易云信登录成功");
            }

            @Override
            public void onFailed(int code) {
                if (code == 302 || code == 404 || code == 422) {
                    Toast.makeText(MyApplication.getAppContext(), "登录失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyApplication.getAppContext(), "登录失败: " + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(MyApplication.getAppContext(), "登录异常", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 更新token
     */
    private void refreshToken() {
        //如果有使用到token就去更新
        String oldToken = SessionManager.getToken(MyApplication.getAppContext());

        // With no saved token, nothing is refreshed, yet apply still schedules the retry.
        if (oldToken == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        //原token作为参数
        map.put("token", oldToken);

        // On transport errors, onError falls back to CommonOberver's 系统错误 toast.
        ApiManager.get(ApiList.TOKEN_REFRESHTOKEN, map, new CommonOberver() {
            @Override
            public void onNext(ApiResponse apiResponse) {
                if (apiResponse != null && apiResponse.getCode() == ApiCode.OK) {
                    String newToken = String.valueOf(apiResponse.getData().get("token"));
                    //保存新token
                    SessionManager.saveToken(newToken, MyApplication.getAppContext());
                } else {
                    // When apiResponse is null this branch runs and shows 系统错误.
                    TipsToast.showMessage(MyApplication.getAppContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
                }
            }
        });
    }


}
