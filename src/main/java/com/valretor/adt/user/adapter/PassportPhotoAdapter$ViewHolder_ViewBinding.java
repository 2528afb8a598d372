/*
 * Binds a row holder's SimpleDraweeView from the row view passed in, and unbind clears it. Unlike
 * the activity bindings there is no decor-view constructor, so the caller supplies the root.
 */
package com.valretor.adt.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adt.R;

public class PassportPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PassportPhotoAdapter.ViewHolder target;

  @UiThread
  public PassportPhotoAdapter$ViewHolder_ViewBinding(PassportPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassportPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw.
    this.target = null;

    target.simpleDraweeView = null;
  }
}
