package com.pi.town;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pi.town.activity.MainActivity;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.util.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app the way a phone would under Robolectric: one backend stand-in per JVM, which the
 * app's API base URL setting points at, the main looper driven until the app's requests have been
 * answered, and the screens the app starts followed one by one.
 */
public final class AppHost {
    private static Backend backend;

    private AppHost() {
    }

    /**
     * Begins a test: Robolectric gives each test a fresh app but keeps static state, so the session
     * the app keeps in memory is cleared, and so is support's LocalBroadcastManager, which would hand
     * this test's local broadcasts to earlier tests' screens. Then the backend is there.
     */
    public static Backend start() {
        SessionManager.user = null;
        SessionManager.token = null;
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return backend();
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
            RxJavaPlugins.setScheduleHandler(run -> {
                pending.incrementAndGet();
                return () -> {
                    try {
                        run.run();
                    } finally {
                        pending.decrementAndGet();
                    }
                };
            });
        }
        return backend;
    }

    /** Rx work the app has scheduled and not yet finished (its requests, their answers). */
    private static final AtomicInteger pending = new AtomicInteger();

    /**
     * Runs the main looper until the app's scheduled Rx work (its requests and their answers) is done
     * and the looper is idle; work that never finishes ends the wait after a few quiet seconds.
     */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            long quiet = System.currentTimeMillis() - quietSince;
            if (!idle) {
                quietSince = System.currentTimeMillis();
            } else if ((pending.get() == 0 && quiet > 100) || quiet > 3000) {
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

    /**
     * What the phone's download service does with the app's DownloadManager requests: fetches each
     * pending one into its destination file, reports its progress and announces it with
     * ACTION_DOWNLOAD_COMPLETE.
     */
    public static void completeDownloads() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        for (long id = 0; id < downloads.getRequestCount(); id++) {
            DownloadManager.Request request = downloads.getRequest(id);
            if (request == null || shadowOf(request).getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                continue;
            }
            File file = new File(shadowOf(request).getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            shadowOf(request).setTotalSize(file.length());
            shadowOf(request).setBytesSoFar(file.length());
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        settle();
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
        keep(api("user/login", "{\"phone\":\"" + phone + "\",\"sign\":\"" + password + "\",\"type\":1}"));
    }

    /** Keeps a login result ({user, token}) as the app's session, as the login screen saves it. */
    public static LoginResponse keep(JSONObject session) {
        LoginResponse user = session.getObject("user", LoginResponse.class);
        SessionManager.saveUser(user, RuntimeEnvironment.getApplication());
        SessionManager.saveToken(session.getString("token"), RuntimeEnvironment.getApplication());
        return user;
    }

    /** The data of one backend call made with the session's token, for checking what the app left there. */
    public static JSONObject api(String path, String json) throws IOException {
        return post(path, JSON.parseObject(json), SessionManager.token).getJSONObject("data");
    }

    /** POST api/{path} with a JSON body and an Authorization header (or none), as the app calls; the envelope. */
    public static JSONObject post(String path, Object body, String authorization) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.url() + "/api/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (authorization != null) {
            http.setRequestProperty("Authorization", authorization);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    }

    /** The main screen with its Me tab chosen, as a user opens it. */
    public static MainActivity openMeTab() throws ClassNotFoundException {
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        clickText(main.findViewById(R.id.bbl), "我的");
        return main;
    }

    /** The latest toast's text, also of a toast with its own view (TipsToast.showTips). */
    public static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
            return String.join("", texts(ShadowToast.getLatestToast().getView()));
        }
        return text;
    }

    /** The view tree of the dialog shown last. */
    public static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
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
