/*
 * A dialog that shows four values (name, sex, phone, birthday) in DefaultItemView rows and closes
 * when the confirm text is tapped. The constructor sets the layout, looks up the views and then
 * wires the button, in that order; callers use show(name, sex, phone, birthday) so the rows are
 * filled before the dialog appears.
 */
package com.valretor.adt.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;

public class ReservationTips2Dialog extends Dialog {

    private DefaultItemView viewName;
    private DefaultItemView viewSex;
    private DefaultItemView viewPhone;
    private DefaultItemView viewBirthday;
    private TextView tvSure;

    private Context mContext;

    public ReservationTips2Dialog(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    public ReservationTips2Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // The content has to be set before initViews, because findViewById searches this layout.
        setContentView(R.layout.dialog_reservation_tips2);

        initDialog();
        initViews();
        registerListener();
    }

    private void initDialog() {

        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        viewName = (DefaultItemView) findViewById(R.id.viewName);
        viewSex = (DefaultItemView) findViewById(R.id.viewSex);
        viewPhone = (DefaultItemView) findViewById(R.id.viewPhone);
        viewBirthday = (DefaultItemView) findViewById(R.id.viewBirthday);
        tvSure = (TextView) findViewById(R.id.tvSure);
    }

    /**
     * The rows are filled again on every call, so a reused dialog always shows the latest values.
     */
    public void show(String name, String sex, String phone, String birthday) {

        viewName.setDefaultCenterText(name);
        viewSex.setDefaultCenterText(sex);
        viewPhone.setDefaultCenterText(phone);
        viewBirthday.setDefaultCenterText(birthday);

        super.show();
    }

    private void registerListener() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
