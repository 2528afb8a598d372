/*
 * Finds the cancellation screen's three views inside a root view and stores them into the
 * activity's fields. unbind clears those fields again. The one-argument constructor searches the
 * window's decor view, so the layout must already be set.
 */
package com.valretor.adt.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  private AccountCancellationActivity target;

  @UiThread
  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw, naming
    // the quoted field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCancellationActivity target = this.target;
    // unbind is one-shot, because target is nulled before the fields are cleared, so a second call
    // throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llContainer = null;
    target.tvSure = null;
  }
}
