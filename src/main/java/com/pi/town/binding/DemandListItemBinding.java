/*
 * Holds references to the views of one demand list item and the demand bound to them. The
 * constructor only passes the binding component, root and local field count on to ViewDataBinding
 * and stores each view. DemandListItemBindingImpl supplies those views from its mapped array.
 */
package com.pi.town.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.model.Demand;

public abstract class DemandListItemBinding extends ViewDataBinding {

  // variables
  protected Demand demand;

  // views
  public final SimpleDraweeView imageView;
  public final TextView titleText;
  public final RelativeLayout priceLayout;
  public final LinearLayout contentLayout;
  /**
   * DemandListItemBindingImpl writes the formatted demand time here.
   */
  public final TextView priceText;
  public final RelativeLayout authorLayout;
  /**
   * Gets the type text wrapped as "#type#", with the type value set as its tag.
   */
  public final TextView authorName;
  /**
   * Shows the demand's nickname.
   */
  public final TextView timeText;
  public final LinearLayout footerLayout;


  protected DemandListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SimpleDraweeView imageView, TextView titleText, RelativeLayout priceLayout, LinearLayout contentLayout, TextView priceText, RelativeLayout authorLayout, TextView authorName, TextView timeText, LinearLayout footerLayout) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.priceLayout = priceLayout;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.authorLayout = authorLayout;
    this.authorName = authorName;
    this.timeText = timeText;
    this.footerLayout = footerLayout;
  }

}
