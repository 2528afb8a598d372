/*
 * Holds one order's details as a flat, serializable bean that is filled and read only through its
 * getter and setter pairs. Every field is a wrapper or object type, so an unset value stays null
 * rather than defaulting to zero or false, and callers must null-check before unboxing. Setters
 * store the passed reference and getters return that same reference, so nested OrderNodeEntity and
 * CollectionInfoEntity objects are shared with whoever set them. No method checks ranges, formats
 * or consistency between related fields. All such rules belong to the code that fills the bean.
 */
package com.valretor.adt.order.response;

import java.io.Serializable;

/**
 * Description: 订单详情实体
 */
@SuppressWarnings("ALL")
public class OrderEntity implements Serializable {
    /**
     * The class is Serializable without an explicit serialVersionUID, so the runtime derives one
     * from its shape. Adding, removing or retyping any field here therefore stops older serialized
     * forms from being read. Non-null nested values must themselves be serializable, or writing
     * the object fails with NotSerializableException.
     */
    private String backtrackCode;
    private String supplierName;
    /**
     * The six order timestamps are Long rather than long, so a null means no time is recorded for
     * that step. Unboxing a null into a primitive throws NullPointerException. This class does not
     * fix their unit or epoch.
     */
    private  Long payTimestamp;
    /**
     * The nine collect* fields repeat the fields of PresentationUserInfo with the same names and
     * types. No code here copies one into the other, so a field added or retyped in one should be
     * matched in the other.
     */
    private String collectUserSchool;
    private String collectUserClass;
    private String collectCompany;
    private String payUserName;
    private String payUserId;
    /**
     * A null count and a count of 0 are different states, and nothing here rejects a negative
     * value.
     */
    private Integer orderPeopleNum;
    private String payUid;
    /**
     * The status is a bare Integer code; this class does not define what any value means or which
     * transitions are allowed.
     */
    private Integer status;
    private Long orderTimestamp;
    private String collectName;
    private Integer collectGender;
    private String collectBirthday;
    private String collectPhone;
    private Integer collectUserType;
    private Integer collectOccupation;
    private String remark;
    /**
     * Seven fields share the OrderNodeEntity type, and each holds its own reference. If one node
     * instance is set on two fields, both fields refer to the same object.
     */
    private OrderNodeEntity orderComment;
    /**
     * Times and dates such as this one and collectBirthday are plain strings. Their format is
     * whatever the producer wrote, and they are never parsed here.
     */
    private String useTime;
    private OrderNodeEntity analysisReservation;
    private String analysisRemark;
    private String reportUrl;
    private  Long finishAnalysisTimestamp;
    private String orderId;
    private CollectionInfoEntity collection;
    /**
     * These finish timestamps are separate from the finishCollection, finishInterpreta and
     * finishAnalysis nodes. A setter on one never updates the other, so both must be set together
     * to stay in step.
     */
    private Long finishCollectionTimestamp;
    private Long finishInterpretaTimestamp;



    private OrderNodeEntity collectionReservation;
    private OrderNodeEntity finishCollection;
    private OrderNodeEntity finishInterpreta;
    private OrderNodeEntity finishAnalysis;
    private OrderNodeEntity analysisReportComment;
    /**
     * The expiry status and timestamp are stored apart from backtrackCode. Each is set on its own,
     * so nothing here keeps a code and its expiry consistent.
     */
    private Integer backtrackCodeExpiredStatus;
    private Long backtrackCodeExpiredTimestamp;

    private String parentOrderId;
    /**
     * This flag is an Integer rather than a boolean, so it can hold null, 0, 1 or any other code.
     * Its getter is named getIsUrgent, so bean-style mappers see a property called isUrgent.
     */
    private Integer isUrgent;
    /**
     * The price is carried as text, so any arithmetic needs parsing by the caller. No currency or
     * precision is fixed here.
     */
    private String urgentPrice;
    private Integer elfId;
    private Integer reportType;
    private Integer settingsStatus;

