/*
 * Binds MineFragment's view fields to the views of an inflated layout, then clears them again. The
 * constructor looks up each id under source and writes the view into the matching field of target.
 * unbind sets every one of those fields to null, and drops the target reference as well. The
 * fragment can use its fields only between these two calls, and unbind may run only once.
 */
package com.valretor.adt.mine.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adt.R;
import com.valretor.adt.widget.MineDefaultItemView;
import com.valretor.adt.widget.MineIncomeItemView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only until unbind. Once it is null, the bindings count as cleared.
     */
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing under source or the view has a different type.
        // The quoted string names the field in that failure message.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.tvQuie = Utils.findRequiredViewAsType(source, R.id.tvQuie, "field 'tvQuie'", TextView.class);
        target.viewInCome = Utils.findRequiredViewAsType(source, R.id.viewInCome, "field 'viewInCome'", MineIncomeItemView.class);
        target.viewMyOrder = Utils.findRequiredViewAsType(source, R.id.viewMyOrder, "field 'viewMyOrder'", MineDefaultItemView.class);
        target.viewReportAppendix = Utils.findRequiredViewAsType(source, R.id.viewReportAppendix, "field 'viewReportAppendix'", MineDefaultItemView.class);
        target.viewSharingCourses = Utils.findRequiredViewAsType(source, R.id.viewSharingCourses, "field 'viewSharingCourses'", MineDefaultItemView.class);
        target.viewFurtherEducation = Utils.findRequiredViewAsType(source, R.id.viewFurtherEducation, "field 'viewFurtherEducation'", MineDefaultItemView.class);
        target.viewAccountSetting = Utils.findRequiredViewAsType(source, R.id.viewAccountSetting, "field 'viewAccountSetting'", MineDefaultItemView.class);
        target.viewCancellation = Utils.findRequiredViewAsType(source, R.id.viewCancellation, "field 'viewCancellation'", MineDefaultItemView.class);
        target.viewAgreementPolicy = Utils.findRequiredViewAsType(source, R.id.viewAgreementPolicy, "field 'viewAgreementPolicy'", MineDefaultItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second call throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any repeat call is caught by the check above.
        this.target = null;

        // All thirteen view fields set in the constructor are set back to null, so the fragment no
        // longer holds references to those views.
        target.scrollView = null;
        target.simpleDraweeView = null;
        target.tvName = null;
        target.tvUnit = null;
        target.tvQuie = null;
        target.viewInCome = null;
        target.viewMyOrder = null;
        target.viewReportAppendix = null;
        target.viewSharingCourses = null;
        target.viewFurtherEducation = null;
        target.viewAccountSetting = null;
        target.viewCancellation = null;
        target.viewAgreementPolicy = null;
    }
}
