/*
 * Binds the title bar, scroll view and template list view of ReportQuoteTemplateActivity from the
 * layout, and clears them on unbind. Each lookup is required and type-checked, so a missing id or
 * a wrong widget class fails construction with an IllegalStateException. The activity later wraps
 * the bound scroll view in its empty-state layout, so binding must complete before that step.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.order.widget.QuoteTemplateView;

public class ReportQuoteTemplateActivity_ViewBinding implements Unbinder {
  private ReportQuoteTemplateActivity target;

  @UiThread
  public ReportQuoteTemplateActivity_ViewBinding(ReportQuoteTemplateActivity target) {
    // Searches from the decor view, so the content view holding these ids must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportQuoteTemplateActivity_ViewBinding(ReportQuoteTemplateActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewQuoteTemplate = Utils.findRequiredViewAsType(source, R.id.viewQuoteTemplate, "field 'viewQuoteTemplate'", QuoteTemplateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportQuoteTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the first unbind succeeds; afterwards the three fields are null.
    this.target = null;

    target.titleBar = null;
    target.scrollView = null;
    target.viewQuoteTemplate = null;
  }
}
