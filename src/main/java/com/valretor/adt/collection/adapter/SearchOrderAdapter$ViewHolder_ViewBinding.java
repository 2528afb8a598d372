/*
 * Binds the six view fields of SearchOrderAdapter.ViewHolder to views found by id in an item
 * layout, and clears them again on unbind. The constructor does every lookup as soon as it runs.
 * unbind may be called once, after which the binding holds no holder.
 */
package com.valretor.adt.collection.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.statetextview.State10TextView;

import com.valretor.adt.R;

public class SearchOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchOrderAdapter.ViewHolder target;

  @UiThread
  public SearchOrderAdapter$ViewHolder_ViewBinding(SearchOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted field name goes into that error.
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
    SearchOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item's views.
    target.ivOrderStatusLogo = null;
    target.tvOrderPersonNumber = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvCollectionInfo = null;
    target.tvReceipt = null;
  }
}
