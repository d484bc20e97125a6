/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is not served on Maven Central
   (com.alipay.sdk:alipaysdk-android is missing there) and needs Alipay's billing server: nothing is
   paid. payV2 answers at once with the result map of a payment the user cancelled
   (resultStatus "6001"), so the app shows "not paid". */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
