/*
 * Looks up the notice activity's title bar, refresh layout, recycler view and load-more container,
 * stores them in its fields, and nulls them on unbind. The one-argument constructor searches the
 * window's decor view, so the content view has to be set before binding.
 */
package com.valretor.adt.notice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;

import com.valretor.adt.R;

/**
 * Binds the four views of NoticeActivity. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // The decor view spans the whole window; if the layout is not set yet, the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.loadMoreLayout, "field 'loadMoreLayout'", LoadMoreRecylerContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    // After this the activity's fields are null, so code running after unbind must not use them.
    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadMoreLayout = null;
  }
}
