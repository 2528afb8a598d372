/*
 * Gives the base activity its layout and adds no behaviour of its own.
 */
package com.valretor.adt.login.activity;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;

public class AgreementPlusActivity extends BaseAdtActivity {
    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_agreement_plus;
    }
}
