/*
 * Builds one shared ApiService when the class loads and wraps its calls, so callers pass only an
 * endpoint path, a request and an observer. get and upload pass each response through a step that
 * turns code 401 into a TokenExpiredException, then hand the chain to RetryWithNewToken before the
 * observer. login skips both steps. Every method attaches the observer itself and returns the
 * value obtained from apiService, not the chain the observer sits on.
 */
package com.pi.town.api;

import com.jakewharton.retrofit2.adapter.rxjava2.f;
import com.pi.town.api.core.ApiRequest;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.core.JsonConverterFactory;
import com.pi.town.api.core.RetryWithNewToken;
import com.pi.town.api.request.BaseRequest;

import io.reactivex.a.b.a;
import io.reactivex.d.g;
import io.reactivex.k;
import io.reactivex.n;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.l;

public class ApiManager {
    public static ApiService apiService;

    static {
        // BODY level logs full request and response bodies as well as headers.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Logging is added before HeaderInterceptor, so logged requests lack whatever
        // HeaderInterceptor adds. All three timeouts are 100 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .build();
        // The field is still null when this static block runs, so apiService is built once per
        // class load.
        if (apiService == null) {
            apiService = new l.a()
                    .a(Constant.API_BASE_URL)
                    .a(JsonConverterFactory.create())

                    //添加Rxjava的支持
                    .a(f.a())
                    .a(okHttpClient)
                    .a()
                    .a(ApiService.class);
        }
    }


    public static k<ApiResponse> get(String api, BaseRequest request, CommonOberver observer) {
        // The api string is used twice: as the path substituted into api/{path} and inside the
        // ApiRequest body.
        k<ApiResponse> apiResponseK = apiService.request(api, new ApiRequest(api, request));
        apiResponseK.b(io.reactivex.h.a.b())
                .c(io.reactivex.h.a.b())
                .a(a.a())
                .a(new g<ApiResponse, k<ApiResponse>>() {
                    @Override
                    public k<ApiResponse> apply(ApiResponse apiResponse) {
                        // The check reads the code in the response body, not the HTTP status. A
                        // body with code 401 is replaced by a TokenExpiredException. Every other
                        // code, including error codes such as 500, passes through unchanged for
                        // the observer to judge.
                        if (401 == apiResponse.getCode()) {
                            return k.a(new TokenExpiredException());
                        } else {
                            return k.a(apiResponse);
                        }
                    }
                }).b(new RetryWithNewToken()).b(observer);
        return apiResponseK;
    }

    /**
     * Same steps as the BaseRequest overload, with a raw Map as the request.
     */
    public static k<ApiResponse> get(String api, Map request, CommonOberver observer) {
        k<ApiResponse> apiResponseK = apiService.request(api, new ApiRequest(api, request));
        apiResponseK.b(io.reactivex.h.a.b())
                .c(io.reactivex.h.a.b())
                .a(a.a())
                .a(new g<ApiResponse, k<ApiResponse>>() {
                    @Override
                    public k<ApiResponse> apply(ApiResponse apiResponse) {
                        if (401 == apiResponse.getCode()) {
                            return k.a(new TokenExpiredException());
                        } else {
                            return k.a(apiResponse);
                        }
                    }
                }).b(new RetryWithNewToken()).b(observer);
        return apiResponseK;
    }

    /**
     * login returns the response wrapped in retrofit2.k and has no 401 step or RetryWithNewToken,
     * so the observer sees every code as it arrives.
     */
    public static k<retrofit2.k<ApiResponse>> login(String api, BaseRequest request, n<retrofit2.k<ApiResponse>> observer) {
        k<retrofit2.k<ApiResponse>> apiResponseK = apiService.login(api, new ApiRequest(api, request));
        apiResponseK.b(io.reactivex.h.a.b())
                .c(io.reactivex.h.a.b())
                .a(a.a())
                .b(observer);
        return apiResponseK;
    }

    public static k<retrofit2.k<ApiResponse>> login(String api, Map request, n<retrofit2.k<ApiResponse>> observer) {
        k<retrofit2.k<ApiResponse>> apiResponseK = apiService.login(api, new ApiRequest(api, request));
        apiResponseK.b(io.reactivex.h.a.b())
                .c(io.reactivex.h.a.b())
                .a(a.a())
                .b(observer);
        return apiResponseK;
    }


    public static k<ApiResponse> upload(String url, File file, CommonOberver observer) {
        // The file is sent as a single part named "file" that carries the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        //执行请求
        k<ApiResponse> observable = apiService.uploadFile(url, part);

        // Unlike get, the 401 step and RetryWithNewToken come before a.a() here rather than after
        // it.
        observable.b(io.reactivex.h.a.b())
                .c(io.reactivex.h.a.b())
                .a(new g<ApiResponse, k<ApiResponse>>() {
                    @Override
                    public k<ApiResponse> apply(ApiResponse apiResponse) {
                        if (401 == apiResponse.getCode()) {
                            return k.a(new TokenExpiredException());
                        } else {
                            return k.a(apiResponse);
                        }
                    }
                }).b(new RetryWithNewToken())
                .a(a.a())
                .b(observer);
        return observable;
    }

}
