/*
 * ButterKnife binding for AdtHornActivity. The constructor looks up the three views by id and
 * assigns them to the activity's fields, and unbind clears the fields once.
 */
package com.valretor.adt.collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.collection.widget.AdtHornCalculationLayout;

public class AdtHornActivity_ViewBinding implements Unbinder {
  private AdtHornActivity target;

  @UiThread
  public AdtHornActivity_ViewBinding(AdtHornActivity target) {
    // This constructor searches the whole window by using the decor view as its root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdtHornActivity_ViewBinding(AdtHornActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.viewAdtHornCalculation = Utils.findRequiredViewAsType(source, R.id.viewAdtHornCalculation, "field 'viewAdtHornCalculation'", AdtHornCalculationLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdtHornActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewAdtHornCalculation = null;
    target.tvSubmit = null;
  }
}
