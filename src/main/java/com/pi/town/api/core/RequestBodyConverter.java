/*
 * Turns an ApiRequest into a JSON RequestBody. The BaseRequest wins when it is set, the map comes
 * next, and "{}" is the fallback. Only the API path is logged.
 */
package com.pi.town.api.core;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pi.town.api.request.BaseRequest;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class RequestBodyConverter<T extends ApiRequest> implements Converter<T, RequestBody> {

    public static final String JSON_MEDIA_TYPE = "application/json";

    @Override
    public RequestBody convert(T apiRequest) {
        BaseRequest body = apiRequest.getRequestBody();
        Map<String, Object> map = apiRequest.getMap();
        String bodyJsonStr;
        if (body != null) {
            bodyJsonStr = JSON.toJSONString(body);
            // 请求参数可能含密码或token，不写入日志
            Log.i("API请求", "/" + apiRequest.getApi());
        } else if (map != null) {
            bodyJsonStr = JSON.toJSONString(map);
            Log.i("API请求", "/" + apiRequest.getApi());
        } else {
            // With neither body nor map, an empty JSON object is sent, as for an empty BaseRequest.
            bodyJsonStr = "{}";
            Log.i("请求API", "/" + apiRequest.getApi() + ",请求参数:无");

        }
        // The media type carries no charset, so OkHttp encodes the string as UTF-8.
        return RequestBody.create(MediaType.parse(JSON_MEDIA_TYPE), bodyJsonStr);
    }
}
