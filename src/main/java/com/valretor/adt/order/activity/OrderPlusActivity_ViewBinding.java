/*
 * Finds the top container, back icon, search text, tab strip and view pager of the order screen
 * under one root and assigns them to the activity. Unbind nulls all five and can be called only
 * once. The root defaults to the window's decor view, which needs the content view already set.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import com.valretor.adt.R;

/**
 * Binds the five views of OrderPlusActivity. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class OrderPlusActivity_ViewBinding implements Unbinder {
  private OrderPlusActivity target;

  @UiThread
  public OrderPlusActivity_ViewBinding(OrderPlusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPlusActivity_ViewBinding(OrderPlusActivity target, View source) {
    this.target = target;

    // The class literal in the last argument sets the checked type. If the view under this id is
    // another class, binding fails here.
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.llTopContainer, "field 'llTopContainer'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPlusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes the null check above throw on any later call.
    this.target = null;

    target.llTopContainer = null;
    target.ivBack = null;
    target.tvSearch = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
