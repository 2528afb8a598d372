package com.fennora.ansinistitl;

/**
 * This class is used to store the Nfiq information for each finger (1, 2, 3, 4, 5, 6, 7, 8, 9, 10).
 */
public class GBANJavaWrapperDefinesFingersNfiqDescription {

    /**
     * This class is useful inside the relative Records when there are many fingers. <br>
     * Valid values: 1, 2, 3, 4, 5, 6, 7, 8, 9, 10.
     */
	public String FingID;
	
	/**
	 * Nfiq value.
	 */
	public String   Quality;
	
    /**
     * @param szFingID The finger's ID.
     * @param szQuality The finger's segment Nfiq.
     */
    public void Build(String szFingID, String szQuality){
        // Both values are stored as given, unchecked. Quality stays text, so comparing qualities
        // means parsing first: as strings, "10" sorts before "9".
        FingID 	= szFingID;
        Quality = szQuality;
    }

	@Override
	public String toString() {
		return "GBANJavaWrapperDefinesFingersNfiqDescription{" +
				"FingID='" + FingID + '\'' +
				", Quality='" + Quality + '\'' +
				'}';
	}
}
