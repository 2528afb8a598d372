/*
 * Holds the body of one user report as a flat bean. It has eleven string values, eight
 * MultipleIntelligenceEntity entries and eight other object fields, all read and replaced through
 * getter and setter pairs. Nothing is computed or checked here. Every field stays null until its
 * setter runs, and nested objects are shared by reference with the caller.
 */
package com.valretor.adt.order.response;

/**
 * Description:用户报告-用户基础数据实体
 */
@SuppressWarnings("ALL")
public class UserReportBody {
    /**
     * These values are stored as text, so any number arrives exactly as the producer formatted it
     * and no range is enforced.
     */
    private String leftHron;
    private String rightHron;
    /**
     * The seven fields ending in BFB are strings too, so they are never parsed, summed or
     * range-checked here.
     */
    private String leftHeadBFB;
    private String rightHeadBFB;
    private String shijueBFB;
    private String tingjueBFB;
    private String tijueBFB;
    private String dongjiBFB;
    private String gousiBFB;
    /**
     * TFRC and AFRC start with two capitals, so the JavaBeans naming rule keeps their property
     * names unchanged. Mappers that lower-case leading capitals may expose them differently, so
     * renaming the field or its getter can change the external name.
     */
    private String TFRC;
    private String AFRC;
    /**
     * Nested objects such as this one are held by reference. Changing one after setting it also
     * changes what this body exposes.
     */
    private SubFingerMapEntity subFingerMap; //细分指纹图
    private FingerInterpretaEntity fingerInterpreta; //指纹解读

    private FingerMapEntity fingerMap;//指纹分布图
    /**
     * qdzMap and qdzSortMap are independent fields of different types; setting one never fills or
     * reorders the other.
     */
    private QdzMapEntity qdzMap;//潜在智分布图
    private QdzSortMapEntity qdzSortMap;//潜在智排序图
    private SwLGEntity swLG;
    private SwPIEntity swPI;
    private RcMapEntity rcMap;//人才雷达图

    /**
     * Eight fields share the MultipleIntelligenceEntity type. Passing an object to the wrong
     * setter therefore still compiles, so keep each setter paired with its own field.
     */
    private MultipleIntelligenceEntity zhiNengRenJi;//人际智能
    private MultipleIntelligenceEntity zhiNengNeiSheng;//内省智能
    private MultipleIntelligenceEntity zhiNengYinYue;//音乐智能
    private MultipleIntelligenceEntity zhiNengYuYan;//语言智能
    private MultipleIntelligenceEntity zhiNengLuoJi;//逻辑数学智能
    private MultipleIntelligenceEntity zhiNengShiJue;//视觉空间智能
    private MultipleIntelligenceEntity zhiNengZhiTi;//肢体运作智能
    private MultipleIntelligenceEntity zhiNengZiRan;//自然观察智能

    public FingerInterpretaEntity getFingerInterpreta() {
        return fingerInterpreta;
    }

    public void setFingerInterpreta(FingerInterpretaEntity fingerInterpreta) {
        this.fingerInterpreta = fingerInterpreta;
    }

    public SubFingerMapEntity getSubFingerMap() {
        return subFingerMap;
    }

    public void setSubFingerMap(SubFingerMapEntity subFingerMap) {
        this.subFingerMap = subFingerMap;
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

    public FingerMapEntity getFingerMap() {
        return fingerMap;
    }

    public void setFingerMap(FingerMapEntity fingerMap) {
        this.fingerMap = fingerMap;
    }

    public RcMapEntity getRcMap() {
        return rcMap;
    }

    public void setRcMap(RcMapEntity rcMap) {
        this.rcMap = rcMap;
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

    public String getDongjiBFB() {
        return dongjiBFB;
    }

    public void setDongjiBFB(String dongjiBFB) {
        this.dongjiBFB = dongjiBFB;
    }

    public String getGousiBFB() {
        return gousiBFB;
    }

    public void setGousiBFB(String gousiBFB) {
        this.gousiBFB = gousiBFB;
    }

    /**
     * Each intelligence getter returns null if that entry was never set. Callers that walk all
     * eight need a null check for each one.
     */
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
}
