/*
 * A dialog whose confirm text forwards its click to a listener set by the caller. The constructor
 * sets the layout, finds the button and then wires it, so setListener can be called at any time
 * before the tap.
 */
package com.valretor.adt.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.valretor.adt.R;

public class ReservationTipsDialog extends Dialog {

    private TextView tvSure;

    private Context mContext;

    private View.OnClickListener mListener;

    public ReservationTipsDialog(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    public ReservationTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_reservation_tips);

        initDialog();
        initViews();
        registerListener();
    }

    private void initDialog() {
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        tvSure = (TextView) findViewById(R.id.tvSure);
    }

    private void registerListener() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog never dismisses itself here; closing is up to the listener, and with
                // no listener set the tap does nothing.
                if (mListener != null) {
                    mListener.onClick(view);
                }
            }
        });
    }

    public void setListener(View.OnClickListener listener) {
        this.mListener = listener;
    }
}
