/*
 * Integer codes naming which hand a segment comes from: left is one and right is two.
 */
package com.fennora.gbfinimg;

public class GbfinimgJavaWrapperDefinesHandNames {
    public static final int GBFINIMG_HAND_UNDEFINED 	= 0;	/* not known */
    public static final int GBFINIMG_HAND_LEFT		= 1;
    public static final int GBFINIMG_HAND_RIGHT		= 2;
}
