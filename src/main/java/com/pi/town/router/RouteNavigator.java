/*
 * Static helpers that build an ARouter navigation for a path, optionally attach a Bundle under the
 * key "data", and attach a new RouteCallback for the same context. When navigation is interrupted,
 * that callback opens the login page. The for-result variants start the target through an Activity
 * with a request code.
 */
package com.pi.town.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouteNavigator {

    public static void navigate(Context context, String path) {
        // No request code is given, so the target's result does not come back to the caller.
        ARouter.getInstance().build(path).navigation(context, new RouteCallback(context));
    }

    public static void navigateWithBundle(Context context, String path, Bundle bundle) {
        ARouter.getInstance().build(path).
                withBundle("data", bundle).
                navigation(context, new RouteCallback(context));
    }

    public static void navigateForResult(Context context, String path, int requestCode) {
        // The context must be an Activity or the cast throws ClassCastException. The result is
        // delivered to that activity's onActivityResult with requestCode.
        ARouter.getInstance().build(path).
                navigation((Activity)context, requestCode, new RouteCallback(context));
    }

    public static void navigateForResultWithBundle(Context context, String path, int requestCode, Bundle bundle) {
        // The receiving screen reads its arguments from the "data" bundle extra.
        ARouter.getInstance().build(path).withBundle("data", bundle).
                navigation((Activity)context, requestCode, new RouteCallback(context));
    }

}
