/*
 * A Retrofit converter factory that serializes every request body through RequestBodyConverter and
 * parses every response through ResponseBodyConverter into ApiResponse, whatever type or
 * annotations are declared.
 */
package com.pi.town.api.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * json 转换序列化工厂
 *
 */
public class JsonConverterFactory extends Converter.Factory {

    public static Converter.Factory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {

        // Created as a raw type, so it accepts any ApiRequest; a body argument of another type
        // fails with a ClassCastException when it is converted.
        return new RequestBodyConverter();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        return new ResponseBodyConverter(type);
    }

}
