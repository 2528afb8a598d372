/*
 * Holds six string values for one finger entry of an order's interpretation list, carried as a row
 * in OrderInterpretationInfoResponse; the fields are read and written only through plain getters
 * and setters.
 */
package com.valretor.adt.collection.response;

public class OrderInterpretationInfoEntity {

    private String finger;
    private String fcode;
    private String lrc;
    private String rrc;
    private String fallcode;
    /**
     * The underscore is kept in both the field and accessor names, so a mapper that binds by field
     * name, as Gson does, expects the JSON key spelled sub_fcode.
     */
    private String sub_fcode;

    public String getFinger() {
        return finger;
    }

    public void setFinger(String finger) {
        this.finger = finger;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public String getRrc() {
        return rrc;
    }

    public void setRrc(String rrc) {
        this.rrc = rrc;
    }

    public String getFallcode() {
        return fallcode;
    }

    public void setFallcode(String fallcode) {
        this.fallcode = fallcode;
    }

    public String getSub_fcode() {
        return sub_fcode;
    }

    public void setSub_fcode(String sub_fcode) {
        this.sub_fcode = sub_fcode;
    }
}
