/*
 * A dialog from the custom keyboard library with its forget-password view hidden.
 */
package com.pi.town.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pi.town.R;

public class ForgetPwdKeyboard extends com.xyzlf.custom.keyboardlib.KeyboardDialog {

    public ForgetPwdKeyboard(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, which sets up the view this lookup needs; GONE also frees its
        // space.
        findViewById(R.id.dialog_forget_pwd).setVisibility(View.GONE);
    }
}
