/*
 * Fills the title bar and two text view fields of UploadCompleteActivity by resource id from a
 * root view and clears them on unbind.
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

public class UploadCompleteActivity_ViewBinding implements Unbinder {
  private UploadCompleteActivity target;

  @UiThread
  public UploadCompleteActivity_ViewBinding(UploadCompleteActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCompleteActivity_ViewBinding(UploadCompleteActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or of the wrong type, rather than leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvCompleteDesc = Utils.findRequiredViewAsType(source, R.id.tvCompleteDesc, "field 'tvCompleteDesc'", TextView.class);
    target.tvGoneWork = Utils.findRequiredViewAsType(source, R.id.tvGoneWork, "field 'tvGoneWork'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadCompleteActivity target = this.target;
    // A second unbind throws; target is nulled first so that repeat is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCompleteDesc = null;
    target.tvGoneWork = null;
  }
}
