/*
 * Shows a tips dialog whose center area is a layout of four DefaultItemView rows for a name, a
 * bank card number, a bank account name and a bank number. customCenterView inflates this layout
 * and keeps references to the rows. setBankTipInfo writes into those rows, so it can only be used
 * after the center view has been built. The center area is inset 80 dp from both the left and the
 * right.
 */
package com.valretor.adt.user.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.CustomTipsDialog;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adt.R;

public class SubmitBankInfoTipDialog extends CustomTipsDialog {


    /**
     * All four are null until customCenterView runs.
     */
    private DefaultItemView viewName, viewBankCardNumber, viewBankAccountName, viewBankNumber;

    public SubmitBankInfoTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View customCenterView() {
        View view = View.inflate(mContext, R.layout.view_bank_tip_center_dialog, null);
        viewName = view.findViewById(R.id.viewName);
        viewBankCardNumber = view.findViewById(R.id.viewBankCardNumber);
        viewBankAccountName = view.findViewById(R.id.viewBankAccountName);
        viewBankNumber = view.findViewById(R.id.viewBankNumber);
        return view;
    }

    @Override
    protected int centerMarginLeft() {
        // The left inset is 80 dp, converted to pixels by ScreenUtil for the current context.
        return ScreenUtil.dip2px(mContext, 80);
    }

    @Override
    protected int centerMarginRight() {
        // The right inset matches the left, so the content stays centered.
        return ScreenUtil.dip2px(mContext, 80);
    }

    public void setBankTipInfo(String name, String bankCardNumber, String bankAccountName, String bankNumber) {

        // Each null or empty argument becomes "", so every row is given non-null text and any
        // earlier value is overwritten.
        name = TextUtils.isEmpty(name) ? "" : name;
        bankCardNumber = TextUtils.isEmpty(bankCardNumber) ? "" : bankCardNumber;
        bankAccountName = TextUtils.isEmpty(bankAccountName) ? "" : bankAccountName;
        bankNumber = TextUtils.isEmpty(bankNumber) ? "" : bankNumber;

        viewName.setDefaultCenterText(name);
        viewBankCardNumber.setDefaultCenterText(bankCardNumber);
        viewBankAccountName.setDefaultCenterText(bankAccountName);
        viewBankNumber.setDefaultCenterText(bankNumber);

    }

}
