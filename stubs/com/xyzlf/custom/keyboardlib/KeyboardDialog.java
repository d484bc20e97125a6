/* Stand-in for NumericKeyboard's KeyboardDialog (com.xyzlf.custom.keyboardlib, xyzlf), which is not
   served here: only the members this app calls, built on android.app.Dialog. A 6-digit pay-password
   display, a "forgot password" link (the view with the app's id dialog_forget_pwd) and a digit pad in
   random order; each key press calls IKeyboardListener.onPasswordChange, the sixth digit
   onPasswordComplete. */
package com.xyzlf.custom.keyboardlib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeyboardDialog extends Dialog {

    private static final int PASSWORD_LENGTH = 6;

    private IKeyboardListener keyboardListener;
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];

    public KeyboardDialog(Context context) {
        super(context);
    }

    public void setKeyboardLintener(IKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int dp = Math.round(context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text(context, "×", 22);
        close.setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
        close.setOnClickListener(v -> dismiss());
        titleRow.addView(close);
        TextView title = text(context, "请输入支付密码", 16);
        titleRow.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        View balance = new View(context);
        titleRow.addView(balance, new LinearLayout.LayoutParams(54 * dp, 1));
        root.addView(titleRow);

        LinearLayout display = new LinearLayout(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp, Color.LTGRAY);
        display.setBackground(frame);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i] = text(context, "", 20);
            GradientDrawable cell = new GradientDrawable();
            cell.setStroke(dp, Color.LTGRAY);
            boxes[i].setBackground(cell);
            display.addView(boxes[i], new LinearLayout.LayoutParams(0, 48 * dp, 1));
        }
        LinearLayout.LayoutParams displayParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        displayParams.setMargins(16 * dp, 8 * dp, 16 * dp, 0);
        root.addView(display, displayParams);

        TextView forgetPwd = text(context, "忘记密码？", 14);
        forgetPwd.setId(context.getResources().getIdentifier("dialog_forget_pwd", "id", context.getPackageName()));
        forgetPwd.setTextColor(Color.rgb(0x33, 0x66, 0xcc));
        forgetPwd.setGravity(Gravity.END);
        forgetPwd.setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
        forgetPwd.setOnClickListener(v -> keyboardListener.onForgetPwd());
        root.addView(forgetPwd, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<String> digits = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        Collections.shuffle(digits);
        // 3 x 4 pad: nine digits, an empty key, the tenth digit, the delete key.
        List<String> keys = new ArrayList<>(digits.subList(0, 9));
        keys.add("");
        keys.add(digits.get(9));
        keys.add("⌫");
        LinearLayout pad = new LinearLayout(context);
        pad.setOrientation(LinearLayout.VERTICAL);
        pad.setBackgroundColor(Color.LTGRAY);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                String key = keys.get(row * 3 + col);
                TextView keyView = text(context, key, 22);
                keyView.setBackgroundColor(key.isEmpty() ? Color.LTGRAY : Color.WHITE);
                if ("⌫".equals(key)) {
                    keyView.setOnClickListener(v -> deleteDigit());
                } else if (!key.isEmpty()) {
                    keyView.setOnClickListener(v -> addDigit(key));
                }
                LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, 52 * dp, 1);
                keyParams.setMargins(dp / 2, dp / 2, dp / 2, dp / 2);
                line.addView(keyView, keyParams);
            }
            pad.addView(line);
        }
        LinearLayout.LayoutParams padParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        padParams.topMargin = 8 * dp;
        root.addView(pad, padParams);

        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView text(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void addDigit(String digit) {
        if (password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password.append(digit);
        boxes[password.length() - 1].setText("●");
        keyboardListener.onPasswordChange(password.toString());
        if (password.length() == PASSWORD_LENGTH) {
            keyboardListener.onPasswordComplete(password.toString());
        }
    }

    private void deleteDigit() {
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        boxes[password.length()].setText("");
        keyboardListener.onPasswordChange(password.toString());
    }
}
