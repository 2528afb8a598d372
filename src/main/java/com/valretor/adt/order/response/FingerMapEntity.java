/*
 * Holds one pattern entry for each of ten keys, in five fields R1 to R5 and five fields L1 to L5,
 * each a FingerEntity with a name and a code. A reader asks for one key through its own getter,
 * such as getL3. There is no list or index, so code that walks all ten must call the ten getters
 * in turn, and any key left unset stays null.
 */
package com.valretor.adt.order.response;

/**
 * Description: 指纹分布图实体
 * JSON: { R1 - R5, L1 - L5 : {fname, fcode} }
 */
@SuppressWarnings("ALL")
public class FingerMapEntity {
    /**
     * Field names begin with an upper-case letter and are spelled exactly as the keys listed
     * above. The accessors getR1 and setR1 follow the same spelling, so a rename must change all
     * three together.
     */
    private FingerEntity R1;
    private FingerEntity R2;
    private FingerEntity R3;
    private FingerEntity R4;
    private FingerEntity R5;
    private FingerEntity L1;
    private FingerEntity L2;
    private FingerEntity L3;
    private FingerEntity L4;
    private FingerEntity L5;

    public FingerEntity getR1() {
        return R1;
    }

    public void setR1(FingerEntity R1) {
        this.R1 = R1;
    }

    public FingerEntity getR2() {
        return R2;
    }

    public void setR2(FingerEntity R2) {
        this.R2 = R2;
    }

    public FingerEntity getR3() {
        return R3;
    }

    public void setR3(FingerEntity R3) {
        this.R3 = R3;
    }

    public FingerEntity getR4() {
        return R4;
    }

    public void setR4(FingerEntity R4) {
        this.R4 = R4;
    }

    public FingerEntity getR5() {
        return R5;
    }

    public void setR5(FingerEntity R5) {
        this.R5 = R5;
    }

    public FingerEntity getL1() {
        return L1;
    }

    public void setL1(FingerEntity L1) {
        this.L1 = L1;
    }

    public FingerEntity getL2() {
        return L2;
    }

    public void setL2(FingerEntity L2) {
        this.L2 = L2;
    }

    public FingerEntity getL3() {
        return L3;
    }

    public void setL3(FingerEntity L3) {
        this.L3 = L3;
    }

    public FingerEntity getL4() {
        return L4;
    }

    public void setL4(FingerEntity L4) {
        this.L4 = L4;
    }

    public FingerEntity getL5() {
        return L5;
    }

    public void setL5(FingerEntity L5) {
        this.L5 = L5;
    }

    /**
     * One finger: its pattern name and pattern code.
     */
    public static class FingerEntity {
        /**
         * Both values are Strings, and fcode is neither parsed nor checked here. An unset key
         * leaves the whole FingerEntity null, so getR1().getFname() then throws
         * NullPointerException.
         */
        private String fname;
        private String fcode;

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public String getFcode() {
            return fcode;
        }

        public void setFcode(String fcode) {
            this.fcode = fcode;
        }
    }
}
