/*
 * Holds four revenue amounts for the "my revenue" summary as strings, with plain accessors.
 * Nothing here parses, checks or totals them, so the code never checks that allPrice equals the
 * sum of the other three. A null or non-numeric value passes through unchanged.
 */
package com.valretor.adt.mine.response;

/**************************
 * 我的-我的收益 实体类
 */
public class UserRevenueStateEntity {
    private String allPrice;//'总收益',
    private String collectionPrice;//'归档完成的订单收益',
    private String interpretaPrice;//'解读完成订单收益',
    private String analysisPrice;//'落地分析服务收益--线下',

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getCollectionPrice() {
        return collectionPrice;
    }

    public void setCollectionPrice(String collectionPrice) {
        this.collectionPrice = collectionPrice;
    }

    public String getInterpretaPrice() {
        return interpretaPrice;
    }

    public void setInterpretaPrice(String interpretaPrice) {
        this.interpretaPrice = interpretaPrice;
    }

    public String getAnalysisPrice() {
        return analysisPrice;
    }

    public void setAnalysisPrice(String analysisPrice) {
        this.analysisPrice = analysisPrice;
    }
}
