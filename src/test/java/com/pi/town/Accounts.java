package com.pi.town;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.util.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Accounts of the tests' own: fresh phone numbers no other test uses, and calls to the backend
 * stand-in the way the app makes them (POST JSON to api/{path}), for what a test needs beforehand.
 */
final class Accounts {
    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 90_000_000L);

    private Accounts() {
    }

    /** A phone number not yet known to the stand-in. */
    static String freshPhone() {
        return "159" + String.format("%08d", NEXT.incrementAndGet() % 100_000_000L);
    }

    /** POST api/{path} with a JSON body and the given token (or none); returns the envelope. */
    static JSONObject post(String path, Object body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().url() + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    }

    /** Logs in with an SMS code (a new phone gets a new account); returns {user, token}. */
    static JSONObject smsLogin(String phone) throws Exception {
        post("user/sendCode", JSON.parseObject("{\"phone\":\"" + phone + "\"}"), null);
        JSONObject q = new JSONObject();
        q.put("phone", phone);
        q.put("sign", AppHost.backend().smsCode(phone));
        q.put("type", 2);
        return post("user/login", q, null).getJSONObject("data");
    }

    /** Keeps a login result as the app's session (what the login screen saves). */
    static LoginResponse keep(JSONObject session, Context context) {
        LoginResponse user = session.getObject("user", LoginResponse.class);
        SessionManager.saveUser(user, context);
        SessionManager.saveToken(session.getString("token"), context);
        return user;
    }
}
