/* Stand-in for NetEase IM SDK's StatusBarNotificationConfig (com.netease.nimlib.sdk), which is not
   served: the screen an IM status-bar notification opens. */
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {

    public Class<? extends Activity> notificationEntrance;
}
