/*
 * Gathers the sections of one presentation into a single bean: five single objects and three
 * lists, read and replaced only through getter and setter pairs. Lists are stored and returned by
 * reference, so a caller that changes a returned list also changes this object's content. Any
 * field stays null until its setter runs.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 说明与建议原样式实体
 */
@SuppressWarnings("ALL")
public class PresentationData {
    private EduMaximEntity eduMaxim ;
    /**
     * The order of reportSummary, study and moreAISort is the order the producer supplied; nothing
     * here sorts or deduplicates them.
     */
    private List<ReportSummaryEntity> reportSummary;
    private ReportRemarkObjEntity reportRemarkObj;
    private ElfObjEntity elfObj;
    private MindsetEntity mindset;
    private List<StudyEntity> study;
    private List<MoreAISortEntity> moreAISort;
    /**
     * This object carries the same collect* fields as OrderEntity, but as a separate object that
     * is filled on its own.
     */
    private PresentationUserInfo userInfo;

    public PresentationUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(PresentationUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public EduMaximEntity getEduMaxim() {
        return eduMaxim;
    }

    public void setEduMaxim(EduMaximEntity eduMaxim) {
        this.eduMaxim = eduMaxim;
    }

    public ReportRemarkObjEntity getReportRemarkObj() {
        return reportRemarkObj;
    }

    public void setReportRemarkObj(ReportRemarkObjEntity reportRemarkObj) {
        this.reportRemarkObj = reportRemarkObj;
    }

    public List<ReportSummaryEntity> getReportSummary() {
        return reportSummary;
    }

    public void setReportSummary(List<ReportSummaryEntity> reportSummary) {
        this.reportSummary = reportSummary;
    }

    public ElfObjEntity getElfObj() {
        return elfObj;
    }

    public void setElfObj(ElfObjEntity elfObj) {
        this.elfObj = elfObj;
    }

    public MindsetEntity getMindset() {
        return mindset;
    }

    public void setMindset(MindsetEntity mindset) {
        this.mindset = mindset;
    }

    public List<StudyEntity> getStudy() {
        return study;
    }

    public void setStudy(List<StudyEntity> study) {
        this.study = study;
    }

    public List<MoreAISortEntity> getMoreAISort() {
        return moreAISort;
    }

    public void setMoreAISort(List<MoreAISortEntity> moreAISort) {
        this.moreAISort = moreAISort;
    }
}
