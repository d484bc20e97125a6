package com.pi.town.api.request;

/**
 * Reads one system setting by key (setting/getSetting).
 */
public class SysSettingRequest extends BaseRequest {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
