/* Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service), which is not served: the
   app's subclass is registered for "cn.jpush.android.intent.RECEIVE_MESSAGE" and gets the outcome
   of JPushInterface.setAlias in onAliasOperatorResult. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.RECEIVE_MESSAGE".equals(intent.getAction())) {
            onAliasOperatorResult(context, new JPushMessage());
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
