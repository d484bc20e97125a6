/*
 * Holds the views of one release item as public final fields and a protected Demand for a subclass
 * to bind; the constructor only stores the views it is given.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pi.town.model.Demand;

public abstract class ActivityMyReleaseItemBinding extends ViewDataBinding {
    protected Demand demand;
    public final TextView closeView;
    public final TextView titleView;
    public final RelativeLayout contentLayout;
    public final LinearLayout myReleaseLeft;
    public final LinearLayout closeButton;
    public final LinearLayout openButton;
    public final TextView openView;
    public final TextView timeView;
    public final TextView tagView;
    /**
     * Parameters keep the layout names and feed renamed fields: closeType to closeView,
     * demand_title to titleView, tv_close to closeButton, tv_open to openButton, openType to
     * openView, time to timeView and type to tagView.
     */
    protected ActivityMyReleaseItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView closeType
        , TextView demand_title
        , RelativeLayout content_layout
        , LinearLayout my_release_left
        , LinearLayout tv_close
        , LinearLayout tv_open
        , TextView openType
        , TextView time
        , TextView type
        ) {
        super(bindingComponent, root, localFieldCount);
        this.closeView = closeType;
        this.titleView = demand_title;
        this.contentLayout = content_layout;
        this.myReleaseLeft = my_release_left;
        this.closeButton = tv_close;
        this.openButton = tv_open;
        this.openView = openType;
        this.timeView = time;
        this.tagView = type;
    }
}
