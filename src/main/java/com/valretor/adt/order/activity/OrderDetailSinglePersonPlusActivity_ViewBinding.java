/*
 * Looks up each view field of OrderDetailSinglePersonPlusActivity by its resource id under one
 * root view, and sets them all back to null on unbind. The one-argument constructor uses the
 * activity window's decor view as the root, so the content view must already be set. The
 * two-argument constructor does the lookups and keeps the activity until unbind. unbind works only
 * once, because it clears the stored target before nulling the fields.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;
import com.valretor.adt.order.widget.EvaluationTrackingListView;

public class OrderDetailSinglePersonPlusActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were bound; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private OrderDetailSinglePersonPlusActivity target;

  @UiThread
  public OrderDetailSinglePersonPlusActivity_ViewBinding(
      OrderDetailSinglePersonPlusActivity target) {
    // The decor view is the root of the whole window, so every id in the inflated layout can be
    // found from it; calling this before the layout is set would leave required views missing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailSinglePersonPlusActivity_ViewBinding(OrderDetailSinglePersonPlusActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name is used in that error; each binding below follows the same rule, so
    // one missing or mistyped id stops the activity from binding at all.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // The DefaultItemView fields are cast to that widget class, so the layout must use
    // DefaultItemView under each of these ids or the type check fails here.
    target.viewUserId = Utils.findRequiredViewAsType(source, R.id.viewUserId, "field 'viewUserId'", DefaultItemView.class);
    target.viewUserName = Utils.findRequiredViewAsType(source, R.id.viewUserName, "field 'viewUserName'", DefaultItemView.class);
    target.viewOrderNo = Utils.findRequiredViewAsType(source, R.id.viewOrderNo, "field 'viewOrderNo'", DefaultItemView.class);
    target.viewCreateTime = Utils.findRequiredViewAsType(source, R.id.viewCreateTime, "field 'viewCreateTime'", DefaultItemView.class);
    target.viewPayTime = Utils.findRequiredViewAsType(source, R.id.viewPayTime, "field 'viewPayTime'", DefaultItemView.class);
    target.viewPayNo = Utils.findRequiredViewAsType(source, R.id.viewPayNo, "field 'viewPayNo'", DefaultItemView.class);
    target.viewMechanism = Utils.findRequiredViewAsType(source, R.id.viewMechanism, "field 'viewMechanism'", DefaultItemView.class);
    target.tvTraceabilityCode = Utils.findRequiredViewAsType(source, R.id.tvTraceabilityCode, "field 'tvTraceabilityCode'", TextView.class);
    target.tvTraceabilityStatus = Utils.findRequiredViewAsType(source, R.id.tvTraceabilityStatus, "field 'tvTraceabilityStatus'", TextView.class);
    target.viewNoPassDesc = Utils.findRequiredViewAsType(source, R.id.viewNoPassDesc, "field 'viewNoPassDesc'", DefaultItemView.class);
    target.viewCollectorName = Utils.findRequiredViewAsType(source, R.id.viewCollectorName, "field 'viewCollectorName'", DefaultItemView.class);
    target.viewCollectorBirthday = Utils.findRequiredViewAsType(source, R.id.viewCollectorBirthday, "field 'viewCollectorBirthday'", DefaultItemView.class);
    target.viewCollectorIdentity = Utils.findRequiredViewAsType(source, R.id.viewCollectorIdentity, "field 'viewCollectorIdentity'", DefaultItemView.class);
    target.viewCollectorClass = Utils.findRequiredViewAsType(source, R.id.viewCollectorClass, "field 'viewCollectorClass'", DefaultItemView.class);
    target.viewSex = Utils.findRequiredViewAsType(source, R.id.viewSex, "field 'viewSex'", DefaultItemView.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", DefaultItemView.class);
    target.viewSchool = Utils.findRequiredViewAsType(source, R.id.viewSchool, "field 'viewSchool'", DefaultItemView.class);
    target.viewCompany = Utils.findRequiredViewAsType(source, R.id.viewCompany, "field 'viewCompany'", DefaultItemView.class);
    target.viewOther = Utils.findRequiredViewAsType(source, R.id.viewOther, "field 'viewOther'", DefaultItemView.class);
    target.tvContactUser = Utils.findRequiredViewAsType(source, R.id.tvContactUser, "field 'tvContactUser'", TextView.class);
    // The layout must place an EvaluationTrackingListView, not a plain ListView, under this id for
    // the cast to pass.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", EvaluationTrackingListView.class);
    target.tvBottomOpt = Utils.findRequiredViewAsType(source, R.id.tvBottomOpt, "field 'tvBottomOpt'", TextView.class);
    target.tvChangeAppointment = Utils.findRequiredViewAsType(source, R.id.tvChangeAppointment, "field 'tvChangeAppointment'", TextView.class);
    // Every field bound here has a matching null assignment in unbind; adding a binding without
    // clearing it there leaves that view referenced after unbinding.
    target.bn_check_report = Utils.findRequiredViewAsType(source, R.id.bn_check_report, "field 'bn_check_report'", Button.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the views are still reachable for
    // nulling.
    OrderDetailSinglePersonPlusActivity target = this.target;
    if (target == null) {
      // Thrown on a second unbind, since the first one already set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field drops the activity's references to the view hierarchy; any later access
    // to these fields from the activity sees null.
    target.titleBar = null;
    target.llContainer = null;
    target.tvTotalTime = null;
    target.tvStatus = null;
    target.viewUserId = null;
    target.viewUserName = null;
    target.viewOrderNo = null;
    target.viewCreateTime = null;
    target.viewPayTime = null;
    target.viewPayNo = null;
    target.viewMechanism = null;
    target.tvTraceabilityCode = null;
    target.tvTraceabilityStatus = null;
    target.viewNoPassDesc = null;
    target.viewCollectorName = null;
    target.viewCollectorBirthday = null;
    target.viewCollectorIdentity = null;
    target.viewCollectorClass = null;
    target.viewSex = null;
    target.viewPhone = null;
    target.viewSchool = null;
    target.viewCompany = null;
    target.viewOther = null;
    target.tvContactUser = null;
    target.listView = null;
    target.tvBottomOpt = null;
    target.tvChangeAppointment = null;
    target.bn_check_report = null;
  }
}
