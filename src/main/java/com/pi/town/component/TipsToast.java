/*
 * Shows short toasts centred vertically, built from the view_tips layout with a message and
 * optionally an icon; showMessage uses a plain stock toast instead.
 */
package com.pi.town.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pi.town.R;

public class TipsToast extends Toast {

    public TipsToast(Context context) {
        super(context);
    }

    /**
     * Sets the icon as the background of tips_icon, so it is stretched to that view's size;
     * makeTips below leaves tips_icon as the layout defines it.
     */
    private static TipsToast makeIconTips(Context appContext, Drawable icon, CharSequence msg, int duration) {
        TipsToast result = new TipsToast(appContext);
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.view_tips, null);

        ImageView iconView = (ImageView) v.findViewById(R.id.tips_icon);
        iconView.setBackgroundDrawable(icon);
        TextView tv = (TextView) v.findViewById(R.id.tips_msg);
        tv.setText(msg);

        result.setView(v);
        // CENTER_VERTICAL with zero offsets places the toast in the vertical middle of the screen.
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);

        return result;
    }


    private static TipsToast makeTips(Context appContext, CharSequence msg, int duration) {
        TipsToast result = new TipsToast(appContext);
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_tips, null);
        TextView tv = (TextView) v.findViewById(R.id.tips_msg);

        tv.setText(msg);
        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);

        return result;
    }

    public static void showTips(Context appContext, String msg) {
        makeTips(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showUnhappyTips(Context appContext, String msg) {
        Drawable icon = appContext.getResources().getDrawable(R.drawable.tips_unhappy);
        makeIconTips(appContext, icon, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context appContext, String msg) {
        // makeText builds the stock toast layout, which setText needs; setText then replaces the
        // empty text with msg.
        Toast toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

}
