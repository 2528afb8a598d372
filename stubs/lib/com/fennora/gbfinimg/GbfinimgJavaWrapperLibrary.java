// Stand-in for Fennora's GBFINIMG wrapper (the native finger-image library is not available). The
// app only loads it and hands it the opened descriptors, which need nothing from the stand-in.
package com.fennora.gbfinimg;

/**
 * Calls return a GbfinimgJavaWrapperDefinesReturnCodes value.
 */
public class GbfinimgJavaWrapperLibrary {
    public GbfinimgJavaWrapperLibrary() {
    }

    public int Load() {
        return GbfinimgJavaWrapperDefinesReturnCodes.GBFINIMG_NO_ERROR;
    }

    public int SetOpenedJavaFD(int[] openedFD, int numberOfDevices) {
        return GbfinimgJavaWrapperDefinesReturnCodes.GBFINIMG_NO_ERROR;
    }
}
