// Stand-in for the Fennora USB permission helper's logger interface (vendor library not served).
package com.fennora.usbPermission;

/**
 * Receives the text UsbPermission reports while it looks for scanners and asks for permissions.
 */
public interface IFennoraLogger {
    void LogOnScreen(String strToLog);

    void LogAsDialog(String strToLog);
}
