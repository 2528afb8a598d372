/*
 * Binds the report viewer's title bar and PDF view to the activity's fields and clears them on
 * unbind. Binding needs the content view in place, and a second unbind throws.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import com.github.barteksc.pdfviewer.PDFView;

import com.valretor.adt.R;

/**
 * Binds the two views of ViewReportActivity. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class ViewReportActivity_ViewBinding implements Unbinder {
  private ViewReportActivity target;

  @UiThread
  public ViewReportActivity_ViewBinding(ViewReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewReportActivity_ViewBinding(ViewReportActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // The view is checked against the library's PDFView class; a different widget under this id
    // makes the constructor throw.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    // The activity keeps no view reference past this point.
    target.pdfView = null;
  }
}
