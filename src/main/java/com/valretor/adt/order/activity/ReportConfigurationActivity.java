/*
 * Lets the user configure which report content an order gets, then saves that configuration
 * together with the order's postscript. The intent extras fix the order id, order status, saved
 * elf id, report type and setting status. The report type decides whether the simple elf panel,
 * the five section views, or both are shown. Settings come from "/api/order/analysisSetting": type
 * 1 is fetched when the simple panel's switch is first opened, and type 2 is fetched on entry for
 * the section-based types; the results are pushed into the views. On save, the choices are packed
 * into an AnalysisSettingBody, confirmed in a dialog, posted to "/api/order/saveAnalysisRemark",
 * and the reply decides whether to stay on this screen or move on. mSelectedElf is written by the
 * panel listeners and read by save and preview.
 */
package com.valretor.adt.order.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.order.response.AnalysisSettingBody;
import com.valretor.adt.order.response.AnalysisSettingResponse;
import com.valretor.adt.order.response.ConfigurationContentMsgEntity;
import com.valretor.adt.order.response.DyznEntity;
import com.valretor.adt.order.response.DyznItemEntity;
import com.valretor.adt.order.response.ElfEntity;
import com.valretor.adt.order.response.SdgyEntity;
import com.valretor.adt.order.response.SdgyItemBody;
import com.valretor.adt.order.response.SdgyItemEntity;
import com.valretor.adt.order.response.SdysEntity;
import com.valretor.adt.order.response.SdysItemEntity;
import com.valretor.adt.order.response.XgtzEntity;
import com.valretor.adt.order.response.XgtzItemEntity;
import com.valretor.adt.order.response.XtxwdjEntity;
import com.valretor.adt.order.response.XtxwdjItemBody;
import com.valretor.adt.order.response.XtxwdjItemEntity;
import com.valretor.adt.order.util.ReportStatusUtil;
import com.valretor.adt.order.widget.InnateBehavioralMotivationConfigurationItemView;
import com.valretor.adt.order.widget.MultipleIntelligenceConfigurationItemView;
import com.valretor.adt.order.widget.PatternConfigurationItemView;
import com.valretor.adt.order.widget.ReportConfigurationItemView;
import com.valretor.adt.order.widget.TenAdvantagesConfigurationItemView;
import com.valretor.adt.order.widget.ThreeSensesConfigurationItemView;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description  报告定制页面
 */
public class ReportConfigurationActivity extends BaseAdtActivity {

    /**
     * Extra keys shared by showActivity, which writes them, and initParams, which reads them back
     * with its own defaults.
     */
    private static final String PARAM_ORDER_ID = "param_order_id";
    private static final String PARAM_ELF_ID = "param_elf_id";
    private static final String PARAM_REPORT_TYPE = "param_report_type";
    private static final String PARAM_SETTING_STATUS = "param_setting_status";
    private static final String PARAM_POSTSCRIPT = "param_postscript";
    private static final String PARAM_ORDER_STATUS = "param_order_status";

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Simple-report panel: it holds the elf choice and its open/closed switch, and its listener
     * keeps mSelectedElf current.
     */
    @BindView(R.id.viewReportConfiguration)
    ReportConfigurationItemView viewReportConfiguration;
    /**
     * Wraps the five section views; initViews shows it only for report types that carry sections.
     */
    @BindView(R.id.llComplexContainer)
    LinearLayout llComplexContainer;
    @BindView(R.id.llBottomContainer)
    LinearLayout llBottomContainer;
    /**
     * Section views: handlerComplexSettingData fills them from the type-2 response, and the save
     * click reads their selections back into the request body.
     */
    @BindView(R.id.viewXgtz)
    PatternConfigurationItemView viewXgtz;
    @BindView(R.id.viewSdys)
    TenAdvantagesConfigurationItemView viewSdys;
    @BindView(R.id.viewSdgy)
    ThreeSensesConfigurationItemView viewSdgy;
    @BindView(R.id.viewXtxdj)
    InnateBehavioralMotivationConfigurationItemView viewXtxdj;
    @BindView(R.id.viewDyzn)
    MultipleIntelligenceConfigurationItemView viewDyzn;
    @BindView(R.id.tvSaveConfiguration)
    TextView tvSaveConfiguration;
    @BindView(R.id.tvPreviewReport)
    TextView tvPreviewReport;
    /**
     * Created in initViews over llContainer; every network call switches it between loading,
     * content and empty states, and its error click retries the section fetch.
     */
    private EmptyLayout mEmptyLayout;

