/*
 * Binds ReviewCollectionFragment's RecyclerView, description text and container to views found
 * under a root view that the caller passes, and unbind() nulls them again. The fragment's fields
 * are the state the two share, and unbind() works once and throws after that.
 */
package com.valretor.adt.collection.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretor.adt.R;

/**
 * Binds the three views of ReviewCollectionFragment. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class ReviewCollectionFragment_ViewBinding implements Unbinder {
  private ReviewCollectionFragment target;

  /**
   * This is the only constructor. A fragment has no window to search, so the caller must hand in
   * the fragment's own inflated view.
   */
  @UiThread
  public ReviewCollectionFragment_ViewBinding(ReviewCollectionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvReviewDesc = Utils.findRequiredViewAsType(source, R.id.tvReviewDesc, "field 'tvReviewDesc'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewCollectionFragment target = this.target;
    // Guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvReviewDesc = null;
    target.llContainer = null;
  }
}
