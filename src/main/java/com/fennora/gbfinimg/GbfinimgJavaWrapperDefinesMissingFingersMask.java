package com.fennora.gbfinimg;

/**
 * Each slap position owns one bit, so missing fingers combine with OR: index and ring missing
 * gives 0x5.
 */
public class GbfinimgJavaWrapperDefinesMissingFingersMask {
    //flags that represent if a given position in the slap is not occupied by a real fingerprint image.
    public static final int GBFINIMG_MISSING_FINGER_SLAP4_INDEX = 0x00000001;
    public static final int GBFINIMG_MISSING_FINGER_SLAP4_MIDDLE =0x00000002;
    public static final int GBFINIMG_MISSING_FINGER_SLAP4_RING = 0x00000004;
    public static final int GBFINIMG_MISSING_FINGER_SLAP4_LITTLE =0x00000008;
}
