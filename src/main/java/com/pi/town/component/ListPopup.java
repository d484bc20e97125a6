/*
 * Shows a caller-supplied adapter as a list inside a QMUI popup. The adapter is kept from
 * construction until showList builds the list view, sizes it, wires the item listener and installs
 * it as the popup content.
 */
package com.pi.town.component;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.qmuiteam.qmui.widget.QMUIWrapContentListView;

public class ListPopup extends com.qmuiteam.qmui.widget.popup.QMUIPopup {

    private BaseAdapter adapter;

    public ListPopup(Context context,int animType,BaseAdapter adapter) {
        super(context,animType);
        this.adapter = adapter;

    }

    /**
     * Each call builds a new list view and replaces the popup's content with it.
     */
    public void showList(final int width, int height, int levelSelectIconRes, AdapterView.OnItemClickListener listener){
        ListView contentView = new QMUIWrapContentListView(mContext,height);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        contentView.setAdapter(adapter);
        contentView.setVerticalScrollBarEnabled(false);
        contentView.setOnItemClickListener(listener);
        contentView.setDivider(null);
        setContentView(contentView);
        // Swaps the upward arrow's image for the given resource; nothing else about the arrows is
        // changed here.
        this.mArrowUp.setImageResource(levelSelectIconRes);
    }

}
