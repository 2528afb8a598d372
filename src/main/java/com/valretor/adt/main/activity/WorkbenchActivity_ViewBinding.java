/*
 * Binds eight of WorkbenchActivity's views by id, including two containers and a
 * WorkbenchEnterView, writing each straight into the activity, and unbind() nulls all eight. The
 * activity's fields are the only shared state. Construction must therefore follow setting the
 * content view, and unbind() runs just once.
 */
package com.valretor.adt.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretor.adt.R;
import com.valretor.adt.main.widget.WorkbenchEnterView;

/**
 * Binds the eight views of WorkbenchActivity. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class WorkbenchActivity_ViewBinding implements Unbinder {
  private WorkbenchActivity target;

  @UiThread
  public WorkbenchActivity_ViewBinding(WorkbenchActivity target) {
    // Searches from the decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkbenchActivity_ViewBinding(WorkbenchActivity target, View source) {
    this.target = target;

    // This is the first lookup; if it throws, none of the eight fields are set.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.llTopContainer, "field 'llTopContainer'", LinearLayout.class);
    target.tvRangeTime = Utils.findRequiredViewAsType(source, R.id.tvRangeTime, "field 'tvRangeTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // The view must be a WorkbenchEnterView; the typed lookup throws on any other class.
    target.viewWorkbenchEnter = Utils.findRequiredViewAsType(source, R.id.viewWorkbenchEnter, "field 'viewWorkbenchEnter'", WorkbenchEnterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchActivity target = this.target;
    // A second unbind() throws here, so each binding clears the activity at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSearch = null;
    target.llTopContainer = null;
    target.tvRangeTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llContainer = null;
    // After this the activity keeps no reference to any of its eight bound views.
    target.viewWorkbenchEnter = null;
  }
}
