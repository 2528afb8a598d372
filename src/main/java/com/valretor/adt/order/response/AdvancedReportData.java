package com.valretor.adt.order.response;

/**
 * Description: 高级报告(学生报告)数据实体
 * Keys follow UserReportBody, plus userInfo and settings.
 */
@SuppressWarnings("ALL")
public class AdvancedReportData {
    /**
     * Every nested object is null when its key is missing; the report pages read userInfo, the maps,
     * swPI, swLG, the eight intelligences and settings directly.
     */
    private AdvancedReportUserInfo userInfo;
    private FingerMapEntity fingerMap;//指纹分布图
    private QdzMapEntity qdzMap;//潜在智分布图
    private QdzSortMapEntity qdzSortMap;//潜在智排序图
    private RcMapEntity rcMap;//人才雷达图
    private String leftHeadBFB;
    private String rightHeadBFB;
    private SwPIEntity swPI;
    private SwLGEntity swLG;
    private String shijueBFB;
    private String tingjueBFB;
    private String tijueBFB;
    private String gousiBFB;
    private String dongjiBFB;
    /**
     * Upper-case JSON keys, as in UserReportBody.
     */
    private String TFRC;
    private String AFRC;
    private String leftHron;
    private String rightHron;
    private MultipleIntelligenceEntity zhiNengRenJi;//人际智能
    private MultipleIntelligenceEntity zhiNengNeiSheng;//内省智能
    private MultipleIntelligenceEntity zhiNengYinYue;//音乐智能
    private MultipleIntelligenceEntity zhiNengYuYan;//语言智能
    private MultipleIntelligenceEntity zhiNengLuoJi;//逻辑数学智能
    private MultipleIntelligenceEntity zhiNengShiJue;//视觉空间智能
    private MultipleIntelligenceEntity zhiNengZhiTi;//肢体运作智能
    private MultipleIntelligenceEntity zhiNengZiRan;//自然观察智能
    private AdvancedReportSettings settings;//专属设置

    public AdvancedReportUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AdvancedReportUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public FingerMapEntity getFingerMap() {
        return fingerMap;
    }

    public void setFingerMap(FingerMapEntity fingerMap) {
        this.fingerMap = fingerMap;
    }

    public QdzMapEntity getQdzMap() {
        return qdzMap;
    }

    public void setQdzMap(QdzMapEntity qdzMap) {
        this.qdzMap = qdzMap;
    }

    public QdzSortMapEntity getQdzSortMap() {
        return qdzSortMap;
    }

    public void setQdzSortMap(QdzSortMapEntity qdzSortMap) {
        this.qdzSortMap = qdzSortMap;
    }

    public RcMapEntity getRcMap() {
        return rcMap;
    }

    public void setRcMap(RcMapEntity rcMap) {
        this.rcMap = rcMap;
    }

    public String getLeftHeadBFB() {
        return leftHeadBFB;
    }

    public void setLeftHeadBFB(String leftHeadBFB) {
        this.leftHeadBFB = leftHeadBFB;
    }

    public String getRightHeadBFB() {
        return rightHeadBFB;
    }

    public void setRightHeadBFB(String rightHeadBFB) {
        this.rightHeadBFB = rightHeadBFB;
    }

    public SwPIEntity getSwPI() {
        return swPI;
    }

    public void setSwPI(SwPIEntity swPI) {
        this.swPI = swPI;
    }

    public SwLGEntity getSwLG() {
        return swLG;
    }

    public void setSwLG(SwLGEntity swLG) {
        this.swLG = swLG;
    }

    public String getShijueBFB() {
        return shijueBFB;
    }

    public void setShijueBFB(String shijueBFB) {
        this.shijueBFB = shijueBFB;
    }

    public String getTingjueBFB() {
        return tingjueBFB;
    }

    public void setTingjueBFB(String tingjueBFB) {
        this.tingjueBFB = tingjueBFB;
    }

    public String getTijueBFB() {
        return tijueBFB;
    }

    public void setTijueBFB(String tijueBFB) {
        this.tijueBFB = tijueBFB;
    }

    public String getGousiBFB() {
        return gousiBFB;
    }

    public void setGousiBFB(String gousiBFB) {
        this.gousiBFB = gousiBFB;
    }

    public String getDongjiBFB() {
        return dongjiBFB;
    }

    public void setDongjiBFB(String dongjiBFB) {
        this.dongjiBFB = dongjiBFB;
    }

    public String getTFRC() {
        return TFRC;
    }

    public void setTFRC(String TFRC) {
        this.TFRC = TFRC;
    }

    public String getAFRC() {
        return AFRC;
    }

    public void setAFRC(String AFRC) {
        this.AFRC = AFRC;
    }

    public String getLeftHron() {
        return leftHron;
    }

    public void setLeftHron(String leftHron) {
        this.leftHron = leftHron;
    }

    public String getRightHron() {
        return rightHron;
    }

    public void setRightHron(String rightHron) {
        this.rightHron = rightHron;
    }

    public MultipleIntelligenceEntity getZhiNengRenJi() {
        return zhiNengRenJi;
    }

    public void setZhiNengRenJi(MultipleIntelligenceEntity zhiNengRenJi) {
        this.zhiNengRenJi = zhiNengRenJi;
    }

    public MultipleIntelligenceEntity getZhiNengNeiSheng() {
        return zhiNengNeiSheng;
    }

    public void setZhiNengNeiSheng(MultipleIntelligenceEntity zhiNengNeiSheng) {
        this.zhiNengNeiSheng = zhiNengNeiSheng;
    }

    public MultipleIntelligenceEntity getZhiNengYinYue() {
        return zhiNengYinYue;
    }

    public void setZhiNengYinYue(MultipleIntelligenceEntity zhiNengYinYue) {
        this.zhiNengYinYue = zhiNengYinYue;
    }

    public MultipleIntelligenceEntity getZhiNengYuYan() {
        return zhiNengYuYan;
    }

    public void setZhiNengYuYan(MultipleIntelligenceEntity zhiNengYuYan) {
        this.zhiNengYuYan = zhiNengYuYan;
    }

    public MultipleIntelligenceEntity getZhiNengLuoJi() {
        return zhiNengLuoJi;
    }

    public void setZhiNengLuoJi(MultipleIntelligenceEntity zhiNengLuoJi) {
        this.zhiNengLuoJi = zhiNengLuoJi;
    }

    public MultipleIntelligenceEntity getZhiNengShiJue() {
        return zhiNengShiJue;
    }

    public void setZhiNengShiJue(MultipleIntelligenceEntity zhiNengShiJue) {
        this.zhiNengShiJue = zhiNengShiJue;
    }

    public MultipleIntelligenceEntity getZhiNengZhiTi() {
        return zhiNengZhiTi;
    }

    public void setZhiNengZhiTi(MultipleIntelligenceEntity zhiNengZhiTi) {
        this.zhiNengZhiTi = zhiNengZhiTi;
    }

    public MultipleIntelligenceEntity getZhiNengZiRan() {
        return zhiNengZiRan;
    }

    public void setZhiNengZiRan(MultipleIntelligenceEntity zhiNengZiRan) {
        this.zhiNengZiRan = zhiNengZiRan;
    }

    public AdvancedReportSettings getSettings() {
        return settings;
    }

    public void setSettings(AdvancedReportSettings settings) {
        this.settings = settings;
    }
}
