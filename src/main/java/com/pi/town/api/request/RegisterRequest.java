/*
 * A plain request bean for sign-up: it carries the phone number, the chosen password and a code.
 * Each setter stores its value as given, with no trimming, format check or null check.
 */
package com.pi.town.api.request;

/**
 * Registers a user by phone (user/register, sent encrypted).
 */
public class RegisterRequest extends BaseRequest {

    private String phone;

    private String password;

    /**
     * The code sent together with phone and password; it is stored unchanged.
     */
    private String code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
