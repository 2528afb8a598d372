// Stand-in for Fennora's GBMSAPI Java wrapper (the native scanner driver is not available): it
// drives one simulated single-finger scanner. The scanner is attached whenever UsbPermission
// handed over an opened descriptor, passes every check, and each acquisition runs on its own
// thread, calling back "started", preview frames of a synthetic fingerprint, "preview end" and
// the final frame, like the driver calls back from its acquisition thread.
package com.fennora.gbmsapi;

import com.fennora.utils.GBJavaWrapperUtilIntForJavaToCExchange;

import static com.fennora.gbmsapi.GBMSAPIJavaWrapperDefinesReturnCodes.*;

/**
 * Entry point of the scanner API. Calls return a GBMSAPIJavaWrapperDefinesReturnCodes value;
 * GetLastErrorString() explains the last failure. All instances share the one simulated scanner,
 * as they would share the one USB device.
 */
public class GBMSAPIJavaWrapperLibrary {
    private static final int EVENT_ACQUISITION_STARTED = 1;
    private static final int EVENT_PREVIEW_FRAME = 2;
    private static final int EVENT_PREVIEW_END = 4;
    private static final int EVENT_ACQUISITION_END = 8;
    private static final int EVENT_ACQUISITION_ERROR = 16;

    /**
     * Whether the simulated scanner is plugged in (a switch of the stand-in, not a vendor member;
     * tests and the start's unplug/plug steps switch it). Unplugged, UsbPermission finds no
     * scanner, no acquisition starts, and a running one calls back an acquisition error instead
     * of its next event.
     */
    public static volatile boolean simulatedScannerPlugged = true;

    /**
     * Model and serial number the simulated scanner reports.
     */
    private static final int SIMULATED_DEVICE_ID = 0x51;
    private static final String SIMULATED_SERIAL_NUMBER = "SIM00000001";
    /**
     * Sensor size: a single-finger window.
     */
    private static final int SENSOR_WIDTH = 400;
    private static final int SENSOR_HEIGHT = 500;
    private static final int SCANNABLE_TYPES = GBMSAPIJavaWrapperDefinesScannableBiometricType.GBMSAPI_SBT_FLAT_SINGLE_FINGER
            | GBMSAPIJavaWrapperDefinesScannableBiometricType.GBMSAPI_SBT_ROLL_SINGLE_FINGER;
    /**
     * Preview frames before the finger is fully pressed and the final frame is taken, and the
     * time between frames (25 frames a second).
     */
    private static final int PREVIEW_FRAMES = 8;
    private static final long FRAME_INTERVAL_MS = 40;

    private static final Object sLock = new Object();
    private static boolean sLoaded;
    private static int sOpenedDescriptors;
    private static boolean sCurrentDeviceSet;
    private static String sLastError = "";
    /**
     * The running acquisition, or null. It counts as ended from the moment it delivers its final
     * event.
     */
    private static Acquisition sAcquisition;
    /**
     * Acquisitions started so far; it makes each acquisition's finger different.
     */
    private static int sAcquisitionCount;

    public GBMSAPIJavaWrapperLibrary() {
    }

    /**
     * Loads the driver (nothing to load for the simulated scanner).
     */
    public int Load() {
        synchronized (sLock) {
            sLoaded = true;
            return ok();
        }
    }

    public String GetLastErrorString() {
        synchronized (sLock) {
            return sLastError;
        }
    }

    /**
     * The simulated scanner has no USB driver, so there is never a USB error to give: 0.
     */
    public int GetUSBErrorCode(GBJavaWrapperUtilIntForJavaToCExchange usbErrorCode) {
        usbErrorCode.Set(0);
        return GBMSAPI_ERROR_CODE_NO_ERROR;
    }

    /**
     * Hands over the descriptors UsbPermission opened. UsbPermission only ever opens the
     * simulated scanner, so any descriptor given attaches it.
     */
    public int SetOpenedJavaFD(int[] openedFD, int[] busNumber, int[] deviceNumber, int numberOfDevices) {
        synchronized (sLock) {
            if (!sLoaded) {
                return fail(GBMSAPI_ERROR_CODE_NOT_LOADED, "SetOpenedJavaFD: library not loaded");
            }
            sOpenedDescriptors = numberOfDevices;
            sCurrentDeviceSet = false;
            return ok();
        }
    }

