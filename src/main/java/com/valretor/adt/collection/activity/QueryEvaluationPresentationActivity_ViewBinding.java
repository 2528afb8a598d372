/*
 * Assigns the activity's @BindView fields from its layout and sets them back to null on unbind.
 * The one-argument constructor uses the window's decor view as the root. The two-argument form
 * looks up each id under the given view with Utils.findRequiredViewAsType, which fails with an
 * error naming the field when the view is missing or has another type. Binding and unbinding both
 * go through the saved target reference, which unbind clears, so the binding can be undone only
 * once.
 */
package com.valretor.adt.collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;
import com.valretor.adt.collection.widget.RightEditItemView;

public class QueryEvaluationPresentationActivity_ViewBinding implements Unbinder {

    private QueryEvaluationPresentationActivity target;

    @UiThread
    public QueryEvaluationPresentationActivity_ViewBinding(QueryEvaluationPresentationActivity target) {
        // Reads from the decor view, so the activity's layout must already be set on the window
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QueryEvaluationPresentationActivity_ViewBinding(QueryEvaluationPresentationActivity target, View source) {
        this.target = target;

        // The quoted description only labels the error raised when this id cannot be found or
        // cast; it does not affect which view is bound.
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.viewName = Utils.findRequiredViewAsType(source, R.id.viewName, "field 'viewName'", RightEditItemView.class);
        target.viewSex = Utils.findRequiredViewAsType(source, R.id.viewSex, "field 'viewSex'", DefaultItemView.class);
        target.viewBirthday = Utils.findRequiredViewAsType(source, R.id.viewBirthday, "field 'viewBirthday'", DefaultItemView.class);
        target.viewPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'viewPhone'", RightEditItemView.class);
        target.viewOrderNo = Utils.findRequiredViewAsType(source, R.id.viewOrderNo, "field 'viewOrderNo'", RightEditItemView.class);
        target.viewTraceabilityCode = Utils.findRequiredViewAsType(source, R.id.viewTraceabilityCode, "field 'viewTraceabilityCode'", RightEditItemView.class);
        target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QueryEvaluationPresentationActivity target = this.target;
        // A second unbind finds target already null and throws, rather than clearing the fields
        // twice.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // on to the activity.
        this.target = null;

        target.flContainer = null;
        target.ivBack = null;
        target.viewName = null;
        target.viewSex = null;
        target.viewBirthday = null;
        target.viewPhone = null;
        target.viewOrderNo = null;
        target.viewTraceabilityCode = null;
        target.tvReset = null;
        target.tvSearch = null;
    }

}
