/*
 * Collects LoginActivity's eight views, from text inputs to a checkbox, into the activity's fields
 * by id, and unbind() empties those fields. Lookups run one at a time, so a failed lookup leaves
 * earlier fields set and later ones untouched. Construct the binding after the content view is
 * set, and call unbind() once.
 */
package com.valretor.adt.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adt.R;

/**
 * Binds the eight views of LoginActivity. Each lookup throws if the id is missing from the layout or has another view type.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view spans the whole window, so all eight ids are searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvQuestCode = Utils.findRequiredViewAsType(source, R.id.tvQuestCode, "field 'tvQuestCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    // cbProtocol must be a CheckBox; a view of another type under this id throws instead of being
    // cast.
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Reading into a local first lets a second unbind() be caught before anything changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity.
    this.target = null;

    target.titleBar = null;
    target.etPhone = null;
    target.tvQuestCode = null;
    target.etCode = null;
    target.tvLogin = null;
    target.tvProtocol = null;
    target.llContainer = null;
    target.cbProtocol = null;
  }
}
