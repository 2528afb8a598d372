/*
 * Binds tvUpload of UploadIngInterpretationActivity and nulls it on unbind. The one-argument
 * constructor searches the whole window through its decor view.
 */
package com.valretor.adt.collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretor.adt.R;

public class UploadIngInterpretationActivity_ViewBinding implements Unbinder {
  private UploadIngInterpretationActivity target;

  @UiThread
  public UploadIngInterpretationActivity_ViewBinding(UploadIngInterpretationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIngInterpretationActivity_ViewBinding(UploadIngInterpretationActivity target,
      View source) {
    this.target = target;

    // Throws if R.id.tvUpload is missing from the source view tree or is not a TextView.
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadIngInterpretationActivity target = this.target;
    // The first unbind nulls target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpload = null;
  }
}
