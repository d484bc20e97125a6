/*
 * Connects MyBalanceActivity's annotated view fields and click handlers to views in the inflated
 * layout, and undoes this in unbind. The constructor finds each required view by id and assigns it
 * to a target field. It also keeps the three clickable views, because unbind needs them to detach
 * the listeners after the target fields are cleared. unbind may run only once.
 */
package com.pi.town.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pi.town.R;

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  private View backTopView;

  private View setPayPassView;

  private View withdrawView;

  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.balance_listview, "field 'recyclerView'", RecyclerView.class);
    // back_top is both a field and a click target, so one lookup serves both and the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.back_top, "field 'backTopView' and method 'backTop'");
    target.backTopView = Utils.castView(view, R.id.back_top, "field 'backTopView'", ImageView.class);
    backTopView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive together, so a double tap runs
    // backTop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTop();
      }
    });
    target.totoalMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'totoalMoney'", TextView.class);
    // set_pay_pass_layout has no field in the activity; only the view reference kept here lets
    // unbind clear its listener.
    view = Utils.findRequiredView(source, R.id.set_pay_pass_layout, "method 'setPayPass'");
    setPayPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPayPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_btn, "method 'withdraw'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
  }

  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    // A second unbind throws rather than acting silently on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.recyclerView = null;
    target.backTopView = null;
    target.totoalMoney = null;

    // Clearing each listener stops the views from keeping the activity reachable through the
    // anonymous classes that hold target.
    backTopView.setOnClickListener(null);
    backTopView = null;
    setPayPassView.setOnClickListener(null);
    setPayPassView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
