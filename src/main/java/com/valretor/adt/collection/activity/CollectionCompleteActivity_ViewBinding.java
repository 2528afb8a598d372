/*
 * Wires CollectionCompleteActivity's four view fields to views found by id, then clears them in
 * unbind(). The constructor writes straight into the activity's fields, which are the only state
 * it shares with unbind(). It must run after the content view is set, and unbind() may run only
 * once.
 */
package com.valretor.adt.collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;

/**
 * Binds the four views of CollectionCompleteActivity. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class CollectionCompleteActivity_ViewBinding implements Unbinder {
  private CollectionCompleteActivity target;

  @UiThread
  public CollectionCompleteActivity_ViewBinding(CollectionCompleteActivity target) {
    // Uses the decor view as the root, so the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionCompleteActivity_ViewBinding(CollectionCompleteActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // Lookups run in order, and a failure stops there, leaving the earlier fields bound and the
    // later ones unset.
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tvReview, "field 'tvReview'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionCompleteActivity target = this.target;
    // A second unbind() fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llContainer = null;
    target.tvReview = null;
    target.tvUpload = null;
  }
}
