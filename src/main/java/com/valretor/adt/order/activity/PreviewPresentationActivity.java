/*
 * Shows an order's analysis report, either as a preview before submission or as the saved report.
 * The two static launchers put the order id, a preview flag and, for previews, a postscript and an
 * ElfEntity into the intent, and initParams reads them back. bindData and the retry taps call
 * getAnalysisDetail, which GETs /api/order/analysis; AnalysisDetailCallback drives the EmptyLayout
 * states and passes the payload to handlerAnalysisDetailData, which hands each field to a section
 * handler. In preview mode the elf, maxim and remark sections take their content from the passed
 * entity, the current user's constants and the postscript rather than from the response.
 */
package com.valretor.adt.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adt.R;
import com.valretor.adt.base.BaseAdtActivity;
import com.valretor.adt.collection.constant.CollectionConstant;
import com.valretor.adt.constant.ApiConstant;
import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.order.response.EduMaximEntity;
import com.valretor.adt.order.response.ElfEntity;
import com.valretor.adt.order.response.ElfObjEntity;
import com.valretor.adt.order.response.MindsetEntity;
import com.valretor.adt.order.response.MoreAISortEntity;
import com.valretor.adt.order.response.PresentationData;
import com.valretor.adt.order.response.PresentationResponse;
import com.valretor.adt.order.response.PresentationUserInfo;
import com.valretor.adt.order.response.ReportRemarkObjEntity;
import com.valretor.adt.order.response.ReportSummaryEntity;
import com.valretor.adt.order.response.StudyEntity;
import com.valretor.adt.order.widget.DataDigestView;
import com.valretor.adt.order.widget.InclinationProgressView;
import com.valretor.adt.order.widget.MultiIntelligenceSortingView;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;
import com.valretor.adt.util.UserUtil;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreviewPresentationActivity extends BaseAdtActivity {

    /**
     * Intent extra keys shared by the launchers and initParams; a key must match on both the
     * writing and the reading side.
     */
    private static final String PARAM_IS_PREVIEW = "param_is_preview";
    private static final String PARAM_ORDER_ID = "param_order_id";
    private static final String PARAM_POSTSCRIPT = "param_postscript";
    private static final String PARAM_ELF_ENTITY = "param_elf_entity";

    /**
     * Each field is bound by ButterKnife to the view with the given id, so every id must exist in
     * the layout returned by onLayoutInflater.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.viewDigest)
    DataDigestView viewDigest;
    @BindView(R.id.viewMultiIntelligenceSorting)
    MultiIntelligenceSortingView viewMultiIntelligenceSorting;
    @BindView(R.id.viewToPersonam)
    InclinationProgressView viewToPersonam;
    @BindView(R.id.tvLearning)
    TextView tvLearning;
    @BindView(R.id.tvLearningTitle)
    TextView tvLearningTitle;
    @BindView(R.id.viewToSomeThing)
    InclinationProgressView viewToSomeThing;
    @BindView(R.id.tvArt)
    TextView tvArt;
    @BindView(R.id.tvArtTitle)
    TextView tvArtTitle;
    @BindView(R.id.viewLimbs)
    InclinationProgressView viewLimbs;
    @BindView(R.id.viewVoice)
    InclinationProgressView viewVoice;
    @BindView(R.id.viewAV)
    InclinationProgressView viewAV;
    @BindView(R.id.tvPotentialValue)
    TextView tvPotentialValue;
    @BindView(R.id.tvPotentialValueTitle)
    TextView tvPotentialValueTitle;
    @BindView(R.id.tvThereforeValue)
    TextView tvThereforeValue;
    @BindView(R.id.tvThereforeValueTitle)
    TextView tvThereforeValueTitle;
    @BindView(R.id.sdvSpirit)
    SimpleDraweeView sdvSpirit;
    @BindView(R.id.tvSpiritDesc)
    TextView tvSpiritDesc;
    @BindView(R.id.ivEvaluationHeader)
    ImageView ivEvaluationHeader;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGradeDesc)
    TextView tvGradeDesc;
    @BindView(R.id.tvPostscript)
    TextView tvPostscript;
    @BindView(R.id.tvWellKnownSaying)
    TextView tvWellKnownSaying;
    @BindView(R.id.tvWellKnownSayingAuthor)
    TextView tvWellKnownSayingAuthor;
    @BindView(R.id.tvReadMorePostscript)
    TextView tvReadMorePostscript;
    @BindView(R.id.viewEvaluationName)
    DefaultItemView viewEvaluationName;
    @BindView(R.id.viewEvaluationSex)
    DefaultItemView viewEvaluationSex;
    @BindView(R.id.viewEvaluationPhone)
    DefaultItemView viewEvaluationPhone;
    @BindView(R.id.viewEvaluationIdentity)
    DefaultItemView viewEvaluationIdentity;
    @BindView(R.id.viewEvaluationSchool)
    DefaultItemView viewEvaluationSchool;
    @BindView(R.id.viewEvaluationClass)
    DefaultItemView viewEvaluationClass;
    @BindView(R.id.viewEvaluationCompany)
    DefaultItemView viewEvaluationCompany;
    @BindView(R.id.viewEvaluationOther)
    DefaultItemView viewEvaluationOther;

    /**
     * True only when started through showActivityForPreview; it makes the elf, maxim and remark
     * handlers use local data instead of the response.
     */
    private boolean mIsProview;
    private String mOrderId;
    private String mPostscript;
    /**
     * In preview mode initParams finishes the screen when this is null, which is why the preview
     * branches read it without a null check.
     */
    private ElfEntity mElfEntity;
    /**
     * Wraps scrollView to switch between loading, content, empty and error states; created in
     * initViews, then used by registerListener and by the request flow.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * Preview launch: initParams reads the elf entity back with getSerializableExtra, so it must
     * travel as a Serializable extra.
     */
    public static void showActivityForPreview(
            Activity pActivity,
            String pOrderId,
            String pPostscript,
            ElfEntity pElfEntity) {
        Intent intent =
                new Intent(pActivity, PreviewPresentationActivity.class);
        intent.putExtra(PARAM_ORDER_ID, pOrderId);
        intent.putExtra(PARAM_IS_PREVIEW, true);
        intent.putExtra(PARAM_ELF_ENTITY, pElfEntity);
        intent.putExtra(PARAM_POSTSCRIPT, pPostscript);
        pActivity.startActivity(intent);
    }

    /**
     * Normal launch: only the order id and a false preview flag are sent, so every section is
     * filled from the server response.
     */
    public static void showActivity(
            Activity pActivity,
            String pOrderId) {
        Intent intent =
                new Intent(pActivity, PreviewPresentationActivity.class);
        intent.putExtra(PARAM_ORDER_ID, pOrderId);
        intent.putExtra(PARAM_IS_PREVIEW, false);
        pActivity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_preview_presentation;
    }

    /**
     * Two guards show a toast and finish the screen: a null intent, or a preview request that
     * carries no elf entity.
     */
    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (null == intent) {
            SingletonToastUtil.showToast("重要数据缺失");
            finish();
        } else {
            mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
            // Defaulting to false means an intent without the flag is treated as the normal,
            // non-preview view.
            mIsProview = intent.getBooleanExtra(PARAM_IS_PREVIEW, false);
            mPostscript = intent.getStringExtra(PARAM_POSTSCRIPT);
            mElfEntity = (ElfEntity) intent.getSerializableExtra(PARAM_ELF_ENTITY);
            if (mIsProview && mElfEntity == null) {
                SingletonToastUtil.showToast("重要数据缺失");
                finish();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // State views from EmptyLayout take the place of the scroll view's report content while
        // loading or on failure.
        mEmptyLayout = new EmptyLayout(this, scrollView, 0);
        mEmptyLayout.setIsLoadingTransparent(false);
        // The five bars are filled, in this same order, from the five strings of the mindset "two"
        // list in handlerMindSet.
        viewToPersonam.setTitle("对人");
        viewToSomeThing.setTitle("对事");
        viewLimbs.setTitle("肢体");
        viewVoice.setTitle("声音");
        viewAV.setTitle("视像");
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Only the left layout of the title bar is handled, and it closes the screen; any other id
        // is ignored.
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int pI) {
                switch (pI) {
                    case R.id.left_layout:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        // Tapping the empty view or the error view reruns the same request, which first switches
        // back to the loading state.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View pView) {
                getAnalysisDetail();
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View pView) {
                getAnalysisDetail();
            }
        });

        // The toggle's selected state records whether the postscript is expanded. Unselected means
        // collapsed at 9 lines, and a tap lifts the limit to Integer.MAX_VALUE and swaps the
        // label. This 9 must match the threshold in updatePostscriptShow.
        tvReadMorePostscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                boolean selected = tvReadMorePostscript.isSelected();
                if (selected) {
                    tvReadMorePostscript.setText("阅读全文");
                    tvPostscript.setMaxLines(9);
                } else {
                    tvReadMorePostscript.setText("折叠全文");
                    tvPostscript.setMaxLines(Integer.MAX_VALUE);
                }
                tvReadMorePostscript.setSelected(!selected);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // First load of the report; the empty and error retries call the same method.
        getAnalysisDetail();
    }

    /**
     * Posted to the view so the line count is read after layout, since getLineCount reports 0
     * before the text is laid out. A remark wrapping to 12 lines shows the toggle; one of 9 lines
     * or fewer hides it.
     */
    private void updatePostscriptShow() {
        tvPostscript.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = tvPostscript.getLineCount();
                tvReadMorePostscript.setVisibility(lineCount > 9 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Shows loading, then requests the analysis for mOrderId with type fixed at 1, and the result
     * is handled by AnalysisDetailCallback.
     */
    private void getAnalysisDetail() {
        mEmptyLayout.showLoading();
        Map<String, Object> params = new HashMap<>(4);
        params.put("orderId", mOrderId);
        params.put("type", 1);
        AutoNetUtil.doGet("/api/order/analysis", params, new AnalysisDetailCallback());
    }

    /**
     * Unwraps PresentationResponse into its PresentationData payload, and sets the EmptyLayout
     * state from the outcome.
     */
    private class AnalysisDetailCallback extends AbsAutoNetCallback<PresentationResponse, PresentationData> {

        /**
         * A null payload is emitted as an EmptyError instead of through onNext, so the success
         * path is never handed a null payload.
         */
        @Override
        public boolean handlerBefore(PresentationResponse pPresentationResponse, FlowableEmitter pFlowableEmitter) {
            PresentationData data = pPresentationResponse.getData();
            if (data == null) {
                pFlowableEmitter.onError(new EmptyError());
            } else {
                pFlowableEmitter.onNext(data);
            }
            return true;
        }

        /**
         * Views are filled before showContent so the content appears already populated.
         */
        @Override
        public void onSuccess(PresentationData entity) {
            super.onSuccess(entity);
            handlerAnalysisDetailData(entity);
            mEmptyLayout.showContent();
        }

        /**
         * Reports a load-failure message and shows the empty view, whose tap retries the request.
         */
        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("加载失败");
            mEmptyLayout.showEmpty();
        }

        /**
         * The throwable goes to HandlerError, and the error view is shown; its tap retries the
         * request.
         */
        @Override
        public void onFailed(Throwable pThrowable) {
            super.onFailed(pThrowable);
            HandlerError.handlerError(pThrowable);
            mEmptyLayout.showError();
        }
    }

    /**
     * Each section handler gets one field of the payload, in a fixed order. The remark handler
     * runs before the later sections and posts its line-count check.
     */
    private void handlerAnalysisDetailData(PresentationData pData) {
        PresentationUserInfo userInfo = pData.getUserInfo();
        handlerUserInfo(userInfo);

        EduMaximEntity eduMaxim = pData.getEduMaxim();
        handlerEduMaxim(eduMaxim);

        ReportRemarkObjEntity reportRemarkObj = pData.getReportRemarkObj();
        handlerReportRemarkObj(reportRemarkObj);

        List<ReportSummaryEntity> reportSummary = pData.getReportSummary();
        handlerReportSummary(reportSummary);

        ElfObjEntity elfObj = pData.getElfObj();
        handlerElfObj(elfObj);

        MindsetEntity mindset = pData.getMindset();
        handlerMindSet(mindset);

        List<StudyEntity> study = pData.getStudy();
        handlerStudy(study);

        List<MoreAISortEntity> moreAISort = pData.getMoreAISort();
        handlerMoreAISort(moreAISort);
    }

    /**
     * Name and phone are set directly. Gender 0 and 1 pick the two gendered header icons and
     * labels. The identity type picks which optional rows show: 0 school and class, 1 company, 2
     * occupation.
     */
    private void handlerUserInfo(PresentationUserInfo pUserInfo) {
        String collectName = pUserInfo.getCollectName();
        viewEvaluationName.setDefaultCenterText(collectName);

        Integer sex = pUserInfo.getCollectGender();
        // A null gender becomes -1, which matches neither branch, so the header keeps the unknown
        // icon set just before and the sex text is left untouched.
        sex = sex == null ? -1 : sex;
        ivEvaluationHeader.setImageResource(R.mipmap.icon_head_unknown);
        if (sex == 0) {
            ivEvaluationHeader.setImageResource(R.mipmap.icon_man_sex_bg);
            viewEvaluationSex.setDefaultCenterText("男");
        } else if (sex == 1) {
            ivEvaluationHeader.setImageResource(R.mipmap.icon_women_sex_bg);
            viewEvaluationSex.setDefaultCenterText("女");
        }

        String collectPhone = pUserInfo.getCollectPhone();
        viewEvaluationPhone.setDefaultCenterText(collectPhone);

        Integer collectUserType = pUserInfo.getCollectUserType();
        // A missing identity type falls back to 0, which shows the school and class rows.
        collectUserType = collectUserType == null ? 0 : collectUserType;

        // All four optional rows are hidden first, so only the branch for the current type shows
        // its own rows again, even on a reload.
        viewEvaluationSchool.setVisibility(View.GONE);
        viewEvaluationClass.setVisibility(View.GONE);
        viewEvaluationCompany.setVisibility(View.GONE);
        viewEvaluationOther.setVisibility(View.GONE);

        String[] collectUserTypeNames = CollectionConstant.COLLECT_USER_TYPE_NAME;
        // Clamps the type into the name array: a negative type becomes 0 and a too-large one
        // becomes the last index. With a three-name array, type 7 becomes 2 and shows the
        // occupation row.
        collectUserType = Math.max(0, Math.min(collectUserType, collectUserTypeNames.length - 1));

        viewEvaluationIdentity.setDefaultCenterText(collectUserTypeNames[collectUserType]);

        if (collectUserType == 0) {
            viewEvaluationSchool.setVisibility(View.VISIBLE);
            viewEvaluationClass.setVisibility(View.VISIBLE);

            String collectUserSchool = pUserInfo.getCollectUserSchool();
            // An empty or null school or class shows a placeholder text instead of a blank.
            viewEvaluationSchool.setDefaultCenterText(TextUtils.isEmpty(collectUserSchool) ? "未知" : collectUserSchool);

            String collectUserClass = pUserInfo.getCollectUserClass();
            viewEvaluationClass.setDefaultCenterText(TextUtils.isEmpty(collectUserClass) ? "未知" : collectUserClass);
        } else if (collectUserType == 1) {
            viewEvaluationCompany.setVisibility(View.VISIBLE);

            String collectCompany = pUserInfo.getCollectCompany();
            viewEvaluationCompany.setDefaultCenterText(TextUtils.isEmpty(collectCompany) ? "未知" : collectCompany);
        } else if (collectUserType == 2) {
            viewEvaluationOther.setVisibility(View.VISIBLE);

            Integer collectOccupation = pUserInfo.getCollectOccupation();
            collectOccupation = collectOccupation == null ? -1 : collectOccupation;
            String[] collectOccupationName = CollectionConstant.COLLECT_OCCUPATION_NAME;
            // clamp into the array bounds so a missing occupation does not index -1
            collectOccupation = Math.max(0, Math.min(collectOccupationName.length - 1, collectOccupation));

            viewEvaluationOther.setDefaultCenterText(collectOccupationName[collectOccupation]);
        }
    }

    /**
     * Ranks are 1-based and follow list order. Each rank looks up a drawable by the name
     * shape_multivariate_ordering_sort_ plus the rank, so the third entry uses the one ending in
     * _3. getIdentifier returns 0 when no drawable has that name.
     */
    private void handlerMoreAISort(List<MoreAISortEntity> pMoreAISort) {
        List<MultiIntelligenceSortingView.MultiIntelligenceSortingEntity> entities = new ArrayList<>();
        int sign = 0;
        for (MoreAISortEntity entity : pMoreAISort) {
            sign += 1;
            int identifier = getResources().getIdentifier(
                    "shape_multivariate_ordering_sort_" + sign,
                    "drawable",
                    getPackageName()
            );
            entities.add(new MultiIntelligenceSortingView.MultiIntelligenceSortingEntity(
                    sign,
                    identifier,
                    entity.getTitle(),
                    entity.getValue()
            ));
        }
        viewMultiIntelligenceSorting.setData(entities);
    }

    /**
     * "one" needs at least two entries: the first fills the learning pair and the second the art
     * pair, and any extra entries are ignored. With fewer entries only the two value texts are
     * cleared. "two" needs at least five strings, or the bars keep their earlier progress.
     */
    private void handlerMindSet(MindsetEntity mindset) {
        List<MindsetEntity.One> one = mindset.getOne();
        tvLearning.setText("");
        tvArt.setText("");
        if (one != null && one.size() >= 2) {
            MindsetEntity.One learning = one.get(0);
            MindsetEntity.One art = one.get(1);
            tvLearning.setText(learning.getValue() + "");
            tvLearningTitle.setText(learning.getTitle() + "");
            tvArt.setText(art.getValue() + "");
            tvArtTitle.setText(art.getTitle() + "");
        }
        List<String> two = mindset.getTwo();
        if (two != null && two.size() >= 5) {
            setProgress(viewToPersonam, two.get(0));
            setProgress(viewToSomeThing, two.get(1));
            setProgress(viewLimbs, two.get(2));
            setProgress(viewVoice, two.get(3));
            setProgress(viewAV, two.get(4));
        }
    }

    /**
     * Progress is reset to 0, then only the part before the first slash is parsed. "35.5/64.5"
     * gives 35.5, "abc/1" fails parsing and stays 0, and "40" has no slash, so split gives one
     * element and the bar stays 0.
     */
    private void setProgress(InclinationProgressView pProgressView, String pProgressCombination) {
        pProgressView.setLeftProgress(0);
        if (!TextUtils.isEmpty(pProgressCombination)) {
            String[] split = pProgressCombination.split("/");
            if (split.length >= 2) {
                float progress = 0;
                try {
                    progress = Float.parseFloat(split[0]);
                } catch (Exception ignored) {
                }
                // "NaN/1" parses without throwing, so NaN is mapped back to 0 here.
                progress = Float.isNaN(progress) ? 0 : progress;
                pProgressView.setLeftProgress(progress);
            }
        }
    }

    /**
     * Needs exactly two entries: the first fills the potential pair and the second the "therefore"
     * pair. Any other size only clears the potential value text.
     */
    private void handlerStudy(List<StudyEntity> study) {
        tvPotentialValue.setText("");
        if (study != null && study.size() == 2) {
            StudyEntity studyEntity = study.get(0);
            tvPotentialValue.setText(studyEntity.getValue());
            tvPotentialValueTitle.setText(studyEntity.getTitle());

            StudyEntity studyEntity1 = study.get(1);
            tvThereforeValue.setText(studyEntity1.getValue());
            tvThereforeValueTitle.setText(studyEntity1.getTitle());
        }
    }

    /**
     * The cover and description come from mElfEntity in preview mode and from the response
     * otherwise. A null or empty description is shown as blank text.
     */
    private void handlerElfObj(ElfObjEntity pElfObj) {
        String image;
        String desc;

        if (mIsProview) {
            image = mElfEntity.getCover();
            desc = mElfEntity.getDescription();
        } else {
            image = pElfObj.getCover();
            desc = pElfObj.getDescription();
        }

        desc = TextUtils.isEmpty(desc) ? "" : desc;

        final String s = image;
        // Posted so sdvSpirit has been measured; its measured width, which is 0 before layout, is
        // passed to the image loader.
        sdvSpirit.post(new Runnable() {
            @Override
            public void run() {
                FrescoUtil.loadProportionNetImage(
                        PreviewPresentationActivity.this,
                        sdvSpirit,
                        ApiConstant.getImgUrl(s),
                        sdvSpirit.getMeasuredWidth(),
                        0,
                        0
                );
            }
        });
        tvSpiritDesc.setText(desc);
    }

    /**
     * Digest entries are numbered from 0 in list order by the post-increment, unlike the 1-based
     * ranks in handlerMoreAISort.
     */
    private void handlerReportSummary(List<ReportSummaryEntity> pReportSummary) {
        List<DataDigestView.DataDigestData> datas = new ArrayList<>();
        int sign = 0;
        for (ReportSummaryEntity entity : pReportSummary) {
            String valueDesc = entity.getValue();
            datas.add(new DataDigestView.DataDigestData(sign++, entity.getTitle(), valueDesc));
        }
        viewDigest.setData(datas);
    }

    /**
     * Preview mode uses the logged-in user's name and a title built from the first matching role
     * check (collector, analyst, then interpreter), followed by CommonConstant.userLevel, and the
     * passed postscript as the remark. Otherwise all four values come from the response. An empty
     * name or title shows a placeholder.
     */
    private void handlerReportRemarkObj(ReportRemarkObjEntity reportRemarkObj) {
        String personnel_name;
        String occupation_type;
        String avatar;
        String remark;

        if (mIsProview) {
            personnel_name = CommonConstant.userName;
            occupation_type = "";
            if (UserUtil.isCollector()) {
                occupation_type += "认证采集师";
            } else if (UserUtil.isAnalyst()) {
                occupation_type += "认证分析师";
            } else if (UserUtil.isInterpreter()) {
                occupation_type += "认证判读师";
            }
            // The level is appended even when no role matched, so the title can be the level
            // alone.
            occupation_type += CommonConstant.userLevel;
            avatar = "";
            remark = mPostscript;
        } else {
            personnel_name = reportRemarkObj.getPersonnel_name();
            occupation_type = reportRemarkObj.getOccupation_type();
            avatar = reportRemarkObj.getAvatar();
            remark = reportRemarkObj.getRemark();
        }
        personnel_name = TextUtils.isEmpty(personnel_name) ? "未知" : personnel_name;
        tvName.setText(personnel_name);
        occupation_type = TextUtils.isEmpty(occupation_type) ? "未知" : occupation_type;
        tvGradeDesc.setText(occupation_type);
        if (!TextUtils.isEmpty(avatar)) {
        }
        // The text is set before updatePostscriptShow so the posted line count measures this
        // remark.
        tvPostscript.setText(remark);
        updatePostscriptShow();
    }

    /**
     * Both texts are cleared first. Content and author then come from mElfEntity in preview mode
     * or from the response otherwise, and null or empty values become blank text.
     */
    private void handlerEduMaxim(EduMaximEntity pEduMaxim) {
        tvWellKnownSaying.setText("");
        tvWellKnownSayingAuthor.setText("");
        String content;
        String author;
        if (mIsProview) {
            content = mElfEntity.getContent();
            author = mElfEntity.getAuthor();
        } else {
            content = pEduMaxim.getContent();
            author = pEduMaxim.getAuthor();
        }
        content = TextUtils.isEmpty(content) ? "" : content;
        author = TextUtils.isEmpty(author) ? "" : author;
        tvWellKnownSaying.setText(content);
        tvWellKnownSayingAuthor.setText(author);
    }
}
