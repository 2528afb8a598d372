/*
 * Flat bean with a plain getter and setter per field and no validation or cross-field rules: every
 * value is stored and returned as given. Most fields are Strings kept as received; only gender
 * (Integer), birthday (Date) and images (List) have other types, and each of those may be null
 * when the server omits it.
 */
package com.valretor.adt.user.response;

import java.util.Date;
import java.util.List;

/**
 * User profile as returned by getUserInfo: personal data, qualification, bank account and the
 * URLs of the uploaded certificate images.
 */
public class UserInfoEntity {
    private String userName;
    /**
     * Boxed Integer: an omitted value stays null, so unboxing it, or comparing it with == against
     * an int, needs a null check first.
     */
    private Integer gender;//0 男, 1 女
    /**
     * Province and city are independent strings; nothing here keeps them consistent with each
     * other.
     */
    private String province;
    private String city;
    /**
     * Parsed by Gson's default date handling, so the server sends it as a date string, not as an
     * epoch number.
     */
    private Date birthday;
    /**
     * Held as a String and never parsed here, so leading zeros and any letters survive unchanged.
     */
    private String idNumber;
    /**
     * Also a String, kept exactly as received, with no format check.
     */
    private String phoneNumber;
    /**
     * The occupation fields are plain text from the server, with no lookup or validation here.
     */
    private String occupationType;
    private String occupationNumber;
    private String occupationCompany;
    /**
     * Unlike birthday, both dates are Strings, so they skip Gson date parsing and keep the
     * server's formatting.
     */
    private String certificationDate;
    private String effectiveDate;
    /**
     * The bank fields also have setters: after a successful save the page merges the sent values
     * here.
     */
    private String bankAccountName;
    private String bankAccount;
    private String bankName;
    /**
     * bankNumber and bankAccount are separate strings; neither is checked against the other.
     */
    private String bankNumber;
    /**
     * A String, so any numeric use needs parsing and must handle null or non-numeric text.
     */
    private String completenessRate;//资料完整率, e.g. "75"
    /**
     * Absolute image URLs; an empty one means the slot has no image yet.
     */
    private String idCardFrontUrl;
    private String idCardBackUrl;
    private String certificateFrontUrl;
    private String equipmentLoanProtocol;
    private String bankCardFrontUrl;
    private String bankCardBackUrl;
    private String holdIdCardUrl;
    private String holdCertificateUrl;
    private String holdBankCardUrl;
    /**
     * A list of strings separate from the named URL fields above; it is null when absent, and this
     * class never fills it from them.
     */
    private List<String> images;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the stored Date object itself, so changing it through the result changes this entity
     * too.
     */
    public Date getBirthday() {
        return birthday;
    }

    /**
     * Stores the given Date reference without copying it.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getOccupationType() {
        return occupationType;
    }

    public void setOccupationType(String occupationType) {
        this.occupationType = occupationType;
    }

    public String getOccupationNumber() {
        return occupationNumber;
    }

    public void setOccupationNumber(String occupationNumber) {
        this.occupationNumber = occupationNumber;
    }

    public String getOccupationCompany() {
        return occupationCompany;
    }

    public void setOccupationCompany(String occupationCompany) {
        this.occupationCompany = occupationCompany;
    }

    public String getCertificationDate() {
        return certificationDate;
    }

    public void setCertificationDate(String certificationDate) {
        this.certificationDate = certificationDate;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    /**
     * Returns the raw text; nothing here converts it to a number.
     */
    public String getCompletenessRate() {
        return completenessRate;
    }

    public void setCompletenessRate(String completenessRate) {
        this.completenessRate = completenessRate;
    }

    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public void setIdCardFrontUrl(String idCardFrontUrl) {
        this.idCardFrontUrl = idCardFrontUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }

    public String getCertificateFrontUrl() {
        return certificateFrontUrl;
    }

    public void setCertificateFrontUrl(String certificateFrontUrl) {
        this.certificateFrontUrl = certificateFrontUrl;
    }

    public String getEquipmentLoanProtocol() {
        return equipmentLoanProtocol;
    }

    public void setEquipmentLoanProtocol(String equipmentLoanProtocol) {
        this.equipmentLoanProtocol = equipmentLoanProtocol;
    }

    public String getBankCardFrontUrl() {
        return bankCardFrontUrl;
    }

    public void setBankCardFrontUrl(String bankCardFrontUrl) {
        this.bankCardFrontUrl = bankCardFrontUrl;
    }

    public String getBankCardBackUrl() {
        return bankCardBackUrl;
    }

    public void setBankCardBackUrl(String bankCardBackUrl) {
        this.bankCardBackUrl = bankCardBackUrl;
    }

    public String getHoldIdCardUrl() {
        return holdIdCardUrl;
    }

    public void setHoldIdCardUrl(String holdIdCardUrl) {
        this.holdIdCardUrl = holdIdCardUrl;
    }

    public String getHoldCertificateUrl() {
        return holdCertificateUrl;
    }

    public void setHoldCertificateUrl(String holdCertificateUrl) {
        this.holdCertificateUrl = holdCertificateUrl;
    }

    public String getHoldBankCardUrl() {
        return holdBankCardUrl;
    }

    public void setHoldBankCardUrl(String holdBankCardUrl) {
        this.holdBankCardUrl = holdBankCardUrl;
    }

    /**
     * Returns the stored list itself; edits made through it change this entity's images.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list as is, so later changes to that list show up here.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }
}
