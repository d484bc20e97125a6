/*
 * Both helpers reach the system InputMethodManager through the field's own context; show focuses
 * the field before asking for the keyboard.
 */
package com.pi.town.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows or hides the soft keyboard for an input field.
 */
public class KeyboardUtil {

    public static void show(EditText editText) {
        // The keyboard is shown for the focused view, so the field takes focus first.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hide(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the field's window token, so it closes the keyboard for that window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
