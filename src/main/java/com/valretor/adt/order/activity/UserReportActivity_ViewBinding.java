/*
 * Butter Knife view binding for the user report screen. It finds each view by resource id under a
 * root view and writes it into the activity's package-visible fields. unbind sets those fields
 * back to null. Most lookups check the view's class. viewLine is bound as a plain View with no
 * type check. The one-argument constructor searches the activity's decor view, so the activity's
 * content must be set first. Lookups run in order, and the first failure throws and leaves the
 * remaining fields unassigned.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;
import com.valretor.adt.widget.UserReportGridView;

public class UserReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind and checked there to reject a second call.
   */
  private UserReportActivity target;

  @UiThread
  public UserReportActivity_ViewBinding(UserReportActivity target) {
    // The window's decor view is the root of everything inflated into the activity, so each id can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReportActivity_ViewBinding(UserReportActivity target, View source) {
    // Stored before the lookups so unbind can later reach the same activity.
    this.target = target;

    // The quoted text names the field in the exception thrown if the id is absent under source or
    // the view is not the declared class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvSeeAll = Utils.findRequiredViewAsType(source, R.id.tvSeeAll, "field 'tvSeeAll'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.viewEvaluatorName = Utils.findRequiredViewAsType(source, R.id.viewEvaluatorName, "field 'viewEvaluatorName'", DefaultItemView.class);
    target.viewEvaluatorSex = Utils.findRequiredViewAsType(source, R.id.viewEvaluatorSex, "field 'viewEvaluatorSex'", DefaultItemView.class);
    target.viewEvaluatorPhone = Utils.findRequiredViewAsType(source, R.id.viewEvaluatorPhone, "field 'viewEvaluatorPhone'", DefaultItemView.class);
    target.viewEvaluatorIdentity = Utils.findRequiredViewAsType(source, R.id.viewEvaluatorIdentity, "field 'viewEvaluatorIdentity'", DefaultItemView.class);
    target.viewEvaluatorSchool = Utils.findRequiredViewAsType(source, R.id.viewEvaluatorSchool, "field 'viewEvaluatorSchool'", DefaultItemView.class);
    target.viewEvaluatorClass = Utils.findRequiredViewAsType(source, R.id.viewEvaluatorClass, "field 'viewEvaluatorClass'", DefaultItemView.class);
    target.tvSeeOrderDetail = Utils.findRequiredViewAsType(source, R.id.tvSeeOrderDetail, "field 'tvSeeOrderDetail'", TextView.class);
    target.viewEvaluatorCompany = Utils.findRequiredViewAsType(source, R.id.viewEvaluatorCompany, "field 'viewEvaluatorCompany'", DefaultItemView.class);
    target.viewEvaluatorOther = Utils.findRequiredViewAsType(source, R.id.viewEvaluatorOther, "field 'viewEvaluatorOther'", DefaultItemView.class);
    target.tvUserReportPersonalityTest = Utils.findRequiredViewAsType(source, R.id.tvUserReportPersonalityTest, "field 'tvUserReportPersonalityTest'", TextView.class);
    // findRequiredView only checks that the id exists. The field gets whatever View is there, and
    // no class is checked.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tvSaveDraft = Utils.findRequiredViewAsType(source, R.id.tvSaveDraft, "field 'tvSaveDraft'", TextView.class);
    // The four report grids share the type UserReportGridView. Swapping two of their ids would
    // still pass the type check and bind the wrong grid without any error.
    target.viewUserReportPersonalityTest = Utils.findRequiredViewAsType(source, R.id.viewUserReportPersonalityTest, "field 'viewUserReportPersonalityTest'", UserReportGridView.class);
    target.viewUserReportThoughtTendencyTest = Utils.findRequiredViewAsType(source, R.id.viewUserReportThoughtTendencyTest, "field 'viewUserReportThoughtTendencyTest'", UserReportGridView.class);
    target.viewUserReportLearningPotentialTest = Utils.findRequiredViewAsType(source, R.id.viewUserReportLearningPotentialTest, "field 'viewUserReportLearningPotentialTest'", UserReportGridView.class);
    target.viewUserReportMultipleIntelligenceTest = Utils.findRequiredViewAsType(source, R.id.viewUserReportMultipleIntelligenceTest, "field 'viewUserReportMultipleIntelligenceTest'", UserReportGridView.class);
    // An EditText, so the activity can read text typed into it as well as set it.
    target.etPostscript = Utils.findRequiredViewAsType(source, R.id.etPostscript, "field 'etPostscript'", EditText.class);
    target.tvReportConfig = Utils.findRequiredViewAsType(source, R.id.tvReportConfig, "field 'tvReportConfig'", TextView.class);
    target.tvReportQuote = Utils.findRequiredViewAsType(source, R.id.tvReportQuote, "field 'tvReportQuote'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReportActivity target = this.target;
    // A second call to unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped first, and the local copy is used to clear the activity's
    // fields.
    this.target = null;

    // Each field goes back to null, releasing the activity's hold on its views; any code reading
    // them after unbind gets null.
    target.titleBar = null;
    target.scrollView = null;
    target.tvSeeAll = null;
    target.tvAgreement = null;
    target.ivHeader = null;
    target.viewEvaluatorName = null;
    target.viewEvaluatorSex = null;
    target.viewEvaluatorPhone = null;
    target.viewEvaluatorIdentity = null;
    target.viewEvaluatorSchool = null;
    target.viewEvaluatorClass = null;
    target.tvSeeOrderDetail = null;
    target.viewEvaluatorCompany = null;
    target.viewEvaluatorOther = null;
    target.tvUserReportPersonalityTest = null;
    target.viewLine = null;
    target.tvSaveDraft = null;
    target.viewUserReportPersonalityTest = null;
    target.viewUserReportThoughtTendencyTest = null;
    target.viewUserReportLearningPotentialTest = null;
    target.viewUserReportMultipleIntelligenceTest = null;
    target.etPostscript = null;
    target.tvReportConfig = null;
    target.tvReportQuote = null;
    target.tvReport = null;
  }
}
