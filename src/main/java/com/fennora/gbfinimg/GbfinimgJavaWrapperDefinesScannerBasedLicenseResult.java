package com.fennora.gbfinimg;

/**
 * These are distinct result codes written in hex, not OR-able flags. Zero means success.
 */
public class GbfinimgJavaWrapperDefinesScannerBasedLicenseResult {
    public static final int GBSCAN_NO_ERROR              = 0x00000000;      /* operation successfully completed.*/
    public static final int GBSCAN_ERROR_USB_DRIVER      = 0x00000001;      /* while trying to open the usb for an operation went in error. */
    public static final int GBSCAN_ERROR_USB_DEVICE_NOT_FOUND  = 0x00000002;   /*scanner not plugged or plugged but not found.*/
}
