/*
 * Same five-key layout as SwLGEntity, F1 to F5, but a separate type: values set on one never
 * appear in the other, and all are kept as text.
 */
package com.valretor.adt.order.response;

/**
 * Description: 思维PI实体 (F1 - F5)
 */
@SuppressWarnings("ALL")
public class SwPIEntity {
    /**
     * Each field keeps the exact upper-case key name, so renaming one breaks the match.
     */
    private String F1;
    private String F2;
    private String F3;
    private String F4;
    private String F5;

    public String getF1() {
        return F1;
    }

    public void setF1(String F1) {
        this.F1 = F1;
    }

    public String getF2() {
        return F2;
    }

    public void setF2(String F2) {
        this.F2 = F2;
    }

    public String getF3() {
        return F3;
    }

    public void setF3(String F3) {
        this.F3 = F3;
    }

    public String getF4() {
        return F4;
    }

    public void setF4(String F4) {
        this.F4 = F4;
    }

    public String getF5() {
        return F5;
    }

    public void setF5(String F5) {
        this.F5 = F5;
    }
}
