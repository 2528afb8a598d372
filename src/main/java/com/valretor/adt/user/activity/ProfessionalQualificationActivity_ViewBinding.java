/*
 * Binds the activity's BindView fields to the views with matching ids, and releases them again.
 * The constructor looks up each id in the given root view, which defaults to the window's decor
 * view, and assigns the result to the matching field. unbind first clears the stored activity,
 * then sets every bound field back to null. It covers the same fields that
 * ProfessionalQualificationActivity marks with BindView, so any field added there needs a matching
 * lookup and a matching null assignment here.
 */
package com.valretor.adt.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.NoScrollRecycleView;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;

public class ProfessionalQualificationActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity, which is null once unbind has run.
     */
    private ProfessionalQualificationActivity target;

    @UiThread
    public ProfessionalQualificationActivity_ViewBinding(ProfessionalQualificationActivity target) {
        // Uses the decor view as the root, so every id must be somewhere in the window's view
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfessionalQualificationActivity_ViewBinding(ProfessionalQualificationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with the quoted field description in its message, if the
        // id is not found or the view is of another type. The description string is used only for
        // that message.
        target.titleBar = Utils.findRequiredViewAsType(source,
                R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source,
                R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.viewName = Utils.findRequiredViewAsType(source,
                R.id.viewName, "field 'viewName'", DefaultItemView.class);
        target.tvSex = Utils.findRequiredViewAsType(source,
                R.id.tvSex, "field 'tvSex'", DefaultItemView.class);
        target.viewAddress = Utils.findRequiredViewAsType(source,
                R.id.viewAddress, "field 'viewAddress'", DefaultItemView.class);
        target.viewBirthday = Utils.findRequiredViewAsType(source,
                R.id.viewBirthday, "field 'viewBirthday'", DefaultItemView.class);
        target.viewIdentity = Utils.findRequiredViewAsType(source,
                R.id.viewIdentity, "field 'viewIdentity'", DefaultItemView.class);
        target.viewPhone = Utils.findRequiredViewAsType(source,
                R.id.viewPhone, "field 'viewPhone'", DefaultItemView.class);
        target.viewOccupationType = Utils.findRequiredViewAsType(source,
                R.id.viewOccupationType, "field 'viewOccupationType'", DefaultItemView.class);
        target.viewOccupationNumber = Utils.findRequiredViewAsType(source,
                R.id.viewOccupationNumber, "field 'viewOccupationNumber'", DefaultItemView.class);
        target.viewOccupationCompany = Utils.findRequiredViewAsType(source,
                R.id.viewOccupationCompany, "field 'viewOccupationCompany'", DefaultItemView.class);
        target.viewCertificationDate = Utils.findRequiredViewAsType(source,
                R.id.viewCertificationDate, "field 'viewCertificationDate'", DefaultItemView.class);
        target.viewEffectiveDate = Utils.findRequiredViewAsType(source,
                R.id.viewEffectiveDate, "field 'viewEffectiveDate'", DefaultItemView.class);
        target.viewBankAccountName = Utils.findRequiredViewAsType(source,
                R.id.viewBankAccountName, "field 'viewBankAccountName'", DefaultItemView.class);
        target.viewBankAccount = Utils.findRequiredViewAsType(source,
                R.id.viewBankAccount, "field 'viewBankAccount'", DefaultItemView.class);
        target.viewBankName = Utils.findRequiredViewAsType(source,
                R.id.viewBankName, "field 'viewBankName'", DefaultItemView.class);
        target.viewBankNumber = Utils.findRequiredViewAsType(source,
                R.id.viewBankNumber, "field 'viewBankNumber'", DefaultItemView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'recyclerView'", NoScrollRecycleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProfessionalQualificationActivity target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // This null is what the check above tests, so it is set before the fields are cleared.
        this.target = null;

        // Nulls each bound field so the activity holds no view references after unbinding.
        target.titleBar = null;
        target.scrollView = null;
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
        target.viewBankAccountName = null;
        target.viewBankAccount = null;
        target.viewBankName = null;
        target.viewBankNumber = null;
        target.recyclerView = null;
    }
}
