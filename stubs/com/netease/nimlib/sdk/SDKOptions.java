/* Stand-in for NetEase IM SDK's SDKOptions (com.netease.nimlib.sdk), which is not served: the
   options of NIMClient.init; of them only the status-bar notification's entrance is kept. */
package com.netease.nimlib.sdk;

public class SDKOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;
}
