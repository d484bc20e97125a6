/*
 * RecyclerView holder that keeps the data binding whose root view it wraps, along with an int
 * supplied by its creator.
 */
package com.pi.town.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BindingViewHolder extends RecyclerView.ViewHolder {
    int position;
    ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding, int position) {
        super(binding.getRoot());
        this.position = position;
        this.binding = binding;
    }
}
