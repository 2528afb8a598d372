/*
 * Finds the income detail screen's ten views in a root view and stores them into the activity's
 * package-visible fields. unbind sets them back to null. The one-argument constructor uses the
 * window's decor view as the root, so the layout must already be set on the window.
 */
package com.valretor.adt.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
  private IncomeDetailActivity target;

  @UiThread
  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent or its view has another type, Utils throws and
    // names the quoted field, so layout ids and field types must stay matched.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.ivIncome = Utils.findRequiredViewAsType(source, R.id.ivIncome, "field 'ivIncome'", ImageView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.tvIncomeDesc = Utils.findRequiredViewAsType(source, R.id.tvIncomeDesc, "field 'tvIncomeDesc'", TextView.class);
    target.viewRemark = Utils.findRequiredViewAsType(source, R.id.viewRemark, "field 'viewRemark'", DefaultItemView.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", DefaultItemView.class);
    target.viewTime = Utils.findRequiredViewAsType(source, R.id.viewTime, "field 'viewTime'", DefaultItemView.class);
    target.viewOrderId = Utils.findRequiredViewAsType(source, R.id.viewOrderId, "field 'viewOrderId'", DefaultItemView.class);
    target.viewCommonProblem = Utils.findRequiredViewAsType(source, R.id.viewCommonProblem, "field 'viewCommonProblem'", DefaultItemView.class);
    target.viewComplaint = Utils.findRequiredViewAsType(source, R.id.viewComplaint, "field 'viewComplaint'", DefaultItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailActivity target = this.target;
    // Makes unbind one-shot: target is nulled before the fields, so a second call throws rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds its views after unbind.
    target.titleBar = null;
    target.ivIncome = null;
    target.tvIncome = null;
    target.tvIncomeDesc = null;
    target.viewRemark = null;
    target.viewPhone = null;
    target.viewTime = null;
    target.viewOrderId = null;
    target.viewCommonProblem = null;
    target.viewComplaint = null;
  }
}
