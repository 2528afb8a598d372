/*
 * Binds each annotated view field of CollectionTargetInfoActivity to the view with the matching id
 * in the given view tree, and sets them all back to null on unbind.
 */
package com.valretor.adt.collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.testgradeview.TextGradeView;

import com.valretor.adt.R;
import com.valretor.adt.collection.widget.IdentityItemView;
import com.valretor.adt.collection.widget.RightEditItemView;

public class CollectionTargetInfoActivity_ViewBinding implements Unbinder {
  private CollectionTargetInfoActivity target;

  @UiThread
  public CollectionTargetInfoActivity_ViewBinding(CollectionTargetInfoActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionTargetInfoActivity_ViewBinding(CollectionTargetInfoActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field type. The quoted field name is
    // used in the exception that Butter Knife throws when the view is missing or has a different
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.llManContainer = Utils.findRequiredViewAsType(source, R.id.llManContainer, "field 'llManContainer'", LinearLayout.class);
    target.llWoManContainer = Utils.findRequiredViewAsType(source, R.id.llWoManContainer, "field 'llWoManContainer'", LinearLayout.class);
    target.llOtherIdentityContainer = Utils.findRequiredViewAsType(source, R.id.llOtherIdentityContainer, "field 'llOtherIdentityContainer'", LinearLayout.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.viewName, "field 'viewName'", RightEditItemView.class);
    target.viewBirthday = Utils.findRequiredViewAsType(source, R.id.viewBirthday, "field 'viewBirthday'", DefaultItemView.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", RightEditItemView.class);
    target.viewIdentity = Utils.findRequiredViewAsType(source, R.id.viewIdentity, "field 'viewIdentity'", IdentityItemView.class);
    target.viewTextGrade = Utils.findRequiredViewAsType(source, R.id.viewTextGrade, "field 'viewTextGrade'", TextGradeView.class);
    target.viewAttendingSchool = Utils.findRequiredViewAsType(source, R.id.viewAttendingSchool, "field 'viewAttendingSchool'", RightEditItemView.class);
    target.viewAttendingClasses = Utils.findRequiredViewAsType(source, R.id.viewAttendingClasses, "field 'viewAttendingClasses'", RightEditItemView.class);
    target.viewEmployer = Utils.findRequiredViewAsType(source, R.id.viewEmployer, "field 'viewEmployer'", RightEditItemView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionTargetInfoActivity target = this.target;
    // Bindings can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so a repeat call fails fast.
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.titleBar = null;
    target.llContainer = null;
    target.llManContainer = null;
    target.llWoManContainer = null;
    target.llOtherIdentityContainer = null;
    target.viewName = null;
    target.viewBirthday = null;
    target.viewPhone = null;
    target.viewIdentity = null;
    target.viewTextGrade = null;
    target.viewAttendingSchool = null;
    target.viewAttendingClasses = null;
    target.viewEmployer = null;
    target.tvSubmit = null;
  }
}
