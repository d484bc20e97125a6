/*
 * Builds one shared ApiService when the class loads and wraps its calls, so callers pass only an
 * endpoint path, a request and an observer. get and upload pass each response through a step that
 * turns code 401 into a TokenExpiredException, then hand the chain to RetryWithNewToken before the
 * observer. login skips both steps. Every method attaches the observer itself and returns the
 * value obtained from apiService, not the chain the observer sits on.
 */
package com.pi.town.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.pi.town.BuildConfig;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiRequest;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.core.JsonConverterFactory;
import com.pi.town.api.core.RetryWithNewToken;
import com.pi.town.api.request.BaseRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class ApiManager {
    public static ApiService apiService;

    static {
        // Full request and response bodies and headers are logged in a debug build only.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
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
            apiService = new Retrofit.Builder()
                    .baseUrl(Constant.API_BASE_URL)
                    .addConverterFactory(JsonConverterFactory.create())

                    //添加Rxjava的支持
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(ApiService.class);
        }
    }


    public static Observable<ApiResponse> get(String api, BaseRequest request, CommonOberver observer) {
        // The api string is used twice: as the path substituted into api/{path} and inside the
        // ApiRequest body.
        Observable<ApiResponse> apiResponseK = apiService.request(api, new ApiRequest(api, request));
        apiResponseK.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ApiResponse, Observable<ApiResponse>>() {
                    @Override
                    public Observable<ApiResponse> apply(ApiResponse apiResponse) {
                        // The check reads the code in the response body, not the HTTP status. A
                        // body with code 401 is replaced by a TokenExpiredException. Every other
                        // code, including error codes such as 500, passes through unchanged for
                        // the observer to judge.
                        if (ApiCode.NOTLOGIN == apiResponse.getCode()) {
                            return Observable.error(new TokenExpiredException());
                        } else {
                            return Observable.just(apiResponse);
                        }
                    }
                }).retryWhen(new RetryWithNewToken()).subscribe(observer);
        return apiResponseK;
    }

    /**
     * Same steps as the BaseRequest overload, with a raw Map as the request.
     */
    public static Observable<ApiResponse> get(String api, Map request, CommonOberver observer) {
        Observable<ApiResponse> apiResponseK = apiService.request(api, new ApiRequest(api, request));
        apiResponseK.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ApiResponse, Observable<ApiResponse>>() {
                    @Override
                    public Observable<ApiResponse> apply(ApiResponse apiResponse) {
                        if (ApiCode.NOTLOGIN == apiResponse.getCode()) {
                            return Observable.error(new TokenExpiredException());
                        } else {
                            return Observable.just(apiResponse);
                        }
                    }
                }).retryWhen(new RetryWithNewToken()).subscribe(observer);
        return apiResponseK;
    }

    /**
     * login returns the response wrapped in retrofit2.Response and has no 401 step or RetryWithNewToken,
     * so the observer sees every code as it arrives.
     */
    public static Observable<retrofit2.Response<ApiResponse>> login(String api, BaseRequest request, Observer<retrofit2.Response<ApiResponse>> observer) {
        Observable<retrofit2.Response<ApiResponse>> apiResponseK = apiService.login(api, new ApiRequest(api, request));
        apiResponseK.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return apiResponseK;
    }

    public static Observable<retrofit2.Response<ApiResponse>> login(String api, Map request, Observer<retrofit2.Response<ApiResponse>> observer) {
        Observable<retrofit2.Response<ApiResponse>> apiResponseK = apiService.login(api, new ApiRequest(api, request));
        apiResponseK.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return apiResponseK;
    }


    public static Observable<ApiResponse> upload(String url, File file, CommonOberver observer) {
        // The file is sent as a single part named "file" that carries the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        //执行请求
        Observable<ApiResponse> observable = apiService.uploadFile(url, part);

        // Unlike get, the 401 step and RetryWithNewToken come before observeOn(mainThread) here rather than after
        // it.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<ApiResponse, Observable<ApiResponse>>() {
                    @Override
                    public Observable<ApiResponse> apply(ApiResponse apiResponse) {
                        if (ApiCode.NOTLOGIN == apiResponse.getCode()) {
                            return Observable.error(new TokenExpiredException());
                        } else {
                            return Observable.just(apiResponse);
                        }
                    }
                }).retryWhen(new RetryWithNewToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observable;
    }

}
