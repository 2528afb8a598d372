/*
 * Wires the four views of the review screen to its annotated fields by id and clears them again on
 * unbind.
 */
package com.valretor.adt.collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;

public class ReviewInterpretationActivity_ViewBinding implements Unbinder {
  private ReviewInterpretationActivity target;

  @UiThread
  public ReviewInterpretationActivity_ViewBinding(ReviewInterpretationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewInterpretationActivity_ViewBinding(ReviewInterpretationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContailer = Utils.findRequiredViewAsType(source, R.id.llContailer, "field 'llContailer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewInterpretationActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind fails even if clearing the fields below
    // goes wrong.
    this.target = null;

    target.titleBar = null;
    target.llContailer = null;
    target.recyclerView = null;
    target.tvUpload = null;
  }
}
