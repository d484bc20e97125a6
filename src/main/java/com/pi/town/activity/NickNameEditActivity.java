/*
 * Edits the user's nickname. onCreate fills the field from the stored session user, and a text
 * watcher greys out or enables the complete button as the text changes. complete sends the new
 * name to the server. On success it writes the name into the stored session user and finishes with
 * RESULT_OK, so the caller can refresh its view.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.component.TipsToast;
import com.pi.town.util.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered with ARouter under this path string.
 */
@Route(path = "/app/NickNameEditActivity", extras = 1)
public class NickNameEditActivity extends BaseActivity {

    @BindView(R.id.nickname)
    EditText nickname;

    @BindView(R.id.complete)
    TextView complete;

    @OnTextChanged(value = R.id.nickname, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged() {
        String nick = nickname.getText().toString();
        // Empty text greys the button to #999999 and makes it unclickable; any other text,
        // whitespace included, enables it in black.
        if (nick == null || "".equals(nick)) {
            complete.setTextColor(Color.parseColor("#999999"));
            complete.setClickable(false);
        }else {
            complete.setTextColor(Color.BLACK);
            complete.setClickable(true);
        }
    }

    @OnClick(R.id.complete)
    public void complete() {
        // Captured as final so the response callback saves exactly the text that was sent, even if
        // the field changes meanwhile.
        final String newNickname = nickname.getText().toString();
        Log.d("NickNameEditActivity",newNickname);
        Map<String, String> map = new HashMap<>();
        map.put("nickname",newNickname);
        ApiManager.get("user/modifyNickname", map, new CommonOberver() {

            @Override
            public void onNext(ApiResponse apiResponse) {
                if (apiResponse == null || apiResponse.getCode() != ApiCode.OK) {
                    // On failure the activity stays open and the stored user is not changed.
                    TipsToast.showMessage(NickNameEditActivity.this.getApplicationContext(), apiResponse == null ? "系统错误" : apiResponse.getMsg());
                    return;
                }
                //修改昵称成功，需要重新保存，并且去更新当前界面的数据
                LoginResponse loginResponse = SessionManager.getUser(NickNameEditActivity.this);
                // Only the nickname of the cached user is changed and saved back; the session user
                // is not fetched again from the server.
                loginResponse.setNickname(newNickname);
                SessionManager.saveUser(loginResponse,NickNameEditActivity.this);
                // Set before finish so that a caller started for result sees RESULT_OK.
                setResult(RESULT_OK);
                finish();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname_edit);
        LoginResponse user = SessionManager.getUser(this);
        // Assumes the session holds a user; the nickname field is already bound at this point,
        // since it is used right after setContentView.
        nickname.setText(user.getNickname());
    }
}
