/*
 * Declares the backend calls. All three use the template api/{path}, with the path argument
 * substituted in. request and login send an ApiRequest, while uploadFile sends one
 * MultipartBody.Part. login gets its ApiResponse wrapped in retrofit2.Response.
 */
package com.pi.town.api;

import com.pi.town.api.core.ApiRequest;
import com.pi.town.api.core.ApiResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ApiService {
    @POST("api/{path}")
    Observable<ApiResponse> request(@Path(value = "path", encoded = true) String path, @Body ApiRequest body);

    @POST("api/{path}")
    Observable<retrofit2.Response<ApiResponse>> login(@Path(value = "path", encoded = true) String path, @Body ApiRequest body);

    @POST("api/{path}")
    @Multipart
    Observable<ApiResponse> uploadFile(@Path(value = "path", encoded = true) String path, @Part MultipartBody.Part part);

}
