/*
 * Butter Knife view binding for the appointment screen. It finds each view by its resource id
 * under a root view and writes it into the activity's package-visible fields. unbind later sets
 * those fields back to null. The one-argument constructor searches the activity window's decor
 * view, so the activity's content must already be set when it runs. The two-argument form lets a
 * caller search any root view.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;

public class SinglePersonAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private SinglePersonAppointmentActivity target;

  @UiThread
  public SinglePersonAppointmentActivity_ViewBinding(SinglePersonAppointmentActivity target) {
    // The decor view is the top of the window, so every view in the inflated layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SinglePersonAppointmentActivity_ViewBinding(SinglePersonAppointmentActivity target,
      View source) {
    // Stored before the lookups so that unbind can reach the same activity later.
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is missing under source
    // or the view is not a DefaultItemView; if a lookup throws, fields assigned earlier keep their
    // values and later ones stay unset.
    target.viewName = Utils.findRequiredViewAsType(source, R.id.viewName, "field 'viewName'", DefaultItemView.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", DefaultItemView.class);
    target.viewOrderNo = Utils.findRequiredViewAsType(source, R.id.viewOrderNo, "field 'viewOrderNo'", DefaultItemView.class);
    target.viewTradingNo = Utils.findRequiredViewAsType(source, R.id.viewTradingNo, "field 'viewTradingNo'", DefaultItemView.class);
    target.viewPaymentCompletionTime = Utils.findRequiredViewAsType(source, R.id.viewPaymentCompletionTime, "field 'viewPaymentCompletionTime'", DefaultItemView.class);
    target.viewAppCollectionTime = Utils.findRequiredViewAsType(source, R.id.viewAppCollectionTime, "field 'viewAppCollectionTime'", DefaultItemView.class);
    target.viewAppCollectionPosition = Utils.findRequiredViewAsType(source, R.id.viewAppCollectionPosition, "field 'viewAppCollectionPosition'", DefaultItemView.class);
    target.viewAppCollectionChangedTime = Utils.findRequiredViewAsType(source, R.id.viewAppCollectionChangedTime, "field 'viewAppCollectionChangedTime'", DefaultItemView.class);
    target.viewAppCollectionChangedPosition = Utils.findRequiredViewAsType(source, R.id.viewAppCollectionChangedPosition, "field 'viewAppCollectionChangedPosition'", DefaultItemView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePersonAppointmentActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing again, so each binding can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first and a local copy is used to null the fields, so this object
    // no longer points at the activity.
    this.target = null;

    // Nulling each field releases the activity's references to its views; any code that touches
    // them after unbind will see null.
    target.viewName = null;
    target.viewPhone = null;
    target.viewOrderNo = null;
    target.viewTradingNo = null;
    target.viewPaymentCompletionTime = null;
    target.viewAppCollectionTime = null;
    target.viewAppCollectionPosition = null;
    target.viewAppCollectionChangedTime = null;
    target.viewAppCollectionChangedPosition = null;
    target.tvRemarks = null;
    target.tvSure = null;
  }
}
