/*
 * Stand-in for ARouter's Postcard (com.alibaba:arouter-api): the path, the extras flag of the
 * route found and the bundle that travels with the navigation.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public class Postcard {
    private final String path;
    private final Bundle bundle = new Bundle();
    private Class<?> destination;
    private int extra;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return bundle;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public Postcard withBundle(String key, Bundle value) {
        bundle.putBundle(key, value);
        return this;
    }

    /**
     * Always returns null in this stub, where ARouter returns the new instance for fragment and
     * provider routes.
     */
    public Object navigation(Context context, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, this, -1, callback);
    }

    public void navigation(Activity activity, int requestCode, NavigationCallback callback) {
        ARouter.getInstance().navigation(activity, this, requestCode, callback);
    }
}
