// Stand-in for Fennora's GBMSAPI return codes (vendor library not served). Values are the
// stand-in's own; zero means success, every other value is a distinct error.
package com.fennora.gbmsapi;

/**
 * Return codes of GBMSAPIJavaWrapperLibrary. GetLastErrorString() describes the last nonzero one.
 */
public class GBMSAPIJavaWrapperDefinesReturnCodes {
    public static final int GBMSAPI_ERROR_CODE_NO_ERROR = 0;
    /**
     * The USB driver failed; GetUSBErrorCode() then gives the driver's own code.
     */
    public static final int GBMSAPI_ERROR_CODE_USB_DRIVER = 1;
    /**
     * A call came before Load().
     */
    public static final int GBMSAPI_ERROR_CODE_NOT_LOADED = 2;
    /**
     * The device asked for is not among the attached ones.
     */
    public static final int GBMSAPI_ERROR_CODE_DEVICE_NOT_FOUND = 3;
    /**
     * A device call came before SetCurrentDevice().
     */
    public static final int GBMSAPI_ERROR_CODE_NO_CURRENT_DEVICE = 4;
    /**
     * StartAcquisition() while an acquisition is still running.
     */
    public static final int GBMSAPI_ERROR_CODE_ACQUISITION_RUNNING = 5;
    /**
     * A call that needs a running acquisition came while none runs.
     */
    public static final int GBMSAPI_ERROR_CODE_NO_ACQUISITION = 6;
    /**
     * The device has no such feature.
     */
    public static final int GBMSAPI_ERROR_CODE_NOT_SUPPORTED = 7;
}
