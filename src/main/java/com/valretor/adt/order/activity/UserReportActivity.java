/*
 * Shows one order's analysis report: the collector's profile, four result tables, and a postscript
 * editor with buttons that lead to other report screens. The order arrives as a JSON extra written
 * by showActivity and parsed in initParams. initViews then fills the four UserReportGridView
 * tables with fixed starting rows and creates the EmptyLayout that wraps the scroll view. bindData
 * renders the collector from the order and requests the analysis by order id; on success
 * ReportCallback passes the body to handleUserPortData, whose helpers overwrite single table cells
 * by row and column. mOrderEntity and mEmptyLayout are read by almost every handler, so both must
 * be set before any listener fires or data loads.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.google.gson.Gson;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.login.activity.AgreementActivity;
import com.valretor.adt.order.response.FingerMapEntity;
import com.valretor.adt.order.response.MultipleIntelligenceEntity;
import com.valretor.adt.order.response.OrderEntity;
import com.valretor.adt.order.response.QdzMapEntity;
import com.valretor.adt.order.response.QdzSortMapEntity;
import com.valretor.adt.order.response.SubFingerMapEntity;
import com.valretor.adt.order.response.SwLGEntity;
import com.valretor.adt.order.response.SwPIEntity;
import com.valretor.adt.order.response.UserReportBody;
import com.valretor.adt.order.response.UserReportResponse;
import com.valretor.adt.order.util.PostscriptCacheUtil;
import com.valretor.adt.order.util.ReportStatusUtil;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.widget.UserReportGridView;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 收集人报告页面
 * </pre>
 */
public class UserReportActivity extends BaseAdtActivity {

    /**
     * Request code passed to ReportQuoteTemplateActivity; onActivityResult reads the returned
     * template only when the reply carries this same code, so the two must stay equal.
     */
    private final static int CODE_REQUEST_TEMPLATE = 256;

    /**
     * Intent extra key shared by showActivity, which writes the order JSON, and initParams, which
     * reads it back; both sides must use this one constant.
     */
    private final static String PARAM_ORDER_INFO_JSON = "param_order_info_json";

    // ================================================================= R1 - R5, L1 - L5

    private final static int SIGN_TEXTURE_NAME_R1 = 11;
    private final static int SIGN_TEXTURE_NAME_R2 = 12;
    private final static int SIGN_TEXTURE_NAME_R3 = 13;
    private final static int SIGN_TEXTURE_NAME_R4 = 14;

    private final static int SIGN_TEXTURE_NAME_R5 = 15;
    private final static int SIGN_TEXTURE_NAME_L1 = 16;

    private final static int SIGN_TEXTURE_NAME_L2 = 17;
    private final static int SIGN_TEXTURE_NAME_L3 = 18;

    private final static int SIGN_TEXTURE_NAME_L4 = 19;
    private final static int SIGN_TEXTURE_NAME_L5 = 20;

    /**
     * Finger codes 1 to 10 follow the order R1–R5 then L1–L5. The name constants above use 11 to
     * 20 in the same order, so each name value equals its code plus 10; for example L3 has code 8
     * and name 18.
     */
    private final static int SIGN_TEXTURE_CODE_R1 = 1;
    private final static int SIGN_TEXTURE_CODE_R2 = 2;

    private final static int SIGN_TEXTURE_CODE_R3 = 3;
    private final static int SIGN_TEXTURE_CODE_R4 = 4;

    private final static int SIGN_TEXTURE_CODE_R5 = 5;
    private final static int SIGN_TEXTURE_CODE_L1 = 6;

    private final static int SIGN_TEXTURE_CODE_L2 = 7;
    private final static int SIGN_TEXTURE_CODE_L3 = 8;

    private final static int SIGN_TEXTURE_CODE_L4 = 9;
    private final static int SIGN_TEXTURE_CODE_L5 = 10;

    // ================================================================= R1 - R5, L1 - L5

