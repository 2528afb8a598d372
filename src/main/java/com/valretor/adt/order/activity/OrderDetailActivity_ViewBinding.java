/*
 * Finds each view used by OrderDetailActivity by resource id under a given root, stores it in the
 * activity's package-private field, and nulls the same fields on unbind. A new bound view needs
 * both a lookup in the constructor and a matching reset in unbind. unbind may run only once; a
 * second call throws.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the ids are searched across the whole
    // window, title bar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view is of another class; the quoted text
    // names the field in that failure.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewOrderStatus = Utils.findRequiredViewAsType(source, R.id.viewOrderStatus, "field 'viewOrderStatus'", DefaultItemView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.viewName, "field 'viewName'", DefaultItemView.class);
    target.viewSex = Utils.findRequiredViewAsType(source, R.id.viewSex, "field 'viewSex'", DefaultItemView.class);
    target.viewBirthday = Utils.findRequiredViewAsType(source, R.id.viewBirthday, "field 'viewBirthday'", DefaultItemView.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", DefaultItemView.class);
    target.viewCollectionCompleteTime = Utils.findRequiredViewAsType(source, R.id.viewCollectionCompleteTime, "field 'viewCollectionCompleteTime'", DefaultItemView.class);
    target.viewCollectorNo = Utils.findRequiredViewAsType(source, R.id.viewCollectorNo, "field 'viewCollectorNo'", DefaultItemView.class);
    target.viewCollectorPhone = Utils.findRequiredViewAsType(source, R.id.viewCollectorPhone, "field 'viewCollectorPhone'", DefaultItemView.class);
    target.viewOrderNo = Utils.findRequiredViewAsType(source, R.id.viewOrderNo, "field 'viewOrderNo'", DefaultItemView.class);
    target.viewOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.viewOrderCreateTime, "field 'viewOrderCreateTime'", DefaultItemView.class);
    target.viewAuthorizedOperators = Utils.findRequiredViewAsType(source, R.id.viewAuthorizedOperators, "field 'viewAuthorizedOperators'", DefaultItemView.class);
    target.viewReCollection = Utils.findRequiredViewAsType(source, R.id.viewReCollection, "field 'viewReCollection'", DefaultItemView.class);
    target.tvNoPassRemarks = Utils.findRequiredViewAsType(source, R.id.tvNoPassRemarks, "field 'tvNoPassRemarks'", TextView.class);
    target.tvReCollection = Utils.findRequiredViewAsType(source, R.id.tvReCollection, "field 'tvReCollection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared, so this binding no longer
    // holds the activity and any later unbind call throws.
    this.target = null;

    target.titleBar = null;
    target.scrollView = null;
    target.viewOrderStatus = null;
    target.viewName = null;
    target.viewSex = null;
    target.viewBirthday = null;
    target.viewPhone = null;
    target.viewCollectionCompleteTime = null;
    target.viewCollectorNo = null;
    target.viewCollectorPhone = null;
    target.viewOrderNo = null;
    target.viewOrderCreateTime = null;
    target.viewAuthorizedOperators = null;
    target.viewReCollection = null;
    target.tvNoPassRemarks = null;
    target.tvReCollection = null;
  }
}
