/*
 * Links the view fields of BaseCollectionActivity to views found in the layout and clears them
 * again. The one-argument constructor searches the activity's window decor view, so the layout
 * must already be set; the two-argument one searches any given root. unbind nulls every bound
 * field and can succeed only once per binding.
 */
package com.valretor.adt.collection.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.collection.widget.fingerprint.FingerprintIntepretationMainView;
import com.valretor.adt.widget.numpointerlayout.NumPointerLayout;

public class BaseCollectionActivity_ViewBinding implements Unbinder {
  private BaseCollectionActivity target;

  @UiThread
  public BaseCollectionActivity_ViewBinding(BaseCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCollectionActivity_ViewBinding(BaseCollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all six ids with matching view classes.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.viewNumPointer = Utils.findRequiredViewAsType(source, R.id.viewNumPointer, "field 'viewNumPointer'", NumPointerLayout.class);
    target.ivmFingerprintPic = Utils.findRequiredViewAsType(source, R.id.ivmFingerprintPic, "field 'ivmFingerprintPic'", ImageView.class);
    target.viewFingerprintMain = Utils.findRequiredViewAsType(source, R.id.viewFingerprintMain, "field 'viewFingerprintMain'", FingerprintIntepretationMainView.class);
    target.flNavigationContainer = Utils.findRequiredViewAsType(source, R.id.flNavigationContainer, "field 'flNavigationContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCollectionActivity target = this.target;
    // A second unbind call fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so this binding stops holding the activity.
    this.target = null;

    target.titleBar = null;
    target.rlContainer = null;
    target.viewNumPointer = null;
    target.ivmFingerprintPic = null;
    target.viewFingerprintMain = null;
    target.flNavigationContainer = null;
  }
}
