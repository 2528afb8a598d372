package com.fennora.ansinistitl;

/**
 * Class that defines the structure used to describe the code of an amputated/bandaged finger
 */
public class GBAN2011JavaWrapperDefinesAmputatedBandagedCodeStruct {
    /**
     * Id of the finger
     */
    public int FrictionRidgePosition;
    /**
     * Amputated or bandaged code
     */
    public String AmpBandCode;

    @Override
    public String toString() {
        // A null AmpBandCode prints as 'null' inside the quotes, so it looks the same as a code
        // spelled null.
        return "GBAN2011JavaWrapperDefinesAmputatedBandagedCodeStruct{" +
                "FrictionRidgePosition=" + FrictionRidgePosition +
                ", AmpBandCode='" + AmpBandCode + '\'' +
                '}';
    }
}
