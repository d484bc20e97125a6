/* Stand-in for QMUI's QMUIDialog (com.qmuiteam:qmui 1.x), which is not served for the support
   libraries: only the members this app calls, built on android.app.Dialog. The builders lay out their
   views in code. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
    }

    public QMUIDialog(Context context, int styleRes) {
        super(context, styleRes);
    }

    /** A dialog with a title, a message and action buttons. */
    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {

        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            if (mMessage == null || mMessage.length() == 0) {
                return;
            }
            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setTextSize(16);
            message.setTextColor(0xFF666666);
            int padding = dp(20);
            message.setPadding(padding, dp(8), padding, dp(16));
            parent.addView(message);
        }
    }

    /** A dialog listing items; a click on one calls the listener with its index. */
    public static class MenuDialogBuilder extends QMUIDialogBuilder<MenuDialogBuilder> {

        private CharSequence[] mItems = new CharSequence[0];
        private DialogInterface.OnClickListener mListener;

        public MenuDialogBuilder(Context context) {
            super(context);
        }

        public MenuDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mListener = listener;
            return this;
        }

        @Override
        protected void onCreateContent(final QMUIDialog dialog, LinearLayout parent) {
            for (int i = 0; i < mItems.length; i++) {
                final int index = i;
                TextView item = new TextView(mContext);
                item.setText(mItems[i]);
                item.setTextSize(16);
                item.setTextColor(0xFF333333);
                item.setPadding(dp(20), dp(14), dp(20), dp(14));
                item.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onClick(dialog, index);
                    }
                });
                parent.addView(item);
            }
        }
    }
}
