/*
 * RecyclerView adapter that renders each item through one data-binding layout and sets the item on
 * a single binding variable. The layout and variable ids passed to the three-argument constructor
 * are used for every row. Creation inflates the binding, and bindItem looks that binding up again
 * from the holder's root view. Items are only appended in batches or cleared all at once, and each
 * change refreshes the whole list.
 */
package com.pi.town.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BindingRecyclerAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    private List<T> items = new ArrayList<>();
    private int layoutId;
    private int variableId;

    /**
     * Leaves layoutId and variableId at 0; only the three-argument constructor sets them.
     */
    public BindingRecyclerAdapter(Context context) {
        this.context = context;
    }

    public BindingRecyclerAdapter(Context context, int layoutId, int variableId) {
        this(context);
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(((BindingViewHolder) holder), position);
    }

    public BindingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        // The view type is stored in the holder's position field.
        return new BindingViewHolder(binding, viewType);
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void bindItem(BindingViewHolder viewHolder, int position) {
        // The binding is recovered from the holder's root view instead of the holder's own field.
        ViewDataBinding binding = DataBindingUtil.getBinding(viewHolder.itemView);
        binding.setVariable(variableId, items.get(position));
        // Applies the new values now, so a recycled row does not show the previous item for a
        // frame.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
