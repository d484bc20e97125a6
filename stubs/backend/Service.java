/* Stands in for the app's real backend server, which can't be had here: the in-memory state (users,
 * tokens, SMS codes, demands, shares, balances, withdrawals, browse history) and one handler per
 * api/{path} the app calls. Operator content and starting data come from data.json. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;

class Service {

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    static class User {
        long id;
        String mobile, nickname, avatar, sign = "", passwordHash, payPasswordHash, openid, wechatNickname;
        BigDecimal balance = new BigDecimal("0.00");
        long ctime, withdrawCheckedUntil;
        int releaseStatus = 1, prizeStatus = 0;
    }

    static class Token {
        String value, replacedBy;
        long userId, ctime, expires, replacedAt;
    }

    static class Sms {
        String code;
        long expires;
        List<Long> sent = new ArrayList<>();
    }

    static class Attach {
        long id, userId;
        String name, url, mediaType;
    }

    static class Demand {
        long id, userId, ctime;
        int type, payStatus = 1, releaseStatus = 1, shareType, hotvalue;
        String title, content, phone, locationName, longitude, latitude, area, code;
        BigDecimal money = BigDecimal.ZERO;
        List<Long> attachments = new ArrayList<>();
        Set<Long> likes = new HashSet<>();
    }

    static class Share {
        long id, userId, demandId, ctime;
        BigDecimal money;
    }

    static class Flow {
        long id, userId, ctime;
        int type;
        BigDecimal money;
        String memo, withdrawId;
        Long shareId;
    }

    static class Withdraw {
        long id, userId, ctime;
        int channel, status;
        BigDecimal money;
        String alipayAccount, wechatNickname, closeReason;
        Long cancelTime, closeTime, completeTime;
    }

    static class History {
        long id, userId, demandId, ctime;
    }

    static class Report {
        long userId, demandId, ctime;
        int type;
    }

    /** Balance flow types: 1 share income, 2 demand paid from balance, 3 withdrawal, 4 withdrawal refund, 5 other. */
    static final int FLOW_SHARE = 1, FLOW_PAY = 2, FLOW_WITHDRAW = 3, FLOW_REFUND = 4, FLOW_OTHER = 5;
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private final String base;
    private final File uploadDir;
    private final JSONObject data;
    private final PrivateKey key;
    private final SecureRandom random = new SecureRandom();
    private final long started = System.currentTimeMillis();
    private final long tokenTtl, refreshTtl, smsTtl;
    private final int smsDailyLimit;
    private long seq = 1000;

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    /** The picture captcha last shown for a phone (what its image reads). */
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<Long, Attach> attachments = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Long, Demand> demands = new LinkedHashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private final List<Flow> flows = new ArrayList<>();
    private final Map<Long, Withdraw> withdraws = new LinkedHashMap<>();
    private final List<History> history = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();

    Service(File dataFile, String base) throws IOException {
        this.base = base;
        File dir = dataFile.getAbsoluteFile().getParentFile();
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        uploadDir = resolve(dir, data.getString("uploadDir") != null ? data.getString("uploadDir") : "upload");
        key = loadKey(resolve(dir, data.getString("rsaPrivateKey")));
        tokenTtl = data.getLongValue("tokenTtlSeconds") * 1000;
        refreshTtl = data.getLongValue("refreshTtlSeconds") * 1000;
        smsTtl = data.getLongValue("smsCodeTtlSeconds") * 1000;
        smsDailyLimit = data.getIntValue("smsDailyLimit");

        for (Object o : data.getJSONArray("users")) {
            JSONObject j = (JSONObject) o;
            User u = new User();
            u.id = j.getLongValue("id");
            u.mobile = j.getString("mobile");
            u.nickname = j.getString("nickname");
            u.avatar = j.getString("avatar");
            u.sign = j.getString("sign") != null ? j.getString("sign") : "";
            u.passwordHash = j.getString("password") != null ? hash(j.getString("password")) : null;
            u.payPasswordHash = j.getString("payPassword") != null ? hash(j.getString("payPassword")) : null;
            u.openid = j.getString("openid");
            u.wechatNickname = j.getString("wechatNickname");
            u.ctime = time(j.get("ctime"));
            users.put(u.id, u);
            BigDecimal balance = j.getBigDecimal("balance");
            if (balance != null && balance.signum() > 0) {
                u.balance = money(balance);
                flow(u, FLOW_OTHER, u.balance, "账户余额", null, null).ctime = u.ctime;
            }
        }
        for (Object o : data.getJSONArray("demands")) {
            JSONObject j = (JSONObject) o;
            Demand d = new Demand();
            d.id = j.getLongValue("id");
            d.userId = j.getLongValue("userId");
            d.type = j.getIntValue("type");
            d.title = j.getString("title");
            d.content = j.getString("content");
            d.phone = j.getString("phone");
            d.money = money(j.getBigDecimal("money") != null ? j.getBigDecimal("money") : BigDecimal.ZERO);
            d.shareType = j.getIntValue("shareType");
            d.hotvalue = j.getIntValue("hotvalue");
            d.releaseStatus = j.containsKey("releaseStatus") ? j.getIntValue("releaseStatus") : 1;
            d.payStatus = j.containsKey("payStatus") ? j.getIntValue("payStatus") : 1;
            d.ctime = time(j.get("ctime"));
            d.locationName = j.getString("locationName");
            d.area = j.getString("area");
            d.latitude = j.getString("latitude");
            d.longitude = j.getString("longitude");
            d.code = j.getString("code") != null ? j.getString("code") : orderCode(d.ctime);
            for (Object p : j.getJSONArray("pictures")) {
                Attach a = new Attach();
                a.id = ++seq;
                a.userId = d.userId;
                a.url = p.toString();
                a.name = a.url.substring(a.url.lastIndexOf('/') + 1);
                a.mediaType = mediaType(a.name);
                attachments.put(a.id, a);
                d.attachments.add(a.id);
            }
            demands.put(d.id, d);
        }
    }

    // ------------------------------------------------------------------ entry

    /** Handles one POST /api/{path}; returns the envelope {code, msg, data}. */
    synchronized JSONObject call(String path, JSONObject q, String authorization, Upload file) {
        JSONObject env = new JSONObject();
        try {
            if (q.containsKey("encryptDataKey")) {
                q = JSON.parseObject(decrypt(q.getString("encryptDataKey")));
                q.remove("_timestamp");
            }
            JSONObject result = handle(path, q, user(authorization), file);
            env.put("code", 0);
            env.put("msg", "success");
            env.put("data", result);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("msg", f.getMessage());
            env.put("data", new JSONObject());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("code", 500);
            env.put("msg", "系统异常");
            env.put("data", new JSONObject());
        }
        System.out.println("[backend] /api/" + path + " -> " + env.getIntValue("code") + " " + env.getString("msg"));
        return env;
    }

    private JSONObject handle(String path, JSONObject q, User u, Upload file) {
        switch (path) {
            case "apk/queryVersion": return queryVersion(q);
            case "home/index": return homeIndex();
            case "type/list": return obj("types", op(data.getJSONArray("types")));
            case "setting/getReleaseConfig": return obj("config", data.getJSONObject("releaseConfig"), "canRelease", u != null && canRelease(u));
            case "setting/getSetting": return getSetting(q);
            case "activity/detail": return activityDetail(q);
            case "token/refreshToken": return refreshToken(q);
            case "user/sendCode": return sendCode(q);
            case "captcha/check": return captchaCheck(q);
            case "user/login": return login(q);
            case "wx/login": return wxLogin(q);
            case "user/register": return register(q);
            case "user/setPass":
            case "user/forgetPass": return setPass(q);
            case "demand/list": return demandList(q);
            case "demand/detail": return demandDetail(q, u);
            // A demand's sharers show on its public detail screen.
            case "share/list": if (q.getLong("demandId") != null) return shareList(q, u); break;
        }
        if (u == null) {
            throw new Fail(401, "登录已过期，请重新登录");
        }
        switch (path) {
            case "user/userInfo": return obj("user", userJson(u));
            case "user/setPayPass": return setPayPass(q, u);
            case "user/resetPass": return resetPass(q, u);
            case "user/bindPhone": return bindPhone(q, u);
            case "user/modifyNickname": return modifyNickname(q, u);
            case "user/modifySign": u.sign = text(q, "sign"); return new JSONObject();
            case "user/avatar": return avatar(file, u);
            case "user/findTotalMoney": return obj("total", u.balance);
            case "attachment/upload": return attachJson(store(file, u));
            case "demand/save": return demandSave(q, u);
            case "demand/myrelease": return page(demands.values().stream().filter(d -> d.userId == u.id)
                    .sorted(Comparator.comparingLong((Demand d) -> -d.ctime)).map(this::demandJson).collect(Collectors.toList()), q);
            case "demand/close": return closeDemand(q, u, 1, 2, "该需求已关闭");
            case "demand/reopen": return closeDemand(q, u, 2, 1, "该需求未关闭");
            case "demand/feedback": return feedback(q, u);
            case "demand/thumbUp": return thumbUp(q, u);
            case "balance/pay": return balancePay(q, u);
            case "balanceflow/list": return page(flows.stream().filter(f -> f.userId == u.id)
                    .sorted(Comparator.comparingLong((Flow f) -> -f.ctime).thenComparingLong(f -> -f.id)).map(this::flowJson).collect(Collectors.toList()), q);
            case "alipay/getAlipaySign": return alipaySign(q, u);
            case "wx/unifiedorder": return unifiedOrder(q, u);
            case "wx/bind": return wxBind(q, u);
            case "wx/unbind": return wxUnbind(u);
            case "share/save": return shareSave(q, u);
            case "share/list": return shareList(q, u);
            case "share/getShareTotalMoney": return obj("total", money(shares.stream().filter(s -> s.userId == u.id)
                    .map(s -> s.money).reduce(BigDecimal.ZERO, BigDecimal::add)));
            case "browsehistory/list": return page(history.stream().filter(h -> h.userId == u.id && demands.containsKey(h.demandId))
                    .sorted(Comparator.comparingLong((History h) -> -h.ctime)).map(this::historyJson).collect(Collectors.toList()), q);
            case "browsehistory/delete": return deleteHistory(q, u);
            case "browsehistory/deleteAll": history.removeIf(h -> h.userId == u.id); return new JSONObject();
            case "withdrawal/check": return withdrawCheck(q, u);
            case "withdrawal/operation": return withdrawOperation(q, u);
            case "withdrawal/detail": return obj("record", withdrawJson(ownWithdraw(q, u)));
            case "withdrawal/cancel": return withdrawCancel(q, u);
        }
        throw new Fail(404, "接口不存在：" + path);
    }

    synchronized void setting(String key, Object value) {
        data.getJSONObject("settings").put(key, value);
    }

    synchronized String smsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** A new picture captcha for the phone: its code is kept and drawn into a PNG. */
    synchronized byte[] captchaImage(String phone) {
        String code = String.format("%04d", random.nextInt(10_000));
        captchas.put(phone, code);
        System.out.println("[backend] captcha for " + phone + ": " + code);
        return Png.digits(code);
    }

    synchronized String captchaCode(String phone) {
        return captchas.get(phone);
    }

    /** Makes every token of the user with that phone expired, as time would (for seeing the 401 path). */
    synchronized void expireTokens(String phone) {
        User u = byPhone(phone);
        long now = System.currentTimeMillis();
        tokens.values().stream().filter(t -> u != null && t.userId == u.id).forEach(t -> t.expires = Math.min(t.expires, now - 1));
    }

    synchronized byte[] file(String name) throws IOException {
        byte[] b = files.get(name);
        if (b == null) {
            File f = new File(uploadDir, name);
            if (f.isFile() && f.getParentFile().equals(uploadDir)) {
                b = Files.readAllBytes(f.toPath());
            }
        }
        if (b == null && name.endsWith(".mp4.png") && file(name.substring(0, name.length() - 4)) != null) {
            b = Png.cover();
        }
        return b;
    }

    synchronized void publishVersion(String versionCode, boolean published) {
        for (Object o : data.getJSONArray("apkVersions")) {
            JSONObject v = (JSONObject) o;
            if (versionCode.equals(v.getString("versionCode"))) {
                v.put("published", published);
                return;
            }
        }
        throw new IllegalArgumentException("no app version " + versionCode + " in the data file");
    }

    synchronized JSONObject demandPage(long id) {
        Demand d = demands.get(id);
        return d == null || d.payStatus == 0 ? null : demandJson(d);
    }

    // ------------------------------------------------------------------ operator content

    private JSONObject queryVersion(JSONObject q) {
        int appType = q.getIntValue("appType");
        JSONObject latest = null;
        for (Object o : data.getJSONArray("apkVersions")) {
            JSONObject v = (JSONObject) o;
            if (v.getIntValue("appType") == appType && !Boolean.FALSE.equals(v.getBoolean("published"))
                    && (latest == null || v.getLongValue("id") > latest.getLongValue("id"))) {
                latest = v;
            }
        }
        if (latest == null) {
            throw new Fail(500, "暂无版本信息");
        }
        return obj("data", op(latest));
    }

    private JSONObject homeIndex() {
        JSONObject home = data.getJSONObject("home");
        JSONObject r = new JSONObject();
        for (String k : new String[]{"banners", "bigPics", "smallPics", "circlePics"}) {
            r.put(k, op(home.getJSONArray(k) != null ? home.getJSONArray(k) : new JSONArray()));
        }
        return r;
    }

    private JSONObject getSetting(JSONObject q) {
        Object value = data.getJSONObject("settings").get(q.getString("key"));
        if (value == null) {
            throw new Fail(500, "配置项不存在：" + q.getString("key"));
        }
        return obj("key", q.getString("key"), "value", value);
    }

    private JSONObject activityDetail(JSONObject q) {
        for (Object o : data.getJSONArray("activities")) {
            JSONObject a = op((JSONObject) o);
            if (a.getIntValue("id") != q.getIntValue("id")) {
                continue;
            }
            a.put("wapUrl", base + "/wap/activity/" + a.getIntValue("id"));
            List<JSONObject> results = new ArrayList<>();
            long publish = a.getLongValue("publishtime");
            if (System.currentTimeMillis() >= publish) {
                // The ranking: paid demands posted within the activity's time, by heat.
                List<Demand> ranked = demands.values().stream()
                        .filter(d -> d.payStatus == 1 && d.ctime >= a.getLongValue("stime") && d.ctime <= a.getLongValue("etime"))
                        .sorted(Comparator.comparingInt((Demand d) -> -hot(d)).thenComparingLong(d -> d.ctime))
                        .collect(Collectors.toList());
                Iterator<Demand> it = ranked.iterator();
                for (Object p : a.getJSONArray("activityPrizes")) {
                    JSONObject prize = (JSONObject) p;
                    for (int n = 0; n < prize.getIntValue("num") && it.hasNext(); n++) {
                        Demand d = it.next();
                        User poster = users.get(d.userId);
                        results.add(obj("id", results.size() + 1, "activityId", a.getIntValue("id"), "ctime", publish,
                                "demandId", d.id, "hot", hot(d), "nickname", poster != null ? poster.nickname : null,
                                "prizeId", prize.getInteger("prizeId"), "prizeName", prize.getString("prizeName"),
                                "title", d.title, "userid", d.userId));
                    }
                }
            }
            a.put("userActivity", results);
            return obj("detail", a);
        }
        throw new Fail(500, "活动不存在");
    }

    // ------------------------------------------------------------------ users and sessions

    private JSONObject refreshToken(JSONObject q) {
        Token old = tokens.get(strip(q.getString("token")));
        long now = System.currentTimeMillis();
        if (old == null || old.ctime + refreshTtl < now || !users.containsKey(old.userId)) {
            throw new Fail(500, "登录已失效，请重新登录");
        }
        if (old.replacedBy != null) {
            // A few requests may refresh with the same old token at once: they all get its successor.
            if (now - old.replacedAt > 60_000) {
                throw new Fail(500, "登录已失效，请重新登录");
            }
            return obj("token", old.replacedBy);
        }
        Token t = newToken(old.userId);
        old.replacedBy = t.value;
        old.replacedAt = now;
        return obj("token", t.value);
    }

    private JSONObject sendCode(JSONObject q) {
        String phone = phone(q.getString("phone"));
        if (q.getBooleanValue("checkPhonExist") && byPhone(phone) != null) {
            throw new Fail(500, "该手机号已注册");
        }
        Sms s = sms.computeIfAbsent(phone, p -> new Sms());
        long now = System.currentTimeMillis();
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        s.sent.removeIf(t -> t < midnight.getTimeInMillis());
        if (s.sent.size() >= smsDailyLimit) {
            throw new Fail(208, "今日验证码发送次数已达上限");
        }
        s.sent.add(now);
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.expires = now + smsTtl;
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + s.code);
        return new JSONObject();
    }

    /** A right picture captcha lifts the day's SMS limit for the phone. */
    private JSONObject captchaCheck(JSONObject q) {
        String phone = phone(q.getString("phone"));
        String code = captchas.get(phone);
        if (code == null || !code.equals(text(q, "code").trim())) {
            throw new Fail(500, "图形验证码错误");
        }
        captchas.remove(phone);
        Sms s = sms.get(phone);
        if (s != null) {
            s.sent.clear();
        }
        return new JSONObject();
    }

    private JSONObject login(JSONObject q) {
        String phone = phone(q.getString("phone"));
        String sign = q.getString("sign");
        User u = byPhone(phone);
        if (q.getIntValue("type") == 1) {
            if (u == null || u.passwordHash == null || !u.passwordHash.equals(hash(sign))) {
                throw new Fail(500, "手机号或密码错误");
            }
        } else if (q.getIntValue("type") == 2) {
            checkCode(phone, sign);
            if (u == null) {
                u = newUser(phone);
            }
        } else {
            throw new Fail(500, "不支持的登录方式");
        }
        return session(u);
    }

    private JSONObject wxLogin(JSONObject q) {
        // WeChat's own server would turn the auth code into the account's openid; here the code is the openid.
        String openid = text(q, "code");
        User u = byOpenid(openid);
        if (u == null) {
            u = newUser(null);
            u.openid = openid;
            u.wechatNickname = "微信用户" + tail(openid);
            u.nickname = u.wechatNickname;
        }
        return session(u);
    }

    private JSONObject register(JSONObject q) {
        String phone = phone(q.getString("phone"));
        String password = password(q.getString("password"));
        if (byPhone(phone) != null) {
            throw new Fail(500, "该手机号已注册");
        }
        checkCode(phone, q.getString("code"));
        User u = newUser(phone);
        u.passwordHash = hash(password);
        return obj("userId", u.id);
    }

    private JSONObject setPass(JSONObject q) {
        String phone = phone(q.getString("phone"));
        String password = password(q.getString("password"));
        User u = byPhone(phone);
        if (u == null) {
            throw new Fail(500, "该手机号未注册");
        }
        checkCode(phone, q.getString("code"));
        u.passwordHash = hash(password);
        return new JSONObject();
    }

    private JSONObject setPayPass(JSONObject q, User u) {
        String phone = phone(q.getString("phone"));
        if (!phone.equals(u.mobile)) {
            throw new Fail(500, "请使用绑定的手机号接收验证码");
        }
        String password = q.getString("password");
        if (password == null || !password.matches("\\d{6}")) {
            throw new Fail(500, "支付密码为6位数字");
        }
        checkCode(phone, q.getString("code"));
        u.payPasswordHash = hash(password);
        return new JSONObject();
    }

    private JSONObject resetPass(JSONObject q, User u) {
        if (u.passwordHash == null || !u.passwordHash.equals(hash(q.getString("password")))) {
            throw new Fail(500, "原密码错误");
        }
        String newPassword = password(q.getString("newPassword"));
        if (!newPassword.equals(q.getString("confirmPassword"))) {
            throw new Fail(500, "新密码两次输入不一致");
        }
        u.passwordHash = hash(newPassword);
        return new JSONObject();
    }

    private JSONObject bindPhone(JSONObject q, User u) {
        String phone = phone(q.getString("phone"));
        User other = byPhone(phone);
        if (other == u) {
            throw new Fail(500, "已绑定该手机号");
        }
        if (other != null && !Boolean.FALSE.equals(q.getBoolean("showMergeAlarm"))) {
            checkCodeOnly(phone, q.getString("code"));
            throw new Fail(210, "该手机号已注册账号，是否合并账号？");
        }
        checkCode(phone, q.getString("code"));
        if (other != null) {
            merge(other, u);
        }
        u.mobile = phone;
        return obj("user", userJson(u));
    }

    private JSONObject modifyNickname(JSONObject q, User u) {
        String nickname = text(q, "nickname").trim();
        if (nickname.isEmpty() || nickname.length() > 20) {
            throw new Fail(500, "昵称为1-20个字符");
        }
        u.nickname = nickname;
        return new JSONObject();
    }

    private JSONObject avatar(Upload file, User u) {
        Attach a = store(file, u);
        u.avatar = a.url;
        return attachJson(a);
    }

    private JSONObject wxBind(JSONObject q, User u) {
        // As in wxLogin, the auth code is used as the openid as it stands. WeChat's server would
        // exchange that code for the account's openid.
        String openid = text(q, "code");
        User other = byOpenid(openid);
        if (other == u) {
            return obj("user", userJson(u));
        }
        if (u.openid != null) {
            throw new Fail(500, "已绑定其他微信，请先解绑");
        }
        if (other != null && !Boolean.FALSE.equals(q.getBoolean("showMergeAlarm"))) {
            throw new Fail(210, "该微信已注册账号，是否合并账号？");
        }
        String wechatNickname = other != null ? other.wechatNickname : "微信用户" + tail(openid);
        if (other != null) {
            merge(other, u);
        }
        u.openid = openid;
        u.wechatNickname = wechatNickname;
        return obj("user", userJson(u));
    }

    private JSONObject wxUnbind(User u) {
        if (u.openid == null) {
            throw new Fail(500, "未绑定微信");
        }
        if (u.mobile == null) {
            throw new Fail(500, "请先绑定手机号再解绑微信");
        }
        u.openid = null;
        u.wechatNickname = null;
        return obj("user", userJson(u));
    }

    /** Moves everything of {@code from} into {@code into} and removes {@code from}. */
    private void merge(User from, User into) {
        into.balance = into.balance.add(from.balance);
        flows.forEach(f -> f.userId = f.userId == from.id ? into.id : f.userId);
        reports.forEach(r -> r.userId = r.userId == from.id ? into.id : r.userId);
        demands.values().forEach(d -> d.userId = d.userId == from.id ? into.id : d.userId);
        attachments.values().forEach(a -> a.userId = a.userId == from.id ? into.id : a.userId);
        shares.forEach(s -> s.userId = s.userId == from.id ? into.id : s.userId);
        withdraws.values().forEach(w -> w.userId = w.userId == from.id ? into.id : w.userId);
        history.forEach(h -> h.userId = h.userId == from.id ? into.id : h.userId);
        demands.values().forEach(d -> {
            if (d.likes.remove(from.id)) {
                d.likes.add(into.id);
            }
        });
        if (into.mobile == null && from.mobile != null) {
            into.mobile = from.mobile;
            into.passwordHash = into.passwordHash != null ? into.passwordHash : from.passwordHash;
        }
        if (into.payPasswordHash == null) {
            into.payPasswordHash = from.payPasswordHash;
        }
        if (into.openid == null && from.openid != null) {
            into.openid = from.openid;
            into.wechatNickname = from.wechatNickname;
        }
        tokens.values().removeIf(t -> t.userId == from.id);
        users.remove(from.id);
    }

    // ------------------------------------------------------------------ demands

    private JSONObject demandList(JSONObject q) {
        Integer payStatus = q.getInteger("payStatus");
        Integer releaseStatus = q.getInteger("releaseStatus");
        Integer type = q.getInteger("type");
        Long userId = q.getLong("userId");
        Long feedbackUserId = q.getLong("feedbackUserId");
        String keyWord = q.getString("keyWord") != null ? q.getString("keyWord").trim().toLowerCase() : "";
        List<Demand> list = demands.values().stream()
                .filter(d -> payStatus == null || d.payStatus == payStatus)
                .filter(d -> releaseStatus == null || d.releaseStatus == releaseStatus)
                .filter(d -> type == null || type == 0 || d.type == type)
                .filter(d -> userId == null || d.userId == userId)
                .filter(d -> feedbackUserId == null || reports.stream().noneMatch(r -> r.demandId == d.id && r.userId == feedbackUserId))
                .filter(d -> keyWord.isEmpty() || (d.title + " " + d.content + " " + typeName(d.type) + " "
                        + (d.locationName != null ? d.locationName : "")).toLowerCase().contains(keyWord))
                .collect(Collectors.toList());
        boolean asc = "asc".equalsIgnoreCase(q.getString("sortType"));
        Double lat = number(q.getString("latitude")), lng = number(q.getString("longitude"));
        Comparator<Demand> order;
        if ("distance".equals(q.getString("sortField")) && lat != null && lng != null) {
            // Demands without a place come last either way.
            order = Comparator.comparingDouble(d -> {
                Double dl = number(d.latitude), dg = number(d.longitude);
                return dl == null || dg == null ? Double.MAX_VALUE : (asc ? 1 : -1) * distance(lat, lng, dl, dg);
            });
        } else if ("hotvalue".equals(q.getString("sortField"))) {
            order = Comparator.comparingInt(d -> (asc ? 1 : -1) * hot(d));
        } else {
            order = Comparator.comparingLong(d -> (asc ? 1 : -1) * d.ctime);
        }
        list.sort(order.thenComparingLong(d -> -d.id));
        List<JSONObject> out = new ArrayList<>();
        for (Demand d : list) {
            JSONObject j = demandJson(d);
            if (lat != null && lng != null && number(d.latitude) != null && number(d.longitude) != null) {
                j.put("distance", Math.round(distance(lat, lng, number(d.latitude), number(d.longitude))));
            }
            out.add(j);
        }
        return page(out, q);
    }

    private JSONObject demandDetail(JSONObject q, User u) {
        Demand d = demands.get(q.getLong("id"));
        if (d == null || (d.payStatus == 0 && (u == null || u.id != d.userId))) {
            throw new Fail(500, "需求不存在");
        }
        if (u != null) {
            History h = history.stream().filter(x -> x.userId == u.id && x.demandId == d.id).findFirst().orElse(null);
            if (h == null) {
                h = new History();
                h.id = ++seq;
                h.userId = u.id;
                h.demandId = d.id;
                history.add(h);
            }
            h.ctime = System.currentTimeMillis();
        }
        return obj("demand", demandJson(d), "isthumbUp", u != null && d.likes.contains(u.id));
    }

    private JSONObject demandSave(JSONObject q, User u) {
        if (!canRelease(u)) {
            throw new Fail(500, u.mobile == null ? "发布需求需要绑定手机号" : "您还没有发布的权限");
        }
        int type = q.getIntValue("typeId");
        if (type == 0 || typeName(type) == null) {
            throw new Fail(500, "请选择需求分类");
        }
        String title = text(q, "title").trim(), content = text(q, "content").trim();
        if (title.isEmpty()) {
            throw new Fail(500, "标题不能为空");
        }
        if (content.isEmpty()) {
            throw new Fail(500, "需求内容不能为空");
        }
        List<Long> ids = new ArrayList<>();
        if (q.getJSONArray("attachments") != null) {
            for (Object o : q.getJSONArray("attachments")) {
                Attach a = attachments.get(Long.valueOf(o.toString()));
                if (a == null || a.userId != u.id) {
                    throw new Fail(500, "附件不存在");
                }
                ids.add(a.id);
            }
        }
        Demand d;
        if (q.getLong("id") != null) {
            d = demands.get(q.getLong("id"));
            if (d == null || d.userId != u.id) {
                throw new Fail(500, "需求不存在");
            }
        } else {
            BigDecimal bonus = q.getBigDecimal("bonus") != null ? q.getBigDecimal("bonus") : BigDecimal.ZERO;
            if (bonus.signum() < 0 || bonus.scale() > 2) {
                throw new Fail(500, "奖金金额不正确");
            }
            JSONObject min = minMoney();
            if (min.getInteger(String.valueOf(type)) != null && bonus.compareTo(new BigDecimal(min.getIntValue(String.valueOf(type)))) < 0) {
                throw new Fail(500, "奖金金额最少为" + min.getIntValue(String.valueOf(type)) + "元");
            }
            d = new Demand();
            d.id = ++seq;
            d.userId = u.id;
            d.ctime = System.currentTimeMillis();
            d.money = money(bonus);
            d.shareType = q.getIntValue("shareType");
            d.payStatus = d.money.signum() > 0 ? 0 : 1;
            d.code = orderCode(d.ctime);
            demands.put(d.id, d);
        }
        d.type = type;
        d.title = title;
        d.content = content;
        d.phone = q.getString("phone");
        d.locationName = q.getString("locationName");
        d.longitude = q.getString("longitude");
        d.latitude = q.getString("latitude");
        d.area = q.getString("area");
        d.attachments = ids;
        return obj("id", d.id, "payStatus", d.payStatus, "totalAmount", d.money, "code", d.code,
                "body", "需求奖金：" + d.title, "subject", "发布需求-" + typeName(d.type));
    }

    private JSONObject closeDemand(JSONObject q, User u, int from, int to, String wrongState) {
        Demand d = ownDemand(q.getLong("demandId"), u);
        if (d.releaseStatus != from) {
            throw new Fail(500, wrongState);
        }
        d.releaseStatus = to;
        return new JSONObject();
    }

    private JSONObject feedback(JSONObject q, User u) {
        Demand d = demand(q.getLong("demandId"));
        int type = q.getIntValue("type");
        if (type < 0 || type > 4) {
            throw new Fail(500, "反馈类型不正确");
        }
        if (reports.stream().anyMatch(r -> r.demandId == d.id && r.userId == u.id)) {
            throw new Fail(500, "您已反馈过该需求");
        }
        Report r = new Report();
        r.userId = u.id;
        r.demandId = d.id;
        r.type = type;
        r.ctime = System.currentTimeMillis();
        reports.add(r);
        return new JSONObject();
    }

    private JSONObject thumbUp(JSONObject q, User u) {
        Demand d = demand(q.getLong("demandId"));
        int flag = d.likes.add(u.id) ? 1 : 0;
        if (flag == 0) {
            d.likes.remove(u.id);
        }
        return obj("flag", flag, "hotvalue", hot(d));
    }

    // ------------------------------------------------------------------ money

    private JSONObject balancePay(JSONObject q, User u) {
        Demand d = ownDemand(q.getLong("demandId"), u);
        if (d.payStatus != 0) {
            throw new Fail(500, "该需求已支付");
        }
        if (u.payPasswordHash == null) {
            throw new Fail(500, "请先设置支付密码");
        }
        if (!u.payPasswordHash.equals(hash(q.getString("payPass")))) {
            throw new Fail(500, "支付密码错误");
        }
        if (u.balance.compareTo(d.money) < 0) {
            throw new Fail(500, "余额不足");
        }
        u.balance = u.balance.subtract(d.money);
        flow(u, FLOW_PAY, d.money.negate(), "发布需求：" + d.title, null, null);
        d.payStatus = 1;
        d.ctime = System.currentTimeMillis();
        return new JSONObject();
    }

    private JSONObject alipaySign(JSONObject q, User u) {
        Demand d = unpaid(q.getString("demandCode"), u);
        JSONObject alipay = data.getJSONObject("alipay");
        JSONObject biz = obj("out_trade_no", d.code, "total_amount", d.money.toPlainString(), "subject", q.getString("subject"),
                "body", q.getString("body"), "product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", alipay.getString("appId"));
        p.put("biz_content", biz.toJSONString());
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("notify_url", op(alipay.getString("notifyUrl")));
        p.put("sign_type", "RSA2");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.put("version", "1.0");
        String content = p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(key);
            s.update(content.getBytes(StandardCharsets.UTF_8));
            p.put("sign", Base64.getEncoder().encodeToString(s.sign()));
            StringBuilder order = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                order.append(order.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            return obj("sign", obj("orderinfo", order.toString()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private JSONObject unifiedOrder(JSONObject q, User u) {
        Demand d = unpaid(q.getString("orderId"), u);
        if (q.getBigDecimal("price") == null || q.getBigDecimal("price").compareTo(d.money) != 0) {
            throw new Fail(500, "订单金额不正确");
        }
        JSONObject wx = data.getJSONObject("wechatPay");
        Map<String, String> p = new TreeMap<>();
        p.put("appid", wx.getString("appid"));
        p.put("partnerid", wx.getString("partnerid"));
        // WeChat Pay's own unified-order API is what hands a merchant its prepay id. Here the id
        // is made up from the current time and random hex, and no order is placed with WeChat, so
        // only the signing of the returned fields follows WeChat's rules.
        p.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hex(8));
        p.put("noncestr", hex(16));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("package", "Sign=WXPay");
        String content = p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        JSONObject r = new JSONObject();
        r.putAll(p);
        r.put("sign", digest("MD5", content + "&key=" + wx.getString("key")).toUpperCase());
        return r;
    }

    private JSONObject shareSave(JSONObject q, User u) {
        Demand d = demand(q.getLong("id"));
        BigDecimal avg = config("SHARE_AVERAGE_MONEY");
        BigDecimal pool = d.money.multiply(BigDecimal.ONE.subtract(config("SERVICE_CHARGE")));
        long slots = avg.signum() > 0 ? pool.divide(avg, 0, RoundingMode.DOWN).longValue() : 0;
        long paid = shares.stream().filter(s -> s.demandId == d.id && s.money.signum() > 0).count();
        boolean earned = shares.stream().anyMatch(s -> s.demandId == d.id && s.userId == u.id && s.money.signum() > 0);
        Share s = new Share();
        s.id = ++seq;
        s.userId = u.id;
        s.demandId = d.id;
        s.ctime = System.currentTimeMillis();
        s.money = money(BigDecimal.ZERO);
        if (d.shareType == 1 && d.payStatus == 1 && d.releaseStatus == 1 && d.userId != u.id && !earned && paid < slots) {
            s.money = money(avg);
            u.balance = u.balance.add(s.money);
            flow(u, FLOW_SHARE, s.money, "分享需求：" + d.title, s.id, null);
        }
        shares.add(s);
        return obj("money", s.money, "shareId", s.id);
    }

    private JSONObject shareList(JSONObject q, User u) {
        Long demandId = q.getLong("demandId");
        long userId = q.getLong("userId") != null ? q.getLongValue("userId") : u != null ? u.id : 0;
        return page(shares.stream().filter(s -> demandId != null ? s.demandId == demandId : s.userId == userId)
                .sorted(Comparator.comparingLong((Share s) -> -s.ctime)).map(this::shareJson).collect(Collectors.toList()), q);
    }

    private JSONObject deleteHistory(JSONObject q, User u) {
        if (!history.removeIf(h -> h.userId == u.id && h.id == q.getLongValue("id"))) {
            throw new Fail(500, "记录不存在");
        }
        return new JSONObject();
    }

    private JSONObject withdrawCheck(JSONObject q, User u) {
        if (u.mobile == null) {
            throw new Fail(500, "请先绑定手机号");
        }
        withdrawMoney(q, u);
        checkCode(u.mobile, q.getString("code"));
        u.withdrawCheckedUntil = System.currentTimeMillis() + 10 * 60_000;
        return new JSONObject();
    }

    private JSONObject withdrawOperation(JSONObject q, User u) {
        if (u.withdrawCheckedUntil < System.currentTimeMillis()) {
            throw new Fail(500, "请先验证短信验证码");
        }
        BigDecimal amount = withdrawMoney(q, u);
        Withdraw w = new Withdraw();
        w.channel = q.getIntValue("channel");
        if (w.channel == 0) {
            w.alipayAccount = text(q, "alipayAccount").trim();
            if (w.alipayAccount.isEmpty() || !w.alipayAccount.equals(text(q, "confirmAlipayAccount").trim())) {
                throw new Fail(500, "两次输入不一致，请核对您的支付宝账号");
            }
        } else if (w.channel == 2) {
            if (u.openid == null) {
                throw new Fail(500, "请先绑定微信");
            }
            w.wechatNickname = u.wechatNickname;
        } else {
            throw new Fail(500, "不支持的提现方式");
        }
        u.withdrawCheckedUntil = 0;
        w.id = ++seq;
        w.userId = u.id;
        w.money = amount;
        w.ctime = System.currentTimeMillis();
        withdraws.put(w.id, w);
        u.balance = u.balance.subtract(amount);
        flow(u, FLOW_WITHDRAW, amount.negate(), w.channel == 0 ? "提现到支付宝" : "提现到微信", null, String.valueOf(w.id));
        return obj("recordId", w.id);
    }

    private JSONObject withdrawCancel(JSONObject q, User u) {
        Withdraw w = ownWithdraw(q, u);
        if (w.status != 0) {
            throw new Fail(500, "该提现已处理，不能取消");
        }
        w.status = 3;
        w.cancelTime = w.closeTime = System.currentTimeMillis();
        w.closeReason = "用户取消";
        u.balance = u.balance.add(w.money);
        flow(u, FLOW_REFUND, w.money, "提现取消退回", null, String.valueOf(w.id));
        return new JSONObject();
    }

    private BigDecimal withdrawMoney(JSONObject q, User u) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(q, "money").trim());
        } catch (NumberFormatException e) {
            throw new Fail(500, "提现金额格式不正确");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw new Fail(500, "提现金额格式不正确");
        }
        if (amount.compareTo(u.balance) > 0) {
            throw new Fail(500, "提现金额不能超出余额");
        }
        return money(amount);
    }

    private Withdraw ownWithdraw(JSONObject q, User u) {
        Withdraw w = null;
        try {
            w = withdraws.get(Long.valueOf(text(q, "withdrawId").trim()));
        } catch (NumberFormatException ignored) {
        }
        if (w == null || w.userId != u.id) {
            throw new Fail(500, "提现记录不存在");
        }
        return w;
    }

    // ------------------------------------------------------------------ JSON as the app reads it

    private JSONObject userJson(User u) {
        return obj("userId", u.id, "mobile", u.mobile, "nickname", u.nickname, "avatar", op(u.avatar), "sign", u.sign,
                "ctime", u.ctime, "bindWeixin", u.openid != null, "bindWeixinAccount", u.openid != null,
                "wechatNickname", u.wechatNickname, "havaSetPass", u.passwordHash != null, "havaSetPayPass", u.payPasswordHash != null,
                "phoneStatus", u.mobile != null ? 1 : 0, "emailStatus", 0, "prizeStatus", u.prizeStatus, "releaseStatus", u.releaseStatus);
    }

    private JSONObject demandJson(Demand d) {
        User poster = users.get(d.userId);
        List<JSONObject> pictures = d.attachments.stream().map(attachments::get).map(this::attachJson).collect(Collectors.toList());
        return obj("id", d.id, "userid", d.userId, "nickname", poster != null ? poster.nickname : null,
                "avatar", poster != null ? op(poster.avatar) : null, "type", d.type, "typename", typeName(d.type),
                "title", d.title, "content", d.content, "phone", d.phone, "money", d.money, "shareType", d.shareType,
                "payStatus", d.payStatus, "releaseStatus", d.releaseStatus, "hotvalue", hot(d), "time", d.ctime,
                "locationName", d.locationName, "longitude", d.longitude, "latitude", d.latitude, "area", d.area,
                "pictures", pictures, "wapUrl", base + "/wap/demand/" + d.id);
    }

    private JSONObject attachJson(Attach a) {
        String url = op(a.url);
        // A video's smaller sizes are its cover picture (see file).
        String small = a.mediaType.startsWith("video/") ? url + ".png" : url;
        return obj("id", a.id, "userId", a.userId, "name", a.name, "mediaType", a.mediaType, "path", url,
                "bigPath", url, "middlePath", small, "smallPath", small);
    }

    private JSONObject flowJson(Flow f) {
        return obj("id", f.id, "flowId", "F" + f.id, "userId", f.userId, "type", f.type, "money", f.money, "memo", f.memo,
                "ctime", f.ctime, "shareId", f.shareId, "withdrawId", f.withdrawId);
    }

    private JSONObject shareJson(Share s) {
        Demand d = demands.get(s.demandId);
        User sharer = users.get(s.userId);
        boolean got = s.money.signum() > 0;
        return obj("id", s.id, "demandId", s.demandId, "title", d != null ? d.title : null, "typename", d != null ? typeName(d.type) : null,
                "userid", s.userId, "nickname", sharer != null ? sharer.nickname : null, "avatar", sharer != null ? op(sharer.avatar) : null,
                "money", s.money, "ctime", s.ctime, "shareStatus", got ? 1 : 0, "shareResult", got ? "获得" + s.money + "元" : "未获得奖金");
    }

    private JSONObject historyJson(History h) {
        Demand d = demands.get(h.demandId);
        User poster = users.get(d.userId);
        return obj("id", h.id, "demandId", d.id, "title", d.title, "typename", typeName(d.type),
                "nickname", poster != null ? poster.nickname : null, "ctime", h.ctime);
    }

    private JSONObject withdrawJson(Withdraw w) {
        return obj("id", w.id, "withdrawId", String.valueOf(w.id), "userid", w.userId, "money", w.money, "channel", w.channel,
                "status", w.status, "alipayAccount", w.alipayAccount, "wechatNickname", w.wechatNickname, "closeReason", w.closeReason,
                "ctime", w.ctime, "cancelTime", w.cancelTime, "closeTime", w.closeTime, "completeTime", w.completeTime);
    }

    private JSONObject page(List<JSONObject> all, JSONObject q) {
        int page = Math.max(1, q.getInteger("page") != null ? q.getIntValue("page") : 1);
        int size = q.getInteger("pageSize") != null && q.getIntValue("pageSize") > 0 ? q.getIntValue("pageSize") : 10;
        int from = Math.min(all.size(), (page - 1) * size);
        return obj("page", obj("content", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                "currentPage", page, "pagesize", size, "totalRecords", (long) all.size()));
    }

    // ------------------------------------------------------------------ helpers

    private User user(String authorization) {
        Token t = tokens.get(strip(authorization));
        if (t == null || t.replacedBy != null || t.expires < System.currentTimeMillis()) {
            return null;
        }
        return users.get(t.userId);
    }

    private JSONObject session(User u) {
        return obj("user", userJson(u), "token", newToken(u.id).value);
    }

    private Token newToken(long userId) {
        Token t = new Token();
        t.value = hex(24);
        t.userId = userId;
        t.ctime = System.currentTimeMillis();
        t.expires = t.ctime + tokenTtl;
        tokens.put(t.value, t);
        return t;
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = ++seq;
        u.mobile = phone;
        u.nickname = "用户" + (phone != null ? tail(phone) : u.id);
        u.ctime = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    private void checkCode(String phone, String code) {
        checkCodeOnly(phone, code);
        sms.get(phone).code = null;
    }

    private void checkCodeOnly(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || s.code == null || !s.code.equals(code) || s.expires < System.currentTimeMillis()) {
            throw new Fail(500, "验证码错误或已过期");
        }
    }

    private boolean canRelease(User u) {
        return u.mobile != null && u.releaseStatus == 1;
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.mobile)).findFirst().orElse(null);
    }

    private User byOpenid(String openid) {
        return users.values().stream().filter(u -> openid.equals(u.openid)).findFirst().orElse(null);
    }

    private Demand demand(Long id) {
        Demand d = id != null ? demands.get(id) : null;
        if (d == null || d.payStatus == 0) {
            throw new Fail(500, "需求不存在");
        }
        return d;
    }

    private Demand ownDemand(Long id, User u) {
        Demand d = id != null ? demands.get(id) : null;
        if (d == null || d.userId != u.id) {
            throw new Fail(500, "需求不存在");
        }
        return d;
    }

    private Demand unpaid(String code, User u) {
        Demand d = demands.values().stream().filter(x -> x.code.equals(code) && x.userId == u.id).findFirst().orElse(null);
        if (d == null) {
            throw new Fail(500, "订单不存在");
        }
        if (d.payStatus != 0) {
            throw new Fail(500, "该需求已支付");
        }
        return d;
    }

    private int hot(Demand d) {
        return d.hotvalue + d.likes.size() + (int) shares.stream().filter(s -> s.demandId == d.id).count();
    }

    private String typeName(int type) {
        for (Object o : data.getJSONArray("types")) {
            if (((JSONObject) o).getIntValue("id") == type) {
                return ((JSONObject) o).getString("name");
            }
        }
        return null;
    }

    private JSONObject minMoney() {
        Object min = data.getJSONObject("releaseConfig").get("SHARE_MIN_MONEY");
        return min instanceof JSONObject ? (JSONObject) min : JSON.parseObject(String.valueOf(min));
    }

    private BigDecimal config(String name) {
        Object v = data.getJSONObject("releaseConfig").get(name);
        return v == null || v.toString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.toString());
    }

    private Flow flow(User u, int type, BigDecimal money, String memo, Long shareId, String withdrawId) {
        Flow f = new Flow();
        f.id = ++seq;
        f.userId = u.id;
        f.type = type;
        f.money = money(money);
        f.memo = memo;
        f.shareId = shareId;
        f.withdrawId = withdrawId;
        f.ctime = System.currentTimeMillis();
        flows.add(f);
        return f;
    }

    private Attach store(Upload file, User u) {
        if (file == null || file.bytes.length == 0) {
            throw new Fail(500, "请选择要上传的文件");
        }
        Attach a = new Attach();
        a.id = ++seq;
        a.userId = u.id;
        a.name = file.name != null ? file.name : "file";
        a.mediaType = mediaType(a.name);
        int dot = a.name.lastIndexOf('.');
        String stored = "f" + a.id + "_" + hex(4) + (dot >= 0 ? a.name.substring(dot).toLowerCase() : "");
        files.put(stored, file.bytes);
        a.url = "/upload/" + stored;
        attachments.put(a.id, a);
        return a;
    }

    static String mediaType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        String t = URLConnection.guessContentTypeFromName(n);
        return t != null ? t : "application/octet-stream";
    }

    /** Operator content as sent: paths starting with / become URLs of this server, time fields epoch ms. */
    private JSONArray op(JSONArray a) {
        JSONArray r = new JSONArray();
        for (Object o : a) {
            r.add(o instanceof JSONObject ? op((JSONObject) o) : o);
        }
        return r;
    }

    private JSONObject op(JSONObject o) {
        JSONObject r = new JSONObject();
        for (Map.Entry<String, Object> e : o.entrySet()) {
            Object v = e.getValue();
            if (e.getKey().matches("ctime|utime|stime|etime|publishtime")) {
                v = time(v);
            } else if (v instanceof String) {
                v = op((String) v);
            } else if (v instanceof JSONObject) {
                v = op((JSONObject) v);
            } else if (v instanceof JSONArray) {
                v = op((JSONArray) v);
            }
            r.put(e.getKey(), v);
        }
        return r;
    }

    private String op(String path) {
        return path != null && path.startsWith("/") ? base + path : path;
    }

    private long time(Object v) {
        if (v == null) {
            return started;
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        Matcher m = Pattern.compile("([+-]\\d+)([mhd])").matcher(v.toString().trim());
        if (m.matches()) {
            long unit = "m".equals(m.group(2)) ? 60_000L : "h".equals(m.group(2)) ? 3_600_000L : 86_400_000L;
            return started + Long.parseLong(m.group(1)) * unit;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v.toString()).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("bad time in data file: " + v);
        }
    }

    private String orderCode(long time) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + String.format("%06d", random.nextInt(1_000_000));
    }

    private String decrypt(String b64) {
        try {
            byte[] in = Base64.getDecoder().decode(b64);
            if (in.length == 0) {
                throw new Fail(500, "请求数据解密失败");
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            int block = (((RSAPrivateKey) key).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < in.length; i += block) {
                out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Fail f) {
            throw f;
        } catch (Exception e) {
            throw new Fail(500, "请求数据解密失败");
        }
    }

    /** A path in the data file: absolute, or relative to the data file's folder. */
    private static File resolve(File dir, String path) {
        File f = new File(path);
        return f.isAbsolute() ? f : new File(dir, path);
    }

    private static PrivateKey loadKey(File pem) throws IOException {
        String text = new String(Files.readAllBytes(pem.toPath()), StandardCharsets.US_ASCII)
                .replaceAll("-----(BEGIN|END) PRIVATE KEY-----", "").replaceAll("\\s", "");
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(text)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("cannot read " + pem, e);
        }
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static String text(JSONObject q, String key) {
        String s = q.getString(key);
        if (s == null) {
            throw new Fail(500, "缺少参数：" + key);
        }
        return s;
    }

    private static String phone(String phone) {
        if (phone == null || !PHONE.matcher(phone.trim()).matches()) {
            throw new Fail(500, "手机号码格式不正确");
        }
        return phone.trim();
    }

    private static String password(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new Fail(500, "请输入6-20位密码");
        }
        return password;
    }

    private static String strip(String token) {
        if (token == null) {
            return "";
        }
        token = token.trim();
        return token.startsWith("Bearer ") ? token.substring(7).trim() : token;
    }

    private static String tail(String s) {
        return s.length() > 4 ? s.substring(s.length() - 4) : s;
    }

    private static Double number(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    private static String hash(String s) {
        return digest("SHA-256", s == null ? "" : s);
    }

    private static String digest(String algorithm, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
