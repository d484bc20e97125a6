/*
 * Abstract ListView adapter built on the swipe library's BaseSwipeAdapter, where each row holds a
 * SwipeLayout with a hidden menu. The library inflates rows through generateView and fills them
 * through fillValues. fillValues finds the SwipeLayout by the id given at construction, then calls
 * bindContent for the visible content and bindSwipeMenu for the menu, in that order. Items live in
 * a list owned here and change only through clear, add and remove, each of which refreshes the
 * list.
 */
package com.pi.town.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带侧滑菜单的ListView适配器
 *
 */
public abstract class SwipeListAdapter<T> extends BaseSwipeAdapter {
    private Context context;
    private int layoutId;
    /**
     * Id of the SwipeLayout inside the row layout, returned for every position.
     */
    private int swipeViewId;
    protected LayoutInflater inflater;
    private List<T> items = new ArrayList<>();

    public SwipeListAdapter(Context context, int layoutId, int swipeViewId) {
        this.layoutId = layoutId;
        this.swipeViewId = swipeViewId;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    protected abstract void bindSwipeMenu(final View view, SwipeLayout swipeLayout, final int position, final T entity);

    protected abstract void bindContent(View convertView, SwipeLayout swipeLayout, int position, final T entity);


    @Override
    public int getSwipeLayoutResourceId(int i) {
        return swipeViewId;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<T> addedItems) {
        items.addAll(addedItems);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Removes by index, so every later row shifts up by one position.
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void fillValues(int position, View convertView) {
        T entity = items.get(position);
        // The row layout must contain swipeViewId, since the lookup result is cast and used
        // directly.
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        bindContent(convertView, swipeLayout, position, entity);
        swipeLayout.addSwipeListener(new SimpleSwipeListener());
        bindSwipeMenu(convertView, swipeLayout, position, entity);
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public T getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public boolean isEmpty() {
        // Reports emptiness from the item list owned here.
        return items.isEmpty();
    }
}
