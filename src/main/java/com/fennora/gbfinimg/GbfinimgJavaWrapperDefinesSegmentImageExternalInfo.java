/*
 * Holds one finger segment's center coordinates with its hand and finger codes; toString prints
 * all four fields.
 */
package com.fennora.gbfinimg;

public class GbfinimgJavaWrapperDefinesSegmentImageExternalInfo {
    /**
     * The fields are package-private, so only code in this package can set them.
     */
    int FingerCenterX;
    int FingerCenterY;
    int Hand;        // from GbfinimgJavaWrapperDefinesHandNames
    int Finger;      // from GbfinimgJavaWrapperDefinesFingerNames

    @Override
    public String toString() {
        return "GbfinimgJavaWrapperDefinesSegmentImageExternalInfo{" +
                "FingerCenterX=" + FingerCenterX +
                ", FingerCenterY=" + FingerCenterY +
                ", Hand=" + Hand +
                ", Finger=" + Finger +
                '}';
    }
}
