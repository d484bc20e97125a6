/*
 * Shows a dialog with an image captcha tied to one phone number and checks the typed answer
 * against the server. The constructor builds the dialog once and wires the image, cancel and
 * confirm views. show() loads a fresh image before showing the dialog, a tap on the image loads
 * another, and confirm runs check(). The dialog closes on cancel or when the server answers OK;
 * any other answer leaves it open with the server's message so the user can try again.
 */
package com.pi.town.component;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.R;
import com.pi.town.api.ApiManager;
import com.pi.town.api.Constant;
import com.pi.town.api.core.ApiList;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;

import java.util.HashMap;
import java.util.Map;

/**
 * 图形验证码对话框：短信发送次数达到上限(208)时弹出，校验通过后可重新发送短信验证码
 */
public class CaptchaController {

    private Context context;
    //手机号
    private String phone;

    private Dialog dialog;
    //验证码图片
    private SimpleDraweeView captchaImage;
    //验证码输入框
    private EditText captchaCode;

    public CaptchaController(Context context, String phone) {
        this.context = context;
        this.phone = phone;
        dialog = new Dialog(context, R.style.CustomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_captcha, null);
        // A tap outside the dialog doesn't dismiss it, so a stray touch can't throw away the typed
        // code.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);

        captchaImage = (SimpleDraweeView) contentView.findViewById(R.id.captcha_image);
        captchaCode = (EditText) contentView.findViewById(R.id.captcha_code);
        //点击图片换一张
        captchaImage.setOnClickListener(v -> loadImage());
        contentView.findViewById(R.id.captcha_cancel).setOnClickListener(v -> dialog.dismiss());
        contentView.findViewById(R.id.captcha_confirm).setOnClickListener(v -> check());
    }

    public void show() {
        loadImage();
        dialog.show();
    }

    /**
     * 每次请求都是一张新图片，先清掉Fresco缓存中的旧图
     */
    private void loadImage() {
        // The phone is URL-encoded so characters such as '+' or spaces reach the server intact,
        // and the image is fetched for the same number that check() later sends.
        Uri uri = Uri.parse(Constant.API_BASE_URL + "/api/captcha/image?phone=" + Uri.encode(phone));
        Fresco.getImagePipeline().evictFromCache(uri);
        captchaImage.setImageURI(uri);
    }

    private void check() {
        String code = captchaCode.getText().toString();
        // Input made only of spaces is rejected here, but the untrimmed text is what gets sent.
        if ("".equals(code.trim())) {
            TipsToast.showMessage(context, "验证码不能为空");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        ApiManager.get(ApiList.CAPTCHA_CHECK, params, new CommonOberver() {
            @Override
            public void onNext(ApiResponse apiResponse) {
                // Only ApiCode.OK closes the dialog; on any other code the message comes from the
                // server's reply.
                if (apiResponse.getCode() == ApiCode.OK) {
                    dialog.dismiss();
                    TipsToast.showMessage(context, "验证成功，请重新获取验证码");
                } else {
                    TipsToast.showMessage(context, apiResponse.getMsg());
                }
            }
        });
    }

}
