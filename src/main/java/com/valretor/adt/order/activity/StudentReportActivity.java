/*
 * Shows the assessment report for one order. The order id and a back-navigation flag come from the
 * launching intent, and the report is fetched once with a GET request. The response is then split
 * into sections, and each section is passed to its own custom view. Sections whose data are null
 * or empty are hidden. An EmptyLayout wraps the scroll view and switches between loading, content,
 * error and empty states; tapping the error or empty state fetches again. mEmptyLayout is created
 * in initViews, and registerListener and getAdvancedReportData both use it, so initViews must run
 * before either of them.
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
import android.widget.TextView;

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
import com.valretor.adt.order.response.FenXiData;
import com.valretor.adt.order.response.FenXiEntity;
import com.valretor.adt.order.response.FingerMapEntity;
import com.valretor.adt.order.response.MultipleIntelligenceEntity;
import com.valretor.adt.order.response.QdzMapEntity;
import com.valretor.adt.order.response.QdzSortMapEntity;
import com.valretor.adt.order.response.RcMapEntity;
import com.valretor.adt.order.response.SdysEntity2;
import com.valretor.adt.order.response.SwLGEntity;
import com.valretor.adt.order.response.SwPIEntity;
import com.valretor.adt.order.widget.FenxiView;
import com.valretor.adt.order.widget.GridSdysView;
import com.valretor.adt.order.widget.LearningPotentialAssessmentScaleView;
import com.valretor.adt.order.widget.MultipleIntelligenceAssessmentScaleView;
import com.valretor.adt.order.widget.MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity;
import com.valretor.adt.order.widget.PersonalityAssessmentScaleView;
import com.valretor.adt.order.widget.ReportCoverView;
import com.valretor.adt.order.widget.ReportItemDyznGroupView;
import com.valretor.adt.order.widget.ReportItemDyznView.ReportItemDyznEntity;
import com.valretor.adt.order.widget.ReportItemDyznView.ReportItemDyznItemJyEntity;
import com.valretor.adt.order.widget.ReportItemDyznView.ReportItemDyznItemZxEntity;
import com.valretor.adt.order.widget.ReportItemSdysGroupView;
import com.valretor.adt.order.widget.ReportItemSdysView.ReportItemSdysContentEntity;
import com.valretor.adt.order.widget.ReportItemSdysView.ReportItemSdysEntity;
import com.valretor.adt.order.widget.ReportItemTabGroupView;
import com.valretor.adt.order.widget.ReportItemTabView.ReportItemEntity;
import com.valretor.adt.order.widget.ReportItemTabView.TabItemEntity;
import com.valretor.adt.order.widget.ReportRateView;
import com.valretor.adt.order.widget.ReportRateView.RateEntity;
import com.valretor.adt.order.widget.ThoughtAssessmentScaleView;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StudentReportActivity extends BaseAdtActivity {

  /**
   * Intent extra key for the order id. The text of the key must stay as it is, because
   * showActivity writes it and initParams reads it back.
   */
  private static final String PARAM_ORDER_ID = "param_orider_id";
  private static final String PARAM_IS_GOTO_MAIN = "param_is_goto_main";

  /**
   * The root content view. initViews wraps it in the EmptyLayout, so loading, error and empty
   * states replace it on screen.
   */
  @BindView(R.id.scrollView)
  ScrollView scrollView;

  @BindView(R.id.viewCover)
  ReportCoverView viewCover;
  @BindView(R.id.simpleDraweeView)
  SimpleDraweeView simpleDraweeView;
  @BindView(R.id.tvBaipishu)
  TextView tvBaipishu;
  @BindView(R.id.tvLastMsg)
  TextView tvLastMsg;
  @BindView(R.id.tvTebieTiXing)
  TextView tvTebieTiXing;
  @BindView(R.id.viewPersonalityAssessment)
  PersonalityAssessmentScaleView viewPersonalityAssessment;
  @BindView(R.id.viewThoughtAssessment)
  ThoughtAssessmentScaleView viewThoughtAssessment;
  @BindView(R.id.viewLearningPotentialAssessment)
  LearningPotentialAssessmentScaleView viewLearningPotentialAssessment;
  @BindView(R.id.viewMultipleIntelligenceAssessment)
  MultipleIntelligenceAssessmentScaleView viewMultipleIntelligenceAssessment;
  @BindView(R.id.tvDongjiValue)
  TextView tvDongjiValue;
  @BindView(R.id.tvGousiValue)
  TextView tvGousiValue;
  @BindView(R.id.viewFenXi)
  FenxiView viewFenXi;
  @BindView(R.id.viewCongenitalBehavior)
  ReportItemTabGroupView viewCongenitalBehavior;
  @BindView(R.id.llSdgyContainer)
  LinearLayout llSdgyContainer;
  @BindView(R.id.viewSdgy)
  ReportItemTabGroupView viewSdgy;
  @BindView(R.id.viewReportRate)
  ReportRateView viewReportRate;
  @BindView(R.id.llSdysContainer)
  LinearLayout llSdysContainer;
  @BindView(R.id.viewSdys)
  ReportItemSdysGroupView viewSdys;
  @BindView(R.id.viewSdys2)
  GridSdysView viewSdys2;
  @BindView(R.id.llCharacterTraitsContainer)
  LinearLayout llCharacterTraitsContainer;
  @BindView(R.id.viewCharacterTraits)
  ReportItemTabGroupView viewCharacterTraits;
  @BindView(R.id.llCongenitalBehaviorContainer)
  LinearLayout llCongenitalBehaviorContainer;
  @BindView(R.id.llDyznContainer)
  LinearLayout llDyznContainer;
  @BindView(R.id.viewDyzn)
  ReportItemDyznGroupView viewDyzn;

  /**
   * Created in initViews. From then on it is the only switch between the loading, content, error
   * and empty states.
   */
  private EmptyLayout mEmptyLayout;

  /**
   * Sent as the orderId query parameter. initParams leaves the screen if this is null or empty.
   */
  private String mOrderId;
  /**
   * Read from the intent with a default of false. When it is true, onBackPressed clears the task
   * down to MainActivity instead of just closing this screen.
   */
  private boolean mIsGotoMain;

  /**
   * Builds the intent with both extras and starts this screen. The context passed in must be able
   * to start activities.
   */
  public static void showActivity(Context context, String orderId, boolean isGotoMain) {
    Intent intent = new Intent(context, StudentReportActivity.class);
    intent.putExtra(PARAM_ORDER_ID, orderId);
    intent.putExtra(PARAM_IS_GOTO_MAIN, isGotoMain);
    context.startActivity(intent);
  }

  @Override
  protected int onLayoutInflater() {
    return R.layout.activity_student_report;
  }

  @Override
  protected void initParams() {
    super.initParams();
    Intent intent = getIntent();
    if (intent == null) {
      SingletonToastUtil.showToast("数据出错, 请稍后再试");
      onBackPressed();
    } else {
      mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
      if (TextUtils.isEmpty(mOrderId)) {
        SingletonToastUtil.showToast("数据出错, 请稍后再试");
        onBackPressed();
      } else {
        // Read only after the order id has passed its check. On the error branches it stays false.
        mIsGotoMain = intent.getBooleanExtra(PARAM_IS_GOTO_MAIN, false);
      }
    }
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    // Wraps scrollView in the state layout. This must come before registerListener and bindData,
    // which both dereference mEmptyLayout.
    mEmptyLayout = new EmptyLayout(this, scrollView, 0);
  }

  @Override
  protected void registerListener() {
    super.registerListener();
    // A retry from the error state and a retry from the empty state both run the same request
    // again.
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

  @Override
  protected void bindData() {
    super.bindData();
    // Starts the first load when the screen binds its data.
    getAdvancedReportData();
  }

  @Override
  public void onBackPressed() {
    // Used when this screen was opened with the flag set, for example after placing an order.
    // Going back then removes every other activity except MainActivity.
    if (mIsGotoMain) {
      AppManager.getInstance().removeAllExcludeAppoint(MainActivity.class);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Shows the loading state, then sends a GET to the senior report endpoint with the order id as
   * the only parameter. The result arrives in AdvacedReportCallback.
   */
  private void getAdvancedReportData() {
    mEmptyLayout.showLoading();
    // The capacity of 1 matches the single orderId entry.
    Map<String, String> params = new ArrayMap<>(1);
    params.put("orderId", mOrderId);

    AutoNetUtil.doGet("/api/order/seniorReport", params, new AdvacedReportCallback());
  }

  /**
   * Fills every section from one response, in screen order: cover, personality scale, thought
   * scale, learning potential scale, multiple intelligences scale, then the settings-driven
   * sections. It reads userInfo, the eight intelligence entries and settings without a null check,
   * so the response must contain all of them.
   */
  private void handleAdvancedReportData(AdvancedReportData entity) {
    // 封面
    AdvancedReportUserInfo userInfo = entity.getUserInfo();
    handleCover(userInfo);

    // 人格潜能测评量表
    FingerMapEntity fingerMapEntity = entity.getFingerMap();
    QdzMapEntity qdzMapEntity = entity.getQdzMap();
    QdzSortMapEntity qdzSortMapEntity = entity.getQdzSortMap();
    RcMapEntity rcMapEntity = entity.getRcMap();
    handlePersonalityAssessment(fingerMapEntity, qdzMapEntity, qdzSortMapEntity, rcMapEntity);

    // 思维潜能测评量表
    String leftHeadBFB = entity.getLeftHeadBFB();
    String rightHeadBFB = entity.getRightHeadBFB();
    SwPIEntity swPIEntity = entity.getSwPI();
    SwLGEntity swLGEntity = entity.getSwLG();
    handleThoughtAssessment(leftHeadBFB, rightHeadBFB, swPIEntity, swLGEntity);

    // 学习潜能测评量表
    String shijueBFB = entity.getShijueBFB();
    String tingjueBFB = entity.getTingjueBFB();
    String tijueBFB = entity.getTijueBFB();
    String gousiBFB = entity.getGousiBFB();
    String dongjiBFB = entity.getDongjiBFB();
    String tFRC = entity.getTFRC();
    String aFRC = entity.getAFRC();
    String leftHron = entity.getLeftHron();
    String rightHron = entity.getRightHron();
    // The parameters follow the getter order here. handleLearningPotentialAssessment passes
    // leftHron and rightHron to the view ahead of tFRC and aFRC.
    handleLearningPotentialAssessment(shijueBFB, tingjueBFB, tijueBFB, gousiBFB, dongjiBFB, tFRC,  aFRC,  leftHron,  rightHron);

    // 多元智能测评量表
    MultipleIntelligenceEntity zhiNengRenJi = entity.getZhiNengRenJi();
    MultipleIntelligenceEntity zhiNengNeiSheng = entity.getZhiNengNeiSheng();
    MultipleIntelligenceEntity zhiNengYinYue = entity.getZhiNengYinYue();
    MultipleIntelligenceEntity zhiNengYuYan = entity.getZhiNengYuYan();
    MultipleIntelligenceEntity zhiNengLuoJi = entity.getZhiNengLuoJi();
    MultipleIntelligenceEntity zhiNengShiJue = entity.getZhiNengShiJue();
    MultipleIntelligenceEntity zhiNengZhiTi = entity.getZhiNengZhiTi();
    MultipleIntelligenceEntity zhiNengZiRan = entity.getZhiNengZiRan();
    handleMultipleIntelligenceAssessment(zhiNengRenJi, zhiNengNeiSheng, zhiNengYinYue, zhiNengYuYan, zhiNengLuoJi, zhiNengShiJue, zhiNengZhiTi, zhiNengZiRan);

    // 专属设置
    AdvancedReportSettings settings = entity.getSettings();
    // The motivation and conception values from the learning potential section are reused here.
    // handleCongenitalBehavior shows them as plain text.
    handleSetting(dongjiBFB, gousiBFB, settings);
  }

  /**
   * Sets the cover from the user's name, birthday and gender and loads an avatar. It also fills
   * three fixed texts in which the placeholder #风云# becomes the user's name and #TA# becomes a
   * pronoun chosen by gender.
   */
  private void handleCover(AdvancedReportUserInfo userInfo) {
    viewCover.setData(userInfo.getCollectName(), userInfo.getCollectBirthday(), userInfo.getCollectGender(), "");
    Integer gender = userInfo.getCollectGender();
    // A null gender counts as 0, which selects the first avatar and the pronoun 他.
    gender = gender == null ? 0 : gender;
    // 头像
    if (gender == 0) {
      FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_head_man);
    } else if (gender == 1){
      FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_head_woman);
    }

    String lastMsg = "如果这份“人生优势白皮书“在#风云#仔细阅读后感觉良好。那么，接下来的信息，请#TA#要特别关注，因为这很可能会让#TA#更加的触动，对#风云#的帮助更快更好。\n" +
        "\n" +
        "此刻，相信#风云#已经从这份报表中，发现到#TA#的先天优势与特质，并且通过高准确率的展现，验证教育大数据的魅力。\n" +
        "\n" +
        "当#TA#接受我们所说的这些观念。那么，真诚建议把报告升级成高级版：这是包含由国家考核认证通过的优势教育咨询师，采用一对一专业讲解与建议，快速指点#风云#运用本身优势，成为一位卓越的学生，正所谓读万卷书不如名师指路。\n" +
      "\n" +
      "本次测评报告最独特也是最有价值的地方，正是通过这些咨询师专业的引导与建议，不仅可以让#风云#全面的认识自己先天优势与最佳学习渠道，同时，更可以拿到升级版的全方位报告，更清晰的了解如何善用这些优势，快速提升学习素养与能力，实现高效学习，快乐成就。\n";
    // The name is joined to an empty string, so a null name appears as the text null. Example:
    // name A and gender 1 turn #风云# into A and #TA# into 她.
    lastMsg = lastMsg.replace("#风云#", "" + userInfo.getCollectName()).replace("#TA#", gender == 0 ? "他" : "她");
    tvLastMsg.setText(lastMsg);

    String baipishu = "首先，在此恭喜#风云#拥有这份“个人优势白皮书”，当拿到这份令人期待的白皮书时，建议#TA#依照下列步骤逐步自行查看，可更清楚的了解自我，进而依照自己的意愿精准成长，快速提升自我。\n" +
        "请确认个人信息：当拿到报告时，请立即确认是否为#风云#的报告。\n" +
        "#风云#可以逐个板块阅读：本报告每个板块都有详细的说明，深入浅出很容易理解，如果还遇到不清楚或是不理解的地方，可以直接找他的专属服务人员，我们会竭诚为#风云#服务，尽可能消除#TA#的困惑。";
    baipishu = baipishu.replace("#风云#", "" + userInfo.getCollectName()).replace("#TA#", gender == 0 ? "他" : "她");
    tvBaipishu.setText(baipishu);

    String tebietixing = "(1)每个人的天赋都不一样，没有好坏，只要因材施教、扬长避短，人人都能成功。\n" +
        "\n" +
        "(2)一份报告关键要看各项特质是否相辅相成，如有冲突，建议找国家认证的优势教育咨询师咨询，清晰了解后可以有效规避。\n" +
        "\n" +
        "(3)天赋决定每个人所能达到的最佳状态，而后天的调整与努力才是决定我们最终展现的真实成果。\n" +
        "\n" +
        "(4)要判断当下的展现，需要结合先天优势与后天环境才能综合准确判断。\n" +
        "\n" +
        "(5)综合上述，想要了解报告后面更多的延伸变化，请与#风云#的专属服务人员咨询。";
    tebietixing = tebietixing.replace("#风云#", "" + userInfo.getCollectName()).replace("#TA#", gender == 0 ? "他" : "她");
    tvTebieTiXing.setText(tebietixing);
  }

  private void handlePersonalityAssessment(FingerMapEntity fingerMapEntity, QdzMapEntity qdzMapEntity, QdzSortMapEntity qdzSortMapEntity, RcMapEntity rcMapEntity) {
    viewPersonalityAssessment.setData(fingerMapEntity, qdzMapEntity, qdzSortMapEntity, rcMapEntity);
  }

  private void handleThoughtAssessment(String leftHeadBFB, String rightHeadBFB, SwPIEntity swPIEntity, SwLGEntity swLGEntity) {
    viewThoughtAssessment.setData(leftHeadBFB, rightHeadBFB, swPIEntity, swLGEntity);
  }

  private void handleLearningPotentialAssessment(String shijueBFB, String tingjueBFB, String tijueBFB, String gousiBFB, String dongjiBFB, String tFRC, String aFRC, String leftHron, String rightHron) {
    // The view's setData takes leftHron and rightHron before tFRC and aFRC, which differs from
    // this method's own parameter order.
    viewLearningPotentialAssessment.setData(shijueBFB, tingjueBFB, tijueBFB, gousiBFB, dongjiBFB, leftHron, rightHron, tFRC, aFRC);
  }

  private void handleMultipleIntelligenceAssessment(
      MultipleIntelligenceEntity zhiNengRenJi,
      MultipleIntelligenceEntity zhiNengNeiSheng,
      MultipleIntelligenceEntity zhiNengYinYue,
      MultipleIntelligenceEntity zhiNengYuYan,
      MultipleIntelligenceEntity zhiNengLuoJi,
      MultipleIntelligenceEntity zhiNengShiJue,
      MultipleIntelligenceEntity zhiNengZhiTi,
      MultipleIntelligenceEntity zhiNengZiRan) {
    // Builds exactly eight rows in a fixed order, each with a label, a number and a sort value.
    // Every entity must be non-null, because getNumber and getSort are called on each one
    // directly.
    List<LearningPotentialAssessmentScaleEntity> list = new ArrayList<>(8);
    list.add(new LearningPotentialAssessmentScaleEntity("人际智能", zhiNengRenJi.getNumber(), zhiNengRenJi.getSort()));
    list.add(new LearningPotentialAssessmentScaleEntity("内省智能", zhiNengNeiSheng.getNumber(), zhiNengNeiSheng.getSort()));
    list.add(new LearningPotentialAssessmentScaleEntity("音乐智能", zhiNengYinYue.getNumber(), zhiNengYinYue.getSort()));
    list.add(new LearningPotentialAssessmentScaleEntity("语音智能", zhiNengYuYan.getNumber(), zhiNengYuYan.getSort()));
    list.add(new LearningPotentialAssessmentScaleEntity("逻辑数理", zhiNengLuoJi.getNumber(), zhiNengLuoJi.getSort()));
    list.add(new LearningPotentialAssessmentScaleEntity("视觉空间", zhiNengShiJue.getNumber(), zhiNengShiJue.getSort()));
    list.add(new LearningPotentialAssessmentScaleEntity("肢体运动", zhiNengZhiTi.getNumber(), zhiNengZhiTi.getSort()));
    list.add(new LearningPotentialAssessmentScaleEntity("自然观察", zhiNengZiRan.getNumber(), zhiNengZiRan.getSort()));
    viewMultipleIntelligenceAssessment.setData(list);
  }

  /**
   * Runs the six settings-driven sections in screen order. settings must be non-null. Each handler
   * decides on its own whether to hide its section.
   */
  private void handleSetting(String dongjiBFB, String gousiBFB, AdvancedReportSettings settings) {
    // 专属分析
    FenXiData fenxi = settings.getFenxi();
    // Fills the analysis view, which is hidden when fenxi is null.
    handleFenXi(fenxi);

    // 学习天赋
    List<AdvancedReportXgtzEntity> xgtz = settings.getXgtz();
    handleXgtz(xgtz);

    // 闪电优势
    List<SdysEntity2> sdys2 = settings.getSdys2();
    handleSdys2(sdys2);

    // 六要六不要，闪电警语
    AdvancedReportSdgyEntity sdgy = settings.getSdgy();
    handleSdgy(sdgy);

    // 先天习惯动机
    AdvancedReportXtxwdjEntity xtxwdj = settings.getXtxwdj();
    handleCongenitalBehavior(dongjiBFB, gousiBFB, xtxwdj);

    // 三元智能
    List<AdvancedReportSyznEntity> dyzn = settings.getDyzn();
    handleDyzn(dyzn);
  }

  /**
   * Collects up to seven analyses, each with its bracketed heading, data and jy text, in a fixed
   * order. Any analysis that is null is skipped. If fenxi exists but all seven are null, the view
   * stays visible with an empty list.
   */
  private void handleFenXi(FenXiData fenxi) {
    if (fenxi == null) {
      viewFenXi.setVisibility(View.GONE);
    } else {
      viewFenXi.setVisibility(View.VISIBLE);
      List<FenxiView.FenXiEntity> data = new ArrayList<>();
      FenXiEntity xuexiyiyuan = fenxi.getXuexiyiyuan();
      if (xuexiyiyuan != null) {
        data.add(new FenxiView.FenXiEntity("【意愿度分析】", xuexiyiyuan.getData(), xuexiyiyuan.getJy()));
      }

      FenXiEntity yuedunengli = fenxi.getYuedunengli();
      if (yuedunengli != null) {
        data.add(new FenxiView.FenXiEntity("【阅读能力分析】", yuedunengli.getData(), yuedunengli.getJy()));
      }

      FenXiEntity tingkenengli = fenxi.getTingkenengli();
      if (tingkenengli != null) {
        data.add(new FenxiView.FenXiEntity("【听课能力分析】", tingkenengli.getData(), tingkenengli.getJy()));
      }

      FenXiEntity xiangchumoshi = fenxi.getXiangchumoshi();
      if (xiangchumoshi != null) {
        data.add(new FenxiView.FenXiEntity("【相处模式分析】", xiangchumoshi.getData(), xiangchumoshi.getJy()));
      }

      FenXiEntity xueximoshi = fenxi.getXueximoshi();
      if (xueximoshi != null) {
        data.add(new FenxiView.FenXiEntity("【学习模式分析】", xueximoshi.getData(), xueximoshi.getJy()));
      }

      FenXiEntity xuexifengge = fenxi.getXuexifengge();
      if (xuexifengge != null) {
        data.add(new FenxiView.FenXiEntity("【学习风格分析】", xuexifengge.getData(), xuexifengge.getJy()));
      }

      FenXiEntity xuexijingli = fenxi.getXuexijingli();
      if (xuexijingli != null) {
        data.add(new FenxiView.FenXiEntity("【学习精力分析】", xuexijingli.getData(), xuexijingli.getJy()));
      }
      viewFenXi.setData(data);
    }
  }

  /**
   * 先天习惯动机
   */
  private void handleCongenitalBehavior(String dongjiBFB, String gousiBFB, AdvancedReportXtxwdjEntity xtxwdj) {
    // Both values are shown whether or not the xtxwdj data exist. A null value appears as the text
    // null because it is joined to an empty string.
    tvDongjiValue.setText("" + dongjiBFB);
    tvGousiValue.setText("" + gousiBFB);
    // The tab group is hidden when the entity or its data list is null or empty, but the two value
    // texts above stay filled.
    if (xtxwdj == null) {
      viewCongenitalBehavior.setVisibility(View.GONE);
    } else {
      List<AdvancedReportXtxwdjData> data = xtxwdj.getData();
      if (data == null || data.isEmpty()) {
        viewCongenitalBehavior.setVisibility(View.GONE);
      } else {
        viewCongenitalBehavior.setVisibility(View.VISIBLE);
        List<ReportItemEntity> list = new ArrayList<>();

        // position counts the groups. Even positions get theme 1 and odd positions get theme 2, so
        // three groups get themes 1, 2, 1. The post-increment in the call passes the current
        // position and then moves it forward.
        int position = 0;
        for (AdvancedReportXtxwdjData xtxwdjData : data) {
          String title = xtxwdjData.getTitle();
          List<TabItemEntity> tabInfos = new ArrayList<>();
          List<AdvancedReportXtxwdjDataData> xtxwdjDataDatas = xtxwdjData.getData();
          if (xtxwdjDataDatas != null && !data.isEmpty()) {
            for (AdvancedReportXtxwdjDataData dataData : xtxwdjDataDatas) {
              String label = dataData.getLabel();
              String msg = "";
              List<AdvancedReportMsgEntity> datas = dataData.getData();
              if (datas != null && !datas.isEmpty()) {
                for (AdvancedReportMsgEntity msgEntity : datas) {
                  // Each content is followed by a newline, so the tab text ends with one. A label
                  // with no messages gets an empty string.
                  msg += msgEntity.getContent() + "\n";
                }
              }
              tabInfos.add(new TabItemEntity(label, msg));
            }
          }

          list.add(structureTabViewEntity(title, position % 2 == 0 ? 1 : 2, position++, tabInfos));
        }
        viewCongenitalBehavior.setData(list);
      }
    }
  }

  /**
   * Maps each entity to a ReportItemSdysEntity carrying its finger, order, score, title and
   * description. An entity is added to the list only when its data list is non-empty, so entities
   * without contents are dropped. The container is hidden when the input is null or empty.
   */
  private void handleSdys(List<AdvancedReportSdysEntity> sdys) {
    if (sdys != null && !sdys.isEmpty()) {
      llSdysContainer.setVisibility(View.VISIBLE);
      List<ReportItemSdysEntity> list = new ArrayList<>();
      for (AdvancedReportSdysEntity advancedReportSdysEntity : sdys) {
        ReportItemSdysEntity reportItemSdysEntity = new ReportItemSdysEntity();
        reportItemSdysEntity.setWx(advancedReportSdysEntity.getFinger());
        reportItemSdysEntity.setSort(advancedReportSdysEntity.getOrder());
        reportItemSdysEntity.setValue(advancedReportSdysEntity.getScore());
        reportItemSdysEntity.setTitle(advancedReportSdysEntity.getTitle());
        reportItemSdysEntity.setDescription(advancedReportSdysEntity.getDescription());

        List<AdvancedReportSdysEntityData> data = advancedReportSdysEntity.getData();
        if (data != null && !data.isEmpty()) {
          List<ReportItemSdysContentEntity> contents = new ArrayList<>();
          for (AdvancedReportSdysEntityData advancedReportSdysEntityData : data) {
            String content = "";
            List<AdvancedReportMsgEntity> msgEntities = advancedReportSdysEntityData.getData();
            if (msgEntities != null) {
              int index = 0;
              int size = msgEntities.size();
              for (AdvancedReportMsgEntity msgEntity : msgEntities) {
                String msg = msgEntity.getContent();
                msg = TextUtils.isEmpty(msg) ? "" : msg;
                // Each message loses its newlines and tabs and is trimmed. Messages are then
                // joined with a blank line, but no separator follows the last one. Example: a\n
                // and " b" become a, a blank line, then b.
                msg = msg.replace("\n", "").replace("\t", "").trim();
                content += msg;
                if (index < size - 1) {
                  content += "\n\n";
                }
                index++;
              }
            }
            contents.add(new ReportItemSdysContentEntity(
                advancedReportSdysEntityData.getTitle(), advancedReportSdysEntityData.getDy(),
                advancedReportSdysEntityData.getRate(), content));
          }
          reportItemSdysEntity.setContents(contents);
          list.add(reportItemSdysEntity);
        }
      }
      viewSdys.setData(list);
    } else {
      llSdysContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Passes the list straight to the grid view, or hides the view when it is null or empty.
   */
  private void handleSdys2(List<SdysEntity2> sdys2) {
    if (sdys2 == null || sdys2.isEmpty()) {
      viewSdys2.setVisibility(View.GONE);
    } else {
      viewSdys2.setVisibility(View.VISIBLE);
      viewSdys2.setData(sdys2);
    }
  }

  /**
   * Fills two parts that share one container: a rate bar built from the labels, and a tab group
   * built from the data. The container is hidden only when both lists are null or empty. When data
   * is empty, viewSdgy keeps whatever it already had.
   */
  private void handleSdgy(AdvancedReportSdgyEntity sdgy) {
    if (sdgy == null) {
      llSdgyContainer.setVisibility(View.GONE);
    } else {
      List<AdvancedReportSdgyEntityData> data = sdgy.getData();
      List<AdvancedReportSdgyEntityLabel> label = sdgy.getLabel();
      boolean isLabelEmpty = label == null || label.isEmpty();
      boolean isDataEmpty = data == null || data.isEmpty();
      if (isDataEmpty && isLabelEmpty) {
        llSdgyContainer.setVisibility(View.GONE);
      } else {
        llSdgyContainer.setVisibility(View.VISIBLE);
        List<RateEntity> rateInfos = new ArrayList<>();
        if (!isLabelEmpty) {
          int bg;
          int fg;
          int index = 0;
          for (AdvancedReportSdgyEntityLabel entityLabel : label) {
            // Colours cycle through three pairs by index modulo 3. Four labels get the first,
            // second, third and again the first background. Only the second pair uses the back
            // colour for text; the others use white.
            if (index % 3 == 0) {
              bg = R.color.report_rate_first_bg;
              fg = R.color.white;
            } else if (index % 3 == 1) {
              bg = R.color.report_rate_second_bg;
              fg = R.color.back;
            } else {
              bg = R.color.report_rate_three_bg;
              fg = R.color.white;
            }
            // getNumber must be non-null here, because it is unboxed with doubleValue.
            rateInfos.add(new RateEntity(entityLabel.getNumber().doubleValue(), entityLabel.getTitle(), fg, bg));
            index++;
          }
        }

        viewReportRate.setData(rateInfos);

        if (!isDataEmpty) {
          List<ReportItemEntity> list = new ArrayList<>();

          // Only the first data element is read. Any later elements are ignored.
          AdvancedReportSdgyEntityData entityData = data.get(0);
          List<AdvancedReportSdgyEntityDataData> entityDataData = entityData.getData();
          if (entityDataData == null) entityDataData = new ArrayList<>();
          int position = 0;
          for (AdvancedReportSdgyEntityDataData dataData : entityDataData) {
            String title = dataData.getTitle();
            List<TabItemEntity> tabInfos = new ArrayList<>();
            List<AdvancedReportMsgEntity> dataDataData = dataData.getData();
            if (dataDataData != null && !dataDataData.isEmpty()) {
              for (AdvancedReportMsgEntity msgEntity : dataDataData) {
                String tabTitle = msgEntity.getTitle();
                String tabMsg = msgEntity.getContent();
                if (tabMsg == null) tabMsg = "";
                Integer rate = msgEntity.getRate();
                // The placeholder #概率# becomes the rate with a percent sign when the rate is
                // positive, and is removed otherwise. Example: a rate of 35 gives 35%, while null
                // or 0 gives an empty string.
                tabMsg = tabMsg.replace("#概率#", rate != null && rate > 0 ? (rate + "%") : "");
                tabInfos.add(new TabItemEntity(tabTitle, tabMsg));
              }
              // A group is added only when it has messages. position advances only for added
              // groups, so the themes alternate among the groups that are shown.
              list.add(structureTabViewEntity(title, position % 2 == 0 ? 1 : 2, position++, tabInfos));
            }
          }
          viewSdgy.setData(list);
        }
      }
    }
  }

  /**
   * Builds one tab group per entity. Each title is prefixed with 内在主性格- and the elf name, and
   * themes alternate by index as in the other tab sections. The container is hidden when the list
   * is null or empty.
   */
  private void handleXgtz(List<AdvancedReportXgtzEntity> xgtz) {
    if (xgtz == null || xgtz.isEmpty()) {
      llCharacterTraitsContainer.setVisibility(View.GONE);
    } else {
      llCharacterTraitsContainer.setVisibility(View.VISIBLE);
      List<ReportItemEntity> list = new ArrayList<>();
      int index = 0;
      for (AdvancedReportXgtzEntity xgtzEntity : xgtz) {
        String elf_name = xgtzEntity.getElf_name();

        String title = "内在主性格-" + elf_name;
        List<TabItemEntity> tabInfos = new ArrayList<>();
        List<AdvancedReportXgtzEntityData> xgtzEntityDatas = xgtzEntity.getData();
        if (xgtzEntityDatas != null && !xgtzEntityDatas.isEmpty()) {
          for (AdvancedReportXgtzEntityData xgtzEntityData : xgtzEntityDatas) {
            String tabTitle = xgtzEntityData.getTitle();
            List<AdvancedReportMsgEntity> xgtzEntityDataData = xgtzEntityData.getData();
            String msg = "";
            if (xgtzEntityDataData != null && !xgtzEntityDataData.isEmpty()){
              for (AdvancedReportMsgEntity msgEntity : xgtzEntityDataData) {
                msg += msgEntity.getContent() + "\n";
              }
            }
            // Every tab is built with the flag true, the entity's rate, and two fixed texts: a
            // rate label and an explanation of the inner character. All tabs in this section share
            // these texts.
            tabInfos.add(new TabItemEntity(tabTitle, msg, true, xgtzEntityData.getRate(),
                "精确分析: 展现率: ", "内在主性格: 主要是反映我们对自己的认知、 决策能力和家庭观念。"));
          }
        }
        // Entities with no data still produce a group with an empty tab list, so the index
        // advances for every entity.
        list.add(structureTabViewEntity(title, index % 2 == 0 ? 1 : 2, index++, tabInfos));
      }
      viewCharacterTraits.setData(list);
    }
  }

  /**
   * Builds one entry per entity. data[0] supplies the zx items and data[1] supplies the jy items;
   * any further elements are ignored. When data is null or too short, the matching setter is not
   * called. The container is hidden when the list is null or empty.
   */
  private void handleDyzn(List<AdvancedReportSyznEntity> dyzn) {
    if (dyzn == null || dyzn.isEmpty()) {
      llDyznContainer.setVisibility(View.GONE);
    } else {
      llDyznContainer.setVisibility(View.VISIBLE);
      List<ReportItemDyznEntity> list = new ArrayList<>();
      for (AdvancedReportSyznEntity advancedReportSyznEntity : dyzn) {
        ReportItemDyznEntity reportItemDyznEntity = new ReportItemDyznEntity();

        String sort = advancedReportSyznEntity.getSort();
        String number = advancedReportSyznEntity.getNumber();
        String dingyi = advancedReportSyznEntity.getDingyi();
        String title = advancedReportSyznEntity.getTitle();
        String skms = advancedReportSyznEntity.getSkms();
        String shhd = advancedReportSyznEntity.getShhd();
        String dyzy = advancedReportSyznEntity.getDyzy();

        // Every entry gets the same title background, whatever its position.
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
          if (size >= 1) {
            AdvancedReportSyznEntityData advancedReportSyznEntityData = data.get(0);
            if (advancedReportSyznEntityData != null) {
              List<AdvancedReportMsgEntity> advancedReportSyznEntityDataData = advancedReportSyznEntityData.getData();
              List<ReportItemDyznItemZxEntity> zxs = new ArrayList<>();
              if (advancedReportSyznEntityDataData != null) {
                for (AdvancedReportMsgEntity msgEntity : advancedReportSyznEntityDataData) {
                  // Each zx item pairs a message's content with its rate as text. A null rate
                  // appears as null.
                  zxs.add(new ReportItemDyznItemZxEntity(msgEntity.getContent(), "" + msgEntity.getRate()));
                }
              }
              reportItemDyznEntity.setZxs(zxs);
            }
          }


          if (size >= 2) {
            AdvancedReportSyznEntityData advancedReportSyznEntityData = data.get(1);
            if (advancedReportSyznEntityData != null) {
              List<AdvancedReportMsgEntity> advancedReportSyznEntityDataData = advancedReportSyznEntityData.getData();
              List<ReportItemDyznItemJyEntity> jys = new ArrayList<>();
              if (advancedReportSyznEntityDataData != null) {
                for (AdvancedReportMsgEntity msgEntity : advancedReportSyznEntityDataData) {
                  // The jy items get an empty first argument and carry only the message content.
                  jys.add(new ReportItemDyznItemJyEntity("", msgEntity.getContent()));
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
   * Puts the title, theme, position and tabs into a new ReportItemEntity. All three tab sections
   * use it, each passing a theme of 1 or 2 chosen by whether the position is even.
   */
  private ReportItemEntity structureTabViewEntity(String title, int theme, int pos, List<TabItemEntity> tabInfos) {
    ReportItemEntity entity = new ReportItemEntity();
    entity.setTitle(title);
    entity.setItemTheme(theme);
    entity.setPosition(pos);
    entity.setTabInfos(tabInfos);
    return entity;
  }


  /**
   * Handles the report request. It turns the response into its data payload and then updates the
   * screen and the state layout according to the outcome.
   */
  private class AdvacedReportCallback extends AbsAutoNetCallback<AdvancedReportResponse, AdvancedReportData> {

    @Override
    public boolean handlerBefore(AdvancedReportResponse advancedReportResponse, FlowableEmitter emitter) {
      AdvancedReportData entity = advancedReportResponse.getData();
      if (entity == null) {
        emitter.onError(new EmptyError());
      } else {
        emitter.onNext(entity);
      }
      return true;
    }

    @Override
    public void onSuccess(AdvancedReportData entity) {
      super.onSuccess(entity);
      // The views are filled before showContent, so the content appears already populated. An
      // exception in any handler would stop before the state switch.
      handleAdvancedReportData(entity);
      mEmptyLayout.showContent();
    }

    @Override
    public void onFailed(Throwable throwable) {
      super.onFailed(throwable);
      // The error is handled by the shared helper before the layout shows its tappable error
      // state, which retries the request.
      HandlerError.handlerError(throwable);
      mEmptyLayout.showError();
    }

    @Override
    public void onEmpty() {
      super.onEmpty();
      // The shared empty handler runs first, then the layout shows its empty state. Tapping that
      // state requests the report again.
      HandlerError.handlerEmpty();
      mEmptyLayout.showEmpty();
    }
  }
}
