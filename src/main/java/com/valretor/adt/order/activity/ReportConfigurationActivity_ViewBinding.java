/*
 * Wires the twelve view fields of ReportConfigurationActivity to their layout ids and later clears
 * them. The constructor resolves each id under the given root with a required, type-checked lookup
 * and stores the result in the activity. unbind may run only once: it drops its own activity
 * reference, then nulls all twelve fields so the old view tree is no longer reachable from the
 * activity.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.order.widget.InnateBehavioralMotivationConfigurationItemView;
import com.valretor.adt.order.widget.MultipleIntelligenceConfigurationItemView;
import com.valretor.adt.order.widget.PatternConfigurationItemView;
import com.valretor.adt.order.widget.ReportConfigurationItemView;
import com.valretor.adt.order.widget.TenAdvantagesConfigurationItemView;
import com.valretor.adt.order.widget.ThreeSensesConfigurationItemView;

public class ReportConfigurationActivity_ViewBinding implements Unbinder {
  private ReportConfigurationActivity target;

  @UiThread
  public ReportConfigurationActivity_ViewBinding(ReportConfigurationActivity target) {
    // The decor view root means the lookups run over the whole window, so they need the activity's
    // content view in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportConfigurationActivity_ViewBinding(ReportConfigurationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // The three LinearLayout containers are bound by id like leaf views. The cast checks only the
    // type, not where in the tree the view sits.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.viewReportConfiguration = Utils.findRequiredViewAsType(source, R.id.viewReportConfiguration, "field 'viewReportConfiguration'", ReportConfigurationItemView.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.llBottomContainer, "field 'llBottomContainer'", LinearLayout.class);
    target.tvSaveConfiguration = Utils.findRequiredViewAsType(source, R.id.tvSaveConfiguration, "field 'tvSaveConfiguration'", TextView.class);
    target.tvPreviewReport = Utils.findRequiredViewAsType(source, R.id.tvPreviewReport, "field 'tvPreviewReport'", TextView.class);
    target.llComplexContainer = Utils.findRequiredViewAsType(source, R.id.llComplexContainer, "field 'llComplexContainer'", LinearLayout.class);
    // The five configuration item views each have a distinct widget class. Pointing one of these
    // ids at another item type therefore fails at bind time, with an IllegalStateException naming
    // the field.
    target.viewXgtz = Utils.findRequiredViewAsType(source, R.id.viewXgtz, "field 'viewXgtz'", PatternConfigurationItemView.class);
    target.viewSdys = Utils.findRequiredViewAsType(source, R.id.viewSdys, "field 'viewSdys'", TenAdvantagesConfigurationItemView.class);
    target.viewSdgy = Utils.findRequiredViewAsType(source, R.id.viewSdgy, "field 'viewSdgy'", ThreeSensesConfigurationItemView.class);
    target.viewXtxdj = Utils.findRequiredViewAsType(source, R.id.viewXtxdj, "field 'viewXtxdj'", InnateBehavioralMotivationConfigurationItemView.class);
    target.viewDyzn = Utils.findRequiredViewAsType(source, R.id.viewDyzn, "field 'viewDyzn'", MultipleIntelligenceConfigurationItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportConfigurationActivity target = this.target;
    // Only one unbind is allowed per binding; the second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the activity's hold on every bound view, and any access afterward sees
    // null.
    target.titleBar = null;
    target.llContainer = null;
    target.viewReportConfiguration = null;
    target.llBottomContainer = null;
    target.tvSaveConfiguration = null;
    target.tvPreviewReport = null;
    target.llComplexContainer = null;
    target.viewXgtz = null;
    target.viewSdys = null;
    target.viewSdgy = null;
    target.viewXtxdj = null;
    target.viewDyzn = null;
  }
}
