/* Stand-in for QMUI's QMUIDialogAction (com.qmuiteam:qmui 1.x), which is not served for the support
   libraries: an action button of a QMUIDialog; a click calls its listener with the dialog and the
   action's index. */
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class QMUIDialogAction {

    public static final int ACTION_PROP_NEUTRAL = 1;
    public static final int ACTION_PROP_NEGATIVE = 2;

    private final Context mContext;
    private final int mIconRes;
    private final CharSequence mStr;
    private final int mActionProp;
    private final ActionListener mOnClickListener;

    public QMUIDialogAction(Context context, int iconRes, CharSequence str, int actionProp, ActionListener onClickListener) {
        mContext = context;
        mIconRes = iconRes;
        mStr = str;
        mActionProp = actionProp;
        mOnClickListener = onClickListener;
    }

    View buildActionView(final QMUIDialog dialog, final int index) {
        TextView button = new TextView(mContext);
        button.setText(mStr);
        button.setTextSize(15);
        // Action colours are fixed in this stub, red only for the negative property. QMUI takes
        // them from its dialog theme attributes instead.
        button.setTextColor(mActionProp == ACTION_PROP_NEGATIVE ? 0xFFFA3A3A : 0xFF3B8BEF);
        if (mIconRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(mIconRes, 0, 0, 0);
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(dialog, index);
            }
        });
        return button;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
