// Stand-in for Fennora's USB permission helper (vendor library not served): instead of scanning
// the USB bus it finds the one simulated scanner of the GBMSAPI stand-in, which is plugged in
// (unless GBMSAPIJavaWrapperLibrary.simulatedScannerPlugged says otherwise) and granted at once,
// and hands out its device id and an opened descriptor.
package com.fennora.usbPermission;

import android.content.Context;

import com.fennora.gbmsapi.GBMSAPIJavaWrapperLibrary;

/**
 * Finds the plugged scanners, asks for USB permission and keeps the opened connections. Device
 * ids pack bus * 1000 + device number.
 */
public class UsbPermission {
    private static final int SIMULATED_BUS = 1;
    private static final int SIMULATED_DEVICE_NUMBER = 2;
    /**
     * The descriptor of the simulated scanner's connection (no real file behind it).
     */
    private static final int SIMULATED_OPENED_FD = 64;

    private static IFennoraLogger sLogger;
    private static String sActionUsbPermission;
    private static int[] sDeviceIds = new int[0];
    private static int[] sOpenedFds = new int[0];
    private static int sAnsweredRequests;
    private static boolean sFinished;

    public static void SetMainActivity(IFennoraLogger logger) {
        sLogger = logger;
    }

    /**
     * Name of the broadcast a permission answer comes back with.
     */
    public static void SetActionUsbPermissionString(String action) {
        sActionUsbPermission = action;
    }

    /**
     * Closes the opened connections and forgets the permissions asked so far.
     */
    public static void CloseConnections() {
        sDeviceIds = new int[0];
        sOpenedFds = new int[0];
        sAnsweredRequests = 0;
        sFinished = false;
    }

    /**
     * Finds the plugged scanners and asks permission for each; the simulated scanner is granted
     * at once, so the search is finished when this returns. None is found while it is unplugged.
     */
    public static void GetDevicesAndPermissions(Context context) {
        if (!GBMSAPIJavaWrapperLibrary.simulatedScannerPlugged) {
            sFinished = true;
            return;
        }
        sDeviceIds = new int[]{SIMULATED_BUS * 1000 + SIMULATED_DEVICE_NUMBER};
        sOpenedFds = new int[]{SIMULATED_OPENED_FD};
        sAnsweredRequests = 1;
        sFinished = true;
        if (sLogger != null) {
            sLogger.LogOnScreen(sActionUsbPermission + ": permission granted for device " + sDeviceIds[0]);
        }
    }

    /**
     * Nonzero once every permission request has been answered.
     */
    public static int IsUSBPermissionFinished() {
        return sFinished ? 1 : 0;
    }

    /**
     * How many permission requests have been answered.
     */
    public static int GetUsbPermissionFinished() {
        return sAnsweredRequests;
    }

    public static int GetNumOpenedFD() {
        return sOpenedFds.length;
    }

    public static int GetDeviceID(int index) {
        return sDeviceIds[index];
    }

    public static int GetOpenedFD(int index) {
        return sOpenedFds[index];
    }
}
