/*
 * Connects the qualification form's widgets to the activity's fields and later disconnects them.
 * Each constructor call looks up every field's view by resource id under a root view and casts it
 * to the field's declared type. unbind then sets all of those fields back to null. The
 * one-argument constructor searches the window's decor view, so the content layout must be set
 * before it runs. The binding can be cleared once, and a second unbind throws.
 */
package com.valretor.adt.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;
import com.valretor.adt.collection.widget.RightEditItemView;
import com.valretor.adt.user.widget.ProfessionalBottomGradView;
import com.valretor.adt.user.widget.RightButtonItemView;

public class ProfessionalQualificationPlusActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ProfessionalQualificationPlusActivity target;

  /**
   * Uses the whole window as the search root, so every id below must exist somewhere in the
   * activity's view hierarchy, not only in one sub-layout.
   */
  @UiThread
  public ProfessionalQualificationPlusActivity_ViewBinding(
      ProfessionalQualificationPlusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same lookups can run against any view that contains these ids.
   */
  @UiThread
  public ProfessionalQualificationPlusActivity_ViewBinding(
      ProfessionalQualificationPlusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted string names the field in that message. A failure part way through leaves the earlier
    // fields already assigned.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvCompletionRate = Utils.findRequiredViewAsType(source, R.id.tvCompletionRate, "field 'tvCompletionRate'", TextView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.viewName, "field 'viewName'", DefaultItemView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", DefaultItemView.class);
    target.viewAddress = Utils.findRequiredViewAsType(source, R.id.viewAddress, "field 'viewAddress'", DefaultItemView.class);
    target.viewBirthday = Utils.findRequiredViewAsType(source, R.id.viewBirthday, "field 'viewBirthday'", DefaultItemView.class);
    target.viewIdentity = Utils.findRequiredViewAsType(source, R.id.viewIdentity, "field 'viewIdentity'", DefaultItemView.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", DefaultItemView.class);
    target.viewOccupationType = Utils.findRequiredViewAsType(source, R.id.viewOccupationType, "field 'viewOccupationType'", DefaultItemView.class);
    target.viewOccupationNumber = Utils.findRequiredViewAsType(source, R.id.viewOccupationNumber, "field 'viewOccupationNumber'", DefaultItemView.class);
    target.viewOccupationCompany = Utils.findRequiredViewAsType(source, R.id.viewOccupationCompany, "field 'viewOccupationCompany'", DefaultItemView.class);
    target.viewCertificationDate = Utils.findRequiredViewAsType(source, R.id.viewCertificationDate, "field 'viewCertificationDate'", DefaultItemView.class);
    target.viewEffectiveDate = Utils.findRequiredViewAsType(source, R.id.viewEffectiveDate, "field 'viewEffectiveDate'", DefaultItemView.class);
    target.viewRightButtonItem = Utils.findRequiredViewAsType(source, R.id.viewRightButtonItem, "field 'viewRightButtonItem'", RightButtonItemView.class);
    // Each bank detail has two views with separate ids, a DefaultItemView and a RightEditItemView,
    // and both are bound.
    target.viewBankAccountName = Utils.findRequiredViewAsType(source, R.id.viewBankAccountName, "field 'viewBankAccountName'", DefaultItemView.class);
    target.viewEtBankAccountName = Utils.findRequiredViewAsType(source, R.id.viewEtBankAccountName, "field 'viewEtBankAccountName'", RightEditItemView.class);
    target.viewBankAccount = Utils.findRequiredViewAsType(source, R.id.viewBankAccount, "field 'viewBankAccount'", DefaultItemView.class);
    target.viewEtBankAccount = Utils.findRequiredViewAsType(source, R.id.viewEtBankAccount, "field 'viewEtBankAccount'", RightEditItemView.class);
    target.viewBankName = Utils.findRequiredViewAsType(source, R.id.viewBankName, "field 'viewBankName'", DefaultItemView.class);
    target.viewEtBankName = Utils.findRequiredViewAsType(source, R.id.viewEtBankName, "field 'viewEtBankName'", RightEditItemView.class);
    target.viewBankNumber = Utils.findRequiredViewAsType(source, R.id.viewBankNumber, "field 'viewBankNumber'", DefaultItemView.class);
    target.viewEtBankNumber = Utils.findRequiredViewAsType(source, R.id.viewEtBankNumber, "field 'viewEtBankNumber'", RightEditItemView.class);
    target.viewBottomGradView = Utils.findRequiredViewAsType(source, R.id.viewBottomGradView, "field 'viewBottomGradView'", ProfessionalBottomGradView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before the fields are cleared makes any later
    // unbind hit the null check and throw.
    ProfessionalQualificationPlusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected while the activity object lives on.
    // After this the fields must not be read until they are bound again.
    target.titleBar = null;
    target.scrollView = null;
    target.tvCompletionRate = null;
    target.viewName = null;
    target.tvSex = null;
    target.viewAddress = null;
    target.viewBirthday = null;
    target.viewIdentity = null;
    target.viewPhone = null;
    target.viewOccupationType = null;
    target.viewOccupationNumber = null;
    target.viewOccupationCompany = null;
    target.viewCertificationDate = null;
    target.viewEffectiveDate = null;
    target.viewRightButtonItem = null;
    target.viewBankAccountName = null;
    target.viewEtBankAccountName = null;
    target.viewBankAccount = null;
    target.viewEtBankAccount = null;
    target.viewBankName = null;
    target.viewEtBankName = null;
    target.viewBankNumber = null;
    target.viewEtBankNumber = null;
    target.viewBottomGradView = null;
  }
}
