/*
 * Binds the views of UploadIngActivity into its viewProgress and tvUpload fields, and unbind nulls
 * them again. Each lookup throws if the id is absent from the view tree or the view has another
 * type.
 */
package com.valretor.adt.collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretor.adt.R;
import com.valretor.adt.collection.widget.UpdateProgressView;

public class UploadIngActivity_ViewBinding implements Unbinder {
  private UploadIngActivity target;

  @UiThread
  public UploadIngActivity_ViewBinding(UploadIngActivity target) {
    // Searches the window's decor view, so views anywhere in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIngActivity_ViewBinding(UploadIngActivity target, View source) {
    this.target = target;

    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.viewProgress, "field 'viewProgress'", UpdateProgressView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadIngActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewProgress = null;
    target.tvUpload = null;
  }
}
