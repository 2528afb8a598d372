/*
 * Finds the income list screen's title bar in a root view (the window's decor view by default),
 * stores it in the activity's field, and clears it on unbind, which throws if called a second
 * time.
 */
package com.valretor.adt.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;

public class IncomeListActivity_ViewBinding implements Unbinder {
  private IncomeListActivity target;

  @UiThread
  public IncomeListActivity_ViewBinding(IncomeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeListActivity_ViewBinding(IncomeListActivity target, View source) {
    this.target = target;

    // A required lookup: Utils throws, naming the field, if the id is absent or the view is not a
    // BaseTitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
