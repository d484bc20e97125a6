/*
 * Pairs an API path with a request payload, given either as a BaseRequest or as a map.
 * RequestBodyConverter serializes the BaseRequest when present, otherwise the map, otherwise an
 * empty JSON object.
 */
package com.pi.town.api.core;

import com.pi.town.api.request.BaseRequest;

import java.util.Map;

public class ApiRequest {
    /**
     * api路径
     */
    private String api;
    /**
     * post或push请求body
     */
    private BaseRequest requestBody;

    /**
     * An alternative payload to requestBody; each constructor sets only one of the two and leaves
     * the other null.
     */
    private Map<String, Object> map;

    public ApiRequest(String api, BaseRequest requestBody) {
        this.api = api;
        this.requestBody = requestBody;
    }

    public ApiRequest(String api, Map<String, Object> map) {
        this.api = api;
        this.map = map;
    }

    public String getApi() {
        return api;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public BaseRequest getRequestBody() {
        return requestBody;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public void setRequestBody(BaseRequest requestBody) {
        this.requestBody = requestBody;
    }
}
