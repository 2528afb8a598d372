/*
 * Connects each view field of PreviewPresentationActivity to its view in the layout, and later
 * cuts those links. The constructor looks up thirty-four ids under a root view and assigns each
 * result to the matching activity field. unbind nulls the same fields and drops the held activity
 * reference. Every lookup is required, so the activity's content view must already hold all these
 * ids when the binding is built. unbind may run only once per binding.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adt.R;
import com.valretor.adt.order.widget.DataDigestView;
import com.valretor.adt.order.widget.InclinationProgressView;
import com.valretor.adt.order.widget.MultiIntelligenceSortingView;

public class PreviewPresentationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and unbind uses a null
   * value here to detect a second call.
   */
  private PreviewPresentationActivity target;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * window, not only inside the content view.
   */
  @UiThread
  public PreviewPresentationActivity_ViewBinding(PreviewPresentationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same field wiring can run against any view tree holding these
   * ids. Each lookup below stops at the first missing id or mismatched type with an
   * IllegalStateException that quotes the field description string. Any fields after that point
   * stay unassigned.
   */
  @UiThread
  public PreviewPresentationActivity_ViewBinding(PreviewPresentationActivity target, View source) {
    // Kept so unbind can reach the same activity later without being handed it again.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Custom widgets are cast by class here, so a layout that puts a different view type under one
    // of these ids fails at bind time rather than at first use.
    target.viewDigest = Utils.findRequiredViewAsType(source, R.id.viewDigest, "field 'viewDigest'", DataDigestView.class);
    target.viewMultiIntelligenceSorting = Utils.findRequiredViewAsType(source, R.id.viewMultiIntelligenceSorting, "field 'viewMultiIntelligenceSorting'", MultiIntelligenceSortingView.class);
    // Five separate ids share the InclinationProgressView type. Swapping two of these ids in the
    // layout would not be caught, because the cast only checks the type.
    target.viewToPersonam = Utils.findRequiredViewAsType(source, R.id.viewToPersonam, "field 'viewToPersonam'", InclinationProgressView.class);
    target.viewToSomeThing = Utils.findRequiredViewAsType(source, R.id.viewToSomeThing, "field 'viewToSomeThing'", InclinationProgressView.class);
    target.viewLimbs = Utils.findRequiredViewAsType(source, R.id.viewLimbs, "field 'viewLimbs'", InclinationProgressView.class);
    target.viewVoice = Utils.findRequiredViewAsType(source, R.id.viewVoice, "field 'viewVoice'", InclinationProgressView.class);
    target.viewAV = Utils.findRequiredViewAsType(source, R.id.viewAV, "field 'viewAV'", InclinationProgressView.class);
    // The text views mostly come in value and title pairs, and each half is bound from its own id.
    target.tvPotentialValue = Utils.findRequiredViewAsType(source, R.id.tvPotentialValue, "field 'tvPotentialValue'", TextView.class);
    target.tvPotentialValueTitle = Utils.findRequiredViewAsType(source, R.id.tvPotentialValueTitle, "field 'tvPotentialValueTitle'", TextView.class);
    target.tvThereforeValue = Utils.findRequiredViewAsType(source, R.id.tvThereforeValue, "field 'tvThereforeValue'", TextView.class);
    target.tvThereforeValueTitle = Utils.findRequiredViewAsType(source, R.id.tvThereforeValueTitle, "field 'tvThereforeValueTitle'", TextView.class);
    target.tvLearning = Utils.findRequiredViewAsType(source, R.id.tvLearning, "field 'tvLearning'", TextView.class);
    target.tvLearningTitle = Utils.findRequiredViewAsType(source, R.id.tvLearningTitle, "field 'tvLearningTitle'", TextView.class);
    target.tvArt = Utils.findRequiredViewAsType(source, R.id.tvArt, "field 'tvArt'", TextView.class);
    target.tvArtTitle = Utils.findRequiredViewAsType(source, R.id.tvArtTitle, "field 'tvArtTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGradeDesc = Utils.findRequiredViewAsType(source, R.id.tvGradeDesc, "field 'tvGradeDesc'", TextView.class);
    target.tvPostscript = Utils.findRequiredViewAsType(source, R.id.tvPostscript, "field 'tvPostscript'", TextView.class);
    // ImageView is a plain platform type, so any ImageView subclass under this id passes the cast.
    target.ivEvaluationHeader = Utils.findRequiredViewAsType(source, R.id.ivEvaluationHeader, "field 'ivEvaluationHeader'", ImageView.class);
    // Eight DefaultItemView rows from the common library are bound the same way, each from a
    // distinct id.
    target.viewEvaluationName = Utils.findRequiredViewAsType(source, R.id.viewEvaluationName, "field 'viewEvaluationName'", DefaultItemView.class);
    target.viewEvaluationSex = Utils.findRequiredViewAsType(source, R.id.viewEvaluationSex, "field 'viewEvaluationSex'", DefaultItemView.class);
    target.viewEvaluationPhone = Utils.findRequiredViewAsType(source, R.id.viewEvaluationPhone, "field 'viewEvaluationPhone'", DefaultItemView.class);
    target.viewEvaluationIdentity = Utils.findRequiredViewAsType(source, R.id.viewEvaluationIdentity, "field 'viewEvaluationIdentity'", DefaultItemView.class);
    target.viewEvaluationSchool = Utils.findRequiredViewAsType(source, R.id.viewEvaluationSchool, "field 'viewEvaluationSchool'", DefaultItemView.class);
    target.viewEvaluationClass = Utils.findRequiredViewAsType(source, R.id.viewEvaluationClass, "field 'viewEvaluationClass'", DefaultItemView.class);
    target.viewEvaluationCompany = Utils.findRequiredViewAsType(source, R.id.viewEvaluationCompany, "field 'viewEvaluationCompany'", DefaultItemView.class);
    target.viewEvaluationOther = Utils.findRequiredViewAsType(source, R.id.viewEvaluationOther, "field 'viewEvaluationOther'", DefaultItemView.class);
    target.tvWellKnownSaying = Utils.findRequiredViewAsType(source, R.id.tvWellKnownSaying, "field 'tvWellKnownSaying'", TextView.class);
    target.tvWellKnownSayingAuthor = Utils.findRequiredViewAsType(source, R.id.tvWellKnownSayingAuthor, "field 'tvWellKnownSayingAuthor'", TextView.class);
    // SimpleDraweeView comes from the Fresco library. Only the lookup and cast happen here; no
    // image is requested.
    target.sdvSpirit = Utils.findRequiredViewAsType(source, R.id.sdvSpirit, "field 'sdvSpirit'", SimpleDraweeView.class);
    target.tvSpiritDesc = Utils.findRequiredViewAsType(source, R.id.tvSpiritDesc, "field 'tvSpiritDesc'", TextView.class);
    // This is the last lookup. After it, every field that unbind clears has been assigned.
    target.tvReadMorePostscript = Utils.findRequiredViewAsType(source, R.id.tvReadMorePostscript, "field 'tvReadMorePostscript'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared first while the fields below are still
    // reachable through the local.
    PreviewPresentationActivity target = this.target;
    // A repeated unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binder no longer keeps the activity reachable, even if the
    // binder itself is still held elsewhere.
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity stops holding the old
    // view tree. Code that touches these fields after unbind gets a NullPointerException.
    target.titleBar = null;
    target.scrollView = null;
    target.viewDigest = null;
    target.viewMultiIntelligenceSorting = null;
    target.viewToPersonam = null;
    target.viewToSomeThing = null;
    target.viewLimbs = null;
    target.viewVoice = null;
    target.viewAV = null;
    target.tvPotentialValue = null;
    target.tvPotentialValueTitle = null;
    target.tvThereforeValue = null;
    target.tvThereforeValueTitle = null;
    target.tvLearning = null;
    target.tvLearningTitle = null;
    target.tvArt = null;
    target.tvArtTitle = null;
    target.tvName = null;
    target.tvGradeDesc = null;
    target.tvPostscript = null;
    target.ivEvaluationHeader = null;
    target.viewEvaluationName = null;
    target.viewEvaluationSex = null;
    target.viewEvaluationPhone = null;
    target.viewEvaluationIdentity = null;
    target.viewEvaluationSchool = null;
    target.viewEvaluationClass = null;
    target.viewEvaluationCompany = null;
    target.viewEvaluationOther = null;
    target.tvWellKnownSaying = null;
    target.tvWellKnownSayingAuthor = null;
    target.sdvSpirit = null;
    target.tvSpiritDesc = null;
    target.tvReadMorePostscript = null;
  }
}
