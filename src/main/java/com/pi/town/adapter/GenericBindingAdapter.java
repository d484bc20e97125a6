/*
 * RecyclerView adapter that renders every item through one data-binding layout and one variable
 * id, both fixed at construction. Each holder keeps its binding and the variable id, so binding an
 * item is handed to the holder's bind method and the binding is never looked up from the view.
 * Items can only be appended, and each batch triggers a full refresh; getItemAt returns the item
 * at a given position.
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

public class GenericBindingAdapter<T> extends RecyclerView.Adapter {

    private List<T> items = new ArrayList<>();
    private Context context;
    private int layoutId;
    private int variableId;

    public GenericBindingAdapter(Context context, int layoutId, int variableId) {
        this.context = context;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(((GenericViewHolder) holder), position);
    }

    public GenericViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        // The view type is stored in the holder's position field.
        return new GenericViewHolder(binding, viewType, variableId);
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    public void bindViewHolder(GenericViewHolder viewHolder, int position) {
        // Reads the list directly, so the position must be below getItemCount.
        viewHolder.bind(items.get(position));
    }

    public void addItems(List<T> items) {
        // The argument must not be null, because addAll on null throws.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GenericViewHolder extends RecyclerView.ViewHolder {
        int position;
        ViewDataBinding binding;
        int variableId;

        public GenericViewHolder(ViewDataBinding binding, int position, int variableId) {
            super(binding.getRoot());
            this.position = position;
            this.binding = binding;
            this.variableId = variableId;
        }

        public void bind(T item) {
            // Applies the values at once, so a recycled holder does not briefly show its old item.
            binding.setVariable(variableId, item);
            binding.executePendingBindings();
        }
    }
}
