/*
 * Carries three values: the phone number, the SMS code sent to it, and the new login password.
 * Each setter stores its value as given, and nothing here validates the phone number or the code.
 */
package com.pi.town.api.request;

/**
 * Sets the login password with an SMS code (user/setPass, sent encrypted).
 */
public class SetPasswordRequest extends BaseRequest {

    private String phone;

    private String code;

    /**
     * The new password. Unlike ReSetPasswordRequest, there is no current-password field, so the
     * code alone authorises the change.
     */
    private String password;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
