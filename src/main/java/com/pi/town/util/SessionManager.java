/*
 * Holds the logged-in user and the bearer token in static fields and mirrors them into
 * SharedPreferences through SpUtil. Getters check the static copy first and fall back to the
 * stored value. logout clears both copies and logs out of the IM service. Login state and the IM
 * account id are both derived from the user's id.
 */
package com.pi.town.util;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pi.town.api.response.LoginResponse;

import java.io.Serializable;

public class SessionManager {

    public static String tokenPrefix = "Bearer ";

    /**
     * Once saveToken has run, this already includes tokenPrefix.
     */
    public static String token;

    public static LoginResponse user;

    public static LoginInfo getImUser(Context context) {
        Serializable imUser = SpUtil.getObject(context, "imuser");
        // logout stores "" under "user", and getObject reads that back as the String "". Such a
        // value, like the null returned for a missing key, means no saved object.
        if ("".equals(imUser))
            return null;

        return (LoginInfo) imUser;
    }

    public static void saveUser(LoginResponse loginResponse, Context context) {
        user = loginResponse;
        Serializable serializable = loginResponse;
        SpUtil.putObject(context, "user", serializable);
    }

    public static void saveToken(String tokenValue, Context context) {
        token = tokenPrefix + tokenValue;
        // The preference key is "token " with a trailing space. getToken and logout use the same
        // spelling and must stay in step with it.
        SpUtil.putString(context, "token ", token);
    }

    public static LoginResponse getUser(Context context) {
        if (user != null)
            return user;

        // The loaded user is not assigned to the static field, so each call deserializes it again
        // until saveUser runs.
        Serializable value = SpUtil.getObject(context, "user");
        if ("".equals(value))
            return null;

        return (LoginResponse) value;
    }

    public static String getMobile(Context context) {
        LoginResponse user = getUser(context);
        if (user != null) {
            String mobile = user.getMobile();
            if (mobile != null)
                return mobile;
        }
        return null;
    }

    public static String getToken(Context context) {
        if (token != null)
            return token;

        // Returns "" rather than null when no token was stored, or after logout.
        return SpUtil.getString(context, "token ");
    }

    public static void logout(Context context) {
        user = null;
        SpUtil.putObject(context, "user", "");
        token = null;
        SpUtil.putString(context, "token ", "");
        NIMClient.getService(AuthService.class).logout();
    }

    public static Long getUserId(Context context) {
        LoginResponse user = getUser(context);
        if (null == user)
            return null;

        return user.getUserId();
    }

    public static boolean isLogin(Context context) {
        Long userId = getUserId(context);
        return null != userId;
    }

    public static String getImAccountId(Context context){

        if (getUserId(context) !=null) {
            // Builds "xcsapp_" followed by the numeric user id; user 42 gives "xcsapp_42".
            return "xcsapp_"+getUserId(context);
        }else{
            return null;
        }

   }
}
