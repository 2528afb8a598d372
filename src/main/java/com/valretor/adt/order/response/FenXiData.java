/*
 * Groups seven analysis parts, each a FenXiEntity with an analysis text and an advice text, under
 * separate named fields rather than in a list. A reader that shows them in a fixed order must call
 * each getter by name, and adding a part means adding a field and its two accessors here.
 */
package com.valretor.adt.order.response;

/**
 * Description: 专属分析实体(学生报告)
 * A null section is skipped on the report page.
 */
@SuppressWarnings("ALL")
public class FenXiData {
    /**
     * Any part that is never set stays null, so code that reads getXuexiyiyuan().getData() throws
     * NullPointerException when that part is missing.
     */
    private FenXiEntity xuexiyiyuan;//意愿度分析
    private FenXiEntity yuedunengli;//阅读能力分析
    private FenXiEntity tingkenengli;//听课能力分析
    private FenXiEntity xiangchumoshi;//相处模式分析
    private FenXiEntity xueximoshi;//学习模式分析
    private FenXiEntity xuexifengge;//学习风格分析
    private FenXiEntity xuexijingli;//学习精力分析

    public FenXiEntity getXuexiyiyuan() {
        return xuexiyiyuan;
    }

    public void setXuexiyiyuan(FenXiEntity xuexiyiyuan) {
        this.xuexiyiyuan = xuexiyiyuan;
    }

    public FenXiEntity getYuedunengli() {
        return yuedunengli;
    }

    public void setYuedunengli(FenXiEntity yuedunengli) {
        this.yuedunengli = yuedunengli;
    }

    public FenXiEntity getTingkenengli() {
        return tingkenengli;
    }

    public void setTingkenengli(FenXiEntity tingkenengli) {
        this.tingkenengli = tingkenengli;
    }

    public FenXiEntity getXiangchumoshi() {
        return xiangchumoshi;
    }

    public void setXiangchumoshi(FenXiEntity xiangchumoshi) {
        this.xiangchumoshi = xiangchumoshi;
    }

    public FenXiEntity getXueximoshi() {
        return xueximoshi;
    }

    public void setXueximoshi(FenXiEntity xueximoshi) {
        this.xueximoshi = xueximoshi;
    }

    public FenXiEntity getXuexifengge() {
        return xuexifengge;
    }

    public void setXuexifengge(FenXiEntity xuexifengge) {
        this.xuexifengge = xuexifengge;
    }

    public FenXiEntity getXuexijingli() {
        return xuexijingli;
    }

    public void setXuexijingli(FenXiEntity xuexijingli) {
        this.xuexijingli = xuexijingli;
    }
}
