/*
 * Runs the personal-information and professional-qualification screen. It loads the user's
 * profile, shows it read-only, lets the user edit and submit bank details, and lets them upload
 * nine certificate photos or download an equipment loan agreement. bindData fills the photo grid
 * with nine empty entries and then requests the profile; the callback saves the entity in
 * mUserInfo, which the bank checks and the bank-save callback read later. A photo upload passes
 * through the grid click, the bottom menu, TakePhoto and an image upload, then a save of the
 * returned MD5. The target grid entry is held in mUpdateProfessionalEntity between those
 * asynchronous steps.
 */
package com.valretor.adt.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.annotation.AutoNetTypeAnontation;
import cn.selrizo.autonet_api.AutoNet;
import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.autonet_api.interfaces.IAutoNetFileCallBack;
import cn.selrizo.commonlibrary.util.DateUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.util.TextSizeColorUtil;
import cn.selrizo.commonlibrary.widget.CustomTipsDialog;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.bottommenudialog.BaseBottomMenu2Dialog;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.response.FingerImgEntity;
import com.valretor.adt.collection.response.FingerImgResponse;
import com.valretor.adt.collection.widget.RightEditItemView;
import com.valretor.adt.user.response.UserInfoEntity;
import com.valretor.adt.user.response.UserInfoResponse;
import com.valretor.adt.user.widget.ProfessionalBottomGradView;
import com.valretor.adt.user.widget.RightButtonItemView;
import com.valretor.adt.user.widget.SubmitBankInfoTipDialog;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.util.ImgCacheUtil;
import com.valretor.adt.widget.AdtBottomMenuDialog2;

import io.reactivex.FlowableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 专业资质plus(个人信息)
 */
