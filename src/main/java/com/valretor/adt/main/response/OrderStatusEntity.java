/*
 * Holds per-state order counts: waiting, reserved, finished, redone and open-to-grab orders across
 * collection, interpreta and analysis, plus two review rounds and overall totals. Every count is
 * kept as a String rather than a number, so callers must parse it and handle null or non-numeric
 * text. Nothing is computed here; each getter and setter reads or writes exactly one field. The
 * accessors are listed in a different order from the fields.
 */
package com.valretor.adt.main.response;

/**
 * All twenty-five fields start null. With only the implicit no-argument constructor, an instance
 * is filled field by field through setters.
 */
public class OrderStatusEntity {

    /*待受理解读*/
    private String waitAcceptInterpretaCount;
    /*待受理采集*/
    private String waitAcceptCollectionCount;
    /*待受理分析*/
    private String waitAcceptAnalysisCount;
    /*预约待采集*/
    private String waitCollectionReservationCount;
    /*待解读*/
    private String waitInterpretaOrderCount;
    /*已完成采集*/
    private String finishCollectionCount;
    /*预约已完成采集*/
    private String finishCollectionReservationCount;
    /*已完成解读*/
    private String finishInterpretaOrderCount;
    /*已完成分析*/
    private String finishAnalysisCount;
    /*预约待分析*/
    private String waitAnalysisReservationCount;
    /*预约已完成分析*/
    private String finishAnalysisReservationCount;
    /*已完成分析待审*/
    private String finishAnalysisWaitExamineCount;
    /*重新采集*/
    private String againCollectionCount;
    /*重新解读*/
    private String againInterpretaOrderCount;
    /*重新分析*/
    private String againAnalysisCount;
    /*待抢订单*/
    private String robCollectionCount;
    /**
     * Has no label of its own. Like every other count it is reached only through its own getter
     * and setter.
     */
    private String robInterpretaCount;
    /*一审待抢单*/
    private String robRecheckOneCount;
    /*一审审核中*/
    private String robRecheckOneIngCount;
    /*二审待抢单*/
    private String robRecheckTwoCount;
    /*二审审核中*/
    private String robRecheckTwoIngCount;
    /*待分析订单*/
    private String robAnalysisCount;
    /*已完成订单(待审核)*/
    private String reportOrderCount;
    /*所有订单统计*/
    private String allOrderCount;

    /*已完成待评价*/
    private String finishCommentOrderCount;

    /**
     * Returns the text as stored. A caller needing a number must parse it, and Integer.parseInt on
     * null or non-digit text throws NumberFormatException.
     */
    public String getFinishAnalysisWaitExamineCount() {
        return finishAnalysisWaitExamineCount;
    }

    /**
     * Stores the value without checking that it is numeric, so any text, null included, is kept.
     */
    public void setFinishAnalysisWaitExamineCount(String finishAnalysisWaitExamineCount) {
        this.finishAnalysisWaitExamineCount = finishAnalysisWaitExamineCount;
    }

    public String getAgainAnalysisCount() {
        return againAnalysisCount;
    }

    public void setAgainAnalysisCount(String againAnalysisCount) {
        this.againAnalysisCount = againAnalysisCount;
    }

    /**
     * Held apart from finishCommentOrderCount's neighbours. No finished count here is derived from
     * another.
     */
    public String getFinishCommentOrderCount() {
        return finishCommentOrderCount;
    }

    public void setFinishCommentOrderCount(String finishCommentOrderCount) {
        this.finishCommentOrderCount = finishCommentOrderCount;
    }

    /**
     * allOrderCount is stored and returned as its own value, not summed from the other counts. The
     * two can disagree if they are set from different sources.
     */
    public String getAllOrderCount() {
        return allOrderCount;
    }

    public void setAllOrderCount(String allOrderCount) {
        this.allOrderCount = allOrderCount;
    }

    /**
     * Reservation counts are separate fields from the plain waiting and finished counts. Updating
     * one does not change the other.
     */
    public String getWaitCollectionReservationCount() {
        return waitCollectionReservationCount;
    }

    public void setWaitCollectionReservationCount(String waitCollectionReservationCount) {
        this.waitCollectionReservationCount = waitCollectionReservationCount;
    }

    public String getFinishCollectionReservationCount() {
        return finishCollectionReservationCount;
    }

    public void setFinishCollectionReservationCount(String finishCollectionReservationCount) {
        this.finishCollectionReservationCount = finishCollectionReservationCount;
    }

    public String getFinishCollectionCount() {
        return finishCollectionCount;
    }

    public void setFinishCollectionCount(String finishCollectionCount) {
        this.finishCollectionCount = finishCollectionCount;
    }

    public String getAgainCollectionCount() {
        return againCollectionCount;
    }

