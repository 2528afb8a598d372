/*
 * Integer result codes, where zero reports success and each nonzero value names one kind of
 * failure.
 */
package com.fennora.gbfinimg;

public class GbfinimgJavaWrapperDefinesReturnCodes {
    public static final int GBFINIMG_NO_ERROR                   = 0;
    public static final int GBFINIMG_ERROR_PARAMETER            = 1;
    public static final int GBFINIMG_ERROR_UNAVAILABLE_OPTION   = 2;
    public static final int GBFINIMG_ERROR_NO_MEMORY            = 3;
    public static final int GBFINIMG_ERROR_LICENSE_NOT_GRANTED  = 4;
}
