/*
 * Stores three notification switches in SharedPreferences through SpUtil and applies them to
 * JPush. onResume loads the saved flags into the switches and shows the sound and vibrate section
 * only when receiving is on. checkChange handles all three switches. The receive switch stops or
 * resumes push, and the other two rebuild the notification builder from both current states.
 */
package com.pi.town.activity;

import android.app.Notification;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.pi.town.R;
import com.pi.town.util.SpUtil;

public class NoticeSettingActivity extends BaseActivity {

    @BindView(R.id.bottom_layout)
    View bottomLayout;

    @BindView(R.id.accept_message_action)
    Switch acceptMessage;

    @BindView(R.id.shock_action)
    Switch shockction;

    @BindView(R.id.voice_action)
    Switch voiceAction;

    /**
     * Exactly one of the four branches matches, so the starting value of 1 is always overwritten.
     * Both on gives id 1 with DEFAULT_ALL, sound only gives 2 with DEFAULT_SOUND, vibrate only
     * gives 3 with DEFAULT_VIBRATE, and neither gives 4 with DEFAULT_LIGHTS. The builder is
     * registered with JPush under that id.
     */
    private void updatePushBuilder(boolean voiceSetting,boolean shockSetting) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        int newStyle = 1;
        if (shockSetting == true && voiceSetting == false) {
            newStyle = 3;
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
        }

        if (voiceSetting == true && shockSetting == false) {
            newStyle = 2;
            builder.notificationDefaults = Notification.DEFAULT_SOUND;
        }

        if (voiceSetting == true && shockSetting == true) {
            newStyle = 1;
            builder.notificationDefaults = Notification.DEFAULT_ALL;
        }

        if (voiceSetting == false && shockSetting == false) {
            newStyle = 4;
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
        }

        JPushInterface.setPushNotificationBuilder(newStyle, builder);
    }

    @OnCheckedChanged({R.id.accept_message_action,R.id.shock_action,R.id.voice_action})
    public void checkChange(CompoundButton compoundButton,boolean checked) {
        String key="";
        // The receive switch saves its value and returns early, so it never rebuilds the
        // notification builder.
        if (compoundButton.getId() == R.id.accept_message_action) {
            key = "accept_message";
            SpUtil.putBoolean(this,key,checked);
            //当checked 为true的时候需要向下展开radio布局
            setBottomLayoutVisible(checked);
            if (checked) {
                //当为true的时候，调用极光的resume方法
                if (JPushInterface.isPushStopped(this)) {
                    JPushInterface.resumePush(this);
                }
            }else {
                //当为false的时候，调用极光的停止方法
                JPushInterface.stopPush(this);
            }
            return;
        }

        if (compoundButton.getId() == R.id.shock_action) {
            // The changed switch's new state comes from checked, and the other one is read from
            // its view; for example, turning vibrate on while sound is on gives builder id 1.
            updatePushBuilder(voiceAction.isChecked(),checked);
            key = "shock";
        }else {
            updatePushBuilder(checked,shockction.isChecked());
            key = "voice";
        }

        // Saved under "shock" or "voice", the same keys that onResume reads back.
        SpUtil.putBoolean(this,key,checked);
    }

    public void setBottomLayoutVisible(boolean checked) {
        if (checked) {
            bottomLayout.setVisibility(View.VISIBLE);
        }else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean accept = SpUtil.getBoolean(this, "accept_message");
        // setChecked calls checkChange only when the state actually changes, so restoring a
        // differing value also re-saves it and re-applies push or builder settings.
        acceptMessage.setChecked(accept);

        boolean shock = SpUtil.getBoolean(this, "shock");
        shockction.setChecked(shock);

        boolean voice = SpUtil.getBoolean(this, "voice");
        voiceAction.setChecked(voice);

        // Called directly because checkChange does not run when the saved value equals the
        // switch's current state, which would leave the section's visibility unchanged.
        setBottomLayoutVisible(accept);
        Log.i("NoticeSettingActivity","onResume");

        // Logs the stored values again after restoring, so any write-back from the switch
        // listeners shows up here.
        Log.i("NoticeSettingActivity",String.valueOf(SpUtil.getBoolean(this,"accept_message")));
        Log.i("NoticeSettingActivity",String.valueOf(SpUtil.getBoolean(this,"shock")));
        Log.i("NoticeSettingActivity",String.valueOf(SpUtil.getBoolean(this,"voice")));
    }
}
