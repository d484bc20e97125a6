package com.pi.town;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Accounts of the tests' own: fresh phone numbers no other test uses, logged in at the backend
 * stand-in beforehand.
 */
final class Accounts {
    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 90_000_000L);

    private Accounts() {
    }

    /** A phone number not yet known to the stand-in. */
    static String freshPhone() {
        return "159" + String.format("%08d", NEXT.incrementAndGet() % 100_000_000L);
    }

    /** Logs in with an SMS code (a new phone gets a new account); returns {user, token}. */
    static JSONObject smsLogin(String phone) throws Exception {
        AppHost.post("user/sendCode", JSON.parseObject("{\"phone\":\"" + phone + "\"}"), null);
        JSONObject q = new JSONObject();
        q.put("phone", phone);
        q.put("sign", AppHost.backend().smsCode(phone));
        q.put("type", 2);
        return AppHost.post("user/login", q, null).getJSONObject("data");
    }
}
