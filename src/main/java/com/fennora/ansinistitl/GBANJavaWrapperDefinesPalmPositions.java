package com.fennora.ansinistitl;

/**
 * This class is used in Character Tagged Fields (CTFs) to identify the position of the palmprints on the subject.
 */
@SuppressWarnings("unused")
public class GBANJavaWrapperDefinesPalmPositions {

    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Right Writer’s Palm</em> (side of hand/palm contacted by writing instrument during
     * writing).
     */
    public static final String EFTS_15_PLP_RIGHT_WRITER_PALM = "22";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Left Writer’s Palm</em> (side of hand/palm contacted by writing instrument during
     * writing).
     */
    public static final String EFTS_15_PLP_LEFT_WRITER_PALM = "24";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Right Full Palm</em> (entire palm area from lower joint of fingers to wrist and from
     * thumb to baby finger—picmetacarple view).
     */
    public static final String EFTS_15_PLP_RIGTH_FULL_PALM = "21";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Left Full Palm</em> (entire palm area from lower joint of fingers to wrist and from
     * thumb to baby finger—picmetacarple view).
     */
    public static final String EFTS_15_PLP_LEFT_FULL_PALM = "23";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Right Lower Palm</em> (entire palm area from wrist to and including the center-set).
     */
    public static final String EFTS_15_PLP_RIGTH_LOWER_PALM = "25";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Left Lower Palm</em> (entire palm area from wrist to and including the center-set).
     */
    public static final String EFTS_15_PLP_LEFT_LOWER_PALM = "27";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Right Upper Palm</em> (entire palm area from center-set to lower joint of fingers).
     */
    public static final String EFTS_15_PLP_RIGHT_UPPER_PALM = "26";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Left Upper Palm</em> (entire palm area from center-set to lower joint of fingers).
     */
    public static final String EFTS_15_PLP_LEFT_UPPER_PALM = "28";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Right Other</em> (entire area of palm if it is not required separately: e.g. full, lower,
     * upper, finger).
     */
    public static final String EFTS_15_PLP_RIGHT_OTHER = "29";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Left Other</em> (entire area of palm if it is not required separately: e.g. full, lower,
     * upper, finger).
     */
    public static final String EFTS_15_PLP_LEFT_OTHER = "30";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Right Interdigital</em> (full area of a palm finger, first to last joint).
     */
    public static final String EFTS_15_PLP_RIGHT_INTERDIGITAL = "31";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Left Interdigital</em> (full area of a palm finger, first to last joint).
     */
    public static final String EFTS_15_PLP_LEFT_INTERDIGITAL = "34";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Right Thenar Palm</em> (ball of the palm between the base of the thumb print and the
     * lower sector of the right palm).
     */
    public static final String EFTS_15_PLP_RIGHT_THENAR = "32";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Left Thenar Palm</em> (ball of the palm between the base of the thumb print and the lower
     * sector of the left palm).
     */
    public static final String EFTS_15_PLP_LEFT_THENAR = "35";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Right Hypothenar Palm</em> (fleshy underside area part of the palm that extends from the
     * wrist to the little finger).
     */
    public static final String EFTS_15_PLP_RIGHT_HYPOTHENAR = "33";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Left Hypothenar Palm</em> (fleshy underside area part of the palm that extends from the
     * wrist to the little finger).
     */
    public static final String EFTS_15_PLP_LEFT_HYPOTHENAR = "36";
    /**
     * As specified by EFTS 15.<br>
     * Palmprint Position: <em>Unknow Palm</em> (palmprint position is unknown).
     */
    public static final String EFTS_15_PLP_UNKNOWN = "20";
}
