/*
 * ButterKnife binding for CollectionActivity. The constructor resolves eight views by id from the
 * given root into the activity's fields, and unbind releases them. The binding keeps its target
 * only until unbind, which nulls every field it assigned.
 */
package com.valretor.adt.collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;
import com.valretor.adt.collection.widget.fingerprint.FingerprintMainView;
import com.valretor.adt.widget.numpointerlayout.NumPointerLayout;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated class; otherwise ButterKnife throws, naming the
    // field in its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.viewNumPointer = Utils.findRequiredViewAsType(source, R.id.viewNumPointer, "field 'viewNumPointer'", NumPointerLayout.class);
    target.ivmFingerprintPic = Utils.findRequiredViewAsType(source, R.id.ivmFingerprintPic, "field 'ivmFingerprintPic'", ImageView.class);
    target.viewFingerprintMain = Utils.findRequiredViewAsType(source, R.id.viewFingerprintMain, "field 'viewFingerprintMain'", FingerprintMainView.class);
    target.tvReCollection = Utils.findRequiredViewAsType(source, R.id.tvReCollection, "field 'tvReCollection'", TextView.class);
    target.tvCollectionSure = Utils.findRequiredViewAsType(source, R.id.tvCollectionSure, "field 'tvCollectionSure'", TextView.class);
    // The field and id names are used exactly as written in the layout.
    target.llCollectionNavigationContailer = Utils.findRequiredViewAsType(source, R.id.llCollectionNavigationContailer, "field 'llCollectionNavigationContailer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // Calling unbind again after the target was cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBar = null;
    target.rlContainer = null;
    target.viewNumPointer = null;
    target.ivmFingerprintPic = null;
    target.viewFingerprintMain = null;
    target.tvReCollection = null;
    target.tvCollectionSure = null;
    target.llCollectionNavigationContailer = null;
  }
}
