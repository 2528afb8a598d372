/*
 * Stores SearchOrderResultActivity's title bar and RecyclerView, found by id under the given root,
 * in the activity's fields, and clears both in unbind(). Construction must follow setting the
 * content view, and a second unbind() throws.
 */
package com.valretor.adt.collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;

/**
 * Binds the two views of SearchOrderResultActivity. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class SearchOrderResultActivity_ViewBinding implements Unbinder {
  private SearchOrderResultActivity target;

  @UiThread
  public SearchOrderResultActivity_ViewBinding(SearchOrderResultActivity target) {
    // The decor view covers the whole window, including the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderResultActivity_ViewBinding(SearchOrderResultActivity target, View source) {
    this.target = target;

    // If titleBar is missing, recyclerView is never looked up.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    // Nulling both fields leaves the activity with no view references once unbind() returns.
    target.recyclerView = null;
  }
}
