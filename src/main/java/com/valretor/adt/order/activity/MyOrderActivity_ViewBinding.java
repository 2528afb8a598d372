/*
 * Looks up eleven MyOrderActivity view fields by id when constructed, and nulls the same fields on
 * unbind so the activity keeps no references to its old views. Construction has to run on the UI
 * thread after the layout is set, because each lookup fails when its id is absent or the view has
 * another type. The target reference is the only state: unbind clears it first and treats its
 * absence as a sign that the bindings are already gone.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;

import com.valretor.adt.R;
import com.valretor.adt.order.widget.MyOrderMenuList;

/**
 * Binds the 11 views of MyOrderActivity. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each found view is cast to the field's type, so a layout change that swaps a view class fails
   * here, not later at use.
   */
  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Lookups run in this order; if one throws, the fields assigned above it stay set and the ones
    // below are never assigned.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvRangeTime = Utils.findRequiredViewAsType(source, R.id.tvRangeTime, "field 'tvRangeTime'", TextView.class);
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.llTopContainer, "field 'llTopContainer'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    target.viewMenuList = Utils.findRequiredViewAsType(source, R.id.viewMenuList, "field 'viewMenuList'", MyOrderMenuList.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.loadMoreLayout, "field 'loadMoreLayout'", LoadMoreRecylerContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that after this call the binding no longer holds the activity.
    this.target = null;

    // Clears the fields the constructor assigned, one for one; a field added above needs a
    // matching line here.
    target.ivBack = null;
    target.tvSearch = null;
    target.tvRangeTime = null;
    target.llTopContainer = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvFilter = null;
    target.viewMenuList = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadMoreLayout = null;
  }
}
