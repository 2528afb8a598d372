/*
 * Butter Knife view binding for the student report screen. It finds each of its views by resource
 * id under a root view and assigns them, with a type check, into the activity's package-visible
 * fields. unbind sets them all back to null. The views include a scroll view, a cover, a Fresco
 * SimpleDraweeView, several scale and group widgets, layout containers and text fields. The
 * one-argument constructor searches the activity's decor view, so the activity's content view must
 * be set before it runs. The lookups run in a fixed order. The first id that is missing or has the
 * wrong type throws, leaving every later field unassigned.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adt.R;
import com.valretor.adt.order.widget.FenxiView;
import com.valretor.adt.order.widget.GridSdysView;
import com.valretor.adt.order.widget.LearningPotentialAssessmentScaleView;
import com.valretor.adt.order.widget.MultipleIntelligenceAssessmentScaleView;
import com.valretor.adt.order.widget.PersonalityAssessmentScaleView;
import com.valretor.adt.order.widget.ReportCoverView;
import com.valretor.adt.order.widget.ReportItemDyznGroupView;
import com.valretor.adt.order.widget.ReportItemSdysGroupView;
import com.valretor.adt.order.widget.ReportItemTabGroupView;
import com.valretor.adt.order.widget.ReportRateView;
import com.valretor.adt.order.widget.ThoughtAssessmentScaleView;

public class StudentReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; null after unbind, and that null is what the guard in unbind
   * checks.
   */
  private StudentReportActivity target;

  @UiThread
  public StudentReportActivity_ViewBinding(StudentReportActivity target) {
    // Delegates with the window's decor view as the search root, which covers the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentReportActivity_ViewBinding(StudentReportActivity target, View source) {
    // Assigned before any lookup so that unbind can reach the same activity even if the fields
    // were bound only partly.
    this.target = target;

    // Each call checks that the view found under the id is the declared class. The quoted text
    // names the field in the exception thrown when the id is missing or the view has another type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewCover = Utils.findRequiredViewAsType(source, R.id.viewCover, "field 'viewCover'", ReportCoverView.class);
    // The image view is the Fresco SimpleDraweeView type, so the layout must declare that class
    // for the id or binding fails here.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.viewPersonalityAssessment = Utils.findRequiredViewAsType(source, R.id.viewPersonalityAssessment, "field 'viewPersonalityAssessment'", PersonalityAssessmentScaleView.class);
    target.viewThoughtAssessment = Utils.findRequiredViewAsType(source, R.id.viewThoughtAssessment, "field 'viewThoughtAssessment'", ThoughtAssessmentScaleView.class);
    target.viewLearningPotentialAssessment = Utils.findRequiredViewAsType(source, R.id.viewLearningPotentialAssessment, "field 'viewLearningPotentialAssessment'", LearningPotentialAssessmentScaleView.class);
    target.viewMultipleIntelligenceAssessment = Utils.findRequiredViewAsType(source, R.id.viewMultipleIntelligenceAssessment, "field 'viewMultipleIntelligenceAssessment'", MultipleIntelligenceAssessmentScaleView.class);
    target.viewReportRate = Utils.findRequiredViewAsType(source, R.id.viewReportRate, "field 'viewReportRate'", ReportRateView.class);
    // Several LinearLayout containers are bound next to the group views that sit in them. Each is
    // a separate field, so the activity can handle a container and its inner view independently.
    target.llCharacterTraitsContainer = Utils.findRequiredViewAsType(source, R.id.llCharacterTraitsContainer, "field 'llCharacterTraitsContainer'", LinearLayout.class);
    target.viewCharacterTraits = Utils.findRequiredViewAsType(source, R.id.viewCharacterTraits, "field 'viewCharacterTraits'", ReportItemTabGroupView.class);
    target.llSdysContainer = Utils.findRequiredViewAsType(source, R.id.llSdysContainer, "field 'llSdysContainer'", LinearLayout.class);
    target.viewSdys = Utils.findRequiredViewAsType(source, R.id.viewSdys, "field 'viewSdys'", ReportItemSdysGroupView.class);
    target.llCongenitalBehaviorContainer = Utils.findRequiredViewAsType(source, R.id.llCongenitalBehaviorContainer, "field 'llCongenitalBehaviorContainer'", LinearLayout.class);
    // The container and its group view are looked up independently. Neither lookup depends on the
    // other having succeeded, only on both ids existing under source.
    target.llSdgyContainer = Utils.findRequiredViewAsType(source, R.id.llSdgyContainer, "field 'llSdgyContainer'", LinearLayout.class);
    // Three fields share the type ReportItemTabGroupView. A wrong id among them would pass the
    // type check and bind the wrong view silently.
    target.viewSdgy = Utils.findRequiredViewAsType(source, R.id.viewSdgy, "field 'viewSdgy'", ReportItemTabGroupView.class);
    target.viewCongenitalBehavior = Utils.findRequiredViewAsType(source, R.id.viewCongenitalBehavior, "field 'viewCongenitalBehavior'", ReportItemTabGroupView.class);
    target.llDyznContainer = Utils.findRequiredViewAsType(source, R.id.llDyznContainer, "field 'llDyznContainer'", LinearLayout.class);
    target.viewDyzn = Utils.findRequiredViewAsType(source, R.id.viewDyzn, "field 'viewDyzn'", ReportItemDyznGroupView.class);
    target.tvGousiValue = Utils.findRequiredViewAsType(source, R.id.tvGousiValue, "field 'tvGousiValue'", TextView.class);
    target.tvDongjiValue = Utils.findRequiredViewAsType(source, R.id.tvDongjiValue, "field 'tvDongjiValue'", TextView.class);
    target.viewFenXi = Utils.findRequiredViewAsType(source, R.id.viewFenXi, "field 'viewFenXi'", FenxiView.class);
    // viewSdys2 is a GridSdysView with its own id, separate from viewSdys above, which is a
    // ReportItemSdysGroupView.
    target.viewSdys2 = Utils.findRequiredViewAsType(source, R.id.viewSdys2, "field 'viewSdys2'", GridSdysView.class);
    target.tvLastMsg = Utils.findRequiredViewAsType(source, R.id.tvLastMsg, "field 'tvLastMsg'", TextView.class);
    target.tvBaipishu = Utils.findRequiredViewAsType(source, R.id.tvBaipishu, "field 'tvBaipishu'", TextView.class);
    target.tvTebieTiXing = Utils.findRequiredViewAsType(source, R.id.tvTebieTiXing, "field 'tvTebieTiXing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentReportActivity target = this.target;
    // Calling unbind a second time throws instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first and a local copy is used for the rest, so this binding drops its
    // reference to the activity.
    this.target = null;

    // Every bound field is set back to null, so the activity no longer holds its views; code
    // running after unbind must expect null here.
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
    target.tvGousiValue = null;
    target.tvDongjiValue = null;
    target.viewFenXi = null;
    target.viewSdys2 = null;
    target.tvLastMsg = null;
    target.tvBaipishu = null;
    target.tvTebieTiXing = null;
  }
}
