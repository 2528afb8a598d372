/*
 * Wires the fragment's refresh layout, load-more container and recycler view from a view tree into
 * its fields, and clears them again. The constructor must run before the fragment reads those
 * fields, and unbind hands them back as null.
 */
package com.valretor.adt.mine.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;

import com.valretor.adt.R;

/**
 * Binds the three views of IncomeFragment. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class IncomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as spent.
   */
  private IncomeFragment target;

  @UiThread
  public IncomeFragment_ViewBinding(IncomeFragment target, View source) {
    this.target = target;

    // The string only feeds the error message naming the field when the lookup fails.
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.loadMoreLayout, "field 'loadMoreLayout'", LoadMoreRecylerContainer.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFragment target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMoreLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
