/*
 * Binding for BindPhoneActivity. The constructor looks up the send_captcha, captcha, phone and
 * confirm views in the given root and assigns the three fields. Clicks on send_captcha go to
 * sendCode and clicks on confirm go to clickBind, through debouncing listeners. unbind reverses
 * this once, nulling the fields and detaching the listeners; a second call throws
 * IllegalStateException.
 */
package com.pi.town.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    private View sendCaptchaView;
    private View confirmView;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View view) {
        this.target = target;
        // findRequiredView throws if the id is absent; the description string names the field and
        // the method in that error.
        View sendView = Utils.findRequiredView(view, R.id.send_captcha, "field 'sendCaptcha' and method 'sendCode'");
        target.sendCaptcha = Utils.castView(sendView, R.id.send_captcha, "field 'sendCaptcha'", TextView.class);
        // Kept so unbind can detach the click listener later.
        sendCaptchaView = sendView;
        sendCaptchaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendCode(v);
            }
        });
        target.captcha = Utils.findRequiredViewAsType(view, R.id.captcha, "field 'captcha'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(view, R.id.phone, "field 'phone'", EditText.class);
        View confirmView = Utils.findRequiredView(view, R.id.confirm, "method 'clickBind'");
        // Stored in the field so unbind can clear this listener as well.
        this.confirmView = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBind();
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // This guard makes unbind single-use, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendCaptcha = null;
        target.captcha = null;
        target.phone = null;

        sendCaptchaView.setOnClickListener(null);
        sendCaptchaView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
