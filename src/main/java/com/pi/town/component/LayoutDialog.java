/*
 * Builds a Dialog in the CustomDialog style holding the inflated layout, which touches outside
 * cannot dismiss; the dialog and its window are kept in fields.
 */
package com.pi.town.component;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.pi.town.R;

public class LayoutDialog {

    private Context context;

    private Dialog dialog;
    //布局文件id
    private int layoutRes;
    //布局xml内容
    private View contentView;
    //对话框window
    Window window;

    public LayoutDialog(Context context, int layoutRes) {
        this.context = context;
        //布局文件id
        this.layoutRes = layoutRes;
        dialog = new Dialog(context, R.style.CustomDialog);
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);

        // The back key can still cancel, since only outside touches are turned off.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        window = dialog.getWindow();
        if (window == null) {

        }
    }

}
