package com.dalsarix.bio;

/**
 * How the scanner's data moves over USB. UsbScanController picks bulk for a mass-storage
 * interface and HID for a HID interface; defaultMode applies before an interface is found.
 */
public final class UsbTransferMode {
    public static final int defaultMode = 0;
    public static final int bulkMode = 1;
    public static final int hidMode = 2;

    private UsbTransferMode() {
    }
}
