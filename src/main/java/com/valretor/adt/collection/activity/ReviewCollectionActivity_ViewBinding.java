/*
 * Links the activity's four view fields to their layout views by ID. The one-argument constructor
 * searches the window's decor view, and the two-argument form searches a given root. Each lookup
 * requires the view to exist with the expected type. unbind clears every field, and a second call
 * throws because the target is already gone.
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

public class ReviewCollectionActivity_ViewBinding implements Unbinder {
  private ReviewCollectionActivity target;

  @UiThread
  public ReviewCollectionActivity_ViewBinding(ReviewCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewCollectionActivity_ViewBinding(ReviewCollectionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContailer = Utils.findRequiredViewAsType(source, R.id.llContailer, "field 'llContailer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewCollectionActivity target = this.target;
    // The target reference is nulled just below, so this guard makes a repeated unbind fail loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llContailer = null;
    target.recyclerView = null;
    target.tvUpload = null;
  }
}
