/*
 * Connects each @BindView field of AppointmentActivity to its view by id and releases the views
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Each lookup is a required find, which throws with the
 * quoted field description when the id is missing or the view has another type. unbind clears the
 * stored target first and then every field, so calling it a second time throws.
 */
package com.valretor.adt.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;
import com.valretor.adt.collection.widget.RightEditItemView;

public class AppointmentActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private AppointmentActivity target;

    @UiThread
    public AppointmentActivity_ViewBinding(AppointmentActivity target) {
        // The decor view must already hold the inflated layout, or the required lookups below
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentActivity_ViewBinding(AppointmentActivity target, View source) {
        this.target = target;

        // Each lookup casts to the class passed last, so these types must match the views declared
        // under the same ids in the activity's layout.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.llAppointmentContainer = Utils.findRequiredViewAsType(source, R.id.llAppointmentContainer, "field 'llAppointmentContainer'", LinearLayout.class);
        target.viewAppointmentName = Utils.findRequiredViewAsType(source, R.id.viewAppointmentName, "field 'viewAppointmentName'", DefaultItemView.class);
        target.viewAppointmentPhone = Utils.findRequiredViewAsType(source, R.id.viewAppointmentPhone, "field 'viewAppointmentPhone'", DefaultItemView.class);
        target.viewAppointmentOrderNo = Utils.findRequiredViewAsType(source, R.id.viewAppointmentOrderNo, "field 'viewAppointmentOrderNo'", DefaultItemView.class);
        target.viewAppointmentTradingNo = Utils.findRequiredViewAsType(source, R.id.viewAppointmentTradingNo, "field 'viewAppointmentTradingNo'", DefaultItemView.class);
        target.viewAppointmentPaymentCompletionTime = Utils.findRequiredViewAsType(source, R.id.viewAppointmentPaymentCompletionTime, "field 'viewAppointmentPaymentCompletionTime'", DefaultItemView.class);
        target.viewAppointmentAppTime = Utils.findRequiredViewAsType(source, R.id.viewAppointmentAppTime, "field 'viewAppointmentAppTime'", DefaultItemView.class);
        target.viewAppointmentEtAppPosition = Utils.findRequiredViewAsType(source, R.id.viewAppointmentEtAppPosition, "field 'viewAppointmentEtAppPosition'", RightEditItemView.class);
        target.etAppointmentRemarks = Utils.findRequiredViewAsType(source, R.id.etAppointmentRemarks, "field 'etAppointmentRemarks'", EditText.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
        target.tvAppointmentSure = Utils.findRequiredViewAsType(source, R.id.tvAppointmentSure, "field 'tvAppointmentSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentActivity target = this.target;
        // Guards against a second unbind, which would otherwise silently clear fields on an
        // activity that no longer owns this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above fails on any repeat call.
        this.target = null;

        // Drops the activity's references to its views, one field per binding made in the
        // constructor.
        target.titleBar = null;
        target.llAppointmentContainer = null;
        target.viewAppointmentName = null;
        target.viewAppointmentPhone = null;
        target.viewAppointmentOrderNo = null;
        target.viewAppointmentTradingNo = null;
        target.viewAppointmentPaymentCompletionTime = null;
        target.viewAppointmentAppTime = null;
        target.viewAppointmentEtAppPosition = null;
        target.etAppointmentRemarks = null;
        target.tvRemarks = null;
        target.tvAppointmentSure = null;
    }
}
