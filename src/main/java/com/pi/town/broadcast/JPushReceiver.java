/*
 * Turns JPush notification broadcasts into SysMsg rows in a local SQLite store. A received
 * notification is built from the intent extras plus the JSON extra and saved with status 0. An
 * opened notification is built again. If it carries no category it is shown in
 * SysMsgDetailActivity; otherwise it is saved with status 1 and routed by AdJumper. Custom-message
 * broadcasts are only logged.
 */
package com.pi.town.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pi.town.activity.SysMsgDetailActivity;
import com.pi.town.component.MyApplication;
import com.pi.town.db.entity.SysMsg;
import com.pi.town.db.entity.SysMsgSQLiteTypeMapping;
import com.pi.town.db.helper.CarDatabaseHelper;
import com.pi.town.util.AdJumper;
import com.pi.town.util.SessionManager;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * Built once per receiver instance from the application context, with the SysMsg mapping
     * registered so put() can write SysMsg objects.
     */
    private final StorIOSQLite storage;
    private NotificationManager notificationManager;
    
    /**
     * Returns null for null or empty JSON, a null key, or a missing or null value; otherwise it
     * casts the value to String, so {"category":"2"} with key "category" gives "2".
     */
    public static String getJsonValue(String json, String key) {
        String value = null;
        if (json != null && key != null && !TextUtils.isEmpty(json)) {
            Map<String, Object> maps = (Map) JSON.parse(json);
            if (maps != null && maps.get(key) != null) {
                value = (String) maps.get(key);
            }
        }
        return value;
    }

    public JPushReceiver() {
        super();
        this.storage = DefaultStorIOSQLite.builder()
                    .sqliteOpenHelper(new CarDatabaseHelper(MyApplication.getInstance().getApplicationContext()))
                    .addTypeMapping(SysMsg.class, new SysMsgSQLiteTypeMapping())
                    .build();
    }

    /**
     * 处理打开消息事件
     */
    private void handleOpenedMessage(Context context, Bundle bundle, String json) {
        String category = getJsonValue(json, "category");
        String name = getJsonValue(json, "name");
        String param = getJsonValue(json, "param");

        SysMsg sysMsg = buildMessage(bundle, json, context);

        // A missing category maps to -1 and opens the detail screen without saving the message;
        // any other category must be numeric text for parseInt.
        int category1 = Integer.parseInt(category == null ? "-1" : category);
        if (category1 == -1) {
            Intent mIntent = new Intent(context, SysMsgDetailActivity.class).putExtra("DATA", sysMsg);
            // The context here comes from a receiver, not an activity, and starting an activity
            // from it requires a new task.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } else {
            // Status 1 records that the user opened this message; it is set before the write and
            // before the user is sent to the message's target.
            sysMsg.setStatus(1);
            storage.put().object(sysMsg).prepare().executeAsBlocking();

            // 按消息内容跳转
            AdJumper.jump(sysMsg, context);
        }
    }

    /**
     * 存储消息
     */
    private void saveReceivedMessage(Bundle bundle, String json, Context context) {
        SysMsg sysMsg = buildMessage(bundle, json, context);
        sysMsg.setStatus(0);

        storage.put().object(sysMsg).prepare().executeAsBlocking();
    }

    /**
     * Builds a fresh SysMsg from the extras on each call, so the received and opened paths yield
     * the same fields apart from status and creation time.
     */
    private SysMsg buildMessage(Bundle bundle, String json, Context context) {
        SysMsg sysMsg = new SysMsg();
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        String id = bundle.getString(JPushInterface.EXTRA_MSG_ID);
        String bigText = bundle.getString(JPushInterface.EXTRA_BIG_TEXT);
        String htmlPath = bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH);

        sysMsg.setId(id);

        // Content type goes by priority: big text gives type 3, otherwise a rich-push HTML path
        // gives type 4, otherwise the plain alert text gives type 1.
        if (!TextUtils.isEmpty(bigText)) {
            sysMsg.setType(3);
            sysMsg.setContent(bigText);
        } else if (!TextUtils.isEmpty(htmlPath)) {
            sysMsg.setType(4);
            sysMsg.setContent(htmlPath);
        } else {
            sysMsg.setType(1);
            sysMsg.setContent(content);
        }

        String category = getJsonValue(json, "category");
        String name = getJsonValue(json, "name");
        String param = getJsonValue(json, "param");
        String detail = getJsonValue(json, "detail");

        sysMsg.setCategory(category == null ? null : Integer.parseInt(category));
        sysMsg.setName(name);
        sysMsg.setParam(param);
        sysMsg.setDetail(detail);

        // A missing title becomes an empty string, and the user id is filled only when a session
        // user exists.
        sysMsg.setTitle(TextUtils.isEmpty(title) ? "" : title);
        sysMsg.setCreateTime(System.currentTimeMillis());
        if (SessionManager.getUser(context) != null) {
            sysMsg.setUserid(SessionManager.getImAccountId(context));
        }

        return sysMsg;
    }

    /**
     * 消息接收
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Fetched once from the first context and kept across later broadcasts.
        if (null == notificationManager){
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        Log.i(JPushReceiver.class.getSimpleName(), "receive" + intent.getAction() + bundle.toString());
        // 获取自定义消息
        String json = bundle.getString(JPushInterface.EXTRA_EXTRA);

        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){
            Log.d(JPushReceiver.class.getSimpleName(), "用户接收到到通知,MESSAGE");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())){
            Log.d(JPushReceiver.class.getSimpleName(), "用户接收到到通知,NOTIFICATION");
            this.saveReceivedMessage(bundle, json, context);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())){
            Log.d(JPushReceiver.class.getSimpleName(), "用户点击打开了通知");
            this.handleOpenedMessage(context, bundle, json);
        }
    }

}
