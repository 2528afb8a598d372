/*
 * Wires the title bar, pager and re-collection button of the preview screen to its annotated
 * fields and clears them on unbind.
 */
package com.valretor.adt.collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;

public class ReviewInterpretationPreviewActivity_ViewBinding implements Unbinder {
  private ReviewInterpretationPreviewActivity target;

  @UiThread
  public ReviewInterpretationPreviewActivity_ViewBinding(
      ReviewInterpretationPreviewActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewInterpretationPreviewActivity_ViewBinding(ReviewInterpretationPreviewActivity target,
      View source) {
    this.target = target;

    // Throws if an id is missing or has an unexpected type, naming the quoted field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvReCollection = Utils.findRequiredViewAsType(source, R.id.tvReCollection, "field 'tvReCollection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewInterpretationPreviewActivity target = this.target;
    // Calling unbind twice throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.tvReCollection = null;
  }
}
