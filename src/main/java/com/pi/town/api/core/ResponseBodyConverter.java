/*
 * Reads the whole response body as text and binds it to ApiResponse with fastjson, logging only
 * the code and message.
 */
package com.pi.town.api.core;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseBodyConverter implements Converter<ResponseBody, ApiResponse> {

    private Type type;

    public ResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public ApiResponse convert(ResponseBody value) throws IOException {
        // string() reads the entire body into memory and closes it, so the body can be consumed
        // only once.
        String bodyString = value.string();
        ApiResponse response = JSON.parseObject(bodyString, ApiResponse.class);
        // 响应内容可能含token，只记录响应码和提示信息
        if (response != null) {
            Log.i("API响应", "code=" + response.getCode() + ", msg=" + response.getMsg());
        }
        return response;
    }
}
