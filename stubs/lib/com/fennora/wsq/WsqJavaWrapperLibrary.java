// Stand-in for Fennora's WSQ wrapper (the native WSQ codec is not available). The app only loads
// it; nothing here encodes WSQ.
package com.fennora.wsq;

/**
 * WSQ image codec. Load() returns 0 when the codec is ready.
 */
public class WsqJavaWrapperLibrary {
    private String lastError = "";

    public WsqJavaWrapperLibrary() {
    }

    public int Load() {
        lastError = "";
        return 0;
    }

    public String GetLastErrorString() {
        return lastError;
    }
}
