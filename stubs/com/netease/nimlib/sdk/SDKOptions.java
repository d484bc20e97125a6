/* Stand-in for NetEase IM SDK's SDKOptions (com.netease.nimlib.sdk), which is not served: the
   options of NIMClient.init; there is no IM server to set up, so it holds nothing. */
package com.netease.nimlib.sdk;

public class SDKOptions {
}