    // ================================================================= View
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    /**
     * Outer scroll container; it is both the target of the "see all" scroll and the content that
     * mEmptyLayout covers with its loading, error and empty states.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Avatar whose drawable initCollectorInfo picks from the collector's gender, starting from the
     * unknown icon.
     */
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.viewEvaluatorName)
    DefaultItemView viewEvaluatorName;
    @BindView(R.id.viewEvaluatorSex)
    DefaultItemView viewEvaluatorSex;
    @BindView(R.id.viewEvaluatorPhone)
    DefaultItemView viewEvaluatorPhone;
    @BindView(R.id.viewEvaluatorIdentity)
    DefaultItemView viewEvaluatorIdentity;
    @BindView(R.id.viewEvaluatorSchool)
    DefaultItemView viewEvaluatorSchool;
    @BindView(R.id.viewEvaluatorClass)
    DefaultItemView viewEvaluatorClass;
    @BindView(R.id.viewEvaluatorCompany)
    DefaultItemView viewEvaluatorCompany;
    @BindView(R.id.viewEvaluatorOther)
    DefaultItemView viewEvaluatorOther;
    @BindView(R.id.tvUserReportPersonalityTest)
    TextView tvUserReportPersonalityTest;
    /**
     * The four grids are first filled with fixed rows by the init*Test methods, then updated cell
     * by cell through changeData(row, column, text) once the report loads. The row and column
     * numbers used later match the positions of the lists built at init time, so adding or
     * removing a cell in an init method shifts every later write in that grid.
     */
    @BindView(R.id.viewUserReportPersonalityTest)
    UserReportGridView viewUserReportPersonalityTest;
    @BindView(R.id.viewUserReportThoughtTendencyTest)
    UserReportGridView viewUserReportThoughtTendencyTest;
    @BindView(R.id.viewUserReportLearningPotentialTest)
    UserReportGridView viewUserReportLearningPotentialTest;
    @BindView(R.id.viewUserReportMultipleIntelligenceTest)
    UserReportGridView viewUserReportMultipleIntelligenceTest;
    /**
     * Tapping it scrolls the page to the personality test title.
     */
    @BindView(R.id.tvSeeAll)
    TextView tvSeeAll;

    /**
     * Postscript text: filled from the local draft cache on start, replaced by a chosen template,
     * saved as a draft, and passed as typed to the report configuration screen.
     */
    @BindView(R.id.etPostscript)
    EditText etPostscript;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tvSeeOrderDetail)
    TextView tvSeeOrderDetail;
    /**
     * Entry to the report configuration screen; initPostscript decides whether it shows, and a
     * successful postscript submit hides it.
     */
    @BindView(R.id.tvReportConfig)
    TextView tvReportConfig;
    @BindView(R.id.tvSaveDraft)
    TextView tvSaveDraft;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.tvReportQuote)
    TextView tvReportQuote;
    // ================================================================= View

    private OrderEntity mOrderEntity;
    /**
     * Wraps scrollView so that a loading, error or empty state can cover it. It is created in
     * initViews and then used by the listeners, both network calls and both callbacks.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * 跳转到 UserReportActivity
     *
     * @param activity
     */
    public static void showActivity(Activity activity, String orderInfoJson) {
        // Sends the order as a raw JSON string rather than a Parcelable; initParams parses it back
        // with Gson, so the string must describe an OrderEntity.
        Intent intent = new Intent(activity, UserReportActivity.class);
        intent.putExtra(PARAM_ORDER_INFO_JSON, orderInfoJson);
        activity.startActivity(intent);
    }


    @Override
    protected int onLayoutInflater() {
        // Layout that holds every view bound by the @BindView fields; each bound id must exist in
        // it.
        return R.layout.activity_user_report;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // 获得订单信息
        Intent intent = getIntent();
        if (intent != null) {
            // Gson returns null for a null string, so a missing extra leaves mOrderEntity null.
            // Every later handler reads the order without a check, so callers must open this
            // screen through showActivity with a non-empty order JSON.
            String orderInfoJson = intent.getStringExtra(PARAM_ORDER_INFO_JSON);
            mOrderEntity = new Gson().fromJson(orderInfoJson, OrderEntity.class);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The EmptyLayout must exist before registerListener and bindData run, because both call
        // methods on it; it is tied to scrollView, the view it covers.
        mEmptyLayout = new EmptyLayout(this, scrollView, 0);
        // 初始化数据
        initReportPersonalityTest();
        // Together with the personality grid call above, these set up every row and column that
        // the later changeData calls from handleUserPortData address; the grids must be built
        // before any report data arrives.
        initThoughtTendencyTest();
        initLearningPotentialTest();
        initMultipleIntelligenceTest();
        // 初始化附言
        initPostscript();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // 标题栏的返回
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                // Only the left back area closes the screen; any other title bar id is ignored.
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });

        // 错误
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                // Both the error and the empty state retry by repeating the whole report request,
                // which shows loading again before ReportCallback answers.
                getReportData();
            }
        });
        // 空
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                getReportData();
            }
        });

        // 查看全部报告的点击事件
        tvSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLocationOnScreen writes x into location[0] and y into location[1]; only the y
                // value is used as the vertical scroll target, with x fixed at 0.
                int[] location = new int[2];
                tvUserReportPersonalityTest.getLocationOnScreen(location);
                scrollView.smoothScrollTo(0, location[1]);
            }
        });

        // 用户协议
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement screen with the login-entry type and request code 0;
                // onActivityResult takes no action on that reply because it only handles
                // CODE_REQUEST_TEMPLATE.
                AgreementActivity.showActivityForResult(UserReportActivity.this,
                        AgreementActivity.TYPE_ENTER_LOGIN, 0);
            }
        });

        // 查看订单详情
        tvSeeOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Viewing order details just closes this screen, so the activity below it in the
                // back stack shows again.
                finish();
            }
        });

        // 获得报告设置 - 配置
        tvReportConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the order's id, status, elf id, report type and settings status, plus the
                // postscript text as currently typed, so the configuration screen gets the text
                // even if no draft was saved.
                ReportConfigurationActivity.showActivity(UserReportActivity.this,
                        mOrderEntity.getOrderId(), mOrderEntity.getStatus(),
                        mOrderEntity.getElfId(), mOrderEntity.getReportType(),
                        mOrderEntity.getSettingsStatus(), etPostscript.getText().toString());
            }
        });

        // 保存附言草稿
        tvSaveDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty postscript only shows a toast and caches nothing, so an earlier draft
                // for this order stays as it was. Otherwise the text is stored under the order id,
                // where initPostscript reads it on the next visit.
                String postcript = etPostscript.getText().toString();
                if (TextUtils.isEmpty(postcript)) {
                    SingletonToastUtil.showToast("未检测到任何内容");
                } else {
                    PostscriptCacheUtil.savePostscript(mOrderEntity.getOrderId(), postcript);
                    SingletonToastUtil.showToast("保存草稿成功");
                }
            }
        });

        // 引用报告模板
        tvReportQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the request code is sent; the chosen template text comes back through
                // onActivityResult.
                ReportQuoteTemplateActivity.showActivityForResult(UserReportActivity.this,
                        CODE_REQUEST_TEMPLATE);
            }
        });

        // 获得报告
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report opens only when the settings status passes one of the three
                // ReportStatusUtil checks; any other settings status shows a toast and no screen
                // is opened.
                if (ReportStatusUtil.isSimpleReportSetting(mOrderEntity.getSettingsStatus())
                        || ReportStatusUtil.isComplexReportSetting(mOrderEntity.getSettingsStatus())
                        || ReportStatusUtil.isGaozhongReportSetting(mOrderEntity.getSettingsStatus())) {
                    // 设置过详细的信息

                    Integer reportType = mOrderEntity.getReportType();
                    // With settings present, the report type picks the screen: simple opens the
                    // preview, while complex and student each open their own screen with false as
                    // the third argument. A type that matches none of the three checks does
                    // nothing and shows no toast.
                    if (ReportStatusUtil.isExistenceSimpleReport(reportType)) {
                        // 简单报告
                        PreviewPresentationActivity.showActivity(UserReportActivity.this,
                                mOrderEntity.getOrderId());
                    } else if (ReportStatusUtil.isComplexReport(reportType)) {
                        // 复杂报告
                        AdvancedReportActivity.showActivity(
                                UserReportActivity.this, mOrderEntity.getOrderId(), false);
                    } else if (ReportStatusUtil.isStudentReport(reportType)) {
                        // 学生版本报告
                        StudentReportActivity.showActivity(
                                UserReportActivity.this, mOrderEntity.getOrderId(), false);
                    }
                } else {
                    SingletonToastUtil.showToast("未检测到您当前有任何配置信息");
                }
            }
        });
    }

    @Override
    protected void bindData() {
        // Collector details come straight from the order passed in, so they appear at once, while
        // the report tables keep their starting text until getOrderAnalysisInfo answers.
        super.bindData();
        // 初始化收集人信息
        initCollectorInfo();
        // 获取报告数据
        getReportData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a reply to CODE_REQUEST_TEMPLATE with result code CODE_RESPONSE_QUOTE_TEMPLATE_OK
        // and non-null data is used. An empty or missing template leaves the typed postscript as
        // it was; a non-empty one replaces the whole text.
        if (requestCode == CODE_REQUEST_TEMPLATE && resultCode == ReportQuoteTemplateActivity.CODE_RESPONSE_QUOTE_TEMPLATE_OK
                && data != null) {
            String template = data.getStringExtra(ReportQuoteTemplateActivity.KEY_QUOTE_TEMPLATE);
            if (!TextUtils.isEmpty(template)) {
                etPostscript.setText(template);
            }
        }
    }

    // ================================================================= Postscript
    /**
     * 初始化附言
     */
    private void initPostscript() {
        // Fills the saved draft and sets the visibility of tvReportConfig. getStatus() must be
        // non-null, because intValue() is called on it.
        etPostscript.setText(PostscriptCacheUtil.getPostscript(mOrderEntity.getOrderId()));
        Integer status = mOrderEntity.getStatus();
        { // 订单状态为 33 或 40 时 『获得报告设置』 框不可见
            // Starting hidden means statuses 33 and 40 skip the checks below and keep the button
            // gone. For other statuses isHaveNotReport can make it visible, and a student report
            // type then sets INVISIBLE, which wins because it runs last and, unlike GONE, still
            // keeps the button's space in the layout.
            tvReportConfig.setVisibility(View.GONE);
            if (33 != status.intValue() && 40 != status.intValue()) {
                Integer reportType = mOrderEntity.getReportType();
                if (ReportStatusUtil.isHaveNotReport(reportType, mOrderEntity.getSettingsStatus())) {
                    tvReportConfig.setVisibility(View.VISIBLE);
                }
                if (ReportStatusUtil.isStudentReport(reportType)) {
                    tvReportConfig.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    // ================================================================= Postscript

    /**
     * 初始化收集人信息
     */
    private void initCollectorInfo() {
        // 收集人姓名
        String collectName = mOrderEntity.getCollectName();
        // Name and phone are shown as they come, with no fallback text for null or empty values.
        viewEvaluatorName.setDefaultCenterText(collectName);
        // 性别
        Integer sex = mOrderEntity.getCollectGender();
        // A missing gender becomes -1, which matches neither branch below, so the avatar keeps the
        // unknown icon and the sex item keeps its layout text. Only 0 and 1 change both the icon
        // and the text.
        sex = sex == null ? -1 : sex.intValue();
        ivHeader.setImageResource(R.mipmap.icon_head_unknown);
        if (sex.intValue() == 0) {
            ivHeader.setImageResource(R.mipmap.icon_man_sex_bg);
            viewEvaluatorSex.setDefaultCenterText("男");
        } else if (sex.intValue() == 1) {
            ivHeader.setImageResource(R.mipmap.icon_women_sex_bg);
            viewEvaluatorSex.setDefaultCenterText("女");
        }
        // 收集人电话
        String collectPhone = mOrderEntity.getCollectPhone();
        // Phone is also passed without a fallback; the other profile rows below substitute 未知 when
        // empty.
        viewEvaluatorPhone.setDefaultCenterText(collectPhone);
        // 收集人用户类型
        Integer collectUserType = mOrderEntity.getCollectUserType();
        // A missing user type counts as 0, so such a collector is shown with the first type name
        // and the school and class rows.
        collectUserType = collectUserType == null ? 0 : collectUserType;

        // 先不显示
        viewEvaluatorSchool.setVisibility(View.GONE);
        // All four optional rows start hidden; the branch for the type reveals only its own rows,
        // and a clamped type above 2 leaves all four hidden.
        viewEvaluatorClass.setVisibility(View.GONE);
        viewEvaluatorCompany.setVisibility(View.GONE);
        viewEvaluatorOther.setVisibility(View.GONE);

        // 收集人身份
        String[] collectUserTypeName = CollectionConstant.COLLECT_USER_TYPE_NAME;
        // 防止数组越界
        collectUserType = Math.max(0, Math.min(collectUserType, collectUserTypeName.length - 1));
        // After clamping into 0..length-1 the index fits any non-empty array: with three names, 7
        // becomes 2 and -3 becomes 0. An unknown type is shown as the nearest end of the list
        // rather than hidden.
        viewEvaluatorIdentity.setDefaultCenterText(collectUserTypeName[collectUserType]);
        if (collectUserType == 0) {
            // 学生
            viewEvaluatorSchool.setVisibility(View.VISIBLE);
            viewEvaluatorClass.setVisibility(View.VISIBLE);
            String collectUserSchool = mOrderEntity.getCollectUserSchool();
            // An empty or null school, and below the class, shows 未知 instead of a blank cell.
            viewEvaluatorSchool.setDefaultCenterText(TextUtils.isEmpty(collectUserSchool) ? "未知" : collectUserSchool);
            String collectUserClass = mOrderEntity.getCollectUserClass();
            viewEvaluatorClass.setDefaultCenterText(TextUtils.isEmpty(collectUserClass) ? "未知" : collectUserClass);
        } else if (collectUserType == 1) {
            // 上班族
            viewEvaluatorCompany.setVisibility(View.VISIBLE);
            String collectCompany = mOrderEntity.getCollectCompany();
            // Same fallback for the company of type 1.
            viewEvaluatorCompany.setDefaultCenterText(TextUtils.isEmpty(collectCompany) ? "未知" : collectCompany);
        } else if (collectUserType == 2) {
            // 其他
            viewEvaluatorOther.setVisibility(View.VISIBLE);
            // 收集人职业
            Integer collectOccupation = mOrderEntity.getCollectOccupation();
            // A missing occupation becomes -1, and the clamp below raises it to 0, so the first
            // occupation name is shown; for example null becomes -1, then 0.
            collectOccupation = collectOccupation == null ? -1 : collectOccupation;
            String[] collectOccupationName = CollectionConstant.COLLECT_OCCUPATION_NAME;
            // 防止数组越界
            collectOccupation = Math.max(0, Math.min(collectOccupationName.length - 1, collectOccupation));
            viewEvaluatorOther.setDefaultCenterText(collectOccupationName[collectOccupation]);
        }
        // 都不符合
        // 什么都不要管了
    }

    // ================================================================= network
    private void getReportData() {
        // Shows loading over the content before the request; ReportCallback replaces it with
        // content, error or empty. Retries from the error and empty views come back here, so each
        // retry shows loading again.
        mEmptyLayout.showLoading();
        // orderId
        Map params = new ArrayMap<>(3);
        // Only the order id is sent; the response body is what fills the four tables.
        params.put("orderId", mOrderEntity.getOrderId());
        AutoNetUtil.doGet("/api/order/getOrderAnalysisInfo", params, new ReportCallback());
    }

    /**
     * 用户附言
     */
    private void savePostscript(String remark) {
        // Shows loading, then sends the order id and remark as a POST. Each of
        // SubmitPostscriptCallback's three outcomes calls showContent, so the loading view is
        // removed whatever the reply.
        mEmptyLayout.showLoading();
        Map params = new ArrayMap<>(4);
        params.put("orderId", mOrderEntity.getOrderId());
        params.put("remark", remark);
        AutoNetUtil.doPost("/api/order/saveAnalysisRemark", params, new SubmitPostscriptCallback());
    }

    // ================================================================= network

    // ================================================================= Data

    private void handleUserPortData(UserReportBody entity) {
        // 1.个性测试
        handleReportPersonalityTestData(entity.getFingerMap(), entity.getSubFingerMap(),
                entity.getQdzMap(), entity.getQdzSortMap());
        // 2.思维倾向
        handleThoughtTendencyTestData(entity.getLeftHeadBFB(), entity.getRightHeadBFB(),
                entity.getSwPI(), entity.getSwLG());
        // 3.学习潜力
        handleLearningPotentialTestData(entity.getShijueBFB(), entity.getTingjueBFB(), entity.getTijueBFB(),
                entity.getGousiBFB(), entity.getDongjiBFB(), entity.getTFRC(), entity.getAFRC(),
                entity.getLeftHron(), entity.getRightHron());

        // 4.多元智能
        handleMultipleIntelligenceTestData(entity.getZhiNengRenJi(), entity.getZhiNengNeiSheng(),
                entity.getZhiNengYinYue(), entity.getZhiNengYuYan(), entity.getZhiNengLuoJi(),
                entity.getZhiNengShiJue(), entity.getZhiNengZhiTi(), entity.getZhiNengZiRan());
    }

    /**
     * 处理个性测试 (报告信息), 渲染控件 (指位 (R1 - R5, L1 - L5), 纹型代码, 纹型名称, 纹型备注, 强度值, 排序)
     *
     * @param fingerMap   { R1 - R5, L1 - L5 : { fname, fcode} }
     * @param subFingerMap{ R1 - R5, L1 - L5 : fsub}
     * @param qdzMap      { R1 - R5, L1 - L5 : qdz}
     * @param qdzSortMap  { R1 - R5, L1 - L5 : qdzSort}
     */
    private void handleReportPersonalityTestData(FingerMapEntity fingerMap, SubFingerMapEntity subFingerMap,
                                                 QdzMapEntity qdzMap, QdzSortMapEntity qdzSortMap) {
        // -1. R1
        {
            // Each finger block reads the same key from the four maps and writes one grid column:
            // R1–R5 go to columns 1–5 and L1–L5 to columns 6–10, matching the finger row built in
            // initReportPersonalityTest. All four maps must be non-null, since their getters are
            // called without a check; a null finger entry or remark is handled by
            // changeSingleReportPersonality.
            FingerMapEntity.FingerEntity fingerMapR1 = fingerMap.getR1();
            String qdzMapR1 = qdzMap.getR1();
            String qdzSortMapR1 = qdzSortMap.getR1();
            String subR1 = subFingerMap.getR1();
            changeSingleReportPersonality(-1, 1,
                    fingerMapR1, subR1,
                    qdzMapR1, qdzSortMapR1);
        }
        // -2. R2
        {
            // Same pattern as R1, written to column 2.
            FingerMapEntity.FingerEntity fingerMapR2 = fingerMap.getR2();
            String qdzMapR2 = qdzMap.getR2();
            String qdzSortMapR2 = qdzSortMap.getR2();
            String subR2 = subFingerMap.getR2();
            changeSingleReportPersonality(-1, 2,
                    fingerMapR2, subR2,
                    qdzMapR2, qdzSortMapR2);
        }
        // -3. R3
        {
            FingerMapEntity.FingerEntity fingerMapR3 = fingerMap.getR3();
            String qdzMapR3 = qdzMap.getR3();
            String qdzSortMapR3 = qdzSortMap.getR3();
            String subR3 = subFingerMap.getR3();
            changeSingleReportPersonality(-1, 3,
                    fingerMapR3, subR3,
                    qdzMapR3, qdzSortMapR3);
        }
        // -4. R4
        {
            FingerMapEntity.FingerEntity fingerMapR4 = fingerMap.getR4();
            String qdzMapR4 = qdzMap.getR4();
            String qdzSortMapR4 = qdzSortMap.getR4();
            String subR4 = subFingerMap.getR4();
            changeSingleReportPersonality(-1, 4,
                    fingerMapR4, subR4,
                    qdzMapR4, qdzSortMapR4);
        }
        // -5. R5
        {
            FingerMapEntity.FingerEntity fingerMapR5 = fingerMap.getR5();
            String qdzMapR5 = qdzMap.getR5();
            String qdzSortMapR5 = qdzSortMap.getR5();
            String subR5 = subFingerMap.getR5();
            changeSingleReportPersonality(-1, 5,
                    fingerMapR5, subR5,
                    qdzMapR5, qdzSortMapR5);
        }
        // L1
        {
            FingerMapEntity.FingerEntity fingerMapL1 = fingerMap.getL1();
            String qdzMapL1 = qdzMap.getL1();
            String qdzSortMapL1 = qdzSortMap.getL1();
            String subL1 = subFingerMap.getL1();
            // L1 continues the numbering at column 6, so the left hand follows the right hand in
            // every row.
            changeSingleReportPersonality(-1, 6,
                    fingerMapL1, subL1,
                    qdzMapL1, qdzSortMapL1);
        }
        // L2
        {
            FingerMapEntity.FingerEntity fingerMapL2 = fingerMap.getL2();
            String qdzMapL2 = qdzMap.getL2();
            String qdzSortMapL2 = qdzSortMap.getL2();
            String subL2 = subFingerMap.getL2();
            changeSingleReportPersonality(-1, 7,
                    fingerMapL2, subL2,
                    qdzMapL2, qdzSortMapL2);
        }
        // L3
        {
            FingerMapEntity.FingerEntity fingerMapL3 = fingerMap.getL3();
            String qdzMapL3 = qdzMap.getL3();
            String qdzSortMapL3 = qdzSortMap.getL3();
            String subL3 = subFingerMap.getL3();
            changeSingleReportPersonality(-1, 8,
                    fingerMapL3, subL3,
                    qdzMapL3, qdzSortMapL3);
        }
        // L4
        {
            FingerMapEntity.FingerEntity fingerMapL4 = fingerMap.getL4();
            String qdzMapL4 = qdzMap.getL4();
            String qdzSortMapL4 = qdzSortMap.getL4();
            String subL4 = subFingerMap.getL4();
            changeSingleReportPersonality(-1, 9,
                    fingerMapL4, subL4,
                    qdzMapL4, qdzSortMapL4);
        }
        // L5
        {
            FingerMapEntity.FingerEntity fingerMapL5 = fingerMap.getL5();
            String qdzMapL5 = qdzMap.getL5();
            String qdzSortMapL5 = qdzSortMap.getL5();
            String subL5 = subFingerMap.getL5();
            // L5 ends at column 10, the last of the ten finger columns.
            changeSingleReportPersonality(-1, 10,
                    fingerMapL5, subL5,
                    qdzMapL5, qdzSortMapL5);
        }
    }

    /**
     * 设置个性测试单列数据
     *
     * @param i
     * @param j            列
     * @param fingerEntity
     */
    private void changeSingleReportPersonality(int i, int j,
                                               FingerMapEntity.FingerEntity fingerEntity,
                                               String sub, String qdzMap,
                                               String qdzSortMap) {
        // A null finger entry leaves the code (row 2) and name (row 3) cells with their earlier
        // text. The remark in row 4 shows "/" when empty, the same as its starting text, while
        // strength (row 5) and order (row 6) are written as given.
        if (fingerEntity != null) {
            viewUserReportPersonalityTest.changeData(2, j, fingerEntity.getFcode());
            viewUserReportPersonalityTest.changeData(3, j, fingerEntity.getFname());
        }
        viewUserReportPersonalityTest.changeData(4, j, TextUtils.isEmpty(sub) ? "/" : sub);
        viewUserReportPersonalityTest.changeData(5, j, qdzMap);
        viewUserReportPersonalityTest.changeData(6, j, qdzSortMap);
    }

    /**
     * 处理思维倾向数据
     *
     * @param leftHeadBFB  左脑百分比
     * @param rightHeadBFB 右脑百分比
     * @param swPI
     * @param swLG
     */
    private void handleThoughtTendencyTestData(String leftHeadBFB, String rightHeadBFB,
                                               SwPIEntity swPI, SwLGEntity swLG) {
        // 1.左脑(19%) 右脑(3%)
        viewUserReportThoughtTendencyTest.changeData(0, 1, "左脑(" + leftHeadBFB + "%)");
        // Both header cells of row 0 are rebuilt from the percentages by string concatenation,
        // e.g. "19" and "3" give 左脑(19%) and 右脑(3%). A null value would read as "null" inside the
        // brackets.
        viewUserReportThoughtTendencyTest.changeData(0, 2, "右脑(" + rightHeadBFB + "%)");
        {
            // F1
            String swPIF1 = swPI.getF1();
            // F1 to F5 land in columns 1 to 5, in the order of the headings of the second row;
            // swPI and swLG must both be non-null because their getters are called directly.
            String swLGF1 = swLG.getF1();
            changeSingleThoughtTendency(1, swPIF1, swLGF1);
        }
        {
            // F2
            String swPIF2 = swPI.getF2();
            String swLGF2 = swLG.getF2();
            changeSingleThoughtTendency(2, swPIF2, swLGF2);
        }
        {
            // F3
            String swPIF3 = swPI.getF3();
            String swLGF3 = swLG.getF3();
            changeSingleThoughtTendency(3, swPIF3, swLGF3);
        }
        {
            // F4
            String swPIF4 = swPI.getF4();
            String swLGF4 = swLG.getF4();
            changeSingleThoughtTendency(4, swPIF4, swLGF4);
        }
        {
            // F5
            String swPIF5 = swPI.getF5();
            String swLGF5 = swLG.getF5();
            changeSingleThoughtTendency(5, swPIF5, swLGF5);
        }
    }

    /**
     * 设置单列思维倾向
     *
     * @param j  是几号
     * @param pi PI值
     * @param lg 理性感性
     */
    private void changeSingleThoughtTendency(int j, String pi, String lg) {
        // Row 2 holds the PI value and row 3 the 理性/感性 pair, as laid out in
        // initThoughtTendencyTest; column 0 keeps its label.
        viewUserReportThoughtTendencyTest.changeData(2, j, pi);
        viewUserReportThoughtTendencyTest.changeData(3, j, lg);
    }

    /**
     * @param shijueBFB    视觉
     * @param tingjueBFB   听觉
     * @param tijueBFB     体觉
     * @param gousiBFB     构思
     * @param dongjiBFB    动机
     * @param tfrc
     * @param afrc
     * @param leftHron     左
     * @param rightHron    右
     */
    private void handleLearningPotentialTestData(String shijueBFB, String tingjueBFB, String tijueBFB,
                                                 String gousiBFB, String dongjiBFB, String tfrc, String afrc,
                                                 String leftHron, String rightHron) {
        // Positions follow initLearningPotentialTest: row 1 columns 1–3 are the three style
        // values, row 3 columns 1–2 the 构思 and 动机 values, and row 4 columns 1 and 3 the cells
        // after the TFRC and AFRC labels, which sit at columns 0 and 2. Rows 0 and 2 are headings
        // and are not touched.
        viewUserReportLearningPotentialTest.changeData(1, 1, shijueBFB);
        viewUserReportLearningPotentialTest.changeData(1, 2, tingjueBFB);
        viewUserReportLearningPotentialTest.changeData(1, 3, tijueBFB);
        viewUserReportLearningPotentialTest.changeData(3, 1, gousiBFB);
        viewUserReportLearningPotentialTest.changeData(3, 2, dongjiBFB);
        viewUserReportLearningPotentialTest.changeData(4, 1, tfrc);
        viewUserReportLearningPotentialTest.changeData(4, 3, afrc);
        // The angle values are wrapped in the same LIFT(...) and RIGHT(...) text as the starting
        // row, e.g. 40.05 gives LIFT(40.05).
        viewUserReportLearningPotentialTest.changeData(5, 1, "LIFT(" + leftHron + ")");
        viewUserReportLearningPotentialTest.changeData(5, 2, "RIGHT(" + rightHron + ")");
    }

    /**
     * 处理多元智能
     *
     * @param zhiNengRenJi   智能人际
     * @param zhiNengNeiSheng
     * @param zhiNengYinYue
     * @param zhiNengYuYan
     * @param zhiNengLuoJi
     * @param zhiNengShiJue
     * @param zhiNengZhiTi
     * @param zhiNengZiRan
     */
    private void handleMultipleIntelligenceTestData(MultipleIntelligenceEntity zhiNengRenJi,
                                                    MultipleIntelligenceEntity zhiNengNeiSheng,
                                                    MultipleIntelligenceEntity zhiNengYinYue,
                                                    MultipleIntelligenceEntity zhiNengYuYan,
                                                    MultipleIntelligenceEntity zhiNengLuoJi,
                                                    MultipleIntelligenceEntity zhiNengShiJue,
                                                    MultipleIntelligenceEntity zhiNengZhiTi,
                                                    MultipleIntelligenceEntity zhiNengZiRan) {
        // Each of the eight entities fills one column, 1 to 8, in the heading order 人际, 内省, 音乐,
        // 语言, 逻辑, 视觉, 肢体, 自然. Every entity must be non-null because getNumber and getSort are
        // called directly.
        changeSingleMultipleIntelligence(1, zhiNengRenJi.getNumber(), zhiNengRenJi.getSort());
        changeSingleMultipleIntelligence(2, zhiNengNeiSheng.getNumber(), zhiNengNeiSheng.getSort());
        changeSingleMultipleIntelligence(3, zhiNengYinYue.getNumber(), zhiNengYinYue.getSort());
        changeSingleMultipleIntelligence(4, zhiNengYuYan.getNumber(), zhiNengYuYan.getSort());
        changeSingleMultipleIntelligence(5, zhiNengLuoJi.getNumber(), zhiNengLuoJi.getSort());
        changeSingleMultipleIntelligence(6, zhiNengShiJue.getNumber(), zhiNengShiJue.getSort());
        changeSingleMultipleIntelligence(7, zhiNengZhiTi.getNumber(), zhiNengZhiTi.getSort());
        changeSingleMultipleIntelligence(8, zhiNengZiRan.getNumber(), zhiNengZiRan.getSort());
    }

    /**
     * 设置多元智能具体列表的值
     *
     * @param j      j 列
     * @param number 数值
     * @param sort   排列
     */
    private void changeSingleMultipleIntelligence(int j, String number, String sort) {
        // Row 1 is the value row and row 2 the order row of the multiple intelligence grid; column
        // 0 keeps its label.
        viewUserReportMultipleIntelligenceTest.changeData(1, j, number);
        viewUserReportMultipleIntelligenceTest.changeData(2, j, sort);
    }

    // ================================================================= Data

    // ================================================================= Init Grid View

    /**
     * 初始化个性测试 GridView
     */
    private void initReportPersonalityTest() {

        // Builds seven rows: a brain-side heading row, then the finger row and five data rows,
        // each with a label in column 0 and ten cells. Right-hand cells use the blue background
        // and left-hand cells the light pink one, so colour marks the side in every row. Rows 2 to
        // 6 are the ones changeSingleReportPersonality overwrites.
        List<List<UserReportGridView.UserReportItemEntity>> datas = new ArrayList<>();

        {
            // 第一行, <大脑分区, 左脑, 右脑>
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            // In these grids the first constructor argument is 0 for every cell; here the second
            // is 2 for label cells, 5 for each brain-side heading and 1 for each finger cell.
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "大脑分区", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 5,
                    "左脑（理性脑）", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 5,
                    "右脑（感性脑）", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第二行, [指位, R1, R2, R3, R4, R5, L1, L2, L3, L4, L5]
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "指    位", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "R1", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "R2", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "R3", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "R4", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "R5", R.drawable.shape_user_report_blue_bg, R.color.white));

            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "L1", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "L2", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "L3", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "L4", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "L5", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第三行纹型代码
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            // The code, name, remark, strength and order rows below share one layout, so a
            // finger's values always sit under its heading in the finger row.
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "纹型代码", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "Wt", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "Wt", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "Wt", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "Wt", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "Wt", R.drawable.shape_user_report_blue_bg, R.color.white));

            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "Wt", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "Wt", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "Wt", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "Wt", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "Wt", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第四行, 纹型名称
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "纹型名称", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "靶心斗", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "靶心斗", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "靶心斗", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "靶心斗", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "靶心斗", R.drawable.shape_user_report_blue_bg, R.color.white));

            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "靶心斗", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "靶心斗", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "靶心斗", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "靶心斗", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "靶心斗", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第五行, 纹型备注
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "纹型备注", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "/", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "/", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "/", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "/", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "/", R.drawable.shape_user_report_blue_bg, R.color.white));

            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "/", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "/", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "/", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "/", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "/", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第六行, 强度值
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "强度值", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_blue_bg, R.color.white));

            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第七行, 排序
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "排序", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_blue_bg, R.color.white));

            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 1,
                    "1", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }

        // The whole table is handed over at once; later updates address cells by the row and
        // column positions built here.
        viewUserReportPersonalityTest.setData(datas);
    }

    /**
     * 初始化思维倾向 GridView
     */
    private void initThoughtTendencyTest() {
        // Four rows: the brain-side heading, which handleThoughtTendencyTestData rewrites in row
        // 0, the five dimension headings, then the PI and 理性/感性 rows that
        // changeSingleThoughtTendency overwrites. Backgrounds alternate blue and light pink across
        // the five columns rather than splitting by side.
        List<List<UserReportGridView.UserReportItemEntity>> datas = new ArrayList<>();

        {
            // 第一行, <左脑, 右脑>
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "思维倾向", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 5,
                    "左脑（55%）", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 5,
                    "右脑（45%）", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第二行, [F1, F2, F3, F4, F5]
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            // This heading row is never rewritten, so the column order 对人, 对事, 肢体, 声音, 视像 fixes
            // which of F1 to F5 appears under which heading.
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "五维评价", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "对人", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "对事", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "肢体", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "声音", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "视像", R.drawable.shape_user_report_blue_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第三行, [PI 值, 0.98, 0.98, 0.98, 0.98, 0.98]
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "PI 值", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "0.98", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "0.98", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "0.98", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "0.98", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "0.98", R.drawable.shape_user_report_blue_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第四行, [理性/感性, 45/51, 45/51, 45/51, 45/51, 45/51]
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "理性/感性", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "45/51", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "45/51", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "45/51", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "45/51", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "45/51", R.drawable.shape_user_report_blue_bg, R.color.white));
            datas.add(line);
        }
        viewUserReportThoughtTendencyTest.setData(datas);
    }

    /**
     * 初始化学习潜力 GridView
     */
    private void initLearningPotentialTest() {
        // Six rows in three heading/value pairs: learning style, behaviour motive, then the
        // TFRC/AFRC row and the angle row. Label cells use the black background, so the AFRC label
        // in the middle of row 4 is styled like a row label.
        List<List<UserReportGridView.UserReportItemEntity>> datas = new ArrayList<>();

        {
            // 第一行, <视觉, 听觉, 体觉>
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "学习风格", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 3,
                    "视觉", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 3,
                    "听觉", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 3,
                    "体觉", R.drawable.shape_user_report_blue_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第二行, [学习风格, 41.02%, 41.02%, 41.02%]
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "学习风格", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 3,
                    "41.02%", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 3,
                    "41.02%", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 3,
                    "41.02%", R.drawable.shape_user_report_blue_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第三行, <构思, 动机>
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "行为动机", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 5,
                    "构思", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 5,
                    "动机", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第四行, [百分比, 34.21%, 54.32%]
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "百分比", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 5,
                    "34.21%", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 5,
                    "54.32%", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第五行, <TFRC, 数值, AFRC, 数值>
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "TFRC", R.drawable.shape_user_report_black_bg, R.color.white));
            // The TFRC value cell is the only one in these grids built with an extra sixth
            // argument, 230.
            line.add(new UserReportGridView.UserReportItemEntity(0, 5,
                    "34.21", R.drawable.shape_user_report_blue_bg, R.color.white, 230));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "AFRC", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 3,
                    "54.32", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第六行, <∠ATD, 左, 右>
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "∠ATD", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 5,
                    "LIFT(40.05)", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 5,
                    "RIGHT(54.98)", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }
        // After this, handleLearningPotentialTestData writes rows 1, 3, 4 and 5 only; the heading
        // rows keep this text.
        viewUserReportLearningPotentialTest.setData(datas);
    }

    /**
     * 初始化多元智能 GridView
     */
    private void initMultipleIntelligenceTest() {
        // Three rows, for headings, values and order, each with a label cell in column 0 and eight
        // cells alternating blue and light pink; rows 1 and 2 are the ones
        // changeSingleMultipleIntelligence writes.
        List<List<UserReportGridView.UserReportItemEntity>> datas = new ArrayList<>();

        {
            // 第一行, <人际智能, 内省智能, 音乐智能, 语言智能, 逻辑数理 视觉空间, 肢体动作, 自然观察>
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();

            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "多元智能", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "人际智能", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "内省智能", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "音乐智能", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "语言智能", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "逻辑数理", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "视觉空间", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "肢体动作", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "自然观察", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }
        {
            // 第二行, [数值, 1.35, 1.35, 1.35, 1.35, 1.35, 1.35, 1.35, 1.35]
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();

            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "数   值", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "1.35", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "1.35", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "1.35", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "1.35", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "1.35", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "1.35", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "1.35", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "1.35", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }

        {
            // 第三行, [排序, ...]
            List<UserReportGridView.UserReportItemEntity> line = new ArrayList<>();

            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "排   序", R.drawable.shape_user_report_black_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "/", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "/", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "/", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "/", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "/", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "/", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "/", R.drawable.shape_user_report_blue_bg, R.color.white));
            line.add(new UserReportGridView.UserReportItemEntity(0, 2,
                    "/", R.drawable.shape_user_report_light_pink_bg, R.color.white));
            datas.add(line);
        }

        // The order row starts with "/" in every column, the same text used for an empty finger
        // remark.
        viewUserReportMultipleIntelligenceTest.setData(datas);
    }

    // ================================================================= Init Grid View

    /**
     * 附言提交回调
     */
    private class SubmitPostscriptCallback implements IAutoNetDataCallBack {

        @Override
        public void onSuccess(Object entity) {
            // Once the postscript is accepted, the editor is locked and the configuration button
            // hidden, so the submitted text can no longer be edited or carried to the
            // configuration screen from here.
            SingletonToastUtil.showToast("提交成功");
            etPostscript.setEnabled(false);
            tvReportConfig.setVisibility(View.GONE);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            // The error goes to HandlerError, but the content stays visible and the editor stays
            // enabled, so the postscript can be sent again.
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            // An empty reply is reported with a custom message; like the other outcomes it only
            // removes the loading view.
            HandlerError.handlerCustom("附言失败...");
            mEmptyLayout.showContent();
        }
    }

    /**
     * 获得报告数据回调
     */
    private class ReportCallback extends AbsAutoNetCallback<UserReportResponse, UserReportBody> {

        @Override
        public boolean handlerBefore(UserReportResponse userReportResponse, FlowableEmitter emitter) {
            // Passes the inner data body, not the whole response, to the emitter, which is why
            // onSuccess is typed on UserReportBody.
            emitter.onNext(userReportResponse.getData());
            return true;
        }

        @Override
        public void onSuccess(UserReportBody entity) {
            super.onSuccess(entity);
            // The grids are filled before showContent, so they already hold the report values when
            // the loading view is removed. setIsLoadingTransparent(true) is set only after a
            // success, so it applies to later showLoading calls such as retries or the postscript
            // submit.
            handleUserPortData(entity);
            mEmptyLayout.showContent();
            mEmptyLayout.setIsLoadingTransparent(true);
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            HandlerError.handlerError(throwable);
            // A failed load shows the error view, whose click listener from registerListener
            // retries getReportData.
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("加载失败");
            // An empty reply shows the empty view, which retries the same way on click; the grids
            // keep their starting text until a load succeeds.
            mEmptyLayout.showEmpty();
        }
    }
}
