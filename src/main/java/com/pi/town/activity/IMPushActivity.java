/*
 * Opens a one-to-one chat from an IM notification tap. It reads the message list the notification
 * carried from the intent, takes the first message, and starts a P2P session with that message's
 * session id. If the UI kit has no logged-in account, it first logs in with the stored IM account
 * id and opens the session in the login callback. The activity finishes itself once the session is
 * started.
 */
package com.pi.town.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pi.town.callback.Action;
import com.pi.town.util.IMUtil;
import com.pi.town.util.SessionManager;

import java.util.ArrayList;

public class IMPushActivity extends BaseActivity {

    @Override
    protected int getContentColor() {
        return Color.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPushSession();
    }

    private void openPushSession() {
        @SuppressWarnings(value = "unchecked")
        final
        ArrayList<IMMessage> pushMessages = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        Log.d("IMPushActivity",String.valueOf(pushMessages));
        // With no payload there is no chat to open, so this activity closes.
        if (pushMessages == null || pushMessages.isEmpty()) {
            finish();
            return;
        }
        final IMMessage message = pushMessages.get(0);
        String sessionId = message.getSessionId();
        if(NimUIKit.getAccount() != null) {
            NimUIKit.startP2PSession(IMPushActivity.this, sessionId, message);
            finish();
        }else{
            IMUtil.login(SessionManager.getImAccountId(this),this,new Action(){
                @Override
                public void run() {
                    NimUIKit.startP2PSession(IMPushActivity.this, sessionId, message);
                    finish();
                }
            });
        }

    }
}
