/*
 * Models the server's JSON reply as a code, a message and an untyped data map, and offers
 * factories for building success and error replies. ResponseBodyConverter fills it by parsing the
 * whole body with fastjson. The typed accessors then re-serialize data, or one entry of it, to
 * JSON and parse that into the requested type. The field defaults are code OK and msg "success",
 * so a reply that lacks those fields reads as a success.
 */
package com.pi.town.api.core;

import com.alibaba.fastjson.JSON;
import com.pi.town.api.response.ListResponse;
import com.pi.town.api.response.PageResponse;

import java.util.HashMap;
import java.util.Map;

public class ApiResponse {
    /**
     * 响应码
     */
    protected int code = ApiCode.OK;
    /**
     * 提示信息
     */
    protected String msg = "success";

    /**
     * Created lazily by put; it stays null for ok() and error() replies until a value is put or
     * set.
     */
    private Map data;

    /**
     * 成功
     *
     * @return ApiResonse
     */
    public static ApiResponse ok() {
        return new ApiResponse();
    }

    /**
     * 成功
     *
     * @return ApiResponse
     */
    public static ApiResponse ok(String msg) {
        ApiResponse r = new ApiResponse();
        r.setMsg(msg);
        return r;
    }

    public static ApiResponse ok(Map<String, Object> data) {
        ApiResponse r = new ApiResponse();
        r.setData(data);
        return r;
    }

    /**
     * 失败
     *
     * @return ApiResonse
     */
    public static ApiResponse error() {
        // Routes through error(int, String) with ApiCode.ERROR (500) and a fixed message.
        return error(ApiCode.ERROR, "未知异常，请联系管理员");
    }

    /**
     * 指定msg的失败
     *
     * @param msg 提示消息
     * @return ApiResonse
     */
    public static ApiResponse error(String msg) {
        return error(ApiCode.ERROR, msg);
    }

    /**
     * 指定code和msg的失败
     *
     * @param code 自定义响应码
     * @param msg  提示消息
     * @return ApiResonse
     */
    public static ApiResponse error(int code, String msg) {
        ApiResponse r = new ApiResponse();
        r.setCode(code);
        r.setMsg(msg);
        return r;
    }

    public ApiResponse() {
    }

    /**
     * Returns this so that calls chain, as in ApiResponse.ok().put("token", t).put("uid", id).
     */
    public ApiResponse put(String key, Object value) {
        if (data == null) {
            data = new HashMap();
        }
        data.put(key, value);
        return this;
    }

    /**
     * 将response中指定key和class的转为相应的模型
     * key存在才能成功转换
     *
     * @param key
     * @param responseClass
     * @param <T>
     * @return
     */
    public <T> T getBody(String key, Class<T> responseClass) {
        // The entry's toString() is parsed as JSON, so this suits entries that came from JSON
        // parsing, whose text form is JSON; a missing key or null data gives null.
        return (data == null || data.get(key) == null) ? null :
                JSON.parseObject(data.get(key).toString(), responseClass);
    }

    /**
     * 将response中body转为指定类型
     *
     * @param responseClass
     * @param <T>
     * @return
     */
    public <T> T getBody(Class<T> responseClass) {
        // Round-trips the whole map through a JSON string so fastjson can bind it to the target
        // class; it returns null when there is no data.
        return data != null ? JSON.parseObject(JSON.toJSONString(data), responseClass) : null;
    }

    /**
     * 将response中body转为hashMap
     *
     * @return
     */
    public HashMap getMapBody() {
        return data != null ? JSON.parseObject(JSON.toJSONString(data), HashMap.class) : null;
    }

    /**
     * 将response中body转为listResponse
     *
     * @param typeReference
     * @return
     */
    public <T> ListResponse<T> getListBody(TypeReference<ListResponse<T>> typeReference) {
        // The type token keeps the element type T, which a plain Class argument would lose to
        // erasure.
        return JSON.parseObject(JSON.toJSONString(data), typeReference.getType());
    }


    /**
     * 将response中body转为指定key下的pageResponse
     *
     * @param key
     * @param typeReference
     * @return
     */
    public <T> PageResponse<T> getPageBody(String key, TypeReference<PageResponse<T>> typeReference) {
        // Uses the same toString-based parsing as getBody(key, cls), with a type token so that
        // PageResponse<T> keeps its element type.
        return (data == null || data.get(key) == null) ? null :
                JSON.parseObject(data.get(key).toString(), typeReference.getType());
    }

    public int getCode() {
        return code;
    }

    public Map getData() {
        return data;
    }

    public String getMsg() {
        // Never returns null: a reply whose msg is set to null reads as 系统异常.
        return msg != null ? msg : "系统异常";
    }

    /**
     * Callers create anonymous subclasses, such as new TypeReference<ListResponse<Foo>>(){}, so
     * the generic type survives erasure.
     */
    public static class TypeReference<T> extends com.alibaba.fastjson.TypeReference<T> {
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Map data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
