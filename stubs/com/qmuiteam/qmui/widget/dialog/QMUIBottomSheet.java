/* Stand-in for QMUI's QMUIBottomSheet (com.qmuiteam:qmui 1.x), which is not served for the support
   libraries: only the members this app calls, built on android.app.Dialog shown at the bottom of the
   screen. The grid builder lays its items (icon above text, tagged) out in code. */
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

        public static final int FIRST_LINE = 0;
        public static final int SECOND_LINE = 1;

        private final Context mContext;
        private final List<View> mFirstLineViews = new ArrayList<>();
        private final List<View> mSecondLineViews = new ArrayList<>();
        private OnSheetItemClickListener mOnSheetItemClickListener;
        private QMUIBottomSheet mDialog;

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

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
            (style == SECOND_LINE ? mSecondLineViews : mFirstLineViews).add(item);
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener onSheetItemClickListener) {
            mOnSheetItemClickListener = onSheetItemClickListener;
            return this;
        }

        public QMUIBottomSheet build() {
            mDialog = new QMUIBottomSheet(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            addLine(root, mFirstLineViews);
            addLine(root, mSecondLineViews);
            mDialog.setContentView(root);
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return mDialog;
        }

        private void addLine(LinearLayout root, List<View> items) {
            if (items.isEmpty()) {
                return;
            }
            LinearLayout line = new LinearLayout(mContext);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (View item : items) {
                line.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(line);
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView);
        }
    }
}
