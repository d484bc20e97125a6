/* Stand-in for QMUI's QMUIDisplayHelper (com.qmuiteam:qmui 1.x), which is not served for the support
   libraries: only the member this app calls. */
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
