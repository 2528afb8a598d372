package com.fennora.ansinistitl;

/**
 * Class that defines the structure used to describe a PPD
 */
public class GBAN2011JavaWrapperDefinesPrintPositionDescriptorsStruct {
    /**
     * Decimal finger position
     */
    public int DecimalFingerPosition;
    /**
     * Finger image code
     */
    public String FingerImageCode;

    @Override
    public String toString() {
        // A null FingerImageCode prints as the quoted text 'null', the same as a code spelled
        // null.
        return "GBAN2011JavaWrapperDefinesPrintPositionDescriptorsStruct{" +
                "DecimalFingerPosition=" + DecimalFingerPosition +
                ", FingerImageCode='" + FingerImageCode + '\'' +
                '}';
    }
}
