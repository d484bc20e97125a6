package com.pi.town.api.request;

/**
 * Login by phone (user/login, sent encrypted): type 1 = password, type 2 = SMS code; sign holds
 * the password or the code.
 */
public class LoginRequest extends BaseRequest {

    private String phone;

    private String sign;

    private int type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
