/*
 * Puts MyIncomeActivity's six views, among them a sliding tab layout and a ViewPager, into the
 * activity's fields by id lookup, and unbind() nulls them. The binding shares only those fields
 * with the activity. It must be built after the content view is set, and unbind() may be called
 * once.
 */
package com.valretor.adt.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.viewenter.ViewEnter2;
import com.flyco.tablayout.SlidingTabLayout;

import com.valretor.adt.R;

/**
 * Binds the six views of MyIncomeActivity. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    // Uses the decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tvTotalIncome, "field 'tvTotalIncome'", TextView.class);
    target.viewEnter = Utils.findRequiredViewAsType(source, R.id.viewEnter, "field 'viewEnter'", ViewEnter2.class);
    // The typed lookup throws unless this id holds a SlidingTabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    // The pager is bound after the tab layout, so the pager field stays unset if the tab layout
    // lookup fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    // Throws when the bindings were already cleared, so double unbinding cannot go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTotalIncome = null;
    target.viewEnter = null;
    target.tabLayout = null;
    target.viewPager = null;
    // Only the activity's fields are nulled; the views and any pager adapter are left as they are.
    target.llContainer = null;
  }
}
