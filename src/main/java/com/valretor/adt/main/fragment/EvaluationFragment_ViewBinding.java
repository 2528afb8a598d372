/*
 * Binds the views of EvaluationFragment's layout to the fragment's fields and later releases them.
 * The constructor takes the inflated root view, looks up each id and writes the typed view
 * straight into the matching field on target. unbind undoes this by nulling every one of those
 * fields. The constructor must run after the layout is inflated, and unbind may succeed only once
 * per binding.
 */
package com.valretor.adt.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;
import cn.selrizo.commonlibrary.widget.viewenter.ViewEnter2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adt.R;
import com.valretor.adt.main.widget.EvaluationBanner;
import com.valretor.adt.widget.MsgView;

public class EvaluationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, which is how a second unbind call is detected.
   */
  private EvaluationFragment target;

  @UiThread
  public EvaluationFragment_ViewBinding(EvaluationFragment target, View source) {
    this.target = target;

    // Every lookup here is required: findRequiredViewAsType throws if the id is missing under
    // source or the view is not of the given class. The quoted field name goes into that error
    // message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", EvaluationBanner.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvSeeMoreReceiptRecord = Utils.findRequiredViewAsType(source, R.id.tvSeeMoreReceiptRecord, "field 'tvSeeMoreReceiptRecord'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tvSeeMore, "field 'tvSeeMore'", TextView.class);
    target.llMsgContainer = Utils.findRequiredViewAsType(source, R.id.llMsgContainer, "field 'llMsgContainer'", LinearLayout.class);
    target.viewMsg = Utils.findRequiredViewAsType(source, R.id.viewMsg, "field 'viewMsg'", MsgView.class);
    target.tvQuie = Utils.findRequiredViewAsType(source, R.id.tvQuie, "field 'tvQuie'", TextView.class);
    target.tvQuit = Utils.findRequiredViewAsType(source, R.id.tvQuit, "field 'tvQuit'", TextView.class);
    target.viewEnter = Utils.findRequiredViewAsType(source, R.id.viewEnter, "field 'viewEnter'", ViewEnter2.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'tvSupplier'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field. The first call therefore proceeds, and
    // any repeat call throws instead of touching the fragment again.
    EvaluationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment holding on to views once its view hierarchy is gone.
    // Any field added to the constructor needs a matching line here.
    target.refreshLayout = null;
    target.banner = null;
    target.scrollView = null;
    target.tvName = null;
    target.tvUnit = null;
    target.simpleDraweeView = null;
    target.tvSeeMoreReceiptRecord = null;
    target.recyclerView = null;
    target.tvSeeMore = null;
    target.llMsgContainer = null;
    target.viewMsg = null;
    target.tvQuie = null;
    target.tvQuit = null;
    target.viewEnter = null;
    target.tvSupplier = null;
  }
}
