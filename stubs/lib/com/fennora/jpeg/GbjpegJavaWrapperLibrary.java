// Stand-in for Fennora's JPEG wrapper (the native codec is not available). The app only loads it;
// JPEG encoding, where needed, is Android's Bitmap.compress.
package com.fennora.jpeg;

/**
 * JPEG image codec. Load() returns 0 when the codec is ready.
 */
public class GbjpegJavaWrapperLibrary {
    private String lastError = "";

    public GbjpegJavaWrapperLibrary() {
    }

    public int Load() {
        lastError = "";
        return 0;
    }

    public String GetLastErrorString() {
        return lastError;
    }
}
