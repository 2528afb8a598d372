/*
 * Shows the advanced report for one order. The launcher passes an order id and a go-to-main flag
 * as intent extras, and initParams reads them. bindData sends a GET request whose callback either
 * fills the views or switches the EmptyLayout around the scroll view into its error or empty
 * state, and tapping either state repeats the same request. On success, handleAdvancedReportData
 * passes the cover, four assessment scales and five settings sections to their bound views in
 * turn. Each settings handler turns response entities into its widget's item entities and hides
 * its container when it has nothing to show.
 */
package com.valretor.adt.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.main.MainActivity;
import com.valretor.adt.order.response.AdvancedReportData;
import com.valretor.adt.order.response.AdvancedReportMsgEntity;
import com.valretor.adt.order.response.AdvancedReportResponse;
import com.valretor.adt.order.response.AdvancedReportSdgyEntity;
import com.valretor.adt.order.response.AdvancedReportSdgyEntityData;
import com.valretor.adt.order.response.AdvancedReportSdgyEntityDataData;
import com.valretor.adt.order.response.AdvancedReportSdgyEntityLabel;
import com.valretor.adt.order.response.AdvancedReportSdysEntity;
import com.valretor.adt.order.response.AdvancedReportSdysEntityData;
import com.valretor.adt.order.response.AdvancedReportSettings;
import com.valretor.adt.order.response.AdvancedReportSyznEntity;
import com.valretor.adt.order.response.AdvancedReportSyznEntityData;
import com.valretor.adt.order.response.AdvancedReportUserInfo;
import com.valretor.adt.order.response.AdvancedReportXgtzEntity;
import com.valretor.adt.order.response.AdvancedReportXgtzEntityData;
import com.valretor.adt.order.response.AdvancedReportXtxwdjData;
import com.valretor.adt.order.response.AdvancedReportXtxwdjDataData;
import com.valretor.adt.order.response.AdvancedReportXtxwdjEntity;
import com.valretor.adt.order.response.FingerMapEntity;
import com.valretor.adt.order.response.MultipleIntelligenceEntity;
import com.valretor.adt.order.response.QdzMapEntity;
import com.valretor.adt.order.response.QdzSortMapEntity;
import com.valretor.adt.order.response.SwLGEntity;
import com.valretor.adt.order.response.SwPIEntity;
import com.valretor.adt.order.widget.LearningPotentialAssessmentScaleView;
import com.valretor.adt.order.widget.MultipleIntelligenceAssessmentScaleView;
import com.valretor.adt.order.widget.PersonalityAssessmentScaleView;
import com.valretor.adt.order.widget.ReportCoverView;
import com.valretor.adt.order.widget.ReportItemDyznGroupView;
import com.valretor.adt.order.widget.ReportItemDyznView;
import com.valretor.adt.order.widget.ReportItemSdysGroupView;
import com.valretor.adt.order.widget.ReportItemSdysView;
import com.valretor.adt.order.widget.ReportItemTabGroupView;
import com.valretor.adt.order.widget.ReportItemTabView;
import com.valretor.adt.order.widget.ReportRateView;
import com.valretor.adt.order.widget.ThoughtAssessmentScaleView;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity's lifecycle hooks (initParams, initViews, registerListener, bindData) are
 * overridden from BaseAdtActivity. registerListener and bindData both use mEmptyLayout, so
 * initViews must have created it before either runs.
 */
public class AdvancedReportActivity extends BaseAdtActivity {

