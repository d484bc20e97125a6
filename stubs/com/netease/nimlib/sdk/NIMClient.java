/* Stand-in for NetEase IM SDK's NIMClient (com.netease.nimlib.sdk), which is not served (it talks to
   NetEase's IM server): there is no server, so the IM session is a local record kept by NimUIKit.
   init with a LoginInfo logs that account in, as the SDK's auto-login does; AuthService.logout
   forgets it. A message the server would hand on arrives through receive, which posts the SDK's
   status-bar notification opening the entrance given in init's options. */
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public class NIMClient {

    private static final AuthService AUTH_SERVICE = new AuthService() {
        @Override
        public void logout() {
            NimUIKit.setAccount(null);
        }
    };

    private static SDKOptions options;

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NIMClient.options = options;
        if (info != null) {
            NimUIKit.setAccount(info.getAccount());
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(AUTH_SERVICE);
    }

    /** A message from the IM server while no chat is open: the notification, tapped, opens the
     *  entrance with the messages under EXTRA.NOTIFY_CONTENT. */
    public static void receive(Context context, IMMessage message) {
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        Intent open = new Intent(context, options.statusBarNotificationConfig.notificationEntrance)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("nim", "IM", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(message.getSessionId().hashCode(), new Notification.Builder(context, "nim")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getSessionId())
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build());
    }
}
