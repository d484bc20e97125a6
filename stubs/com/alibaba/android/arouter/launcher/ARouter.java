/*
 * Stand-in for ARouter's launcher (com.alibaba:arouter-api). The real library reads route tables
 * that its annotation processor generates and finds them by scanning the dex; neither can run here.
 * This stand-in scans the app's own classes once at init for @Route screens and @Interceptor
 * interceptors, runs the interceptors by priority before each navigation and starts the screen
 * with the postcard's bundle as intent extras.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ARouter {
    private static final ARouter instance = new ARouter();
    private final Map<String, Class<?>> routes = new HashMap<>();
    private final List<IInterceptor> interceptors = new ArrayList<>();
    private Context appContext;

    public static void init(Application application) {
        instance.load(application);
    }

    /**
     * Never throws in this stub. ARouter throws when init was not called first; here every path
     * then just comes back as lost.
     */
    public static ARouter getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    private synchronized void load(Application application) {
        appContext = application;
        routes.clear();
        interceptors.clear();
        TreeMap<Integer, IInterceptor> byPriority = new TreeMap<>();
        for (String name : classNames(application.getClassLoader(), application.getPackageName())) {
            Class<?> type;
            try {
                type = Class.forName(name, false, application.getClassLoader());
            } catch (Throwable e) {
                continue;
            }
            Route route = type.getAnnotation(Route.class);
            if (route != null) {
                routes.put(route.path(), type);
            }
            Interceptor interceptor = type.getAnnotation(Interceptor.class);
            if (interceptor != null) {
                try {
                    IInterceptor instance = (IInterceptor) type.newInstance();
                    instance.init(application);
                    // If two interceptors share a priority, the later one found silently replaces
                    // the earlier. ARouter rejects duplicate priorities with an exception.
                    byPriority.put(interceptor.priority(), instance);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create interceptor " + name, e);
                }
            }
        }
        interceptors.addAll(byPriority.values());
    }

    private static List<String> classNames(ClassLoader loader, String packageName) {
        List<String> names = new ArrayList<>();
        String dir = packageName.replace('.', '/');
        try {
            Enumeration<URL> urls = loader.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    collect(new File(url.toURI()), packageName, names);
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String entry = e.nextElement().getName();
                        if (entry.startsWith(dir + "/") && entry.endsWith(".class")) {
                            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot scan " + packageName, e);
        }
        return names;
    }

    private static void collect(File dir, String packageName, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, packageName + "." + name, names);
            } else if (name.endsWith(".class")) {
                names.add(packageName + "." + name.substring(0, name.length() - 6));
            }
        }
    }

    public Object navigation(final Context context, final Postcard postcard, final int requestCode,
                             final NavigationCallback callback) {
        Class<?> destination = routes.get(postcard.getPath());
        if (destination == null) {
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        Route route = destination.getAnnotation(Route.class);
        postcard.setDestination(destination);
        postcard.setExtra(route.extras());
        if (callback != null) {
            callback.onFound(postcard);
        }
        // The interceptor chain runs synchronously on the caller's thread with no timeout. ARouter
        // runs it on a worker thread and interrupts the navigation once its timeout passes.
        intercept(0, postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard card) {
                start(context == null ? appContext : context, card, requestCode);
                if (callback != null) {
                    callback.onArrival(card);
                }
            }

            @Override
            public void onInterrupt(Throwable exception) {
                if (callback != null) {
                    callback.onInterrupt(postcard);
                }
            }
        });
        return null;
    }

    private void intercept(final int index, Postcard postcard, final InterceptorCallback done) {
        if (index >= interceptors.size()) {
            done.onContinue(postcard);
            return;
        }
        interceptors.get(index).process(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard card) {
                intercept(index + 1, card, done);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                done.onInterrupt(exception);
            }
        });
    }

    /**
     * The activity starts on whichever thread reaches this point, whereas ARouter posts the start
     * to the main thread.
     */
    private static void start(Context context, Postcard postcard, int requestCode) {
        Intent intent = new Intent(context, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
