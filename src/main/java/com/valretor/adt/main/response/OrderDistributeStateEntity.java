/*
 * Holds distribution state for three kinds of order, collection, interpreta and analysis, as one
 * flat object. Each kind has the same three values: a total count, a newly added count and a last
 * time. The fields therefore form a three-by-three grid, read and written through plain getters
 * and setters.
 */
package com.valretor.adt.main.response;

public class OrderDistributeStateEntity {
    /**
     * Totals are Integer rather than int, so an absent value stays null.
     */
    private Integer collectionTotalCount;
    private Integer interpretaTotalCount;
    private Integer analysisTotalCount;

    /**
     * Newly added counts are stored apart from the totals. Nothing here checks that one stays
     * within the other.
     */
    private Integer collectionNewAddCount;
    private Integer interpretaNewAddCount;
    private Integer analysisNewAddCount;

    /**
     * Last times are Long and likewise null until set; nothing here fixes their unit.
     */
    private Long collectionLastTime;
    private Long interpretaLastTime;
    private Long analysisLastTime;

    /**
     * Each getter returns the stored box, so auto-unboxing a null one into int or long throws
     * NullPointerException.
     */
    public Integer getCollectionTotalCount() {
        return collectionTotalCount;
    }

    public void setCollectionTotalCount(Integer collectionTotalCount) {
        this.collectionTotalCount = collectionTotalCount;
    }

    public Integer getInterpretaTotalCount() {
        return interpretaTotalCount;
    }

    public void setInterpretaTotalCount(Integer interpretaTotalCount) {
        this.interpretaTotalCount = interpretaTotalCount;
    }

    public Integer getAnalysisTotalCount() {
        return analysisTotalCount;
    }

    public void setAnalysisTotalCount(Integer analysisTotalCount) {
        this.analysisTotalCount = analysisTotalCount;
    }

    public Integer getCollectionNewAddCount() {
        return collectionNewAddCount;
    }

    public void setCollectionNewAddCount(Integer collectionNewAddCount) {
        this.collectionNewAddCount = collectionNewAddCount;
    }

    public Integer getInterpretaNewAddCount() {
        return interpretaNewAddCount;
    }

    public void setInterpretaNewAddCount(Integer interpretaNewAddCount) {
        this.interpretaNewAddCount = interpretaNewAddCount;
    }

    public Integer getAnalysisNewAddCount() {
        return analysisNewAddCount;
    }

    public void setAnalysisNewAddCount(Integer analysisNewAddCount) {
        this.analysisNewAddCount = analysisNewAddCount;
    }

    public Long getCollectionLastTime() {
        return collectionLastTime;
    }

    public void setCollectionLastTime(Long collectionLastTime) {
        this.collectionLastTime = collectionLastTime;
    }

    public Long getInterpretaLastTime() {
        return interpretaLastTime;
    }

    public void setInterpretaLastTime(Long interpretaLastTime) {
        this.interpretaLastTime = interpretaLastTime;
    }

    public Long getAnalysisLastTime() {
        return analysisLastTime;
    }

    public void setAnalysisLastTime(Long analysisLastTime) {
        this.analysisLastTime = analysisLastTime;
    }
}
