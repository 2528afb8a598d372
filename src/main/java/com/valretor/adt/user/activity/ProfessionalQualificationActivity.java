/*
 * Screen that requests the user profile with a GET to /api/user/getUserInfo and shows it
 * read-only: personal details, occupation and certification fields, bank details, and a two-column
 * grid of images. bindData starts the request. EmptyLayout then shows loading, followed by
 * content, error or empty state, and both the empty and error states retry by sending the same
 * request again. UserInfoCallback unwraps the response, and on success handlerUserInfo copies each
 * field into its row, showing a missing value as blank text. Tapping a grid image opens
 * SeeCertificatesActivity with that image's string.
 */
package com.valretor.adt.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.base.BaseCommonAdapter;
import cn.selrizo.commonlibrary.util.DateUtil;
import cn.selrizo.commonlibrary.widget.NoScrollRecycleView;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.user.adapter.PassportPhotoAdapter;
import com.valretor.adt.user.decoration.PassortPhotoDecoration;
import com.valretor.adt.user.response.UserInfoEntity;
import com.valretor.adt.user.response.UserInfoResponse;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description : 执业资格证
 */

public class ProfessionalQualificationActivity extends BaseAdtActivity {

    /**
     * Starts the screen from another activity without passing any extras.
     */
    public static void showActivity(Activity context){
        Intent intent = new Intent(context, ProfessionalQualificationActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.viewName)
    DefaultItemView viewName;
    @BindView(R.id.tvSex)
    DefaultItemView tvSex;
    @BindView(R.id.viewAddress)
    DefaultItemView viewAddress;
    @BindView(R.id.viewBirthday)
    DefaultItemView viewBirthday;
    @BindView(R.id.viewIdentity)
    DefaultItemView viewIdentity;
    @BindView(R.id.viewPhone)
    DefaultItemView viewPhone;
    @BindView(R.id.viewOccupationType)
    DefaultItemView viewOccupationType;
    @BindView(R.id.viewOccupationNumber)
    DefaultItemView viewOccupationNumber;
    @BindView(R.id.viewOccupationCompany)
    DefaultItemView viewOccupationCompany;
    @BindView(R.id.viewCertificationDate)
    DefaultItemView viewCertificationDate;
    @BindView(R.id.viewEffectiveDate)
    DefaultItemView viewEffectiveDate;
    @BindView(R.id.viewBankAccountName)
    DefaultItemView viewBankAccountName;
    @BindView(R.id.viewBankAccount)
    DefaultItemView viewBankAccount;
    @BindView(R.id.viewBankName)
    DefaultItemView viewBankName;
    @BindView(R.id.viewBankNumber)
    DefaultItemView viewBankNumber;
    @BindView(R.id.recyclerView)
    NoScrollRecycleView recyclerView;
    /**
     * Created in initViews. registerListener and every request call it, so initViews has to have
     * run first.
     */
    private EmptyLayout mEmptyLayout;
    private PassportPhotoAdapter mAdapter;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_professional_qualification;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Built over scrollView before any listener or request uses it.
        mEmptyLayout = new EmptyLayout(this, scrollView, 0);
        mAdapter = new PassportPhotoAdapter(this);
        // The image grid uses two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new PassortPhotoDecoration(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                // Only the left title bar area is handled, and it closes the screen.
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                // The empty and error states both retry through the same request method.
                requestUserInfo();
            }
        });
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                requestUserInfo();
            }
        });

        mAdapter.setOnItemOptListener(new BaseCommonAdapter.OnItemOptListener<String>() {
            @Override
            public void onOpt(View v, String entity, int optType, int position) {
                // Passes the tapped item's string on, with false as the second argument.
                SeeCertificatesActivity.showActivity(ProfessionalQualificationActivity.this, false, entity);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        requestUserInfo();
    }

    private void requestUserInfo(){
        // Loading is shown before the call, and the callback later switches to content, error or
        // empty.
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/user/getUserInfo", new UserInfoCallback());
    }

    private void handlerUserInfo(UserInfoEntity entity){
        String userName = entity.getUserName();
        // Every text field below follows the same rule: a null or empty value becomes "", so each
        // row is always set, blank when the server sent nothing.
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        viewName.setDefaultCenterText(userName);
        Integer gender = entity.getGender();
        // Only gender 1 gets the second label; null and every other value get the first.
        String sex = gender == null ? "男" : (gender == 1 ? "女" : "男");
        tvSex.setDefaultCenterText(sex);

        String province = entity.getProvince();
        if (TextUtils.isEmpty(province)) {
            province = "";
        }
        String city = entity.getCity();
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        // With both parts present this gives "P-C". If either part is missing the dash is dropped:
        // province P with no city gives "P-" and then "P", and both missing give "-" and then "".
        // The replace removes every dash, including any inside the remaining name.
        String address = province + "-" + city;
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            address = address.replace("-", "");
        }
        viewAddress.setDefaultCenterText(address);
        Date birthday = entity.getBirthday();
        // A null birthday shows blank. Otherwise the date's millisecond time is formatted with
        // DateUtil's EN_DEFAULT_FORMAT pattern.
        if (birthday != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(birthday);
            viewBirthday.setDefaultCenterText(DateUtil.dataFormat(DateUtil.EN_DEFAULT_FORMAT, calendar.getTimeInMillis()));
        } else {
            viewBirthday.setDefaultCenterText("");
        }

        String idNumber = entity.getIdNumber();
        if (TextUtils.isEmpty(idNumber)) {
            idNumber = "";
        }
        viewIdentity.setDefaultCenterText(idNumber);

        String phoneNumber = entity.getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }
        viewPhone.setDefaultCenterText(phoneNumber);
        String occupationType = entity.getOccupationType();
        if (TextUtils.isEmpty(occupationType)) {
            occupationType = "";
        }
        viewOccupationType.setDefaultCenterText(occupationType);
        String occupationNumber = entity.getOccupationNumber();
        if (TextUtils.isEmpty(occupationNumber)) {
            occupationNumber = "";
        }
        viewOccupationNumber.setDefaultCenterText(occupationNumber);
        String occupationCompany = entity.getOccupationCompany();
        if (TextUtils.isEmpty(occupationCompany)) {
            occupationCompany = "";
        }
        viewOccupationCompany.setDefaultCenterText(occupationCompany);
        String certificationDate = entity.getCertificationDate();
        if (TextUtils.isEmpty(certificationDate)) {
            certificationDate = "";
        }
        viewCertificationDate.setDefaultCenterText(certificationDate);
        String effectiveDate = entity.getEffectiveDate();
        if (TextUtils.isEmpty(effectiveDate)) {
            effectiveDate = "";
        }
        viewEffectiveDate.setDefaultCenterText(effectiveDate);

        String bankAccountName = entity.getBankAccountName();
        if (TextUtils.isEmpty(bankAccountName)) {
            bankAccountName = "";
        }
        viewBankAccountName.setDefaultCenterText(bankAccountName);
        String bankAccount = entity.getBankAccount();
        if (TextUtils.isEmpty(bankAccount)) {
            bankAccount = "";
        }
        viewBankAccount.setDefaultCenterText(bankAccount);
        String bankName = entity.getBankName();
        if (TextUtils.isEmpty(bankName)) {
            bankName = "";
        }
        viewBankName.setDefaultCenterText(bankName);
        String bankNumber = entity.getBankNumber();
        if (TextUtils.isEmpty(bankNumber)) {
            bankNumber = "";
        }
        viewBankNumber.setDefaultCenterText(bankNumber);
        List<String> images = entity.getImages();
        // Appends the image strings to the adapter that fills the grid.
        mAdapter.addAll(images);
    }

    /**
     * Adapts the network result: handlerBefore unwraps the response, and the other overrides
     * update the screen.
     */
    private class UserInfoCallback extends AbsAutoNetCallback<UserInfoResponse, UserInfoEntity> {

        @Override
        public boolean handlerBefore(UserInfoResponse response, FlowableEmitter emitter) {
            // A response with no data goes down the error path as an EmptyError; otherwise the
            // data object is emitted.
            UserInfoEntity data = response.getData();
            if (data == null) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(data);
            }
            return true;
        }

        @Override
        public void onSuccess(UserInfoEntity entity) {
            super.onSuccess(entity);
            // Rows are filled before the content state is shown.
            handlerUserInfo(entity);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            // The error is passed to HandlerError before the error state, with its retry, is
            // shown.
            HandlerError.handlerError(throwable);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            mEmptyLayout.showEmpty();
        }
    }
}