    /**
     * Each accessor below only returns or replaces its one field, with no side effect. The getter
     * name decides the bean property name, so renaming a getter changes how mappers see that
     * property.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getOrderTimestamp() {
        return orderTimestamp;
    }

    public void setOrderTimestamp(Long orderTimestamp) {
        this.orderTimestamp = orderTimestamp;
    }

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public Integer getCollectGender() {
        return collectGender;
    }

    public void setCollectGender(Integer collectGender) {
        this.collectGender = collectGender;
    }

    public String getCollectBirthday() {
        return collectBirthday;
    }

    public void setCollectBirthday(String collectBirthday) {
        this.collectBirthday = collectBirthday;
    }

    public String getCollectPhone() {
        return collectPhone;
    }

    public void setCollectPhone(String collectPhone) {
        this.collectPhone = collectPhone;
    }

    public Integer getCollectUserType() {
        return collectUserType;
    }

    public void setCollectUserType(Integer collectUserType) {
        this.collectUserType = collectUserType;
    }

    public String getCollectUserSchool() {
        return collectUserSchool;
    }

    public void setCollectUserSchool(String collectUserSchool) {
        this.collectUserSchool = collectUserSchool;
    }

    public String getCollectUserClass() {
        return collectUserClass;
    }

    public void setCollectUserClass(String collectUserClass) {
        this.collectUserClass = collectUserClass;
    }

    public String getCollectCompany() {
        return collectCompany;
    }

    public void setCollectCompany(String collectCompany) {
        this.collectCompany = collectCompany;
    }

    public Integer getCollectOccupation() {
        return collectOccupation;
    }

    public void setCollectOccupation(Integer collectOccupation) {
        this.collectOccupation = collectOccupation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public CollectionInfoEntity getCollection() {
        return collection;
    }

    public void setCollection(CollectionInfoEntity collection) {
        this.collection = collection;
    }

    public Long getFinishCollectionTimestamp() {
        return finishCollectionTimestamp;
    }

    public void setFinishCollectionTimestamp(Long finishCollectionTimestamp) {
        this.finishCollectionTimestamp = finishCollectionTimestamp;
    }

    public Long getFinishInterpretaTimestamp() {
        return finishInterpretaTimestamp;
    }

    public void setFinishInterpretaTimestamp(Long finishInterpretaTimestamp) {
        this.finishInterpretaTimestamp = finishInterpretaTimestamp;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public String getBacktrackCode() {
        return backtrackCode;
    }

    public void setBacktrackCode(String backtrackCode) {
        this.backtrackCode = backtrackCode;
    }

    public Long getBacktrackCodeExpiredTimestamp() {
        return backtrackCodeExpiredTimestamp;
    }

    public void setBacktrackCodeExpiredTimestamp(Long backtrackCodeExpiredTimestamp) {
        this.backtrackCodeExpiredTimestamp = backtrackCodeExpiredTimestamp;
    }

    public Long getPayTimestamp() {
        return payTimestamp;
    }

    public void setPayTimestamp(Long payTimestamp) {
        this.payTimestamp = payTimestamp;
    }

    public Long getFinishAnalysisTimestamp() {
        return finishAnalysisTimestamp;
    }

    public void setFinishAnalysisTimestamp(Long finishAnalysisTimestamp) {
        this.finishAnalysisTimestamp = finishAnalysisTimestamp;
    }

    public Integer getOrderPeopleNum() {
        return orderPeopleNum;
    }

    public void setOrderPeopleNum(Integer orderPeopleNum) {
        this.orderPeopleNum = orderPeopleNum;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public String getAnalysisRemark() {
        return analysisRemark;
    }

    public void setAnalysisRemark(String analysisRemark) {
        this.analysisRemark = analysisRemark;
    }

    public String getPayUid() {
        return payUid;
    }

    public void setPayUid(String payUid) {
        this.payUid = payUid;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public void setPayUserName(String payUserName) {
        this.payUserName = payUserName;
    }

    /**
     * The matching setter sits further down, after setSettingsStatus. The pair still maps to one
     * property, because bean introspection matches accessors by name, not by position.
     */
    public OrderNodeEntity getCollectionReservation() {
        return collectionReservation;
    }

    public Integer getIsUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(Integer isUrgent) {
        this.isUrgent = isUrgent;
    }

    public String getUrgentPrice() {
        return urgentPrice;
    }

    public void setUrgentPrice(String urgentPrice) {
        this.urgentPrice = urgentPrice;
    }

    public Integer getElfId() {
        return elfId;
    }

    public void setElfId(Integer elfId) {
        this.elfId = elfId;
    }

    public Integer getReportType() {
        return reportType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public Integer getSettingsStatus() {
        return settingsStatus;
    }

    public void setSettingsStatus(Integer settingsStatus) {
        this.settingsStatus = settingsStatus;
    }

    public void setCollectionReservation(OrderNodeEntity collectionReservation) {
        this.collectionReservation = collectionReservation;
    }

    public OrderNodeEntity getFinishCollection() {
        return finishCollection;
    }

    public void setFinishCollection(OrderNodeEntity finishCollection) {
        this.finishCollection = finishCollection;
    }

    public OrderNodeEntity getAnalysisReservation() {
        return analysisReservation;
    }

    public void setAnalysisReservation(OrderNodeEntity analysisReservation) {
        this.analysisReservation = analysisReservation;
    }

    public OrderNodeEntity getFinishInterpreta() {
        return finishInterpreta;
    }

    public void setFinishInterpreta(OrderNodeEntity finishInterpreta) {
        this.finishInterpreta = finishInterpreta;
    }

    public OrderNodeEntity getFinishAnalysis() {
        return finishAnalysis;
    }

    public void setFinishAnalysis(OrderNodeEntity finishAnalysis) {
        this.finishAnalysis = finishAnalysis;
    }

    public OrderNodeEntity getAnalysisReportComment() {
        return analysisReportComment;
    }

    public void setAnalysisReportComment(OrderNodeEntity analysisReportComment) {
        this.analysisReportComment = analysisReportComment;
    }

    public Integer getBacktrackCodeExpiredStatus() {
        return backtrackCodeExpiredStatus;
    }

    public void setBacktrackCodeExpiredStatus(Integer backtrackCodeExpiredStatus) {
        this.backtrackCodeExpiredStatus = backtrackCodeExpiredStatus;
    }

    public OrderNodeEntity getOrderComment() {
        return orderComment;
    }

    public void setOrderComment(OrderNodeEntity orderComment) {
        this.orderComment = orderComment;
    }
}