public class ProfessionalQualificationPlusActivity extends BaseAdtActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * 正面身份证
     */
    private final static int SIGN_FRONT_OF_ID = 0;
    /**
     * 反面身份证
     */
    private final static int SIGN_BACK_OF_ID = 1;
    /**
     * 正面职业资格证
     */
    private final static int SIGN_FRONT_OF_QUALIFICATION = 2;
    /**
     * 采集设备借用协议
     */
    private final static int SIGN_ACQUISITION_EQUIPMENT_AGREEMENT = 3;
    /**
     * 正面银行卡
     */
    private final static int SIGN_FRONT_OF_BANK_CODE = 4;
    /**
     * 反面银行卡
     */
    private final static int SIGN_BACK_OF_BANK_CODE = 5;
    /**
     * 手持身份证
     */
    private final static int SIGN_HAND_ID = 6;
    /**
     * 手持职业资格证
     */
    private final static int SIGN_HAND_DUALIFICATION = 7;
    /**
     * 手持银行卡
     */
    private final static int SIGN_HAND_BANK_CODE = 8;

    /**
     * 相机拍照
     */
    private final static int SIGN_TAKE_PHONE = 0;
    /**
     * 相册选择
     */
    private final static int SIGN_CHOISE_PHONE = 1;


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Wraps scrollView so the screen can switch between loading, content, empty and error states.
     * Every network path here shows loading first and must end in showContent, showEmpty or
     * showError, or the overlay stays up.
     */
    private EmptyLayout mEmptyLayout;

    @BindView(R.id.tvSex)
    DefaultItemView tvSex;

    @BindView(R.id.viewAddress)
    DefaultItemView viewAddress;

    @BindView(R.id.viewName)
    DefaultItemView viewName;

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

    /**
     * Each bank field has a read-only DefaultItemView and a RightEditItemView. handleBankInfo
     * fills both from the same value, so the editor starts out holding the stored value.
     */
    @BindView(R.id.viewEtBankAccountName)
    RightEditItemView viewEtBankAccountName;

    @BindView(R.id.viewBankAccount)
    DefaultItemView viewBankAccount;

    @BindView(R.id.viewEtBankAccount)
    RightEditItemView viewEtBankAccount;

    @BindView(R.id.viewBankName)
    DefaultItemView viewBankName;

    @BindView(R.id.viewEtBankName)
    RightEditItemView viewEtBankName;

    @BindView(R.id.viewBankNumber)
    DefaultItemView viewBankNumber;

    @BindView(R.id.viewEtBankNumber)
    RightEditItemView viewEtBankNumber;

    /**
     * Its right-side button opens the bank submission dialog, and its label is switched between
     * submit and modify wording by handleBankInfo.
     */
    @BindView(R.id.viewRightButtonItem)
    RightButtonItemView viewRightButtonItem;

    /**
     * A grid of nine certificate slots keyed by the SIGN_ constants 0 to 8. updateItemInfo marks a
     * slot as filled, either with a server URL (isLocal false) or a local file path (isLocal
     * true).
     */
    @BindView(R.id.viewBottomGradView)
    ProfessionalBottomGradView viewBottomGradView;

    @BindView(R.id.tvCompletionRate)
    TextView tvCompletionRate;

    /**
     * Created lazily by getTakePhoto. handlePhoto reads this field directly, so it relies on
     * initViews having already called getTakePhoto.
     */
    private TakePhoto takePhoto;

    /**
     * Set only by a successful profile load. isLegitimateBankInfo, resetBankTipInfo and
     * SaveBankInfoCallback dereference it, so bank submission expects the profile to have loaded
     * first.
     */
    private UserInfoEntity mUserInfo;

    private SubmitBankInfoTipDialog mSubmitBankInfoTipDialog;

    private AdtBottomMenuDialog2 mBottomMenu;

    /**
     * The grid slot waiting for a photo. It is set when an empty slot is tapped, read in
     * takeSuccess to know where the upload belongs, and cleared when the pick fails or is
     * cancelled.
     */
    private ProfessionalBottomGradView.ProfessionalBottomItemEntity mUpdateProfessionalEntity;

    public static void showActivity(Activity context) {
        Intent intent = new Intent(context, ProfessionalQualificationPlusActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_professional_qualification_plus;
    }

    /**
     * Restores TakePhoto state from savedInstanceState through getTakePhoto, which also creates
     * the instance handlePhoto needs. It then builds the empty layout, the bank confirmation
     * dialog and the two-entry camera/gallery menu.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        /***
         * 恢复保存的状态
         */
        getTakePhoto().onCreate(savedInstanceState);

        mEmptyLayout = new EmptyLayout(this, scrollView, 0);

        mSubmitBankInfoTipDialog = new SubmitBankInfoTipDialog(this);
        mSubmitBankInfoTipDialog.setDefaultLeftNavigationTextSize(20);
        mSubmitBankInfoTipDialog.setDefaultRightNavigationTextSize(20);
        mSubmitBankInfoTipDialog.setDefaultRightNavigationText("提交");

        // The menu entries carry SIGN_TAKE_PHONE and SIGN_CHOISE_PHONE as their signs, and
        // handlePhoto branches on those signs. Their values 0 and 1 belong to the menu and are
        // separate from the certificate SIGN_ values.
        mBottomMenu = new AdtBottomMenuDialog2(this);
        List<AdtBottomMenuDialog2.MenuEntity> menus = new ArrayList<>(2);
        menus.add(new AdtBottomMenuDialog2.MenuEntity(SIGN_TAKE_PHONE, "用相机拍照"));
        menus.add(new AdtBottomMenuDialog2.MenuEntity(SIGN_CHOISE_PHONE, "从相册中选择"));
        mBottomMenu.setData(menus);
        mBottomMenu.setTitle("请选择");
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });

        // Both the empty-state and error-state taps retry the profile request, so a failed first
        // load can be recovered without leaving the screen.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                requestUserInfo();
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                requestUserInfo();
            }
        });

        // The confirmation dialog opens only when isLegitimateBankInfo passes. resetBankTipInfo
        // runs first so the dialog shows the values that would result from this submission.
        viewRightButtonItem.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemRightViewClicked(View view) {
                super.itemRightViewClicked(view);
                if (isLegitimateBankInfo()) {
                    resetBankTipInfo();
                    mSubmitBankInfoTipDialog.show();
                }
            }
        });

        mSubmitBankInfoTipDialog.setListener(new CustomTipsDialog.OnCustomTipsListener() {
            @Override
            public void defaultLeftNavigationClicked(View view, int flag) {

            }

            @Override
            public void defaultRightNavigationClicked(View view, int flag) {
                // The right button starts the save request, and the result is reported through
                // SaveBankInfoCallback.
                handleSaveBankInfo();
            }

            @Override
            public void defaultNavigationClicked(View view, int flag) {
                mSubmitBankInfoTipDialog.dismiss();
            }

            @Override
            public void dismiss() {

            }
        });

        // A tap on a slot either views or uploads a certificate, depending on whether the slot
        // already has content. The download action on a slot always fetches the same agreement
        // file, whichever entity is passed.
        viewBottomGradView.setCallback(new ProfessionalBottomGradView.OnItemClickedCallback() {
            @Override
            public void onClickedItem(View view, int position, ProfessionalBottomGradView.ProfessionalBottomItemEntity entity) {
                handleClickCertificates(entity);
            }

            @Override
            public void onClickedDown(View view, int position, ProfessionalBottomGradView.ProfessionalBottomItemEntity entity) {
                handleDownProtocol(entity);
            }
        });

        mBottomMenu.setMenuCallback(new BaseBottomMenu2Dialog.OnMenuCallback<AdtBottomMenuDialog2.MenuEntity>() {
            @Override
            public void onMenuClicked(View view, int opt, int position, AdtBottomMenuDialog2.MenuEntity menuEntity) {
                // Only opt 0 leads to handlePhoto. Every opt value, including 1, dismisses the
                // menu afterwards.
                if (opt != 1) {
                    if (opt == 0) {
                        handlePhoto(menuEntity);
                    }
                }
                mBottomMenu.dismiss();
            }
        });
    }

    /**
     * The nine slots must exist before requestUserInfo returns, because handlerUserInfo updates
     * them by sign. Each starts with false, so a slot with no URL from the server stays in upload
     * mode.
     */
    @Override
    protected void bindData() {
        super.bindData();

        List<ProfessionalBottomGradView.ProfessionalBottomItemEntity> entities = new ArrayList<>(9);
        entities.add(new ProfessionalBottomGradView.ProfessionalBottomItemEntity(SIGN_FRONT_OF_ID, "身份证正面照片", false));
        entities.add(new ProfessionalBottomGradView.ProfessionalBottomItemEntity(SIGN_BACK_OF_ID, "身份证背面照片", false));
        entities.add(new ProfessionalBottomGradView.ProfessionalBottomItemEntity(SIGN_FRONT_OF_QUALIFICATION, "职业资格证正面照片", false));
        entities.add(new ProfessionalBottomGradView.ProfessionalBottomItemEntity(SIGN_ACQUISITION_EQUIPMENT_AGREEMENT, "采集设备借用协议", false));
        entities.add(new ProfessionalBottomGradView.ProfessionalBottomItemEntity(SIGN_FRONT_OF_BANK_CODE, "个人银行卡正面照片", false));
        entities.add(new ProfessionalBottomGradView.ProfessionalBottomItemEntity(SIGN_BACK_OF_BANK_CODE, "个人银行卡背面照片", false));
        entities.add(new ProfessionalBottomGradView.ProfessionalBottomItemEntity(SIGN_HAND_ID, "个人手持身份证照片", false));
        entities.add(new ProfessionalBottomGradView.ProfessionalBottomItemEntity(SIGN_HAND_DUALIFICATION, "个人手持职业资格证照片", false));
        entities.add(new ProfessionalBottomGradView.ProfessionalBottomItemEntity(SIGN_HAND_BANK_CODE, "个人手持银行卡照片", false));
        viewBottomGradView.setData(entities);

        requestUserInfo();
    }

    /**
     * TakePhoto writes its own state into the bundle before the superclass saves, and initViews
     * reads it back with onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * The capture and gallery results come back here. Forwarding them to TakePhoto is what
     * eventually triggers takeSuccess, takeFail or takeCancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resumes the TakePhoto call that invoke stored in invokeParam while the permission request
     * was pending.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(ProfessionalQualificationPlusActivity.this, type, invokeParam, this);
    }

    /**
     * Shows the loading state and fetches the profile. The retry listeners call this again after
     * an empty or failed result.
     */
    private void requestUserInfo() {
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/user/getUserInfo", new UserInfoCallback());
    }

    private void handlePhoto(AdtBottomMenuDialog2.MenuEntity menuEntity) {
        int sign = menuEntity.getSign();
        if (sign == SIGN_TAKE_PHONE) {
            // The capture target is a new file in the image cache root, named by the current time
            // in milliseconds, for example 1700000000000.jpg, so repeated captures do not
            // overwrite each other.
            String filePath = ImgCacheUtil.getInstance(this).getCacheRootPath();
            File file = new File(filePath, System.currentTimeMillis() + ".jpg");
            Uri imageUri = Uri.fromFile(file);
            takePhoto.onPickFromCapture(imageUri);
        } else if (sign == SIGN_CHOISE_PHONE) {
            takePhoto.onPickFromGallery();
        }
    }

    /**
     * A slot that already has content opens the viewer with its URL or local path and the isLocal
     * flag. An empty slot is remembered for the later takeSuccess and the picker menu is shown.
     */
    private void handleClickCertificates(ProfessionalBottomGradView.ProfessionalBottomItemEntity entity) {
        boolean isHaveMsg = entity.isHaveMsg();
        /***
         * 有数据则查看
         */
        if (isHaveMsg) {
            SeeCertificatesActivity.showActivity(this, entity.isLocal(), entity.getUrl());
            return;
        }

        mUpdateProfessionalEntity = entity;
        mBottomMenu.show();

    }

    /**
     * Prepares an empty rentalAgreement.pdf inside an AdtProtocol folder at the root of the public
     * external storage directory, then streams the agreement into that folder. Each download
     * starts from a freshly created file because any existing copy is deleted first.
     */
    private void handleDownProtocol(ProfessionalBottomGradView.ProfessionalBottomItemEntity entity) {
        // An empty type string resolves to the public external storage root. The download is
        // refused when that root does not exist.
        File file = Environment.getExternalStoragePublicDirectory("");
        if (!file.exists()) {
            SingletonToastUtil.showToast("未发现存储设备");
            return;
        }

        file = new File(file.getAbsolutePath(), "AdtProtocol");
        if (!file.exists()) {
            file.mkdirs();
        }

        File protocolFile = new File(file.getAbsolutePath(), "rentalAgreement.pdf");

        if (protocolFile.exists()) {
            protocolFile.delete();
        }

        // If the file cannot be created, the method toasts and returns before showing loading, so
        // no overlay is left on screen.
        try {
            protocolFile.createNewFile();
        } catch (IOException e) {
            SingletonToastUtil.showToast("创建租借协议文件失败");
            return;
        }

        mEmptyLayout.showLoading();
        // A stream GET whose pull-file parameters name the folder and file prepared above.
        // Progress and the result arrive in DownRentalAgreementCallback.
        AutoNet.getInstance().createNet()
                .doGet()
                .setSuffixUrl("/api/file/default/equipmentLoanProtocol")
                .setResType(AutoNetTypeAnontation.Type.STREAM)
                .setPullFileParams(file.getAbsolutePath(), "rentalAgreement.pdf")
                .start(new DownRentalAgreementCallback());
    }

    /**
     * Uploads the picked image as a stream under the form name "update". The entity and path
     * travel with the callback so the second step knows which slot to update.
     */
    private void handlePushPic(ProfessionalBottomGradView.ProfessionalBottomItemEntity entity, String filePath) {
        mEmptyLayout.showLoading();
        AutoNet.getInstance().createNet()
                .doPost()
                .setSuffixUrl("/api/img/upload")
                .setReqType(AutoNetTypeAnontation.Type.STREAM)
                .setPushFileParams("update", filePath)
                .start(new PushPicCallback(entity, filePath));
    }

    /**
     * The second upload step. It saves the MD5 returned by the upload under the server key that
     * matches the slot's sign. For example, sign 6 (SIGN_HAND_ID) sends {"holdIdCardUrl": md5}.
     * Exactly one key is added for the nine known signs, and any other sign posts an empty map.
     */
    private void handlePushPicInfo(FingerImgEntity fingerImgEntity, ProfessionalBottomGradView.ProfessionalBottomItemEntity entity, String filePath) {
        mEmptyLayout.showLoading();
        String fileMd5 = fingerImgEntity.getFile_md5();

        ArrayMap<String, Object> params = new ArrayMap<>(3);
        int entityTag = entity.getSign();
        if (entityTag == SIGN_FRONT_OF_ID) {
            params.put("idCardFrontUrl", fileMd5);
        } else if (entityTag == SIGN_BACK_OF_ID) {
            params.put("idCardBackUrl", fileMd5);
        } else if (entityTag == SIGN_FRONT_OF_QUALIFICATION) {
            params.put("certificateFrontUrl", fileMd5);
        } else if (entityTag == SIGN_ACQUISITION_EQUIPMENT_AGREEMENT) {
            params.put("equipmentLoanProtocol", fileMd5);
        } else if (entityTag == SIGN_FRONT_OF_BANK_CODE) {
            params.put("bankCardFrontUrl", fileMd5);
        } else if (entityTag == SIGN_BACK_OF_BANK_CODE) {
            params.put("bankCardBackUrl", fileMd5);
        } else if (entityTag == SIGN_HAND_ID) {
            params.put("holdIdCardUrl", fileMd5);
        } else if (entityTag == SIGN_HAND_DUALIFICATION) {
            params.put("holdCertificateUrl", fileMd5);
        } else if (entityTag == SIGN_HAND_BANK_CODE) {
            params.put("holdBankCardUrl", fileMd5);
        }

        // On success, SaveUserCertInfoCallback marks the slot with the local file path instead of
        // a server URL.
        AutoNetUtil.doPost("/api/user/saveUserCertInfo", params, new SaveUserCertInfoCallback(entity, filePath));
    }

    /**
     * Checks the edits before the confirmation dialog. A field may be left blank only if a value
     * is already stored for it. For example, with a stored account name, clearing the name input
     * still passes, but with no stored name an empty input stops here with a toast. The bank
     * number is optional, but at least one of the four inputs must be non-empty.
     */
    private boolean isLegitimateBankInfo() {
        String oldBankAccountName = mUserInfo.getBankAccountName();
        String oldBankAccount = mUserInfo.getBankAccount();
        String oldBanName = mUserInfo.getBankName();

        boolean accountEmpty = TextUtils.isEmpty(oldBankAccountName);
        boolean accountNumberEmpty = TextUtils.isEmpty(oldBankAccount);
        boolean bankNameEmpty = TextUtils.isEmpty(oldBanName);

        String inputBankAccount = viewEtBankAccountName.getInputText();
        String inputBankAccountNumber = viewEtBankAccount.getInputText();
        String inputBankName = viewEtBankName.getInputText();
        String inputBankNumber = viewEtBankNumber.getInputText();

        if (accountEmpty && TextUtils.isEmpty(inputBankAccount)) {
            SingletonToastUtil.showToast("户名不能为空");
            return false;
        }

        if (accountNumberEmpty && TextUtils.isEmpty(inputBankAccountNumber)) {
            SingletonToastUtil.showToast("银行卡号不能为空");
            return false;
        }

        if (bankNameEmpty && TextUtils.isEmpty(inputBankName)) {
            SingletonToastUtil.showToast("开户行不能为空");
            return false;
        }

        // Reached only when each of the three required fields has either an input or a stored
        // value. This check rejects a submission where all four inputs are blank.
        if (TextUtils.isEmpty(inputBankAccount)
                && TextUtils.isEmpty(inputBankAccountNumber)
                && TextUtils.isEmpty(inputBankName)
                && TextUtils.isEmpty(inputBankNumber)) {
            SingletonToastUtil.showToast("未检测到任何需要提交的银行信息");
            return false;
        }

        return true;
    }

    /**
     * Builds what the dialog displays by using each input, or the stored value when that input is
     * empty. Only non-empty inputs are actually sent, so blank fields stay as they are on the
     * server.
     */
    private void resetBankTipInfo() {

        String inputBankAccount = viewEtBankAccountName.getInputText();
        String inputBankAccountNumber = viewEtBankAccount.getInputText();
        String inputBankName = viewEtBankName.getInputText();
        String inputBankNumber = viewEtBankNumber.getInputText();

        if (TextUtils.isEmpty(inputBankAccount)) {
            inputBankAccount = mUserInfo.getBankAccountName();
        }

        if (TextUtils.isEmpty(inputBankAccountNumber)) {
            inputBankAccountNumber = mUserInfo.getBankAccount();
        }

        if (TextUtils.isEmpty(inputBankName)) {
            inputBankName = mUserInfo.getBankName();
        }

        if (TextUtils.isEmpty(inputBankNumber)) {
            inputBankNumber = mUserInfo.getBankNumber();
        }

        mSubmitBankInfoTipDialog.setBankTipInfo(inputBankAccount, inputBankAccountNumber, inputBankName, inputBankNumber);
    }

    /**
     * Sends only the non-empty inputs. With name "A", account "123" and the two bank inputs empty,
     * params holds just bankAccountName and bankAccount. The same raw inputs go to the callback,
     * which applies only the non-empty ones to mUserInfo.
     */
    private void handleSaveBankInfo() {
        String inputBankAccount = viewEtBankAccountName.getInputText();
        String inputBankAccountNumber = viewEtBankAccount.getInputText();
        String inputBankName = viewEtBankName.getInputText();
        String inputBankNumber = viewEtBankNumber.getInputText();

        boolean accountEmpty = TextUtils.isEmpty(inputBankAccount);
        boolean accountNumberEmpty = TextUtils.isEmpty(inputBankAccountNumber);
        boolean bankNameEmpty = TextUtils.isEmpty(inputBankName);
        boolean bankNumberEmpty = TextUtils.isEmpty(inputBankNumber);

        mEmptyLayout.showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>(6);
        if (!accountEmpty) {
            params.put("bankAccountName", inputBankAccount);
        }

        if (!accountNumberEmpty) {
            params.put("bankAccount", inputBankAccountNumber);
        }

        if (!bankNameEmpty) {
            params.put("bankName", inputBankName);
        }

        if (!bankNumberEmpty) {
            params.put("bankNumber", inputBankNumber);
        }

        AutoNetUtil.doPost("/api/user/saveUserBankInfo", params, new SaveBankInfoCallback(inputBankAccount, inputBankAccountNumber, inputBankName, inputBankNumber));
    }

    /**
     * Stores the profile and renders every read-only row, with nulls and empties turned into blank
     * text. It then fills the bank editors and marks each certificate slot that has a server URL.
     * Slots with no URL keep their current state and are not reset.
     */
    private void handlerUserInfo(UserInfoEntity entity) {

        mUserInfo = entity;
        /***
         * 资料完整率
         */
        String completenessRate = entity.getCompletenessRate();
        // An empty rate is shown as 0, so the label reads "资料完整率0%" instead of leaving a gap
        // before the percent sign.
        if (TextUtils.isEmpty(completenessRate)) {
            completenessRate = "0";
        }
        tvCompletionRate.setText("资料完整率" + completenessRate + "%");
        /***
         * 姓名
         */
        String userName = entity.getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        viewName.setDefaultCenterText(userName);

        // A null gender becomes 0. Only 1 maps to "女", and every other value, including 0, shows
        // "男".
        Integer gender = entity.getGender();
        if (gender == null) {
            gender = 0;
        }

        int genderInt = gender.intValue();

        String genderStr = genderInt == 1 ? "女" : "男";


        /***
         * 性别
         */
        tvSex.setDefaultCenterText(genderStr);

        String province = entity.getProvince();

        if (TextUtils.isEmpty(province)) {
            province = "";
        }

        String city = entity.getCity();

        if (TextUtils.isEmpty(city)) {
            city = "";
        }

        // The joined value keeps the dash only when both parts are present. Province "P" with an
        // empty city gives "P-" and then "P", and both empty gives "".
        String addressTitle = province + "-" + city;
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            addressTitle = addressTitle.replace("-", "");
        }

        /***
         * 地址
         */
        viewAddress.setDefaultCenterText(addressTitle);

        String birthdayStr;
        // The Calendar round trip yields the same millisecond value as the Date, which DateUtil
        // formats with EN_DEFAULT_FORMAT.
        Date birthday = entity.getBirthday();

        if (birthday == null) {
            birthdayStr = "";
        } else {
            Calendar birthdayCalen = Calendar.getInstance();
            birthdayCalen.setTime(birthday);
            long birthdayMillis = birthdayCalen.getTimeInMillis();
            birthdayStr = DateUtil.dataFormat(DateUtil.EN_DEFAULT_FORMAT, birthdayMillis);
        }

        /***
         * 出生日期
         */
        viewBirthday.setDefaultCenterText(birthdayStr);

        String idNumberStr = entity.getIdNumber();
        if (TextUtils.isEmpty(idNumberStr)) {
            idNumberStr = "";
        }

        /***
         * 身份证号
         */
        viewIdentity.setDefaultCenterText(idNumberStr);

        /***
         * 手机号
         */
        String phoneStr = entity.getPhoneNumber();
        // The number is padded with four spaces, or is four spaces alone when missing. The span
        // range below starts at the padded length, so for an 11-character number it runs from
        // index 15 to the end, covering only the tip text.
        if (TextUtils.isEmpty(phoneStr)) {
            phoneStr = "    ";
        } else {
            phoneStr += "    ";
        }

        String userPhoneStr = phoneStr + "登录账号（验证码将会发送到您的手机上以用于登录）";
        Spannable phoneTipSpanStr = TextSizeColorUtil.changeColor(userPhoneStr, phoneStr.length(), userPhoneStr.length(), ContextCompat.getColor(this, R.color.red_f44), ContextCompat.getColor(this, R.color.gray_5));
        viewPhone.setDefaultCenterText(phoneTipSpanStr);

        /***
         * 工作类型
         */
        String occupationType = entity.getOccupationType();
        if (TextUtils.isEmpty(occupationType)) {
            occupationType = "";
        }
        viewOccupationType.setDefaultCenterText(occupationType);

        /***
         * 工作证号
         */
        String occupationNumber = entity.getOccupationNumber();
        if (TextUtils.isEmpty(occupationNumber)) {
            occupationNumber = "";
        }
        viewOccupationNumber.setDefaultCenterText(occupationNumber);

        /***
         * 就职单位
         */
        String occupationCompany = entity.getOccupationCompany();
        if (TextUtils.isEmpty(occupationCompany)) {
            occupationCompany = "";
        }
        viewOccupationCompany.setDefaultCenterText(occupationCompany);

        /***
         * 颁发时间
         */
        String certificationDate = entity.getCertificationDate();
        if (TextUtils.isEmpty(certificationDate)) {
            certificationDate = "";
        }
        viewCertificationDate.setDefaultCenterText(certificationDate);

        /***
         * 有效时间
         */
        String effectiveDate = entity.getEffectiveDate();
        if (TextUtils.isEmpty(effectiveDate)) {
            effectiveDate = "";
        }
        viewEffectiveDate.setDefaultCenterText(effectiveDate);

        // Runs before the certificate slots so the bank editors and the button label reflect the
        // fresh profile.
        handleBankInfo(entity);

        /***
         * 证件照片
         */
        String idCardFrontUrl = entity.getIdCardFrontUrl();
        // Each non-empty URL fills its slot with isLocal false, so a later tap opens the viewer
        // rather than the picker.
        if (!TextUtils.isEmpty(idCardFrontUrl)) {
            viewBottomGradView.updateItemInfo(SIGN_FRONT_OF_ID, false, idCardFrontUrl);
        }

        String idCardBackUrl = entity.getIdCardBackUrl();
        if (!TextUtils.isEmpty(idCardBackUrl)) {
            viewBottomGradView.updateItemInfo(SIGN_BACK_OF_ID, false, idCardBackUrl);
        }


        String certificateFrontUrl = entity.getCertificateFrontUrl();
        if (!TextUtils.isEmpty(certificateFrontUrl)) {
            viewBottomGradView.updateItemInfo(SIGN_FRONT_OF_QUALIFICATION, false, certificateFrontUrl);
        }

        String equipmentLoanProtocol = entity.getEquipmentLoanProtocol();
        if (!TextUtils.isEmpty(equipmentLoanProtocol)) {
            viewBottomGradView.updateItemInfo(SIGN_ACQUISITION_EQUIPMENT_AGREEMENT, false, equipmentLoanProtocol);
        }

        String bankCardFrontUrl = entity.getBankCardFrontUrl();
        if (!TextUtils.isEmpty(bankCardFrontUrl)) {
            viewBottomGradView.updateItemInfo(SIGN_FRONT_OF_BANK_CODE, false, bankCardFrontUrl);
        }

        String bankCardBackUrl = entity.getBankCardBackUrl();
        if (!TextUtils.isEmpty(bankCardBackUrl)) {
            viewBottomGradView.updateItemInfo(SIGN_BACK_OF_BANK_CODE, false, bankCardBackUrl);
        }

        String holdIdCardUrl = entity.getHoldIdCardUrl();
        if (!TextUtils.isEmpty(holdIdCardUrl)) {
            viewBottomGradView.updateItemInfo(SIGN_HAND_ID, false, holdIdCardUrl);
        }

        String holdBankCardUrl = entity.getHoldBankCardUrl();
        if (!TextUtils.isEmpty(holdBankCardUrl)) {
            viewBottomGradView.updateItemInfo(SIGN_HAND_BANK_CODE, false, holdBankCardUrl);
        }

        String holdCertificateUrl = entity.getHoldCertificateUrl();
        if (!TextUtils.isEmpty(holdCertificateUrl)) {
            viewBottomGradView.updateItemInfo(SIGN_HAND_DUALIFICATION, false, holdCertificateUrl);
        }
    }

    /**
     * Writes each stored bank value, or "", to both the read-only row and the editor. This resets
     * any unsaved edits, and it runs again after a successful save to refresh from mUserInfo.
     */
    private void handleBankInfo(UserInfoEntity entity) {
        /***
         * 户名
         */
        String bankAccountName = entity.getBankAccountName();
        if (TextUtils.isEmpty(bankAccountName)) {
            bankAccountName = "";
        }
        viewBankAccountName.setDefaultCenterText(bankAccountName);
        boolean bankNameIsEmpty = TextUtils.isEmpty(bankAccountName);
        viewEtBankAccountName.setRightEditText(bankAccountName);
        /***
         * 银行卡号
         */
        String bankAccount = entity.getBankAccount();
        if (TextUtils.isEmpty(bankAccount)) {
            bankAccount = "";
        }
        viewBankAccount.setDefaultCenterText(bankAccount);
        boolean bankAccountIsEmpty = TextUtils.isEmpty(bankAccount);
        viewEtBankAccount.setRightEditText(bankAccount);

        /***
         * 开户行
         */
        String bankName = entity.getBankName();
        if (TextUtils.isEmpty(bankName)) {
            bankName = "";
        }
        viewBankName.setDefaultCenterText(bankName);
        boolean bankOfDepositIsEmpty = TextUtils.isEmpty(bankName);
        viewEtBankName.setRightEditText(bankName);

        /***
         * 开户行号码
         */
        String bankNumber = entity.getBankNumber();
        if (TextUtils.isEmpty(bankNumber)) {
            bankNumber = "";
        }
        viewBankNumber.setDefaultCenterText(bankNumber);
        boolean bankOfDepositNumberIsEmpty = TextUtils.isEmpty(bankNumber);
        viewEtBankNumber.setRightEditText(bankNumber);

        // The label defaults to submit wording and switches to modify wording when any one of the
        // four stored values is non-empty.
        viewRightButtonItem.setRightText("确定提交");
        if (!(bankNameIsEmpty && bankAccountIsEmpty && bankOfDepositIsEmpty && bankOfDepositNumberIsEmpty)) {
            viewRightButtonItem.setRightText("确定修改");
        }
    }

    /**
     * Lazily wraps TakePhotoImpl in a TakePhotoInvocationHandler proxy bound to this activity, so
     * TakePhoto calls pass through invoke for the permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        String originalPath = image.getOriginalPath();
        // Uploads the original path into the slot chosen earlier in handleClickCertificates.
        handlePushPic(mUpdateProfessionalEntity, originalPath);
    }

    /**
     * Clearing the pending slot means a later result cannot be applied to a slot from an earlier,
     * failed pick.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        SingletonToastUtil.showToast("图片选择失败");
        mUpdateProfessionalEntity = null;
    }

    @Override
    public void takeCancel() {
        mUpdateProfessionalEntity = null;
    }

    /**
     * Holds the TakePhoto call that was waiting on a permission request.
     * onRequestPermissionsResult hands it to PermissionManager.handlePermissionsResult.
     */
    private InvokeParam invokeParam;

    /**
     * Asks PermissionManager whether the method being invoked has its permissions. The call is
     * remembered only when the result is WAIT, meaning a request is pending.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Handles the profile request. The response's data entity becomes the value delivered to
     * onSuccess.
     */
    private class UserInfoCallback extends AbsAutoNetCallback<UserInfoResponse, UserInfoEntity> {
        @Override
        public boolean handlerBefore(UserInfoResponse userInfoResponse, FlowableEmitter flowableEmitter) {
            UserInfoEntity data = userInfoResponse.getData();
            // A null data payload is turned into an EmptyError on the emitter instead of being
            // passed on as a value.
            if (data == null) {
                flowableEmitter.onError(new EmptyError());
            } else {
                flowableEmitter.onNext(data);
            }
            return true;
        }

        /**
         * The content view is shown only after handlerUserInfo has filled every row, and the
         * loading-transparent setting is applied only after a successful load.
         */
        @Override
        public void onSuccess(UserInfoEntity userInfoEntity) {
            super.onSuccess(userInfoEntity);
            handlerUserInfo(userInfoEntity);
            mEmptyLayout.showContent();
            mEmptyLayout.setIsLoadingTransparent(true);
        }

        /**
         * Failures show the error state, whose tap handler retries requestUserInfo.
         */
        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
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

    /**
     * Tracks the agreement download. Every finishing path returns the screen to content, and each
     * path except onSuccess also resets the loading text to "加载中" so the next loading overlay does
     * not show a stale percentage.
     */
    private class DownRentalAgreementCallback implements IAutoNetDataCallBack, IAutoNetFileCallBack {

        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
            mEmptyLayout.changeLoadingShowMsg("加载中");
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("下载失败");
            mEmptyLayout.changeLoadingShowMsg("加载中");
            mEmptyLayout.showContent();
        }

        @Override
        public void onSuccess(Object o) {
            SingletonToastUtil.showToast("下载成功, 已为您放到储存卡根目录AdtProtocol/rentalAgreement.pdf");
            mEmptyLayout.showContent();
        }

        /**
         * Shows the raw progress float with a percent sign in the loading message.
         */
        @Override
        public void onPregress(float v) {
            mEmptyLayout.changeLoadingShowMsg("下载中 " + v + "%");
        }

        @Override
        public void onComplete(File file) {
            SingletonToastUtil.showToast("下载成功, 已为您放到储存卡根目录AdtProtocol/rentalAgreement.pdf");
            mEmptyLayout.changeLoadingShowMsg("加载中");
            mEmptyLayout.showContent();
        }
    }

    /**
     * Handles the image upload. It extracts the uploaded file's data, whose MD5 is then saved
     * against the slot.
     */
    private class PushPicCallback extends AbsAutoNetCallback<FingerImgResponse, FingerImgEntity> implements IAutoNetFileCallBack {

        private ProfessionalBottomGradView.ProfessionalBottomItemEntity entity;

        private String filePath;

        public PushPicCallback(ProfessionalBottomGradView.ProfessionalBottomItemEntity entity, String filePath) {
            this.entity = entity;
            this.filePath = filePath;
        }

        @Override
        public boolean handlerBefore(FingerImgResponse fingerImgResponse, FlowableEmitter flowableEmitter) {
            FingerImgEntity data = fingerImgResponse.getData();
            if (data == null) {
                flowableEmitter.onError(new EmptyError());
            } else {
                flowableEmitter.onNext(data);
            }
            return true;
        }

        /**
         * Starts the save step with the upload's MD5, keeping the entity and local path for
         * SaveUserCertInfoCallback.
         */
        @Override
        public void onSuccess(FingerImgEntity fingerImgEntity) {
            super.onSuccess(fingerImgEntity);
            handlePushPicInfo(fingerImgEntity, entity, filePath);
            mEmptyLayout.showContent();
        }

        /**
         * Failure and empty results both reset the loading text left by onPregress before showing
         * content. In that case the slot keeps its previous state.
         */
        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
            mEmptyLayout.changeLoadingShowMsg("加载中");
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("上传失败");
            mEmptyLayout.changeLoadingShowMsg("加载中");
            mEmptyLayout.showContent();
        }

        @Override
        public void onPregress(float v) {
            mEmptyLayout.changeLoadingShowMsg("上传中 " + v + "%");
        }

        /**
         * Only resets the loading text, while onSuccess or a failure callback switches the view
         * back to content.
         */
        @Override
        public void onComplete(File file) {
            mEmptyLayout.changeLoadingShowMsg("加载中");
        }
    }

    /**
     * Completes an upload. On success the slot is marked local with the picked file's path, so the
     * viewer opens the device copy.
     */
    private class SaveUserCertInfoCallback implements IAutoNetDataCallBack {

        private ProfessionalBottomGradView.ProfessionalBottomItemEntity entity;

        private String filePath;

        public SaveUserCertInfoCallback(ProfessionalBottomGradView.ProfessionalBottomItemEntity entity, String filePath) {
            this.entity = entity;
            this.filePath = filePath;
        }

        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("上传失败");
            mEmptyLayout.showContent();
        }

        @Override
        public void onSuccess(Object o) {
            SingletonToastUtil.showToast("上传成功");
            // The slot is found by the entity's sign, which is the same key bindData used to
            // create it.
            viewBottomGradView.updateItemInfo(entity.getSign(), true, filePath);
            mEmptyLayout.showContent();
        }
    }

    /**
     * Carries the raw inputs from handleSaveBankInfo, empty ones included, so the success path can
     * tell which fields were sent.
     */
    private class SaveBankInfoCallback implements IAutoNetDataCallBack {

        private String bankAccountName;
        private String bankAccount;
        private String bankName;
        private String bankNumber;

        public SaveBankInfoCallback(String bankAccountName, String bankAccount, String bankName, String bankNumber) {
            this.bankAccountName = bankAccountName;
            this.bankAccount = bankAccount;
            this.bankName = bankName;
            this.bankNumber = bankNumber;
        }

        /**
         * Copies only the non-empty values into mUserInfo, matching what was put in the request
         * params. Fields left blank keep their stored values.
         */
        @Override
        public void onSuccess(Object o) {
            if (!TextUtils.isEmpty(bankAccountName)) {
                mUserInfo.setBankAccountName(bankAccountName);
            }

            if (!TextUtils.isEmpty(bankAccount)) {
                mUserInfo.setBankAccount(bankAccount);
            }

            if (!TextUtils.isEmpty(bankName)) {
                mUserInfo.setBankName(bankName);
            }

            if (!TextUtils.isEmpty(bankNumber)) {
                mUserInfo.setBankNumber(bankNumber);
            }

            // Re-rendering from the updated profile refreshes the rows and editors, and switches
            // the button label to modify wording because at least one stored value is now
            // non-empty.
            handleBankInfo(mUserInfo);
            SingletonToastUtil.showToast("保存银行信息成功");
            mEmptyLayout.showContent();
        }

        /**
         * On failure, mUserInfo and the editors are left untouched, so the user's edits remain for
         * another try.
         */
        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("保存失败");
            mEmptyLayout.showContent();
        }
    }
}
