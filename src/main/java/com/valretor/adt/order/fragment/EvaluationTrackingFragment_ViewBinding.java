package com.valretor.adt.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretor.adt.R;
import com.valretor.adt.order.widget.EvaluationTrackingListView;

/**
 * Binds the one view of EvaluationTrackingFragment. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class EvaluationTrackingFragment_ViewBinding implements Unbinder {
  private EvaluationTrackingFragment target;

  @UiThread
  public EvaluationTrackingFragment_ViewBinding(EvaluationTrackingFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", EvaluationTrackingListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationTrackingFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