    /**
     * Fills the first slot with the simulated scanner when it is attached and clears the others.
     */
    public int GetAttachedDeviceList(GBMSAPIJavaWrapperDefinesDeviceInfoStruct[] deviceList) {
        synchronized (sLock) {
            if (!sLoaded) {
                return fail(GBMSAPI_ERROR_CODE_NOT_LOADED, "GetAttachedDeviceList: library not loaded");
            }
            for (int i = 0; i < deviceList.length; i++) {
                deviceList[i].DeviceID = 0;
                deviceList[i].DeviceSerialNum = "";
            }
            if (sOpenedDescriptors > 0 && deviceList.length > 0) {
                deviceList[0].DeviceID = SIMULATED_DEVICE_ID;
                deviceList[0].DeviceSerialNum = SIMULATED_SERIAL_NUMBER;
            }
            return ok();
        }
    }

    public int SetCurrentDevice(int deviceID, String deviceSerialNum) {
        synchronized (sLock) {
            if (!sLoaded) {
                return fail(GBMSAPI_ERROR_CODE_NOT_LOADED, "SetCurrentDevice: library not loaded");
            }
            if (sOpenedDescriptors <= 0 || deviceID != SIMULATED_DEVICE_ID
                    || !SIMULATED_SERIAL_NUMBER.equals(deviceSerialNum)) {
                return fail(GBMSAPI_ERROR_CODE_DEVICE_NOT_FOUND, "SetCurrentDevice: device not attached");
            }
            sCurrentDeviceSet = true;
            return ok();
        }
    }

    public int GetCurrentDevice(GBMSAPIJavaWrapperDefinesDeviceInfoStruct currentDevice) {
        synchronized (sLock) {
            if (!sCurrentDeviceSet) {
                return fail(GBMSAPI_ERROR_CODE_NO_CURRENT_DEVICE, "GetCurrentDevice: no current device");
            }
            currentDevice.DeviceID = SIMULATED_DEVICE_ID;
            currentDevice.DeviceSerialNum = SIMULATED_SERIAL_NUMBER;
            return ok();
        }
    }

    public int GetMaxImageSize(GBMSAPIJavaWrapperDefinesImageSize maxImageSize) {
        synchronized (sLock) {
            if (!sCurrentDeviceSet) {
                return fail(GBMSAPI_ERROR_CODE_NO_CURRENT_DEVICE, "GetMaxImageSize: no current device");
            }
            maxImageSize.SizeX = SENSOR_WIDTH;
            maxImageSize.SizeY = SENSOR_HEIGHT;
            return ok();
        }
    }

    /**
     * Mask of GBMSAPIJavaWrapperDefinesScannableBiometricType bits: flat and rolled single finger.
     */
    public int GetScannableTypes(GBJavaWrapperUtilIntForJavaToCExchange typesMask) {
        synchronized (sLock) {
            if (!sCurrentDeviceSet) {
                return fail(GBMSAPI_ERROR_CODE_NO_CURRENT_DEVICE, "GetScannableTypes: no current device");
            }
            typesMask.Set(SCANNABLE_TYPES);
            return ok();
        }
    }

    /**
     * Starts an acquisition on a new thread and returns at once; the events reach the callback
     * on that thread. The simulated sensor always scans its whole window and has nothing to
     * tune, so the options, the scan area and the three tuning values are taken as they are.
     */
    public int StartAcquisition(int objToAcquire, int acquisitionOptions, int scanArea,
                                IGbmsapiAcquisitionManagerCallback callback, Object userDefinedParameters,
                                int tuning1, int tuning2, int tuning3) {
        Acquisition acquisition;
        synchronized (sLock) {
            if (!sCurrentDeviceSet) {
                return fail(GBMSAPI_ERROR_CODE_NO_CURRENT_DEVICE, "StartAcquisition: no current device");
            }
            if (!simulatedScannerPlugged) {
                return fail(GBMSAPI_ERROR_CODE_USB_DRIVER, "StartAcquisition: scanner unplugged");
            }
            if (sAcquisition != null) {
                return fail(GBMSAPI_ERROR_CODE_ACQUISITION_RUNNING, "StartAcquisition: acquisition already running");
            }
            long seed = sAcquisitionCount * 31L + objToAcquire;
            sAcquisitionCount++;
            acquisition = new Acquisition(seed, callback, userDefinedParameters);
            sAcquisition = acquisition;
            ok();
        }
        acquisition.start();
        return GBMSAPI_ERROR_CODE_NO_ERROR;
    }

