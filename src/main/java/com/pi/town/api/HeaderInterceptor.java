package com.pi.town.api;

import android.text.TextUtils;

import com.pi.town.component.MyApplication;
import com.pi.town.util.SessionManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored session token ("Bearer ...") as the Authorization header; a request made
 * while logged out goes without it.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SessionManager.getToken(MyApplication.getAppContext());
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("Authorization", token).build();
        }
        return chain.proceed(request);
    }
}
