/*
 * Looks up the title bar view in an OrderAgainCollectionActivity, assigns it to the activity's
 * field, and clears that field again on unbind. The one-argument constructor searches the whole
 * window. Unbind may run only once: a second call finds the stored target already null and throws.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;

public class OrderAgainCollectionActivity_ViewBinding implements Unbinder {
  private OrderAgainCollectionActivity target;

  @UiThread
  public OrderAgainCollectionActivity_ViewBinding(OrderAgainCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAgainCollectionActivity_ViewBinding(OrderAgainCollectionActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAgainCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
