package com.fennora.gbfinimg;

/**
 * The two diagnostics use separate bits and can both be reported at once, giving 0x3.
 */
public class GbfinimgJavaWrapperDefinesPatternDiagnosticMask {
    public static final int GBFINIMG_PATTERN_DIAGNOSTIC_PARTIAL_FINGER_SCAN  = 0x1 ;		/* signals that the fingerprint pattern is among those that are not satisfactory due to partial finger scan*/
    public static final int GBFINIMG_PATTERN_DIAGNOSTIC_FINGER_NEAR_BORDERS  = 0x2 ;		/* signals that the fingerprint pattern is among those that are not satisfactory finger scan near the borders of the image*/
}
