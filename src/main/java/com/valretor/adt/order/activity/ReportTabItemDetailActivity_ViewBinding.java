/*
 * Binds the title bar and content text of the report detail screen from the window's decor view.
 * Unbind clears them and may run only once.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;

/**
 * Binds the two views of ReportTabItemDetailActivity. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class ReportTabItemDetailActivity_ViewBinding implements Unbinder {
  private ReportTabItemDetailActivity target;

  @UiThread
  public ReportTabItemDetailActivity_ViewBinding(ReportTabItemDetailActivity target) {
    // The decor view covers the whole window, so the content view must be set before this runs or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportTabItemDetailActivity_ViewBinding(ReportTabItemDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTabItemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are dropped in the order they were bound; after this the fields read null.
    target.titleBar = null;
    target.tvContent = null;
  }
}
