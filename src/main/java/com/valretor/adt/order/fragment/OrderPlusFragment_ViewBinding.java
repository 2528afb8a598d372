/*
 * Butter Knife binding that assigns the fragment's five annotated view fields by id from the
 * inflated layout. unbind later nulls those same fields.
 */
package com.valretor.adt.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;
import cn.selrizo.commonlibrary.widget.viewenter.ViewEnter2;

import com.valretor.adt.R;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;

public class OrderPlusFragment_ViewBinding implements Unbinder {
  private OrderPlusFragment target;

  @UiThread
  public OrderPlusFragment_ViewBinding(OrderPlusFragment target, View source) {
    this.target = target;

    // Each lookup is "required", so a missing id or wrong view type fails here rather than leaving
    // a null field.
    target.viewEnter = Utils.findRequiredViewAsType(source, R.id.viewEnter, "field 'viewEnter'", ViewEnter2.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.loadMoreLayout, "field 'loadMoreLayout'", LoadMoreRecylerContainer.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPlusFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEnter = null;
    target.viewLine = null;
    target.refreshLayout = null;
    target.loadMoreLayout = null;
    target.recyclerView = null;
  }
}
