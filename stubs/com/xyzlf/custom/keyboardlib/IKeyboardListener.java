/* Stand-in for NumericKeyboard's IKeyboardListener (com.xyzlf.custom.keyboardlib, xyzlf), which is not
   served here: the callbacks KeyboardDialog makes. */
package com.xyzlf.custom.keyboardlib;

public interface IKeyboardListener {

    void onForgetPwd();

    void onPasswordChange(String pwd);

    void onPasswordComplete(String pwd);
}