    private String mOrderId;
    /**
     * Stays -1 when the extra is missing; handlerComplexSettingData treats -1 as "keep the
     * server's own selections".
     */
    private Integer mOrderStatus;
    private Integer mReportType;
    private Integer mSettingStatus;
    /**
     * Elf saved earlier for this order, defaulting to 0; it preselects the panel after a type-1
     * load and is replaced after a successful simple save.
     */
    private Integer mElfId;
    /**
     * Current elf choice; null means nothing chosen, which blocks saving a simple report and
     * blocks preview.
     */
    private ElfEntity mSelectedElf;
    private String mPostscript;
    /**
     * Only a successful type-1 response clears this flag, so after an empty or failed load,
     * reopening the switch fetches again.
     */
    private boolean mIsNeedLoadSimpleNetSetting = true; // 记录是否需要加载初刻精灵数据(因为有切换的功能，所以不止需要请求一次)

    /**
     * Entry point for opening this screen; extras left out by callers fall back to the defaults in
     * initParams.
     */
    public static void showActivity(Context context, String orderId, Integer orderStatus, Integer elfId, Integer reportType, Integer settingsStatus, String postscript) {
        Intent intent = new Intent(context, ReportConfigurationActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_ORDER_STATUS, orderStatus);
        intent.putExtra(PARAM_ELF_ID, elfId);
        intent.putExtra(PARAM_REPORT_TYPE, reportType);
        intent.putExtra(PARAM_SETTING_STATUS, settingsStatus);
        intent.putExtra(PARAM_POSTSCRIPT, postscript);
        context.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_report_configuration;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 68, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        // Defaults when extras are absent: order status -1, elf id 0, report type 1, setting
        // status 0; the order id and postscript stay null.
        if (intent != null) {
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
            mOrderStatus = intent.getIntExtra(PARAM_ORDER_STATUS, -1);
            mElfId = intent.getIntExtra(PARAM_ELF_ID, 0);
            mReportType = intent.getIntExtra(PARAM_REPORT_TYPE, 1);
            mSettingStatus = intent.getIntExtra(PARAM_SETTING_STATUS, 0);
            mPostscript = intent.getStringExtra(PARAM_POSTSCRIPT);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Must exist before registerListener attaches its error listener and before any load calls
        // showLoading.
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        // Both areas start hidden and each check below can only reveal one, so a type passing both
        // kinds of check shows both areas.
        viewReportConfiguration.setVisibility(View.GONE);
        llComplexContainer.setVisibility(View.GONE);

        if (ReportStatusUtil.isExistenceSimpleReport(mReportType)) {
            viewReportConfiguration.setVisibility(View.VISIBLE);
        }
        if (ReportStatusUtil.isExitenceComplexReport(mReportType) || ReportStatusUtil.isExistenceStudentReport(mReportType)) {
            llComplexContainer.setVisibility(View.VISIBLE);
        }
        if (ReportStatusUtil.isExistenceHaohuaReport(mReportType) || ReportStatusUtil.isExistenceGaozhongjchReport(mReportType)) {
            llComplexContainer.setVisibility(View.VISIBLE);
        }
        // The panel's configured look follows the setting status here; bindData separately calls
        // the same method with false.
        viewReportConfiguration.changeReportConfiguration(ReportStatusUtil.isSimpleReportSetting(mSettingStatus));
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // The title bar's left button goes through the same confirm-before-leaving dialog as the
        // hardware back key.
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.left_layout) {
                    tipBack();
                }
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                // Only types that carry sections retry, and always with type 2; other types ignore
                // the error click.
                if (ReportStatusUtil.isExitenceComplexReport(mReportType) || ReportStatusUtil.isExistenceStudentReport(mReportType)
                        || ReportStatusUtil.isExistenceHaohuaReport(mReportType) || ReportStatusUtil.isExistenceGaozhongjchReport(mReportType)) {
                    getAnalysisSetting(2);
                }
            }
        });

        viewReportConfiguration.setListener(new ReportConfigurationItemView.OnReportConfigurationListener() {
            @Override
            public void reportConfigurationSwtichChanged(View containerView, boolean isOpen) {
                // An opened switch gets the highlighted background and a closed one gets resource
                // 0; only the first opening triggers the type-1 fetch, guarded by
                // mIsNeedLoadSimpleNetSetting.
                viewReportConfiguration.setItemTitleContainerBackagegroup(isOpen ? R.drawable.shape_report_configuration_open_bg : 0);
                if (isOpen && mIsNeedLoadSimpleNetSetting) {
                    getAnalysisSetting(1);
                }
            }

            @Override
            public void effectiveSpiritChanged(ElfEntity valueSpiritEntity) {
                mSelectedElf = valueSpiritEntity;
            }

            @Override
            public void spiritChanged(ElfEntity selectedSpiritEntity) {
                if (selectedSpiritEntity.getId() < 0) {
                    mSelectedElf = null;
                } else {
                    mSelectedElf = selectedSpiritEntity;
                }
            }
        });

        // 保存配置
        tvSaveConfiguration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //构造上传数据实体
                final AnalysisSettingBody body = new AnalysisSettingBody();
                // A simple report cannot be saved without an elf, and this early return is what
                // lets savePostscript and the success callback dereference mSelectedElf.
                if (ReportStatusUtil.isSimpleReport(mReportType)) {// 简单报告
                    if (mSelectedElf == null) {
                        SingletonToastUtil.showToast("请选择配置");
                        return;
                    }
                } else if (isSectionsReport()) {  // 综合报告
                    List<XgtzEntity> xgtzSelectdConfiguration = viewXgtz.getSelectdConfiguration();
                    List<SdysEntity> sdysSelectdConfiguration = viewSdys.getSelectdConfiguration();
                    SdgyEntity sdgySelectdConfiguration = viewSdgy.getSelectdConfiguration();
                    XtxwdjEntity xtxdjSelectdConfiguration = viewXtxdj.getSelectdConfiguration();
                    List<DyznEntity> dyznSelectdConfiguration = viewDyzn.getSelectdConfiguration();

                    // The "nothing selected" block applies only when isComplexReport holds; the
                    // other section-based types may save with every section empty or null.
                    if (xgtzSelectdConfiguration.isEmpty() && sdysSelectdConfiguration.isEmpty() && sdgySelectdConfiguration == null &&
                            xtxdjSelectdConfiguration == null && dyznSelectdConfiguration.isEmpty() && ReportStatusUtil.isComplexReport(mReportType)) {
                        SingletonToastUtil.showToast("未发现任何配置项");
                        return;
                    }
                    // The selections are stored as read from the views and serialized into
                    // "settings" by savePostscript.
                    body.setXgtz(xgtzSelectdConfiguration);
                    body.setSdys(sdysSelectdConfiguration);
                    body.setSdgy(sdgySelectdConfiguration);
                    body.setXtxwdj(xtxdjSelectdConfiguration);
                    body.setDyzn(dyznSelectdConfiguration);
                } else {
                    // Report types that are neither simple nor section-based cannot be saved from
                    // this screen.
                    SingletonToastUtil.showToast("配置错误, 请退出后重试...");
                    return;
                }

                // Nothing is sent until the user confirms; cancel only closes the dialog and keeps
                // every choice on screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(ReportConfigurationActivity.this);
                builder.setTitle("重要提示");
                builder.setMessage("是否保存配置？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        savePostscript(body);
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        // 预览报告
        tvPreviewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview needs an elf for every report type and hands the order id, postscript
                // and elf to the preview screen.
                if (mSelectedElf == null) {
                    SingletonToastUtil.showToast("请选择配置");
                    return;
                }
                PreviewPresentationActivity.showActivityForPreview(ReportConfigurationActivity.this, mOrderId, mPostscript, mSelectedElf);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Starting with the switch closed means simple settings are fetched only when the user
        // opens it, through the listener above.
        viewReportConfiguration.changeReportConfiguration(false);
        viewReportConfiguration.closeSwitch();
        // Every complex-style type loads settings on entry; only this family also has its preview
        // button removed.
        if (ReportStatusUtil.isExitenceComplexReport(mReportType)) {
            tvPreviewReport.setVisibility(View.GONE);
            getAnalysisSetting(2);
        } else if (ReportStatusUtil.isExistenceStudentReport(mReportType)
                || ReportStatusUtil.isExistenceHaohuaReport(mReportType) || ReportStatusUtil.isExistenceGaozhongjchReport(mReportType)) {
            getAnalysisSetting(2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the activity closes only if the user confirms in
        // tipBack.
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tipBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Leaving always asks first; only the positive button calls finish, and no data is saved on
     * the way out.
     */
    private void tipBack() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("重要提示");
        builder.setMessage("数据没有保存，返回将丢失，是否返回？");
        builder.setNegativeButton("那算了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("依然返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * 获取报告设置
     *
     * @param type 分析类型(1-简单报告，2至5-复杂报告)
     */
    private void getAnalysisSetting(int type) {
        // A type-1 load uses the transparent loading mode, while section loads use the
        // non-transparent one.
        if (type == 1)
            mEmptyLayout.setIsLoadingTransparent(true);
        else
            mEmptyLayout.setIsLoadingTransparent(false);
        mEmptyLayout.showLoading();
        Map<String, Object> params = new HashMap<>(4);
        params.put("orderId", mOrderId);
        params.put("type", type);
        // The callback keeps the requested type, so one response class can route simple and
        // section data differently.
        AutoNetUtil.doGet("/api/order/analysisSetting", params, new AnalysisSettingCallback(type));
    }

    /**
     * Whether the report type is saved with the sections (xgtz, sdys, sdgy, xtxwdj, dyzn): the save
     * click builds them and savePostscript sends them under the same check.
     */
    private boolean isSectionsReport() {
        return ReportStatusUtil.isComplexReport(mReportType) ||
                ReportStatusUtil.isExistenceStudentReport(mReportType) ||
                ReportStatusUtil.isExistenceHaohuaReport(mReportType) || ReportStatusUtil.isExistenceGaozhongjchReport(mReportType);
    }

    /**
     * 提交附言(带配置)
     */
    private void savePostscript(AnalysisSettingBody body) {
        // Loading stays up until every outcome of SubmitPostscriptCallback calls showContent.
        mEmptyLayout.setIsLoadingTransparent(true);
        mEmptyLayout.showLoading();
        Map<String, Object> params = new ArrayMap<>(7);
        params.put("orderId", mOrderId);

        // The postscript is sent as "remark" and may be null when the extra was missing; "type"
        // carries the raw report type.
        params.put("remark", mPostscript);
        params.put("type", mReportType);

        // Simple reports send only the chosen elf id; the other types send the whole body as one
        // JSON string under "settings", with the chosen elf where the simple report is part of it.
        if (ReportStatusUtil.isSimpleReport(mReportType)) {
            // Safe to dereference on this path because the save click returns early when no elf is
            // chosen for a simple report.
            params.put("elfId", mSelectedElf.getId());
        } else if (isSectionsReport()) {
            params.put("settings", new Gson().toJson(body));
            // In mixed types the elf is optional: "elfId" is added only when the type includes the
            // simple part and an elf is chosen.
            if (ReportStatusUtil.isExistenceSimpleReport(mReportType) && mSelectedElf != null) {
                params.put("elfId", mSelectedElf.getId());
            }
        }
        AutoNetUtil.doPost("/api/order/saveAnalysisRemark", params, new SubmitPostscriptCallback());
    }

    /**
     * 处理分析设置数据
     */
    private void handleAnalysisSettingData(AnalysisSettingBody entity, int type) {
        // Clearing the flag here, and nowhere else, means only a successful type-1 load stops
        // later switch openings from refetching.
        if (1 == type) {// 简单报告
            mIsNeedLoadSimpleNetSetting = false;
            handlerSimpleSettingData(entity);
        } else if (2 == type || 3 == type || 4 == type || 5 == type) {// 复杂报告
            handlerComplexSettingData(entity);
        }
    }

    /**
     * 处理简单报告设置数据
     */
    private void handlerSimpleSettingData(AnalysisSettingBody entity) {
        // Selection runs after setData, so the saved mElfId is matched against the list that was
        // just loaded.
        viewReportConfiguration.setData(entity);
        viewReportConfiguration.selectedByElfId(mElfId);
    }

    /**
     * 处理复杂报告设置数据
     */
    private void handlerComplexSettingData(AnalysisSettingBody entity) {
        // Preselection happens only for a known status below 33: status 20 selects everything,
        // while 33 or -1 keeps the server's flags.
        boolean isNeedSelectedAll;
        if (mOrderStatus != -1 && mOrderStatus < 33) {
            isNeedSelectedAll = true;
        } else {
            isNeedSelectedAll = false;
        }

        // The response objects are changed in place before being handed to the views, so the views
        // start with these selections and rates.
        List<XgtzEntity> xgtz = entity.getXgtz();
        // 全部选中处理
        if (isNeedSelectedAll && xgtz != null) {
            for (XgtzEntity xgtzEntity : xgtz) {
                List<XgtzItemEntity> data = xgtzEntity.getData();
                if (data != null && !data.isEmpty()) {

                    for (XgtzItemEntity xgtzItemEntity : data) {

                        // A missing or non-positive rate becomes 80: for example 0 becomes 80,
                        // null becomes 80, and 50 is kept.
                        if (xgtzItemEntity.getRate() == null || xgtzItemEntity.getRate() <= 0) {
                            xgtzItemEntity.setRate(80);
                        }

                        List<ConfigurationContentMsgEntity> mesgEntities = xgtzItemEntity.getData();

                        if (mesgEntities != null && !mesgEntities.isEmpty()) {
                            for (ConfigurationContentMsgEntity msgEntity : mesgEntities) {
                                msgEntity.setSelected(true);
                            }

                        }

                    }
                }
            }
        }
        // Unlike sdgy and xtxwdj, this view receives the list even when it is null.
        viewXgtz.setData(xgtz);

        List<SdysEntity> sdys = entity.getSdys();

        // 全部选中处理
        if (isNeedSelectedAll && sdys != null) {
            for (SdysEntity sdysEntity : sdys) {
                List<SdysItemEntity> data = sdysEntity.getData();
                if (data != null && !data.isEmpty()) {
                    for (SdysItemEntity itemEntity : data) {
                        // Here each item is selected as well as its messages; the xgtz branch
                        // above selects only the messages.
                        itemEntity.setSelected(true);

                        if (itemEntity.getRate() == null || itemEntity.getRate() <= 0) {
                            itemEntity.setRate(80);
                        }

                        List<ConfigurationContentMsgEntity> mesgEntities = itemEntity.getData();

                        if (mesgEntities != null && !mesgEntities.isEmpty()) {
                            for (ConfigurationContentMsgEntity msgEntity : mesgEntities) {
                                msgEntity.setSelected(true);
                            }
                        }
                    }
                }
            }
        }
        viewSdys.setData(sdys);

        SdgyEntity sdgy = entity.getSdgy();
        // 全部选中处理
        if (isNeedSelectedAll && sdgy != null) {
            // In this section the rate default of 80 applies per message rather than per item.
            List<SdgyItemBody> data = sdgy.getData();
            if (data != null) {
                for (SdgyItemBody itemBody : data) {
                    List<SdgyItemEntity> itemEntities = itemBody.getData();
                    if (itemEntities != null && !itemEntities.isEmpty()) {
                        for (SdgyItemEntity itemEntity : itemEntities) {
                            List<ConfigurationContentMsgEntity> msgEntities = itemEntity.getData();

                            if (msgEntities != null && !msgEntities.isEmpty()) {
                                for (ConfigurationContentMsgEntity msgEntity : msgEntities) {
                                    msgEntity.setSelected(true);
                                    if (msgEntity.getRate() == null || msgEntity.getRate() <= 0) {
                                        msgEntity.setRate(80);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // sdgy is passed to its view only when present, so a missing sdgy leaves the view as it
        // was.
        if (sdgy != null) {
            viewSdgy.setData(sdgy);
        }

        XtxwdjEntity xtxwdj = entity.getXtxwdj();
        // 全部选中处理
        if (isNeedSelectedAll && xtxwdj != null) {
            List<XtxwdjItemBody> data = xtxwdj.getData();
            if (data != null) {
                for (XtxwdjItemBody itemBody : data) {
                    List<XtxwdjItemEntity> itemEntities = itemBody.getData();
                    if (itemEntities != null && !itemEntities.isEmpty()) {
                        for (XtxwdjItemEntity itemEntity : itemEntities) {
                            List<ConfigurationContentMsgEntity> msgEntities = itemEntity.getData();

                            if (msgEntities != null && !msgEntities.isEmpty()) {
                                for (ConfigurationContentMsgEntity msgEntity : msgEntities) {
                                    msgEntity.setSelected(true);

                                    if (msgEntity.getRate() == null || msgEntity.getRate() <= 0) {
                                        msgEntity.setRate(80);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Same null guard as sdgy, so a missing xtxwdj leaves the view untouched.
        if (xtxwdj != null) {
            viewXtxdj.setData(xtxwdj);
        }

        List<DyznEntity> dyzn = entity.getDyzn();

        // 全部选中处理
        if (isNeedSelectedAll && dyzn != null) {
            for (DyznEntity dyznEntity : dyzn) {
                List<DyznItemEntity> data = dyznEntity.getData();
                if (data != null && !data.isEmpty()) {
                    for (DyznItemEntity itemEntity : data) {
                        List<ConfigurationContentMsgEntity> msgEntities = itemEntity.getData();

                        if (msgEntities != null && !msgEntities.isEmpty()) {
                            for (ConfigurationContentMsgEntity msgEntity : msgEntities) {
                                // Same rule as the other sections: every message is selected and a
                                // null or non-positive rate becomes 80.
                                msgEntity.setSelected(true);

                                if (msgEntity.getRate() == null || msgEntity.getRate() <= 0) {
                                    msgEntity.setRate(80);
                                }
                            }
                        }
                    }
                }
            }
        }

        viewDyzn.setData(dyzn);
    }

    /**
     * 分析设置解析回调
     */
    private class AnalysisSettingCallback extends AbsAutoNetCallback<AnalysisSettingResponse, AnalysisSettingBody> {

        /**
         * Type sent with the request (1 or 2 from this screen); it decides the data handling and
         * the layout state on empty or failure.
         */
        private int mType;

        public AnalysisSettingCallback(int type) {
            mType = type;
        }

        @Override
        public boolean handlerBefore(AnalysisSettingResponse rs, FlowableEmitter<AnalysisSettingBody> emitter) {
            // A response without data is turned into an EmptyError instead of a null reaching
            // onSuccess; returning true tells the base class the emitter has been handled.
            AnalysisSettingBody data = rs.getData();
            if (data == null) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(data);
            }
            return true;
        }

        @Override
        public void onSuccess(AnalysisSettingBody entity) {
            // Views are filled before the loading state is replaced with content.
            super.onSuccess(entity);
            handleAnalysisSettingData(entity, mType);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // A failed simple load closes the switch and keeps the page usable; with the flag
            // still set, reopening the switch retries the fetch.
            if (mType == 1) {
                viewReportConfiguration.closeSwitch();
                mEmptyLayout.showContent();
            } else if (mType == 2 || mType == 3 || mType == 4 || mType == 5) {
                mEmptyLayout.showEmpty();
            }
            HandlerError.handlerCustom("加载失败请重试");
        }

        @Override
        public void onFailed(Throwable t) {
            super.onFailed(t);
            // Same split as onEmpty, but the error shown comes from the throwable.
            if (mType == 1) {
                viewReportConfiguration.closeSwitch();
                mEmptyLayout.showContent();
            } else if (mType == 2 || mType == 3 || mType == 4 || mType == 5) {
                mEmptyLayout.showEmpty();
            }
            HandlerError.handlerError(t);
        }
    }

    /**
     * 提交附言回调
     */
    private class SubmitPostscriptCallback implements IAutoNetDataCallBack {

        @Override
        public void onSuccess(Object entity) {
            SingletonToastUtil.showToast("提交成功");
            // A simple save stays on screen: the panel switches to its configured look and mElfId
            // becomes the new elf, so a later load preselects it.
            if (ReportStatusUtil.isSimpleReport(mReportType)) {
                viewReportConfiguration.changeReportConfiguration(true);
                mElfId = mSelectedElf.getId();
            } else if (ReportStatusUtil.isComplexReport(mReportType)) {
                // Other types move on to the next screen and close this one; a type matching none
                // of these checks stays here with only the toast.
                WebActivity.showActivityForResult(ReportConfigurationActivity.this, 1, 1, mOrderId);
                finish();
            } else if (ReportStatusUtil.isStudentReport(mReportType)) {
                StudentReportActivity.showActivity(ReportConfigurationActivity.this, mOrderId, true);
                finish();
            } else if (ReportStatusUtil.isHaohuaReport(mReportType)) {
                WebActivity.showActivityForResult(ReportConfigurationActivity.this, 1, 1, mOrderId);
                finish();
            } else if (ReportStatusUtil.isGaozhongjchReport(mReportType)) {
                WebActivity.showActivityForResult(ReportConfigurationActivity.this, 1, 1, mOrderId);
                finish();
            }
            // Runs after every branch, including those that called finish, so the loading state
            // never stays up.
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            // The layout returns to content so the user can try saving again.
            HandlerError.handlerError(throwable);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("附言失败...");
            mEmptyLayout.showContent();
        }
    }
}
