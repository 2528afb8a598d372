/*
 * Binds and unbinds the three views of an EnterAdapter.ViewHolder: the constructor looks each one
 * up by id in the item view and stores it in the holder's field, and unbind sets those fields back
 * to null so the holder no longer refers to the views.
 */
package cn.selrizo.commonlibrary.widget.viewenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class EnterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnterAdapter.ViewHolder target;

  @UiThread
  public EnterAdapter$ViewHolder_ViewBinding(EnterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cmSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.cmSimpleDraweeView, "field 'cmSimpleDraweeView'", SimpleDraweeView.class);
    target.cmTvMainTitle = Utils.findRequiredViewAsType(source, R.id.cmTvMainTitle, "field 'cmTvMainTitle'", TextView.class);
    target.cmTvSecondary = Utils.findRequiredViewAsType(source, R.id.cmTvSecondary, "field 'cmTvSecondary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cmSimpleDraweeView = null;
    target.cmTvMainTitle = null;
    target.cmTvSecondary = null;
  }
}
