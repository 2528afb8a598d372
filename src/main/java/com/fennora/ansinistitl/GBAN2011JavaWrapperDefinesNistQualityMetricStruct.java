package com.fennora.ansinistitl;

/**
 * Class that defines the structure used to set the Quality Metric
 */
public class GBAN2011JavaWrapperDefinesNistQualityMetricStruct {
    /**
     * Id of the finger
     */
    public int FrictionRidgePosition;
    /**
     * the NFIQ quality score from 1 to 5. 0 if the metric is not available
     */
    public int Quality;

    /**
     * Set values in the structure
     *
     * @param frictionRidgePosition the id of the finger position or palm
     * @param quality               the quality score of the NFIQ algorithm
     */
    public void Build(int frictionRidgePosition, int quality) {
        // Neither value is range-checked. A struct that is never built keeps Quality at the int
        // default 0, which reads as "metric not available".
        FrictionRidgePosition = frictionRidgePosition;
        Quality = quality;
    }

    @Override
    public String toString() {
        return "GBAN2011JavaWrapperDefinesNistQualityMetricStruct{" +
                "FrictionRidgePosition=" + FrictionRidgePosition +
                ", Quality=" + Quality +
                '}';
    }
}
