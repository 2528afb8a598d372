/*
 * Looks up the title bar and photo view by id, under the activity's decor view or a given root,
 * and stores them in the activity's fields. unbind nulls both fields and the stored activity, so a
 * second call throws an IllegalStateException.
 */
package com.valretor.adt.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.github.chrisbanes.photoview.PhotoView;
import com.valretor.adt.R;

public class SeeCertificatesActivity_ViewBinding implements Unbinder {
  private SeeCertificatesActivity target;

  @UiThread
  public SeeCertificatesActivity_ViewBinding(SeeCertificatesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeCertificatesActivity_ViewBinding(SeeCertificatesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeCertificatesActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.photoView = null;
  }
}
