/*
 * Declares the backend calls. All three use the template api/{path}, with the path argument
 * substituted in. request and login send an ApiRequest, while uploadFile sends one
 * MultipartBody.Part. login gets its ApiResponse wrapped in retrofit2.k.
 */
package com.pi.town.api;

import com.pi.town.api.core.ApiRequest;
import com.pi.town.api.core.ApiResponse;

import io.reactivex.k;

import okhttp3.MultipartBody;

import retrofit2.a.a;
import retrofit2.a.l;
import retrofit2.a.o;
import retrofit2.a.q;
import retrofit2.a.s;

public interface ApiService {
    @o(a = "api/{path}")
    k<ApiResponse> request(@s(a = "path", b = true) String path, @a ApiRequest body);

    @o(a = "api/{path}")
    k<retrofit2.k<ApiResponse>> login(@s(a = "path", b = true) String path, @a ApiRequest body);

    @o(a = "api/{path}")
    @l
    k<ApiResponse> uploadFile(@s(a = "path", b = true) String path, @q MultipartBody.Part part);

}
