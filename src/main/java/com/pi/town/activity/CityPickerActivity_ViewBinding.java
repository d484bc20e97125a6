/*
 * Binds eight views of CityPickerActivity by id: the full city list, the search result list, the
 * side letter bar, the letter overlay, the search box, the clear and cancel buttons and the empty
 * view. No click listeners are set, so unbind only nulls these fields and marks the binder as
 * used. Calling unbind twice throws IllegalStateException.
 */
package com.pi.town.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pi.town.R;
import com.pi.town.component.SideLetterBar;

public class CityPickerActivity_ViewBinding implements Unbinder {
    private CityPickerActivity target;

    public CityPickerActivity_ViewBinding(CityPickerActivity target, View view) {
        this.target = target;
        // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so a layout mismatch fails when the binding is built.
        target.mListView = Utils.findRequiredViewAsType(view, R.id.listview_all_city, "field 'mListView'", ListView.class);
        target.mResultListView = Utils.findRequiredViewAsType(view, R.id.listview_search_result, "field 'mResultListView'", ListView.class);
        target.mLetterBar = Utils.findRequiredViewAsType(view, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
        target.overlay = Utils.findRequiredViewAsType(view, R.id.tv_letter_overlay, "field 'overlay'", TextView.class);
        target.searchBox = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'searchBox'", EditText.class);
        target.clearBtn = Utils.findRequiredViewAsType(view, R.id.iv_search_clear, "field 'clearBtn'", ImageView.class);
        target.cancelBtn = Utils.findRequiredViewAsType(view, R.id.tv_search_cancel, "field 'cancelBtn'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(view, R.id.empty_view, "field 'emptyView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        CityPickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call is stopped by the guard above.
        this.target = null;

        target.mListView = null;
        target.mResultListView = null;
        target.mLetterBar = null;
        target.overlay = null;
        target.searchBox = null;
        target.clearBtn = null;
        target.cancelBtn = null;
        target.emptyView = null;
    }
}
