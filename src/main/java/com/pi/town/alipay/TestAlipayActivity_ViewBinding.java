/*
 * Wires TestAlipayActivity's pay button. The constructor finds the required view, stores it as
 * target.button and routes its debounced clicks to target.pay(). unbind undoes both.
 */
package com.pi.town.alipay;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class TestAlipayActivity_ViewBinding implements Unbinder {
    private TestAlipayActivity target;

    private View payButtonView;

    public TestAlipayActivity_ViewBinding(final TestAlipayActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.pay_btn, "field 'button' and method 'pay'");
        target.button = Utils.castView(view, R.id.pay_btn, "field 'button'", Button.class);
        payButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pay();
            }
        });
    }

    @Override
    public void unbind() {
        TestAlipayActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;

        // Removing the listener drops the click path that calls back into the activity.
        payButtonView.setOnClickListener(null);
        payButtonView = null;
    }
}
