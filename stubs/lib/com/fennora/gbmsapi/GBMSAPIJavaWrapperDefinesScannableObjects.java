// Stand-in for Fennora's GBMSAPI scannable object codes (vendor library not served). Only the
// objects the app asks for are listed; the values are the stand-in's own.
package com.fennora.gbmsapi;

/**
 * What StartAcquisition() is asked to scan: a finger, a slap or a palm area, flat or rolled.
 */
public class GBMSAPIJavaWrapperDefinesScannableObjects {
    public static final int GBMSAPI_SO_FLAT_LEFT_LITTLE = 1;
    public static final int GBMSAPI_SO_FLAT_LEFT_INDEX = 2;
    public static final int GBMSAPI_SO_ROLL_LEFT_INDEX = 3;
    public static final int GBMSAPI_SO_SLAP_2_INDEXES = 4;
    public static final int GBMSAPI_SO_SLAP_2_LEFT = 5;
    public static final int GBMSAPI_SO_SLAP_4_LEFT = 6;
    public static final int GBMSAPI_SO_SLAP_2_THUMBS = 7;
    public static final int GBMSAPI_SO_LOWER_HALF_PALM_LEFT = 8;
    public static final int GBMSAPI_SO_UPPER_HALF_PALM_LEFT = 9;
    public static final int GBMSAPI_SO_WRITER_PALM_LEFT = 10;
    public static final int GBMSAPI_SO_PLAIN_JOINT_LEFT_SIDE_LEFT_INDEX = 11;
    public static final int GBMSAPI_SO_PLAIN_JOINT_RIGHT_SIDE_LEFT_INDEX = 12;
    public static final int GBMSAPI_SO_ROLLED_DOWN_LEFT_INDEX = 13;
    public static final int GBMSAPI_SO_ROLLED_HYPOTHENAR_LEFT = 14;
    public static final int GBMSAPI_SO_ROLLED_JOINT_LEFT_INDEX = 15;
    public static final int GBMSAPI_SO_ROLLED_JOINT_CENTER_LEFT_INDEX = 16;
    public static final int GBMSAPI_SO_ROLLED_THENAR_LEFT = 17;
    public static final int GBMSAPI_SO_ROLLED_TIP_LEFT_INDEX = 18;
    public static final int GBMSAPI_SO_ROLLED_UP_LEFT_INDEX = 19;
}
