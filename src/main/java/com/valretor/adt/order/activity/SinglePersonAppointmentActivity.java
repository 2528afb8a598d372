/*
 * Screen for one person's appointment, opened with an order id. showActivity puts the id into the
 * Intent, and initParams reads it into mOrderId. initViews builds one ReservationTipsDialog.
 * registerListener makes the confirm text show that dialog. The dialog must already exist before
 * the click handler runs, since the handler calls show on the field without a null check.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.order.widget.ReservationTipsDialog;

public class SinglePersonAppointmentActivity extends BaseAdtActivity {

    /**
     * Extra key shared by showActivity and initParams.
     */
    private final static String PARAM_ORDER_ID = "param_order_id";

    public static void showActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, SinglePersonAppointmentActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    @BindView(R.id.viewName)
    DefaultItemView viewName;
    @BindView(R.id.viewPhone)
    DefaultItemView viewPhone;
    @BindView(R.id.viewOrderNo)
    DefaultItemView viewOrderNo;
    @BindView(R.id.viewTradingNo)
    DefaultItemView viewTradingNo;
    @BindView(R.id.viewPaymentCompletionTime)
    DefaultItemView viewPaymentCompletionTime;
    @BindView(R.id.viewAppCollectionTime)
    DefaultItemView viewAppCollectionTime;
    @BindView(R.id.viewAppCollectionPosition)
    DefaultItemView viewAppCollectionPosition;
    @BindView(R.id.viewAppCollectionChangedTime)
    DefaultItemView viewAppCollectionChangedTime;
    @BindView(R.id.viewAppCollectionChangedPosition)
    DefaultItemView viewAppCollectionChangedPosition;
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;
    @BindView(R.id.tvSure)
    TextView tvSure;

    /**
     * Stays null when the activity was started without an Intent or without this extra.
     */
    private String mOrderId;

    private ReservationTipsDialog mReservationTipsDialog;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_single_persion_appointment;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        // A missing Intent is tolerated here instead of closing the screen; the id simply stays
        // null.
        if (intent != null) {
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The dialog is created once per activity instance and reused on every tap instead of
        // being rebuilt.
        mReservationTipsDialog = new ReservationTipsDialog(this);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap calls show on that same dialog instance.
                mReservationTipsDialog.show();
            }
        });
    }
}
