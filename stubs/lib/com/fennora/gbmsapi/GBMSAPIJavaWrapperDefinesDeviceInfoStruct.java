// Stand-in for Fennora's GBMSAPI device info struct (vendor library not served).
package com.fennora.gbmsapi;

/**
 * One attached scanner. An entry whose DeviceID is 0 is an empty slot.
 */
public class GBMSAPIJavaWrapperDefinesDeviceInfoStruct {
    /**
     * Length of the array GetAttachedDeviceList() fills.
     */
    public static final int GBMSAPI_MAX_PLUGGED_DEVICE_NUM = 10;

    /**
     * Model of the scanner; 0 for an empty slot.
     */
    public int DeviceID;
    public String DeviceSerialNum = "";

    public GBMSAPIJavaWrapperDefinesDeviceInfoStruct() {
    }

    /**
     * Counts the filled slots at the start of the list; the first empty slot ends it.
     */
    public static int GetNumberOfAttachedDevices(GBMSAPIJavaWrapperDefinesDeviceInfoStruct[] deviceList) {
        int num = 0;
        while (num < deviceList.length && deviceList[num] != null && deviceList[num].DeviceID != 0) {
            num++;
        }
        return num;
    }
}