    /**
     * Stops the running acquisition; no event follows once this returns (when called from the
     * callback itself, none follows that callback). Without a running acquisition it does
     * nothing.
     */
    public int StopAcquisition() {
        Acquisition acquisition;
        synchronized (sLock) {
            acquisition = sAcquisition;
            sAcquisition = null;
            if (acquisition != null) {
                acquisition.stopped = true;
            }
            ok();
        }
        if (acquisition != null && acquisition != Thread.currentThread()) {
            acquisition.interrupt();
            try {
                acquisition.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return GBMSAPI_ERROR_CODE_NO_ERROR;
    }

    /**
     * Ends the preview of the running acquisition now: the final frame is taken next.
     */
    public int RollStopPreview() {
        synchronized (sLock) {
            if (sAcquisition == null) {
                return fail(GBMSAPI_ERROR_CODE_NO_ACQUISITION, "RollStopPreview: no acquisition running");
            }
            sAcquisition.previewStopped = true;
            return ok();
        }
    }

    /**
     * The simulated scanner has no buzzer.
     */
    public int Sound(int soundType, int repetitions, int duration) {
        synchronized (sLock) {
            return fail(GBMSAPI_ERROR_CODE_NOT_SUPPORTED, "Sound: the simulated scanner has no buzzer");
        }
    }

    private static int ok() {
        sLastError = "";
        return GBMSAPI_ERROR_CODE_NO_ERROR;
    }

    private static int fail(int code, String error) {
        sLastError = error;
        return code;
    }

    /**
     * One acquisition: a finger pressed onto the sensor. It calls back "started", the preview
     * frames with a growing contact, "preview end", then the final frame, and ends early when the
     * callback returns false or the acquisition is stopped.
     */
    private static class Acquisition extends Thread {
        private final IGbmsapiAcquisitionManagerCallback callback;
        private final Object userDefinedParameters;
        private final long seed;
        volatile boolean stopped;
        volatile boolean previewStopped;

        Acquisition(long seed, IGbmsapiAcquisitionManagerCallback callback, Object userDefinedParameters) {
            super("GBMSAPI acquisition");
            setDaemon(true);
            this.seed = seed;
            this.callback = callback;
            this.userDefinedParameters = userDefinedParameters;
        }

        @Override
        public void run() {
            try {
                SimulatedFingerprint finger = new SimulatedFingerprint(SENSOR_WIDTH, SENSOR_HEIGHT, seed);
                if (!deliver(EVENT_ACQUISITION_STARTED, null)) {
                    return;
                }
                for (int i = 1; i <= PREVIEW_FRAMES && !previewStopped; i++) {
                    Thread.sleep(FRAME_INTERVAL_MS);
                    if (!deliver(EVENT_PREVIEW_FRAME, finger.frame((double) i / PREVIEW_FRAMES))) {
                        return;
                    }
                }
                if (!deliver(EVENT_PREVIEW_END, null)) {
                    return;
                }
                Thread.sleep(FRAME_INTERVAL_MS);
                byte[] finalFrame = finger.frame(1.0);
                synchronized (sLock) {
                    if (stopped) {
                        return;
                    }
                    // ended from here on: a new acquisition may start from the final callback
                    sAcquisition = null;
                }
                callback.AcquisitionEventsManagerCallback(EVENT_ACQUISITION_END, GBMSAPI_ERROR_CODE_NO_ERROR, 0,
                        finalFrame, SENSOR_WIDTH, SENSOR_HEIGHT, frameRate(), frameRate(), 0, userDefinedParameters);
            } catch (InterruptedException e) {
                // stopped while waiting for the next frame
            } finally {
                synchronized (sLock) {
                    if (sAcquisition == this) {
                        sAcquisition = null;
                    }
                }
            }
        }

        /**
         * Calls back one event unless the acquisition was stopped; false when it must end.
         */
        private boolean deliver(int event, byte[] frame) {
            if (stopped) {
                return false;
            }
            if (!simulatedScannerPlugged) {
                callback.AcquisitionEventsManagerCallback(EVENT_ACQUISITION_ERROR, GBMSAPI_ERROR_CODE_USB_DRIVER, 0,
                        null, 0, 0, frameRate(), frameRate(), 0, userDefinedParameters);
                return false;
            }
            int sizeX = frame == null ? 0 : SENSOR_WIDTH;
            int sizeY = frame == null ? 0 : SENSOR_HEIGHT;
            return callback.AcquisitionEventsManagerCallback(event, GBMSAPI_ERROR_CODE_NO_ERROR, 0,
                    frame, sizeX, sizeY, frameRate(), frameRate(), 0, userDefinedParameters)
                    && !stopped;
        }

        private static double frameRate() {
            return 1000.0 / FRAME_INTERVAL_MS;
        }
    }
}
