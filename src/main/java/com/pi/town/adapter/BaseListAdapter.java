/*
 * Abstract base for ListView adapters that keeps a mutable item list and leaves getView to
 * subclasses. The add methods create the list on first use and notify the view, so the count stays
 * zero until items arrive.
 */
package com.pi.town.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单ListAdapter抽象类
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public View inflateView(int resId) {
        // With no parent given, the root's XML layout parameters are not applied at inflation.
        return inflater.inflate(resId, null);
    }

    public void clearItems() {
        if (items != null) {
            // Does nothing while no list exists; otherwise it empties the list and notifies so the
            // visible rows disappear.
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void addItem(T item) {
        // A null item is ignored without any notification.
        if (item != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(item);
            notifyDataSetChanged();
        }
    }

    public void addItems(List<T> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list object itself and does not notify, so the caller must refresh
        // the view; later add and clear calls change that same list.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the row id.
        return position;
    }
}
