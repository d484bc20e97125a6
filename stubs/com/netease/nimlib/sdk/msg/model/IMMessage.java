/* Stand-in for NetEase IM SDK's IMMessage (com.netease.nimlib.sdk.msg.model), which is not served:
   an IM message as a notification carries it (Serializable); only its session id is read. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {

    String getSessionId();
}
