/*
 * Caches findViewById results per parent view in a SparseArray kept as that view's tag, so
 * repeated lookups of the same id skip the tree search.
 */
package com.pi.town.util;

import android.util.SparseArray;
import android.view.View;

public class ViewCacheUtil {

    /**
     * 找到指定的view
     */
    public static <T extends View> T findView(View view, int id) {
        if (view == null)
            return null;

        @SuppressWarnings("unchecked")
        SparseArray<View> cacheView = (SparseArray<View>) view.getTag();
        if (cacheView == null) {
            cacheView = new SparseArray<View>();
            view.setTag(cacheView);
        }

        View child = cacheView.get(id);
        // A missing id caches null, so that id is searched again on every call.
        if (child == null) {
            child = view.findViewById(id);
            cacheView.put(id, child);
        }
        // Unchecked cast: a wrong T fails where the caller uses the result.
        return (T) child;
    }

}