    public void setAgainCollectionCount(String againCollectionCount) {
        this.againCollectionCount = againCollectionCount;
    }

    public String getRobCollectionCount() {
        return robCollectionCount;
    }

    public void setRobCollectionCount(String robCollectionCount) {
        this.robCollectionCount = robCollectionCount;
    }

    public String getWaitInterpretaOrderCount() {
        return waitInterpretaOrderCount;
    }

    public void setWaitInterpretaOrderCount(String waitInterpretaOrderCount) {
        this.waitInterpretaOrderCount = waitInterpretaOrderCount;
    }

    public String getFinishInterpretaOrderCount() {
        return finishInterpretaOrderCount;
    }

    public void setFinishInterpretaOrderCount(String finishInterpretaOrderCount) {
        this.finishInterpretaOrderCount = finishInterpretaOrderCount;
    }

    public String getAgainInterpretaOrderCount() {
        return againInterpretaOrderCount;
    }

    public void setAgainInterpretaOrderCount(String againInterpretaOrderCount) {
        this.againInterpretaOrderCount = againInterpretaOrderCount;
    }

    public String getRobInterpretaCount() {
        return robInterpretaCount;
    }

    public void setRobInterpretaCount(String robInterpretaCount) {
        this.robInterpretaCount = robInterpretaCount;
    }

    /**
     * The waiting and in-progress counts for each review round are independent fields. Moving an
     * order between them means setting both.
     */
    public String getRobRecheckOneCount() {
        return robRecheckOneCount;
    }

    public void setRobRecheckOneCount(String robRecheckOneCount) {
        this.robRecheckOneCount = robRecheckOneCount;
    }

    public String getRobRecheckTwoCount() {
        return robRecheckTwoCount;
    }

    public void setRobRecheckTwoCount(String robRecheckTwoCount) {
        this.robRecheckTwoCount = robRecheckTwoCount;
    }

    public String getRobRecheckOneIngCount() {
        return robRecheckOneIngCount;
    }

    public void setRobRecheckOneIngCount(String robRecheckOneIngCount) {
        this.robRecheckOneIngCount = robRecheckOneIngCount;
    }

    public String getRobRecheckTwoIngCount() {
        return robRecheckTwoIngCount;
    }

    public void setRobRecheckTwoIngCount(String robRecheckTwoIngCount) {
        this.robRecheckTwoIngCount = robRecheckTwoIngCount;
    }

    public String getWaitAnalysisReservationCount() {
        return waitAnalysisReservationCount;
    }

    public void setWaitAnalysisReservationCount(String waitAnalysisReservationCount) {
        this.waitAnalysisReservationCount = waitAnalysisReservationCount;
    }

    public String getFinishAnalysisReservationCount() {
        return finishAnalysisReservationCount;
    }

    public void setFinishAnalysisReservationCount(String finishAnalysisReservationCount) {
        this.finishAnalysisReservationCount = finishAnalysisReservationCount;
    }

    /**
     * finishAnalysisCount and finishAnalysisWaitExamineCount are separate values. This class does
     * not treat either as a subset of the other.
     */
    public String getFinishAnalysisCount() {
        return finishAnalysisCount;
    }

    public void setFinishAnalysisCount(String finishAnalysisCount) {
        this.finishAnalysisCount = finishAnalysisCount;
    }

    public String getRobAnalysisCount() {
        return robAnalysisCount;
    }

    public void setRobAnalysisCount(String robAnalysisCount) {
        this.robAnalysisCount = robAnalysisCount;
    }

    /**
     * reportOrderCount is read and written like the rest, with no link to the finished counts.
     */
    public String getReportOrderCount() {
        return reportOrderCount;
    }

    public void setReportOrderCount(String reportOrderCount) {
        this.reportOrderCount = reportOrderCount;
    }

    /**
     * The three wait-accept counts come first among the fields but last among the accessors.
     * Searching by position will not line the two lists up.
     */
    public String getWaitAcceptCollectionCount() {
        return waitAcceptCollectionCount;
    }

    public void setWaitAcceptCollectionCount(String waitAcceptCollectionCount) {
        this.waitAcceptCollectionCount = waitAcceptCollectionCount;
    }

    public String getWaitAcceptInterpretaCount() {
        return waitAcceptInterpretaCount;
    }

    public void setWaitAcceptInterpretaCount(String waitAcceptInterpretaCount) {
        this.waitAcceptInterpretaCount = waitAcceptInterpretaCount;
    }

    public String getWaitAcceptAnalysisCount() {
        return waitAcceptAnalysisCount;
    }

    public void setWaitAcceptAnalysisCount(String waitAcceptAnalysisCount) {
        this.waitAcceptAnalysisCount = waitAcceptAnalysisCount;
    }

}
