/*
 * Requests an SMS verification code from the "user/sendCode" endpoint for a phone number taken
 * from a TextView or a plain string. The response code decides the next step. Exceeding the SMS
 * limit opens a CaptchaController for that number, other non-OK codes show the server's message,
 * and success shows a toast and then runs the caller's task.
 */
package com.pi.town.util;

import android.content.Context;
import android.widget.TextView;

import com.pi.town.api.ApiManager;
import com.pi.town.api.core.ApiCode;
import com.pi.town.api.core.ApiResponse;
import com.pi.town.api.core.CommonOberver;
import com.pi.town.api.request.SendCodeRequest;
import com.pi.town.callback.Task;
import com.pi.town.component.CaptchaController;
import com.pi.town.component.TipsToast;

public class SmsCodeUtil {

    /*
    验证码发送
     */
    public static void sendCode(Context context, TextView phone, Task task) {

        // Delegates with checkPhoneExist false, so the request keeps its default for that flag.
        sendCode(context,phone,task,false);
    }
    /**
     * checkPhoneExist 是否检查 该手机号码已注册
     * */
    public static void sendCode(Context context, TextView phone, Task task, boolean checkPhoneExist) {

        //发送验证码
        SendCodeRequest sendCodeRequest = new SendCodeRequest();
        sendCodeRequest.setPhone(phone.getText().toString());
        //默认是不检查手机号是否注册
        if(checkPhoneExist){
            // Set only when true; a false argument leaves the field untouched rather than
            // explicitly false.
            sendCodeRequest.setCheckPhonExist(checkPhoneExist);
        }

        ApiManager.get("user/sendCode", sendCodeRequest, new CommonOberver() {
            @Override
            public void onNext(ApiResponse apiResponse) {

                // A null response is ignored: no toast is shown and the task is not run.
                if(apiResponse!=null){

                    if(ApiCode.SC_BEYOND_SMS_LIMIT == apiResponse.getCode()){
                        showCodeView(context, phone);
                    }else if(apiResponse.getCode() != ApiCode.OK) {
                        TipsToast.showMessage(context, apiResponse.getMsg());
                    }else{
                        TipsToast.showMessage(context,"发送验证码成功");
                        // The task runs only on an OK code, after the success toast.
                        task.execute();
                    }
                }

            }
        });
    }

    /**
     * Same flow as the TextView version, but it never sets the phone-exists flag.
     */
    public static void sendCode(Context context,String phone,Task task){

        //发送验证码
        SendCodeRequest sendCodeRequest = new SendCodeRequest();
        sendCodeRequest.setPhone(phone);

        ApiManager.get("user/sendCode", sendCodeRequest, new CommonOberver() {
            @Override
            public void onNext(ApiResponse apiResponse) {

                if(apiResponse!=null){

                    if(ApiCode.SC_BEYOND_SMS_LIMIT == apiResponse.getCode()){
                        showCodeView(context, phone);
                    }else if(apiResponse.getCode() != ApiCode.OK) {
                        TipsToast.showMessage(context, apiResponse.getMsg());
                    }else{
                        TipsToast.showMessage(context,"发送验证码成功");
                        task.execute();
                    }
                }
            }
        });
    }

    public static void showCodeView(Context context,TextView phone){

        // Reads the view's current text, so it reflects edits made after the request was sent.
        String phonVal = phone.getText().toString();

        CaptchaController captchaController = new CaptchaController(context,phonVal);

        captchaController.show();
    }

    public static void showCodeView(Context context,String phone){

        CaptchaController captchaController = new CaptchaController(context,phone);

        captchaController.show();
    }

}
