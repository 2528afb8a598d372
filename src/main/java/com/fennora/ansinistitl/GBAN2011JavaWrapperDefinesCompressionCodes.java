package com.fennora.ansinistitl;

/**
 * Compression codes :<br>
 */
public class GBAN2011JavaWrapperDefinesCompressionCodes {
    /**
     * The uncompressed code
     */
    public static final int GB_TABLE_AN2011_15_CODE_UNCOMPRESSED = 0;
    /**
     * The WSQ 20 code
     */
    public static final int GB_TABLE_AN2011_15_CODE_WSQ20 = 1;
    /**
     * The JPEGB code
     */
    public static final int GB_TABLE_AN2011_15_CODE_JPEGB = 2;
    /**
     * The JPEGL code
     */
    public static final int GB_TABLE_AN2011_15_CODE_JPEGL = 3;
    /**
     * The JP2 code
     */
    public static final int GB_TABLE_AN2011_15_CODE_JP2 = 4;
    /**
     * The JP2L code
     */
    public static final int GB_TABLE_AN2011_15_CODE_JP2L = 5;
    /**
     * The PNG code
     */
    public static final int GB_TABLE_AN2011_15_CODE_PNG = 6;
}
