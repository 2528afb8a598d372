/*
 * Integer codes naming the finger a segment shows, numbered from thumb at one to little at five.
 */
package com.fennora.gbfinimg;

public class GbfinimgJavaWrapperDefinesFingerNames {
    /**
     * Zero means the finger is not known.
     */
    public static final int GBFINIMG_FINGER_UNDEFINED = 0;
    public static final int GBFINIMG_FINGER_THUMB = 1;
    public static final int GBFINIMG_FINGER_INDEX = 2;
    public static final int GBFINIMG_FINGER_MIDDLE = 3;
    public static final int GBFINIMG_FINGER_RING = 4;
    public static final int GBFINIMG_FINGER_LITTLE = 5;
}
