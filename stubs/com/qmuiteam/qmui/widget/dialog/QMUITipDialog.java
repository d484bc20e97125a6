/* Stand-in for QMUI's QMUITipDialog (com.qmuiteam:qmui 1.x), which is not served for the support
   libraries: only the members this app calls, built on android.app.Dialog: a dark box with a
   spinner (loading type) above the tip word. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {

        public static final int ICON_TYPE_LOADING = 1;

        private final Context mContext;
        private int mCurrentIconType;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mCurrentIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = (int) (20 * density);
            box.setPadding(padding, padding, padding, padding);
            box.setMinimumWidth((int) (120 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xE6000000);
            background.setCornerRadius(12 * density);
            box.setBackground(background);

            // Only the loading type gets an icon here, a framework ProgressBar. QMUI also draws
            // success, fail and info icons for its other types.
            if (mCurrentIconType == ICON_TYPE_LOADING) {
                box.addView(new ProgressBar(mContext));
            }
            if (mTipWord != null && mTipWord.length() > 0) {
                TextView tip = new TextView(mContext);
                tip.setText(mTipWord);
                tip.setTextColor(Color.WHITE);
                tip.setTextSize(14);
                tip.setGravity(Gravity.CENTER);
                tip.setPadding(0, (int) (12 * density), 0, 0);
                box.addView(tip);
            }
            dialog.setContentView(box);
            return dialog;
        }
    }
}
