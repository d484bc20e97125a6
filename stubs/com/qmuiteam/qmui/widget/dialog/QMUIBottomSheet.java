/* Stand-in for QMUI's QMUIBottomSheet (com.qmuiteam:qmui 1.x), which is not served for the support
   libraries: only the members this app calls, built on android.app.Dialog shown at the bottom of the
   screen. The grid builder lays its items (icon above text, tagged) out in code, in one row. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
    }

    public static class BottomGridSheetBuilder {

        private final Context mContext;
        private final List<View> mItemViews = new ArrayList<>();
        private OnSheetItemClickListener mOnSheetItemClickListener;
        private QMUIBottomSheet mDialog;

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

        /**
         * style is ignored and every item joins the single row, where QMUI's grid builder uses it
         * to put the item in its first or second line.
         */
        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int style) {
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = (int) (12 * density);
            item.setPadding(0, padding, 0, padding);
            item.setTag(tag);
            ImageView icon = new ImageView(mContext);
            icon.setImageResource(imageRes);
            item.addView(icon, new LinearLayout.LayoutParams((int) (56 * density), (int) (56 * density)));
            TextView title = new TextView(mContext);
            title.setText(text);
            title.setTextSize(12);
            title.setTextColor(0xFF666666);
            title.setGravity(Gravity.CENTER);
            item.addView(title);
            item.setOnClickListener(v -> {
                if (mOnSheetItemClickListener != null) {
                    mOnSheetItemClickListener.onClick(mDialog, v);
                }
            });
            mItemViews.add(item);
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener onSheetItemClickListener) {
            mOnSheetItemClickListener = onSheetItemClickListener;
            return this;
        }

        public QMUIBottomSheet build() {
            mDialog = new QMUIBottomSheet(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout line = new LinearLayout(mContext);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setBackgroundColor(Color.WHITE);
            for (View item : mItemViews) {
                line.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            mDialog.setContentView(line);
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return mDialog;
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView);
        }
    }
}
