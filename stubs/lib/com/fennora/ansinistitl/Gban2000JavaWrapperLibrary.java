// Stand-in for Fennora's ANSI/NIST 2000 record wrapper (the native library is not available). The
// app only loads it.
package com.fennora.ansinistitl;

/**
 * ANSI/NIST-ITL record writer. Load() returns 0 when ready.
 */
public class Gban2000JavaWrapperLibrary {
    public Gban2000JavaWrapperLibrary() {
    }

    public int Load() {
        return 0;
    }
}
