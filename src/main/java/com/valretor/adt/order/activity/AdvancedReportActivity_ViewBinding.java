/*
 * Assigns each view field of AdvancedReportActivity from a view found by id under a root view, and
 * clears those fields again on unbind. The one-argument constructor searches the activity's window
 * decor view; the two-argument form does every lookup. Each lookup requires the id to exist and
 * the view to match the stated class, failing otherwise. After unbind, the target reference is
 * cleared, so a second unbind call throws.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adt.R;
import com.valretor.adt.order.widget.LearningPotentialAssessmentScaleView;
import com.valretor.adt.order.widget.MultipleIntelligenceAssessmentScaleView;
import com.valretor.adt.order.widget.PersonalityAssessmentScaleView;
import com.valretor.adt.order.widget.ReportCoverView;
import com.valretor.adt.order.widget.ReportItemDyznGroupView;
import com.valretor.adt.order.widget.ReportItemSdysGroupView;
import com.valretor.adt.order.widget.ReportItemTabGroupView;
import com.valretor.adt.order.widget.ReportRateView;
import com.valretor.adt.order.widget.ThoughtAssessmentScaleView;

/**
 * Implements Unbinder so the owner can release every bound view with one call.
 */
public class AdvancedReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AdvancedReportActivity target;

  @UiThread
  public AdvancedReportActivity_ViewBinding(AdvancedReportActivity target) {
    // The decor view is the root, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancedReportActivity_ViewBinding(AdvancedReportActivity target, View source) {
    // The target is stored first so unbind can later reach the same activity.
    this.target = target;

    // The quoted field name only labels the failure message when the id is missing or the view has
    // another type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewCover = Utils.findRequiredViewAsType(source, R.id.viewCover, "field 'viewCover'", ReportCoverView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.viewPersonalityAssessment = Utils.findRequiredViewAsType(source, R.id.viewPersonalityAssessment, "field 'viewPersonalityAssessment'", PersonalityAssessmentScaleView.class);
    target.viewThoughtAssessment = Utils.findRequiredViewAsType(source, R.id.viewThoughtAssessment, "field 'viewThoughtAssessment'", ThoughtAssessmentScaleView.class);
    target.viewLearningPotentialAssessment = Utils.findRequiredViewAsType(source, R.id.viewLearningPotentialAssessment, "field 'viewLearningPotentialAssessment'", LearningPotentialAssessmentScaleView.class);
    target.viewMultipleIntelligenceAssessment = Utils.findRequiredViewAsType(source, R.id.viewMultipleIntelligenceAssessment, "field 'viewMultipleIntelligenceAssessment'", MultipleIntelligenceAssessmentScaleView.class);
    target.viewReportRate = Utils.findRequiredViewAsType(source, R.id.viewReportRate, "field 'viewReportRate'", ReportRateView.class);
    // Containers and their inner views are bound separately, so the activity can toggle a whole
    // section and fill its content independently.
    target.llCharacterTraitsContainer = Utils.findRequiredViewAsType(source, R.id.llCharacterTraitsContainer, "field 'llCharacterTraitsContainer'", LinearLayout.class);
    target.viewCharacterTraits = Utils.findRequiredViewAsType(source, R.id.viewCharacterTraits, "field 'viewCharacterTraits'", ReportItemTabGroupView.class);
    target.llSdysContainer = Utils.findRequiredViewAsType(source, R.id.llSdysContainer, "field 'llSdysContainer'", LinearLayout.class);
    target.viewSdys = Utils.findRequiredViewAsType(source, R.id.viewSdys, "field 'viewSdys'", ReportItemSdysGroupView.class);
    // Lookups are independent, so this container bound ahead of the Sdgy pair and its inner view
    // bound after it does not change the result.
    target.llCongenitalBehaviorContainer = Utils.findRequiredViewAsType(source, R.id.llCongenitalBehaviorContainer, "field 'llCongenitalBehaviorContainer'", LinearLayout.class);
    target.llSdgyContainer = Utils.findRequiredViewAsType(source, R.id.llSdgyContainer, "field 'llSdgyContainer'", LinearLayout.class);
    target.viewSdgy = Utils.findRequiredViewAsType(source, R.id.viewSdgy, "field 'viewSdgy'", ReportItemTabGroupView.class);
    target.viewCongenitalBehavior = Utils.findRequiredViewAsType(source, R.id.viewCongenitalBehavior, "field 'viewCongenitalBehavior'", ReportItemTabGroupView.class);
    target.llDyznContainer = Utils.findRequiredViewAsType(source, R.id.llDyznContainer, "field 'llDyznContainer'", LinearLayout.class);
    // Last lookup; a failure on any earlier id stops the constructor before later fields are
    // assigned.
    target.viewDyzn = Utils.findRequiredViewAsType(source, R.id.viewDyzn, "field 'viewDyzn'", ReportItemDyznGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the fields can be cleared after the stored reference is nulled.
    AdvancedReportActivity target = this.target;
    // Guards against double unbinding: the second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so an exception below would still leave this binder marked as
    // cleared.
    this.target = null;

    // Each field is set to null so the activity stops holding its views; the list matches the
    // constructor one for one.
    target.scrollView = null;
    target.viewCover = null;
    target.simpleDraweeView = null;
    target.viewPersonalityAssessment = null;
    target.viewThoughtAssessment = null;
    target.viewLearningPotentialAssessment = null;
    target.viewMultipleIntelligenceAssessment = null;
    target.viewReportRate = null;
    target.llCharacterTraitsContainer = null;
    target.viewCharacterTraits = null;
    target.llSdysContainer = null;
    target.viewSdys = null;
    target.llCongenitalBehaviorContainer = null;
    target.llSdgyContainer = null;
    target.viewSdgy = null;
    target.viewCongenitalBehavior = null;
    target.llDyznContainer = null;
    target.viewDyzn = null;
  }
}
