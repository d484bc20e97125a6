/*
 * Lets a logged-in user change their avatar, nickname and signature. The avatar picker returns
 * with code 188. The chosen file, cropped if available, goes to uploadAvatar, which stores the
 * returned path in the session user and rebinds the layout. The nickname screen returns with code
 * 101 and triggers a reload from the session. The signature is saved only when leaving through
 * back: it is sent to the server first, and only after success is it stored locally, RESULT_OK set
 * and the screen closed.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.response.AttachmentUploadResponse;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.binding.ActivityAccountEditBinding;
import com.pi.town.component.TipsToast;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.PictureUtil;
import com.pi.town.util.SessionManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * extras = 1 makes LoginInterceptor interrupt navigation here unless a user is logged in, and
 * RouteCallback then opens the login page instead.
 */
@Route(path = "/app/AccountEditActivity", extras = 1)
public class AccountEditActivity extends BaseActivity {

    @BindView(R.id.avatar_layout)
    View avatarLayoutView;

    @BindView(R.id.sign)
    EditText signView;

    ActivityAccountEditBinding accountBinding;

    @OnClick(R.id.avatar_layout)
    public void clickAvatar() {
        // 188 must match the case in onActivityResult that handles the picked image.
        PictureUtil.selectAvatar(this, 188);
    }

    @OnClick(R.id.nickname_layout)
    public void clickNickname() {
        // 101 must match the case in onActivityResult that reloads user info.
        RouteNavigator.navigateForResult(this, "/app/NickNameEditActivity", 101);
    }

    QMUITipDialog loadingDialog;

    private void uploadAvatar(String avatarfilePath) {
        File avatarFile = new File(avatarfilePath);

        // loadingDialog is created by initDialog in onCreate, so an upload can only start after
        // onCreate.
        loadingDialog.show();

        ApiManager.upload("user/avatar", avatarFile, new CommonOberver(){
            @Override
            public void onNext(ApiResponse r) {
                // The dialog is dismissed on both the success and the onError path, so it never
                // stays on screen after the request ends.
                loadingDialog.dismiss();
                if (r==null || r.getCode() != ApiCode.OK) {
                    TipsToast.showMessage(AccountEditActivity.this.getApplicationContext(),r == null ? "系统错误" : r.getMsg());
                    return;
                }
                AttachmentUploadResponse attachmentResponse = r.getBody(AttachmentUploadResponse.class);
                String path = attachmentResponse.getPath();
                // Only the avatar field of the cached session user changes. It is saved back and
                // pushed into the binding so the layout shows the new image.
                LoginResponse ur = SessionManager.getUser(AccountEditActivity.this);
                ur.setAvatar(path);
                SessionManager.saveUser(ur,AccountEditActivity.this);
                accountBinding.setLoginResponse(ur);
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                super.onError(e);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 101:
                showUserInfo();
                break;
            case 188: {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList==null) {
                    return;
                }
                // Only the first selected item is used.
                LocalMedia lm = selectList.get(0);
                String filePath = lm.getPath();
                // The cropped file is preferred when cropping produced one; otherwise the original
                // picked path is uploaded.
                if (lm.getCutPath()!=null) {
                    filePath = lm.getCutPath();
                }
                uploadAvatar(filePath);
            }
            break;
        }
    }

    /**
     * Closing waits until the server accepts the signature. On failure a toast is shown and the
     * screen stays open with the edited text.
     */
    @Override
    public void back(View backButton)
    {
        String sign = signView.getText().toString();
        HashMap params = new HashMap();
        params.put("sign",sign);

        ApiManager.get("user/modifySign", params, new CommonOberver(){
            @Override
            public void onNext(ApiResponse r) {
                if (r==null || r.getCode() != ApiCode.OK) {
                    TipsToast.showMessage(AccountEditActivity.this.getApplicationContext(),r == null ? "系统错误" : r.getMsg());
                    return;
                }

                LoginResponse loginResponse = SessionManager.getUser(AccountEditActivity.this);
                loginResponse.setSign(sign);
                SessionManager.saveUser(loginResponse,AccountEditActivity.this);
                // RESULT_OK tells AccountManagerActivity, which opened this screen with request
                // 100, to reload user info.
                AccountEditActivity.this.setResult(RESULT_OK);
                // This goes straight to BaseActivity.back; calling this.back would re-enter this
                // override and send the request again.
                AccountEditActivity.super.back(backButton);

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_account_edit);
        // The dialog must exist before any avatar upload can call show on it.
        initDialog();
        showUserInfo();
    }

    private void initDialog() {
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("上传中...")
                .create();
    }

    private void showUserInfo() {

        LoginResponse ur = SessionManager.getUser(this);
        accountBinding.setLoginResponse(ur);
        signView.setText(ur.getSign());

        Editable etext = signView.getText();
        // Moves the cursor to the end of the loaded signature so typing appends to it.
        Selection.setSelection(etext, etext.length());

    }
}
