/*
 * Carries ten finger-keyed strings, R1 to R5 and L1 to L5, for a sort chart, using only plain
 * accessors. It has the same field layout as QdzMapEntity but is a separate type, so a value set
 * in one is never seen in the other; each value is stored as given and is null until set.
 */
package com.valretor.adt.order.response;

/**
 * Description: 潜在智排序图实体
 * JSON keys are the finger names R1 - R5, L1 - L5 in upper case.
 */
@SuppressWarnings("ALL")
public class QdzSortMapEntity {
    /**
     * Field names equal the finger keys, right hand first and then left; a renamed field no longer
     * lines up with its key.
     */
    private String R1;
    private String R2;
    private String R3;
    private String R4;
    private String R5;
    private String L1;
    private String L2;
    private String L3;
    private String L4;
    private String L5;

    public String getR1() {
        return R1;
    }

    public void setR1(String R1) {
        this.R1 = R1;
    }

    public String getR2() {
        return R2;
    }

    public void setR2(String R2) {
        this.R2 = R2;
    }

    public String getR3() {
        return R3;
    }

    public void setR3(String R3) {
        this.R3 = R3;
    }

    public String getR4() {
        return R4;
    }

    public void setR4(String R4) {
        this.R4 = R4;
    }

    public String getR5() {
        return R5;
    }

    public void setR5(String R5) {
        this.R5 = R5;
    }

    public String getL1() {
        return L1;
    }

    public void setL1(String L1) {
        this.L1 = L1;
    }

    public String getL2() {
        return L2;
    }

    public void setL2(String L2) {
        this.L2 = L2;
    }

    public String getL3() {
        return L3;
    }

    public void setL3(String L3) {
        this.L3 = L3;
    }

    public String getL4() {
        return L4;
    }

    public void setL4(String L4) {
        this.L4 = L4;
    }

    public String getL5() {
        return L5;
    }

    public void setL5(String L5) {
        this.L5 = L5;
    }
}
