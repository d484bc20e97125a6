/*
 * Navigation callback used for each route started through RouteNavigator. Its only active hook is
 * onInterrupt, which posts navigation to the login page on the main looper of the context it was
 * given. The found, lost and arrival hooks do nothing.
 */
package com.pi.town.router;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

public class RouteCallback implements NavigationCallback {

    private Context context;

    public RouteCallback(Context context) {
        this.context = context;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null if the chain ends at a context that is neither.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onLost(Postcard postcard) {

    }

    @Override
    public void onArrival(Postcard postcard) {

    }

    @Override
    public void onInterrupt(Postcard postcard) {
        // navigation was interrupted: open the login page on the main thread
        Handler handler = new Handler(context.getMainLooper());
        // The context passed at construction is reused to reach the login route, so the login page
        // opens from the same screen that started the blocked navigation.
        handler.post(new Runnable() {
            @Override
            public void run() {
                RouteNavigator.navigate(context, "/app/LoginActivity");
                RouteCallback.getActivity(context);
            }
        });
    }

}
