package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 报告定制设置实体
 * type 1 (简单报告) fills fingerSort, elfGroup and elfs; type 2 (复杂报告) fills the five sections.
 * The same class is serialised back to the server as "settings", holding only the selected items;
 * Gson leaves out the fields that stay null.
 */
@SuppressWarnings("ALL")
public class AnalysisSettingBody {
    private String fingerSort;//十指顺序
    private List<String> elfGroup;//精灵组合
    /**
     * Returned as stored: the simple configuration view inserts its "请选择" placeholder into this
     * very list.
     */
    private List<ElfEntity> elfs;
    private List<XgtzEntity> xgtz;//细纹特征
    private List<SdysEntity> sdys;//十大优势
    private SdgyEntity sdgy;//受到关怀
    private XtxwdjEntity xtxwdj;//先天行为动机
    private List<DyznEntity> dyzn;//多元智能

    public String getFingerSort() {
        return fingerSort;
    }

    public void setFingerSort(String fingerSort) {
        this.fingerSort = fingerSort;
    }

    public List<String> getElfGroup() {
        return elfGroup;
    }

    public void setElfGroup(List<String> elfGroup) {
        this.elfGroup = elfGroup;
    }

    public List<ElfEntity> getElfs() {
        return elfs;
    }

    public void setElfs(List<ElfEntity> elfs) {
        this.elfs = elfs;
    }

    public List<XgtzEntity> getXgtz() {
        return xgtz;
    }

    public void setXgtz(List<XgtzEntity> xgtz) {
        this.xgtz = xgtz;
    }

    public List<SdysEntity> getSdys() {
        return sdys;
    }

    public void setSdys(List<SdysEntity> sdys) {
        this.sdys = sdys;
    }

    public SdgyEntity getSdgy() {
        return sdgy;
    }

    public void setSdgy(SdgyEntity sdgy) {
        this.sdgy = sdgy;
    }

    public XtxwdjEntity getXtxwdj() {
        return xtxwdj;
    }

    public void setXtxwdj(XtxwdjEntity xtxwdj) {
        this.xtxwdj = xtxwdj;
    }

    public List<DyznEntity> getDyzn() {
        return dyzn;
    }

    public void setDyzn(List<DyznEntity> dyzn) {
        this.dyzn = dyzn;
    }
}
