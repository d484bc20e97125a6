package com.pi.town.api.request;

/**
 * Binds a phone to the logged-in account (user/bindPhone); showMergeAlarm false confirms an
 * account merge.
 */
public class BindPhoneRequest extends BaseRequest {

    private String phone;

    private String code;

    private boolean showMergeAlarm;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isShowMergeAlarm() {
        return showMergeAlarm;
    }

    public void setShowMergeAlarm(boolean showMergeAlarm) {
        this.showMergeAlarm = showMergeAlarm;
    }
}
