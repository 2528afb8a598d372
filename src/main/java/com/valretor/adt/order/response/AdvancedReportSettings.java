/*
 * Groups the report's optional sections, one field per section, so a reader picks a section by its
 * getter and handles each shape on its own. Four sections are lists (xgtz, sdys, sdys2 and dyzn),
 * while sdgy, xtxwdj and fenxi are single objects. Getters return the stored references, and any
 * field left unset stays null.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告专属设置实体
 * Each section may be null or empty, which hides it on the report page.
 */
@SuppressWarnings("ALL")
public class AdvancedReportSettings {
    private List<AdvancedReportXgtzEntity> xgtz;//细纹特征 / 学习天赋
    /**
     * sdys and sdys2 hold different element types, AdvancedReportSdysEntity and SdysEntity2, so a
     * list of one kind cannot be assigned to the other.
     */
    private List<AdvancedReportSdysEntity> sdys;//十大优势(高级报告)
    private List<SdysEntity2> sdys2;//闪电优势(学生报告)
    private AdvancedReportSdgyEntity sdgy;//受到关怀
    private AdvancedReportXtxwdjEntity xtxwdj;//先天行为动机
    private List<AdvancedReportSyznEntity> dyzn;//多元智能
    /**
     * A single object rather than a list, whose seven analysis parts are separate fields of
     * FenXiData.
     */
    private FenXiData fenxi;//专属分析(学生报告)

    public List<AdvancedReportXgtzEntity> getXgtz() {
        return xgtz;
    }

    public void setXgtz(List<AdvancedReportXgtzEntity> xgtz) {
        this.xgtz = xgtz;
    }

    public List<AdvancedReportSdysEntity> getSdys() {
        return sdys;
    }

    public void setSdys(List<AdvancedReportSdysEntity> sdys) {
        this.sdys = sdys;
    }

    public List<SdysEntity2> getSdys2() {
        return sdys2;
    }

    public void setSdys2(List<SdysEntity2> sdys2) {
        this.sdys2 = sdys2;
    }

    public AdvancedReportSdgyEntity getSdgy() {
        return sdgy;
    }

    public void setSdgy(AdvancedReportSdgyEntity sdgy) {
        this.sdgy = sdgy;
    }

    public AdvancedReportXtxwdjEntity getXtxwdj() {
        return xtxwdj;
    }

    public void setXtxwdj(AdvancedReportXtxwdjEntity xtxwdj) {
        this.xtxwdj = xtxwdj;
    }

    public List<AdvancedReportSyznEntity> getDyzn() {
        return dyzn;
    }

    public void setDyzn(List<AdvancedReportSyznEntity> dyzn) {
        this.dyzn = dyzn;
    }

    public FenXiData getFenxi() {
        return fenxi;
    }

    public void setFenxi(FenXiData fenxi) {
        this.fenxi = fenxi;
    }
}
