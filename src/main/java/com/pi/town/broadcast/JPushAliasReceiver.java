/*
 * Receives JPush alias operation results and passes each one unchanged to the base receiver,
 * adding no handling of its own.
 */
package com.pi.town.broadcast;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 推送别名操作结果的接收器
 */
public class JPushAliasReceiver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