    /**
     * Intent extra keys written by showActivity and read back in initParams; both sides must use
     * the same constants for the values to arrive.
     */
    private static final String PARAM_ORDER_ID = "param_orider_id";
    private static final String PARAM_IS_GOTO_MAIN = "param_is_goto_main";

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.viewPersonalityAssessment)
    PersonalityAssessmentScaleView viewPersonalityAssessment;
    @BindView(R.id.llCharacterTraitsContainer)
    LinearLayout llCharacterTraitsContainer;
    @BindView(R.id.viewCharacterTraits)
    ReportItemTabGroupView viewCharacterTraits;
    @BindView(R.id.viewThoughtAssessment)
    ThoughtAssessmentScaleView viewThoughtAssessment;
    @BindView(R.id.viewLearningPotentialAssessment)
    LearningPotentialAssessmentScaleView viewLearningPotentialAssessment;
    @BindView(R.id.viewMultipleIntelligenceAssessment)
    MultipleIntelligenceAssessmentScaleView viewMultipleIntelligenceAssessment;
    @BindView(R.id.llDyznContainer)
    LinearLayout llDyznContainer;
    @BindView(R.id.viewDyzn)
    ReportItemDyznGroupView viewDyzn;
    @BindView(R.id.llSdysContainer)
    LinearLayout llSdysContainer;
    @BindView(R.id.viewSdys)
    ReportItemSdysGroupView viewSdys;
    @BindView(R.id.llSdgyContainer)
    LinearLayout llSdgyContainer;
    @BindView(R.id.viewReportRate)
    ReportRateView viewReportRate;
    @BindView(R.id.viewSdgy)
    ReportItemTabGroupView viewSdgy;
    @BindView(R.id.llCongenitalBehaviorContainer)
    LinearLayout llCongenitalBehaviorContainer;
    @BindView(R.id.viewCongenitalBehavior)
    ReportItemTabGroupView viewCongenitalBehavior;
    @BindView(R.id.viewCover)
    ReportCoverView viewCover;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;

    /**
     * Order id sent as the orderId query parameter on every request, including retries from the
     * error and empty states.
     */
    private String mOrderId;
    private EmptyLayout mEmptyLayout;
    /**
     * Set from the intent only once a non-empty order id has been read; until then it stays false,
     * so early exits from initParams take the normal back path.
     */
    private boolean mIsGotoMain;

    /**
     * Entry point for other screens. isGotoMain decides whether pressing back from the report
     * returns normally or goes through AppManager with MainActivity.
     */
    public static void showActivity(Context context, String orderId, boolean isGotoMain) {
        Intent intent = new Intent(context, AdvancedReportActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_IS_GOTO_MAIN, isGotoMain);
        context.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_advanced_report;
    }

    /**
     * Validates the launch intent. A missing intent or a null or empty order id shows an error
     * toast and leaves the screen through onBackPressed.
     */
    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent == null) {
            SingletonToastUtil.showToast("数据出错, 请稍后再试");
            onBackPressed();
        } else {
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
            // TextUtils.isEmpty treats both null and "" as missing, so an intent without the extra
            // fails here too.
            if (TextUtils.isEmpty(mOrderId)) {
                SingletonToastUtil.showToast("数据出错, 请稍后再试");
                onBackPressed();
            } else {
                // The flag defaults to false when the extra is absent, which keeps the ordinary
                // back behaviour.
                mIsGotoMain = intent.getBooleanExtra(PARAM_IS_GOTO_MAIN, false);
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The EmptyLayout wraps scrollView, so the loading, error and empty states replace the
        // report content until showContent is called.
        mEmptyLayout = new EmptyLayout(this, scrollView, 0);
    }

    /**
     * The error and empty listeners both retry by calling getAdvancedReportData again, which
     * resets the layout to loading first.
     */
    @Override
    protected void registerListener() {
        super.registerListener();

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                getAdvancedReportData();
            }
        });

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                getAdvancedReportData();
            }
        });
    }

    /**
     * The first load is started here, after the views and listeners are set up.
     */
    @Override
    protected void bindData() {
        super.bindData();
        getAdvancedReportData();
    }

    /**
     * With mIsGotoMain set, back is handed to AppManager.removeAllExcludeAppoint with
     * MainActivity.class instead of the default handling, so super.onBackPressed is not called on
     * that path.
     */
    @Override
    public void onBackPressed() {
        if (mIsGotoMain) {
            AppManager.getInstance().removeAllExcludeAppoint(MainActivity.class);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows loading, then issues the GET with a single orderId parameter and a fresh callback.
     * Calling it again, as the retry listeners do, starts a new independent request.
     */
    private void getAdvancedReportData() {
        mEmptyLayout.showLoading();

        // ArrayMap sized for one entry because orderId is the only parameter.
        Map<String, String> params = new ArrayMap<>(1);
        params.put("orderId", mOrderId);
        AutoNetUtil.doGet("/api/order/seniorReport", params, new AdvacedReportCallback());

    }

    /**
     * Bridges the network response to the views. handlerBefore unwraps the payload, and the result
     * then reaches onSuccess, onFailed or onEmpty, each of which sets the matching EmptyLayout
     * state.
     */
    private class AdvacedReportCallback extends AbsAutoNetCallback<AdvancedReportResponse, AdvancedReportData> {

        /**
         * Unwraps the response body. A null data field is sent to the emitter as an EmptyError,
         * otherwise the data object itself is emitted as the next value.
         */
        @Override
        public boolean handlerBefore(AdvancedReportResponse advancedReportResponse, FlowableEmitter otherEmitter) {
            AdvancedReportData data = advancedReportResponse.getData();
            if (data == null) {
                otherEmitter.onError(new EmptyError());
            } else {
                otherEmitter.onNext(data);
            }
            // Returns true after writing to the emitter itself on both branches.
            return true;
        }

        /**
         * Fills every section from the data and only then reveals the content, so the user never
         * sees partly populated views.
         */
        @Override
        public void onSuccess(AdvancedReportData advancedReportData) {
            super.onSuccess(advancedReportData);
            handleAdvancedReportData(advancedReportData);

            // If handleAdvancedReportData throws, this line is not reached and the loading state
            // stays visible.
            mEmptyLayout.showContent();
        }

        /**
         * The throwable goes to HandlerError first, and then the error view offers a retry.
         */
        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            HandlerError.handlerError(throwable);
            mEmptyLayout.showError();
        }

        /**
         * Reached for empty results; the empty view's click listener also retries the request.
         */
        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            mEmptyLayout.showEmpty();
        }
    }

    /**
     * Runs the section handlers in a fixed order: cover, personality, thought, learning potential,
     * multiple intelligence, then settings. userInfo, settings and all eight intelligence entities
     * are dereferenced downstream without null checks, so the response must supply them.
     */
    private void handleAdvancedReportData(AdvancedReportData advancedReportData) {
        // 封面标题
        handleCover(advancedReportData.getUserInfo());

        // 性格特点评估量表
        handlePersonalityAssessment(advancedReportData.getFingerMap(), advancedReportData.getQdzMap(), advancedReportData.getQdzSortMap());

        // 思维评估量表
        handleThoughtAssessment(advancedReportData.getLeftHeadBFB(), advancedReportData.getRightHeadBFB(), advancedReportData.getSwPI(), advancedReportData.getSwLG());

        // 学习潜能评估量表
        handleLearningPotentialAssessment(advancedReportData.getShijueBFB(), advancedReportData.getTingjueBFB(), advancedReportData.getTijueBFB(), advancedReportData.getGousiBFB(), advancedReportData.getDongjiBFB(), advancedReportData.getTFRC(), advancedReportData.getAFRC(), advancedReportData.getLeftHron(), advancedReportData.getRightHron());

        // 多元智能评估量表
        handleMultipleIntelligenceAssessment(advancedReportData.getZhiNengRenJi(), advancedReportData.getZhiNengNeiSheng(), advancedReportData.getZhiNengYinYue(), advancedReportData.getZhiNengYuYan(), advancedReportData.getZhiNengLuoJi(), advancedReportData.getZhiNengShiJue(), advancedReportData.getZhiNengZhiTi(), advancedReportData.getZhiNengZiRan());

        // 配置信息
        handleSetting(advancedReportData.getSettings());
    }

    /**
     * Fills the cover with the collected name and birthday; the third and fourth setData arguments
     * are fixed at null and "".
     */
    private void handleCover(AdvancedReportUserInfo userInfo) {
        viewCover.setData(userInfo.getCollectName(), userInfo.getCollectBirthday(), null, "");

        // A missing gender is treated as 0, so a null value gets the same avatar as 0.
        Integer collectGender = userInfo.getCollectGender();
        if (collectGender == null) {
            collectGender = 0;
        }
        // 0 loads the male head icon and 1 the female one. Any other value loads nothing, leaving
        // whatever the drawee view already shows.
        if (collectGender == 0) {
            FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_head_man);
        } else if (collectGender == 1) {
            FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_head_woman);
        }
    }

    /**
     * Hands the finger, qdz and qdz sort entities to the personality scale view unchanged.
     */
    private void handlePersonalityAssessment(FingerMapEntity fingerMap, QdzMapEntity qdzMap, QdzSortMapEntity qdzSortMap) {
        viewPersonalityAssessment.setData(fingerMap, qdzMap, qdzSortMap);
    }

    /**
     * Passes the left and right head percentage strings and the PI and LG entities straight to the
     * thought scale view.
     */
    private void handleThoughtAssessment(String leftHeadBFB, String rightHeadBFB, SwPIEntity swPI, SwLGEntity swLG) {
        viewThoughtAssessment.setData(leftHeadBFB, rightHeadBFB, swPI, swLG);
    }

    /**
     * Forwards the five percentage strings and the left and right Hron values, in that order, to
     * the learning potential view's setData.
     */
    private void handleLearningPotentialAssessment(String shijueBFB, String tingjueBFB, String tijueBFB, String gousiBFB, String dongjiBFB, String TFRC, String AFRC, String leftHron, String rightHron) {
        viewLearningPotentialAssessment.setData(shijueBFB, tingjueBFB, tijueBFB, gousiBFB, dongjiBFB, leftHron, rightHron);
    }

    /**
     * Builds the eight entries of the multiple intelligence chart in a fixed order, each pairing a
     * hard-coded Chinese label with that entity's number and sort values.
     */
    private void handleMultipleIntelligenceAssessment(MultipleIntelligenceEntity zhiNengRenJi, MultipleIntelligenceEntity zhiNengNeiSheng, MultipleIntelligenceEntity zhiNengYinYue, MultipleIntelligenceEntity zhiNengYuYan, MultipleIntelligenceEntity zhiNengLuoJi, MultipleIntelligenceEntity zhiNengShiJue, MultipleIntelligenceEntity zhiNengZhiTi, MultipleIntelligenceEntity zhiNengZiRan) {

        // Capacity 8 matches the eight entries added below; the list order is the order the view
        // receives.
        List<MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity> entities = new ArrayList<>(8);
        entities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("人际智能", zhiNengRenJi.getNumber(), zhiNengRenJi.getSort()));
        entities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("内省智能", zhiNengNeiSheng.getNumber(), zhiNengNeiSheng.getSort()));
        entities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("音乐智能", zhiNengYinYue.getNumber(), zhiNengYinYue.getSort()));
        entities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("语音智能", zhiNengYuYan.getNumber(), zhiNengYuYan.getSort()));
        entities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("逻辑数理", zhiNengLuoJi.getNumber(), zhiNengLuoJi.getSort()));
        entities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("视觉空间", zhiNengShiJue.getNumber(), zhiNengShiJue.getSort()));
        entities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("肢体运动", zhiNengZhiTi.getNumber(), zhiNengZhiTi.getSort()));
        entities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("自然观察", zhiNengZiRan.getNumber(), zhiNengZiRan.getSort()));

        viewMultipleIntelligenceAssessment.setData(entities);
    }

    /**
     * Splits the settings into five independent sections. Each handler checks its own input for
     * null or empty and shows or hides its own container, so one empty section does not affect the
     * others.
     */
    private void handleSetting(AdvancedReportSettings settings) {
        List<AdvancedReportXgtzEntity> xgtz = settings.getXgtz();
        handleXgtz(xgtz);

        List<AdvancedReportSdysEntity> sdys = settings.getSdys();
        handleSdys(sdys);

        AdvancedReportSdgyEntity sdgy = settings.getSdgy();
        handleSdgy(sdgy);

        AdvancedReportXtxwdjEntity xtxwdj = settings.getXtxwdj();
        handleCongenitalBehavior(xtxwdj);

        List<AdvancedReportSyznEntity> dyzn = settings.getDyzn();
        handleDyzn(dyzn);
    }

    /**
     * Converts the xtxwdj entity into tab-group items for viewCongenitalBehavior, with one item
     * per data entry titled by getTitle. The container is hidden when the entity is null or its
     * data list is null or empty.
     */
    private void handleCongenitalBehavior(AdvancedReportXtxwdjEntity xtxwdj) {
        if (xtxwdj == null) {
            llCongenitalBehaviorContainer.setVisibility(View.GONE);
        } else {
            List<AdvancedReportXtxwdjData> data = xtxwdj.getData();
            if (data == null || data.isEmpty()) {
                llCongenitalBehaviorContainer.setVisibility(View.GONE);
            } else {
                llCongenitalBehaviorContainer.setVisibility(View.VISIBLE);

                List<ReportItemTabView.ReportItemEntity> list = new ArrayList<>();

                // Counts every data entry, including ones that end up with no tabs, so themes keep
                // alternating across all items.
                int position = 0;
                for (AdvancedReportXtxwdjData xtxwdjData : data) {
                    String title = xtxwdjData.getTitle();
                    List<ReportItemTabView.TabItemEntity> tabInfos = new ArrayList<>();
                    List<AdvancedReportXtxwdjDataData> dataData = xtxwdjData.getData();
                    if (dataData != null && !data.isEmpty()) {
                        for (AdvancedReportXtxwdjDataData xtxwdjDataData : dataData) {
                            String label = xtxwdjDataData.getLabel();

                            List<AdvancedReportMsgEntity> msgEntities = xtxwdjDataData.getData();
                            String msg = "";
                            if (msgEntities != null && !msgEntities.isEmpty()) {
                                for (AdvancedReportMsgEntity msgEntity : msgEntities) {
                                    // Each content line gets a trailing newline, so the contents
                                    // "x" and "y" become "x\ny\n".
                                    msg = msg + msgEntity.getContent() + "\n";
                                }
                            }

                            tabInfos.add(new ReportItemTabView.TabItemEntity(label, msg));
                        }
                    }

                    // The theme is read from position before the post-increment takes effect.
                    // Entry 0 gets theme 1 and position 0, entry 1 gets theme 2 and position 1,
                    // entry 2 gets theme 1 and position 2, and so on.
                    list.add(structureTabViewEntity(title, position % 2 == 0 ? 1 : 2, position++, tabInfos));
                }
                viewCongenitalBehavior.setData(list);
            }
        }
    }

    /**
     * Maps each sdys entity to a ReportItemSdysEntity: finger becomes wx, order becomes sort and
     * score becomes value. A null or empty list hides llSdysContainer.
     */
    private void handleSdys(List<AdvancedReportSdysEntity> sdys) {
        if (sdys == null || sdys.isEmpty()) {
            llSdysContainer.setVisibility(View.GONE);
        } else {
            llSdysContainer.setVisibility(View.VISIBLE);

            List<ReportItemSdysView.ReportItemSdysEntity> list = new ArrayList<>();
            // Only entities with a non-empty data list are added, so the list passed to viewSdys
            // can be shorter than sdys, or even empty while the container stays visible.
            for (AdvancedReportSdysEntity advancedReportSdysEntity : sdys) {
                ReportItemSdysView.ReportItemSdysEntity reportItemSdysEntity = new ReportItemSdysView.ReportItemSdysEntity();

                reportItemSdysEntity.setWx(advancedReportSdysEntity.getFinger());
                reportItemSdysEntity.setSort(advancedReportSdysEntity.getOrder());
                reportItemSdysEntity.setValue(advancedReportSdysEntity.getScore());
                reportItemSdysEntity.setTitle(advancedReportSdysEntity.getTitle());
                reportItemSdysEntity.setDescription(advancedReportSdysEntity.getDescription());

                // Each data entry becomes one content entity with its title, dy and rate, plus a
                // text block built from its messages.
                List<AdvancedReportSdysEntityData> data = advancedReportSdysEntity.getData();
                if (data != null && !data.isEmpty()) {
                    List<ReportItemSdysView.ReportItemSdysContentEntity> contents = new ArrayList<>();
                    for (AdvancedReportSdysEntityData advancedReportSdysEntityData : data) {
                        String contentItem = "";
                        List<AdvancedReportMsgEntity> msgEntities = advancedReportSdysEntityData.getData();
                        if (msgEntities != null) {
                            int i = 0;
                            int length = msgEntities.size();
                            for (AdvancedReportMsgEntity msgEntity : msgEntities) {
                                String content = msgEntity.getContent();
                                if (TextUtils.isEmpty(content)) {
                                    content = "";
                                }
                                // Newlines and tabs inside each message are removed and the ends
                                // trimmed, so the line breaks in the result come only from the
                                // separator added below.
                                content = content.replace("\n", "").replace("\t", "").trim();

                                contentItem = contentItem + content;
                                // The blank-line separator goes between messages but not after the
                                // last, so "a\n" and " b" join as "a\n\nb".
                                if (i < length -1) {
                                    contentItem = contentItem + "\n\n";
                                }
                                i ++;
                            }
                        }

                        contents.add(new ReportItemSdysView.ReportItemSdysContentEntity(advancedReportSdysEntityData.getTitle(), advancedReportSdysEntityData.getDy(), advancedReportSdysEntityData.getRate(), contentItem));
                    }
                    reportItemSdysEntity.setContents(contents);
                    // Added inside the data check; entities without data were given no contents
                    // and are skipped entirely.
                    list.add(reportItemSdysEntity);
                }
            }
            viewSdys.setData(list);
        }
    }

    /**
     * Drives two widgets from the sdgy entity: label entries feed viewReportRate and the first
     * data entry feeds viewSdgy's tab groups. The container is hidden only when both lists are
     * null or empty.
     */
    private void handleSdgy(AdvancedReportSdgyEntity sdgy) {
        if (sdgy == null) {
            llSdgyContainer.setVisibility(View.GONE);
        } else {
            List<AdvancedReportSdgyEntityData> data = sdgy.getData();
            List<AdvancedReportSdgyEntityLabel> label = sdgy.getLabel();

            boolean isDataEmpty = data == null || data.isEmpty();
            boolean isLabelEmpty = label == null || label.isEmpty();
            // With labels but no data, the rate view is filled and viewSdgy is not given a new
            // list; with data but no labels, the rate view gets an empty list.
            if (isDataEmpty && isLabelEmpty) {
                llSdgyContainer.setVisibility(View.GONE);
            } else {
                llSdgyContainer.setVisibility(View.VISIBLE);

                // One RateEntity per label, built from the label's number as a double, its title
                // and a text and background colour pair.
                List<ReportRateView.RateEntity> rateInfos = new ArrayList<>();
                if (!isLabelEmpty) {
                    int i = 0;
                    for (AdvancedReportSdgyEntityLabel entityLabel : label) {
                        int bg;
                        int fg;
                        // Colours cycle through three pairs by index. With four labels, indices 0
                        // and 3 use the first background with white text, 1 uses the second
                        // background with R.color.back text, and 2 uses the third background with
                        // white text.
                        if (i % 3 == 0) {
                            bg = R.color.report_rate_first_bg;
                            fg = R.color.white;
                        } else if (i % 3 == 1) {
                            bg = R.color.report_rate_second_bg;
                            fg = R.color.back;
                        } else {
                            bg = R.color.report_rate_three_bg;
                            fg = R.color.white;
                        }
                        // getNumber is unboxed here without a null check, so every label needs a
                        // number.
                        rateInfos.add(new ReportRateView.RateEntity(entityLabel.getNumber().doubleValue(), entityLabel.getTitle(), fg, bg));
                        i ++;
                    }
                }
                viewReportRate.setData(rateInfos);

                // Only data.get(0) is read; any further data entries are ignored.
                if (!isDataEmpty) {
                    List<ReportItemTabView.ReportItemEntity> list = new ArrayList<>();

                    // A null inner list is replaced with an empty one, so viewSdgy then receives
                    // an empty list rather than being skipped.
                    AdvancedReportSdgyEntityData entityData = data.get(0);
                    List<AdvancedReportSdgyEntityDataData> entityDataData = entityData.getData();
                    if (entityDataData == null) entityDataData = new ArrayList<>();

                    int position = 0;
                    // Each inner entry becomes one tab group titled by getTitle, with one tab per
                    // message holding the message title and content.
                    for (AdvancedReportSdgyEntityDataData dataData : entityDataData) {
                        String title = dataData.getTitle();
                        List<ReportItemTabView.TabItemEntity> tabInfos = new ArrayList<>();

                        List<AdvancedReportMsgEntity> dataDataData = dataData.getData();
                        if (dataDataData != null && !dataDataData.isEmpty()) {
                            for (AdvancedReportMsgEntity msgEntity : dataDataData) {
                                // title content rate
                                String tabTitle = msgEntity.getTitle();
                                String tabMsg = msgEntity.getContent();
                                if (tabMsg == null) tabMsg = "";
                                Integer rate = msgEntity.getRate();
                                // Puts the rate into the literal "#概率#" placeholder. A rate of 35
                                // gives "35%", while a null, zero or negative rate removes the
                                // placeholder.
                                tabMsg = tabMsg.replace("#概率#", rate != null && rate > 0 ? rate + "%" : "");

                                tabInfos.add(new ReportItemTabView.TabItemEntity(tabTitle, tabMsg));
                            }

                            // Sits inside the non-empty check, so entries without messages are
                            // dropped and do not advance position. Themes alternate over the kept
                            // entries only.
                            list.add(structureTabViewEntity(title, position % 2 == 0 ? 1 : 2, position++, tabInfos));
                        }
                    }

                    viewSdgy.setData(list);
                }
            }
        }
    }

    /**
     * Turns each xgtz entity into a tab group for viewCharacterTraits, titled
     * "elf_name(ridge_pattern)". A null or empty list hides llCharacterTraitsContainer.
     */
    private void handleXgtz(List<AdvancedReportXgtzEntity> xgtz) {
        // settings xgtz
        if (xgtz == null || xgtz.isEmpty()) {
            llCharacterTraitsContainer.setVisibility(View.GONE);
        } else {
            llCharacterTraitsContainer.setVisibility(View.VISIBLE);

            List<ReportItemTabView.ReportItemEntity> list = new ArrayList<>();

            int position = 0;
            for (AdvancedReportXgtzEntity xgtzEntity : xgtz) {
                String elf_name = xgtzEntity.getElf_name();
                String ridge_pattern = xgtzEntity.getRidge_pattern();
                // For example, an elf_name of "A" and a ridge_pattern of "B" give the title
                // "A(B)".
                String title = elf_name + "(" + ridge_pattern + ")";

                List<ReportItemTabView.TabItemEntity> tabInfos = new ArrayList<>();
                List<AdvancedReportXgtzEntityData> xgtzEntityDatas = xgtzEntity.getData();
                if (xgtzEntityDatas != null && !xgtzEntityDatas.isEmpty()) {
                    for (AdvancedReportXgtzEntityData xgtzEntityData : xgtzEntityDatas) {
                        // 一句话类型、特点描述 、概率rate
                        String tabTitle = xgtzEntityData.getTitle();

                        List<AdvancedReportMsgEntity> msgEntities = xgtzEntityData.getData();
                        String msg = "";
                        if (msgEntities != null && !msgEntities.isEmpty()) {
                            for (AdvancedReportMsgEntity msgEntity : msgEntities) {
                                msg = msg + msgEntity.getContent() + "\n";
                            }
                        }

                        // Unlike the other tab sections, these tabs use the four-argument
                        // constructor, passing true and the entry's rate as an int. getRate is
                        // unboxed, so each entry needs a rate.
                        tabInfos.add(new ReportItemTabView.TabItemEntity(tabTitle, msg, true, xgtzEntityData.getRate().intValue()));
                    }
                }

                // Every entity is added, even one without data and so without tabs, and each
                // advances position and alternates the theme.
                list.add(structureTabViewEntity(title, position % 2 == 0 ? 1 : 2, position++, tabInfos));
            }

            viewCharacterTraits.setData(list);
        }
    }

    /**
     * Maps each dyzn entity to a ReportItemDyznEntity with its definition, sort, number, title and
     * the skms, shhd and dyzy strings. A null or empty list hides llDyznContainer.
     */
    private void handleDyzn(List<AdvancedReportSyznEntity> dyzn) {
        if (dyzn == null || dyzn.isEmpty()) {
            llDyznContainer.setVisibility(View.GONE);
        } else {
            llDyznContainer.setVisibility(View.VISIBLE);

            // 构造数据
            List<ReportItemDyznView.ReportItemDyznEntity> list = new ArrayList<>();
            for (AdvancedReportSyznEntity advancedReportSyznEntity : dyzn) {
                ReportItemDyznView.ReportItemDyznEntity reportItemDyznEntity = new ReportItemDyznView.ReportItemDyznEntity();

                String sort = advancedReportSyznEntity.getSort();
                String number = advancedReportSyznEntity.getNumber();
                String dingyi = advancedReportSyznEntity.getDingyi();
                String title = advancedReportSyznEntity.getTitle();
                String skms = advancedReportSyznEntity.getSkms();
                String shhd = advancedReportSyznEntity.getShhd();
                String dyzy = advancedReportSyznEntity.getDyzy();

                // Every entry gets the same title background drawable.
                reportItemDyznEntity.setTitleBg(R.drawable.shape_report_item_dyzn_title_one_bg);
                reportItemDyznEntity.setDy(dingyi);
                reportItemDyznEntity.setSort(sort);
                reportItemDyznEntity.setValue(number);
                reportItemDyznEntity.setTitle(title);
                reportItemDyznEntity.setSkms(skms);
                reportItemDyznEntity.setShhd(shhd);
                reportItemDyznEntity.setDyzy(dyzy);

                List<AdvancedReportSyznEntityData> data = advancedReportSyznEntity.getData();
                if (data != null) {
                    int size = data.size();
                    // Data is read by position: index 0 supplies the zx entries (content plus rate
                    // as a string) and index 1 the jy entries. Anything past index 1 is ignored,
                    // and a missing index or a null element leaves that list unset.
                    if (size >= 1) {
                        AdvancedReportSyznEntityData advancedReportSyznEntityData = data.get(0);
                        if (advancedReportSyznEntityData != null) {
                            List<AdvancedReportMsgEntity> msgEntities = advancedReportSyznEntityData.getData();
                            List<ReportItemDyznView.ReportItemDyznItemZxEntity> zxs = new ArrayList<>();
                            if (msgEntities != null) {
                                for (AdvancedReportMsgEntity msgEntity : msgEntities) {
                                    // Concatenating the Integer rate with "" turns a rate of 80
                                    // into the string "80".
                                    zxs.add(new ReportItemDyznView.ReportItemDyznItemZxEntity(msgEntity.getContent(), msgEntity.getRate() + ""));
                                }

                            }
                            reportItemDyznEntity.setZxs(zxs);
                        }
                    }

                    // Checked on its own rather than nested in the size-1 branch, but since size
                    // is at least 2 here, both lists are set.
                    if (size >= 2) {
                        AdvancedReportSyznEntityData advancedReportSyznEntityData = data.get(1);
                        if (advancedReportSyznEntityData != null) {
                            List<AdvancedReportMsgEntity> msgEntities = advancedReportSyznEntityData.getData();
                            List<ReportItemDyznView.ReportItemDyznItemJyEntity> jys = new ArrayList<>();
                            if (msgEntities != null) {
                                for (AdvancedReportMsgEntity msgEntity : msgEntities) {
                                    // jy entries are built with an empty title and only the
                                    // message content.
                                    jys.add(new ReportItemDyznView.ReportItemDyznItemJyEntity("", msgEntity.getContent()));
                                }

                            }
                            reportItemDyznEntity.setJys(jys);
                        }
                    }
                }

                list.add(reportItemDyznEntity);
            }

            viewDyzn.setData(list);
        }
    }

    /**
     * Shared builder for the tab-style sections. Callers supply theme 1 or 2 by position parity
     * and the zero-based position from their own counters.
     */
    private ReportItemTabView.ReportItemEntity structureTabViewEntity(String title, int theme, int position, List<ReportItemTabView.TabItemEntity> tabInfos) {
        ReportItemTabView.ReportItemEntity entity = new ReportItemTabView.ReportItemEntity();
        entity.setTitle(title);
        entity.setItemTheme(theme);
        entity.setPosition(position);
        entity.setTabInfos(tabInfos);
        return entity;
    }
}
