/*
 * ButterKnife binding for EnlargeSinglePicActivity: it finds the photoView by id and assigns it to
 * the activity's field, and unbind clears that field.
 */
package com.valretor.adt.collection.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.valretor.adt.R;

public class EnlargeSinglePicActivity_ViewBinding implements Unbinder {
  private EnlargeSinglePicActivity target;

  @UiThread
  public EnlargeSinglePicActivity_ViewBinding(EnlargeSinglePicActivity target) {
    // With no explicit source view, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnlargeSinglePicActivity_ViewBinding(EnlargeSinglePicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnlargeSinglePicActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
