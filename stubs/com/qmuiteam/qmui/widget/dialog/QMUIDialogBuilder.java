/* Stand-in for QMUI's QMUIDialogBuilder (com.qmuiteam:qmui 1.x), which is not served for the support
   libraries: the common part of the dialog builders (title, actions, create/show), with the views
   built in code. */
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {

    protected Context mContext;
    protected String mTitle;
    private boolean mCancelable = true;
    protected List<QMUIDialogAction> mActions = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public T setTitle(String title) {
        mTitle = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return (T) this;
    }

    public T addAction(CharSequence str, QMUIDialogAction.ActionListener listener) {
        return addAction(0, str, QMUIDialogAction.ACTION_PROP_NEUTRAL, listener);
    }

    @SuppressWarnings("unchecked")
    public T addAction(int iconResId, CharSequence str, int prop, QMUIDialogAction.ActionListener listener) {
        mActions.add(new QMUIDialogAction(mContext, iconResId, str, prop, listener));
        return (T) this;
    }

    public QMUIDialog create() {
        // This stub builds a plain Dialog with the context's default dialog theme, whereas QMUI's
        // create() applies its own QMUI_Dialog style.
        return build(new QMUIDialog(mContext));
    }

    public QMUIDialog create(int style) {
        return build(new QMUIDialog(mContext, style));
    }

    /** Creates a new dialog from the builder and shows it. */
    public QMUIDialog show() {
        QMUIDialog dialog = create();
        dialog.show();
        return dialog;
    }

    /** Adds the builder's own content (message, items) below the title. */
    protected abstract void onCreateContent(QMUIDialog dialog, LinearLayout parent);

    private QMUIDialog build(QMUIDialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(mCancelable);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(dp(280));

        if (mTitle != null && mTitle.length() > 0) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(17);
            title.setTextColor(0xFF000000);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(dp(20), dp(20), dp(20), dp(4));
            root.addView(title);
        }

        onCreateContent(dialog, root);

        if (!mActions.isEmpty()) {
            LinearLayout actions = new LinearLayout(mContext);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            actions.setGravity(Gravity.END);
            actions.setPadding(dp(12), 0, dp(12), dp(8));
            for (int i = 0; i < mActions.size(); i++) {
                actions.addView(mActions.get(i).buildActionView(dialog, i));
            }
            root.addView(actions);
        }

        dialog.setContentView(root);
        return dialog;
    }

    protected int dp(int dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
