/*
 * Screen for changing the account password: the user enters the current password, a new one and a
 * confirmation. The confirm button checks these locally before sending them encrypted to the
 * server. Validation stops at the first failed check and shows a toast. Only when every check
 * passes is a request built, RSA-encrypted as JSON, wrapped in an EncryptRequest and sent to
 * user/resetPass. A successful response closes the screen.
 */
package com.pi.town.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.EncryptRequest;
import com.pi.town.api.request.ReSetPasswordRequest;
import com.pi.town.component.TipsToast;
import com.pi.town.util.RsaEncryptUtil;
import com.pi.town.util.ValidateUtil;

@Route(path = "/app/ResetPasswordActivity", extras = 1)
public class ResetPasswordActivity extends BaseActivity {

  @BindView(R.id.password)
  EditText password;
  @BindView(R.id.new_password)
  EditText newPassword;
  @BindView(R.id.confirm_password)
  EditText confirmPassword;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reset_password);
    initViews();
  }

  private void initViews() {

  }

  /**
   * Checks run in order: empty current, empty new, empty confirmation, format of current, format
   * of new, then match. For example, a new password typed differently in the confirmation passes
   * every earlier check and fails only at the last one.
   */
  @OnClick(R.id.confirm_button) public void resetPass() {
    String pass = password.getText().toString();
    String newPass = newPassword.getText().toString();
    String confirm = confirmPassword.getText().toString();
    if (pass == null || "".equals(pass)) {
      TipsToast.showMessage(this, "登录密码不能为空");
      return ;
    }
    if (newPass == null || "".equals(newPass)) {
      TipsToast.showMessage(this, "修改密码不能为空");
      return ;
    }
    if (confirm == null || "".equals(confirm)) {
      TipsToast.showMessage(this, "确认密码不能为空");
      return ;
    }
    if (!ValidateUtil.isPassword(pass)) {
      TipsToast.showMessage(this, "请输入6-20位登录密码");
      return ;
    }
    if (!ValidateUtil.isPassword(newPass)) {
      TipsToast.showMessage(this, "请输入6-20位新密码");
      return ;
    }
    if (!newPass.equals(confirm)) {
      TipsToast.showMessage(this, "新密码两次输入不一致");
      return ;
    }
    ReSetPasswordRequest request = new ReSetPasswordRequest();
    request.setPassword(pass);
    request.setNewPassword(newPass);
    request.setConfirmPassword(confirm);
    // All three fields go inside the encrypted payload; the outgoing request carries only that
    // ciphertext.
    String encryptData = RsaEncryptUtil.encryptJson(this, request);
    EncryptRequest encryptRequest = new EncryptRequest();
    encryptRequest.setEncryptDataKey(encryptData);

    ApiManager.get("user/resetPass", encryptRequest, new CommonOberver() {
      @Override public void onNext(ApiResponse response) {
        // A null response or any code other than OK shows the server message, or a generic error
        // when null, and keeps the screen open so the user can retry.
        if (response == null || response.getCode() != ApiCode.OK) {
          TipsToast.showMessage(getApplicationContext(), response == null ? "系统错误" : response.getMsg());
          return;
        }
        TipsToast.showMessage(getApplicationContext(), "密码修改成功");
        ResetPasswordActivity.this.finish();
      }
    });
  }
}
