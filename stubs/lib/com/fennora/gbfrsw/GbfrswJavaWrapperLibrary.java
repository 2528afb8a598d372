// Stand-in for Fennora's GBFRSW wrapper (the native GBFRSW library is not available). The app
// only loads it and hands it the opened descriptors, which need nothing from the stand-in.
package com.fennora.gbfrsw;

/**
 * Unlike the other wrappers, Load() returns 1 on success.
 */
public class GbfrswJavaWrapperLibrary {
    public GbfrswJavaWrapperLibrary() {
    }

    public int Load() {
        return 1;
    }

    public int SetOpenedJavaFD(int[] openedFD, int[] busNumber, int[] deviceNumber, int numberOfDevices) {
        return 0;
    }
}
