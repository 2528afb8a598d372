package com.fennora.ansinistitl;

/**
 * Class that defines the amputated fingers description
 */
public class GBANJavaWrapperDefinesAmputatedFingersDescription {
    /**
     * Id of the finger
     */
    public String FingID;
    /**
     * Amputation code
     */
    public String AmputationCode;

    /**
     * Set the values in the structure
     *
     * @param fingID          The id of the finger
     * @param amputationCode  The amputation code
     */
    public void Build(String fingID, String amputationCode) {
        // The finger id is a String here, unlike the int FrictionRidgePosition in the other
        // structs. Both arguments are stored as given, nulls included.
        FingID = fingID;
        AmputationCode = amputationCode;
    }

    @Override
    public String toString() {
        return "GBANJavaWrapperDefinesAmputatedFingersDescription{" +
                "FingID='" + FingID + '\'' +
                ", AmputationCode='" + AmputationCode + '\'' +
                '}';
    }
}
