/*
 * Integer response codes compared against ApiResponse.getCode(): OK (0) is the default success
 * value, while 401, 500 and the 208–210 codes mark failure cases.
 */
package com.pi.town.api.core;

/**
 * api响应码
 *
 */
public class ApiCode {
    /**
     * api请求成功响应码 ok
     */
    public static final int OK = 0;

    public static final int NOTLOGIN = 401;
    public static final int ERROR = 500;

    /**
     * 每天短信验证码最大发送次数 超出后给出提示
     */
    public static final int SC_BEYOND_SMS_LIMIT = 208;

    /**
     * 未绑定手机号
     */
    public static final int SC_UNBIND_ACCOUNT = 209;

    /**
     * 合并账号
     */
    public static final int SC_ACCOUNT_MERGE = 210;

}
