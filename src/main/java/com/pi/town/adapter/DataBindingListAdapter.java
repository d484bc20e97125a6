/*
 * ListView adapter that fills each row through one data-binding layout and variable, and attaches
 * click listeners to child views by id. Each registered ViewClickBinding supplies a view id and a
 * listener. On every getView the matching child gets that listener and the row's item as its tag,
 * so one shared listener can find the clicked item with getTag.
 */
package com.pi.town.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持点击事件绑定的ListAdapter
 *
 */
public class DataBindingListAdapter<T> extends BaseListAdapter<T> {
    private int layoutId;
    private int variableId;
    /**
     * Kept in registration order; null until the first addClickBinding call.
     */
    private List<ViewClickBinding> clickBinders;

    public DataBindingListAdapter(Context context, int layoutId, int variableId) {
        super(context);
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    private void bindClickListeners(View view, int index) {
        T entity = items.get(index);
        View.OnClickListener clickListener;
        View curView;
        int viewId;
        if (clickBinders != null) {
            for (ViewClickBinding binding : clickBinders) {
                clickListener = binding.getListener();
                viewId = binding.getViewId();

                // Every registered id must exist in the row layout, because the result is used
                // without a null check.
                curView = view.findViewById(viewId);
                // The tag is reset on every bind, so a recycled row hands the listener its current
                // item.
                curView.setTag(entity);
                curView.setOnClickListener(clickListener);
            }
        }
    }

    public void addClickBinding(ViewClickBinding clickBinding) {
        if (clickBinders == null) {
            clickBinders = new ArrayList<>();
        }
        clickBinders.add(clickBinding);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        } else {
            // A recycled row already carries the binding created when it was first inflated.
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.setVariable(variableId, items.get(position));
        convertView = binding.getRoot();

        bindClickListeners(convertView, position);
        return convertView;
    }
}
