// Stand-in for Fennora's GBMSAPI scannable biometric types (vendor library not served). Each type
// is one bit of the mask GetScannableTypes() returns; the values are the stand-in's own.
package com.fennora.gbmsapi;

import java.util.ArrayList;

/**
 * Kinds of acquisition a scanner supports, as bits and as names.
 */
public class GBMSAPIJavaWrapperDefinesScannableBiometricType {
    public static final int GBMSAPI_SBT_FLAT_SINGLE_FINGER = 1;
    public static final int GBMSAPI_SBT_ROLL_SINGLE_FINGER = 1 << 1;
    public static final int GBMSAPI_SBT_FLAT_INDEXES_2 = 1 << 2;
    public static final int GBMSAPI_SBT_FLAT_SLAP_2 = 1 << 3;
    public static final int GBMSAPI_SBT_FLAT_SLAP_4 = 1 << 4;
    public static final int GBMSAPI_SBT_FLAT_THUMBS_2 = 1 << 5;
    public static final int GBMSAPI_SBT_FLAT_LOWER_HALF_PALM = 1 << 6;
    public static final int GBMSAPI_SBT_FLAT_UPPER_HALF_PALM = 1 << 7;
    public static final int GBMSAPI_SBT_FLAT_WRITER_PALM = 1 << 8;
    public static final int GBMSAPI_SBT_PLAIN_JOINT_LEFT_SIDE = 1 << 9;
    public static final int GBMSAPI_SBT_PLAIN_JOINT_RIGHT_SIDE = 1 << 10;
    public static final int GBMSAPI_SBT_ROLLED_DOWN = 1 << 11;
    public static final int GBMSAPI_SBT_ROLLED_HYPOTHENAR = 1 << 12;
    public static final int GBMSAPI_SBT_ROLLED_JOINT = 1 << 13;
    public static final int GBMSAPI_SBT_ROLLED_JOINT_CENTER = 1 << 14;
    public static final int GBMSAPI_SBT_ROLLED_THENAR = 1 << 15;
    public static final int GBMSAPI_SBT_ROLLED_TIP = 1 << 16;
    public static final int GBMSAPI_SBT_ROLLED_UP = 1 << 17;

    /**
     * Names in bit order: the name at index i belongs to bit 1 << i.
     */
    private static final String[] NAMES = {
            "FLAT_SINGLE_FINGER",
            "ROLL_SINGLE_FINGER",
            "FLAT_INDEXES_2",
            "FLAT_SLAP_2",
            "FLAT_SLAP_4",
            "FLAT_THUMBS_2",
            "FLAT_LOWER_HALF_PALM",
            "FLAT_UPPER_HALF_PALM",
            "FLAT_WRITER_PALM",
            "PLAIN_JOINT_LEFT_SIDE",
            "PLAIN_JOINT_RIGHT_SIDE",
            "ROLLED_DOWN",
            "ROLLED_HYPOTHENAR",
            "ROLLED_JOINT",
            "ROLLED_JOINT_CENTER",
            "ROLLED_THENAR",
            "ROLLED_TIP",
            "ROLLED_UP"
    };

    /**
     * The bit of the named type, or 0 for an unknown name.
     */
    public static int ScannableTypeFromString(String typeName) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(typeName)) {
                return 1 << i;
            }
        }
        return 0;
    }

    /**
     * The names of the bits set in the mask, lowest bit first.
     */
    public static ArrayList<String> ScannableTypesToStringList(int typesMask) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            if ((typesMask & (1 << i)) != 0) {
                list.add(NAMES[i]);
            }
        }
        return list;
    }
}
