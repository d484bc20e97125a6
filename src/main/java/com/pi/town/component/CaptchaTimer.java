/*
 * Counts down on a TextView used as a resend button. Each tick greys it out, disables clicks and
 * shows the seconds left. On finish it restores the clickable button with white text and a retry
 * label.
 */
package com.pi.town.component;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.pi.town.R;

public class CaptchaTimer extends CountDownTimer {

    TextView textView;
    Context context;

    /**
     * The first number is the total run time in milliseconds and the second the tick interval, as
     * CountDownTimer takes them.
     */
    public CaptchaTimer(Context context,TextView textView,long millisecondOfSecond,long countdown){
        super(millisecondOfSecond,countdown);

        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setBackground(context.getResources().getDrawable(R.drawable.captcha_button_bg));
        textView.setText("重新获取验证码");
        textView.setClickable(true);
        textView.setTextColor(0xFFFFFFFF);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setBackground(context.getResources().getDrawable(R.drawable.gray_button_bg));
        textView.setClickable(false);
        // Integer division truncates, so 59,400 ms left shows as 59.
        textView.setText( (millisUntilFinished / 1000)+ "s重新发送");
    }
}
