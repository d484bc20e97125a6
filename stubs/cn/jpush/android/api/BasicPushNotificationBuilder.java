/* Stand-in for JPush's BasicPushNotificationBuilder (cn.jpush.android.api), which is not served: the
   style of a push notification (sound, vibration, lights); with no push server, nothing keeps it. */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
