/*
 * Fills the three view fields of ReviewPreviewActivity by resource id from a root view and clears
 * them again on unbind.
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

public class ReviewPreviewActivity_ViewBinding implements Unbinder {
  private ReviewPreviewActivity target;

  @UiThread
  public ReviewPreviewActivity_ViewBinding(ReviewPreviewActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewPreviewActivity_ViewBinding(ReviewPreviewActivity target, View source) {
    this.target = target;

    // Fails at once if the id is missing from the layout or the view is not of the stated type,
    // instead of leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvReCollection = Utils.findRequiredViewAsType(source, R.id.tvReCollection, "field 'tvReCollection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewPreviewActivity target = this.target;
    // A second unbind throws, and target is cleared before the fields so that repeat is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.tvReCollection = null;
  }
}
