/*
 * Binds and releases the six views of an OrderListPlusAdapter.ViewHolder. The constructor looks up
 * each view by id in the item view and assigns it to the holder's matching field, and unbind
 * clears those fields again. The instance keeps the holder it bound until unbind, which may run
 * only once.
 */
package com.valretor.adt.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.statetextview.State10TextView;

import com.valretor.adt.R;

public class OrderListPlusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListPlusAdapter.ViewHolder target;

  @UiThread
  public OrderListPlusAdapter$ViewHolder_ViewBinding(OrderListPlusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name labels the failure if a view is missing or has another type.
    target.ivOrderStatusLogo = Utils.findRequiredViewAsType(source, R.id.ivOrderStatusLogo, "field 'ivOrderStatusLogo'", ImageView.class);
    target.tvOrderPersonNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderPersonNumber, "field 'tvOrderPersonNumber'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", State10TextView.class);
    target.tvCollectionInfo = Utils.findRequiredViewAsType(source, R.id.tvCollectionInfo, "field 'tvCollectionInfo'", TextView.class);
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tvReceipt, "field 'tvReceipt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListPlusAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderStatusLogo = null;
    target.tvOrderPersonNumber = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvCollectionInfo = null;
    target.tvReceipt = null;
  }
}
