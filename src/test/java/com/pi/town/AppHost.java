package com.pi.town;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app the way a phone would under Robolectric: one backend stand-in per JVM, which the
 * app's API base URL setting points at, the main looper driven until the app's requests have been
 * answered, and the screens the app starts followed one by one.
 */
public final class AppHost {
    private static Backend backend;

    private AppHost() {
    }

    /** Starts the backend stand-in once and points the app at it (before the API layer loads). */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(new File("stubs/backend/data.json"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("pitown.api.base.url", backend.url());
        }
        return backend;
    }

    /** Runs the main looper until the app has been quiet for a while (requests answered). */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() < end) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            if (!idle) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 400) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The intent of the next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates and shows the screen an intent names, then lets it load. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Clicks the shown view whose text is exactly the given one. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The launcher's intent for the app, as a phone's home screen sends it. */
    public static Intent launcherIntent() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        launch.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        return launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Logs a user in at the backend stand-in as the login screen does and keeps the session as it does. */
    public static void login(String phone, String password) throws IOException {
        com.alibaba.fastjson.JSONObject data = api("user/login", "{\"phone\":\"" + phone + "\",\"sign\":\"" + password + "\",\"type\":1}");
        android.content.Context app = RuntimeEnvironment.getApplication();
        com.pi.town.util.SessionManager.saveUser(data.getObject("user", com.pi.town.api.response.LoginResponse.class), app);
        com.pi.town.util.SessionManager.saveToken(data.getString("token"), app);
    }

    /** The data of one backend call made with the session's token, for checking what the app left there. */
    public static com.alibaba.fastjson.JSONObject api(String path, String json) throws IOException {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(backend().url() + "/api/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (com.pi.town.util.SessionManager.token != null) {
            http.setRequestProperty("Authorization", com.pi.town.util.SessionManager.token);
        }
        http.getOutputStream().write(json.getBytes("UTF-8"));
        return com.alibaba.fastjson.JSON.parseObject(new String(readAll(http.getInputStream()), "UTF-8")).getJSONObject("data");
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Every shown text of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
