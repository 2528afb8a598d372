package com.valretor.adt.collection.fennora.auxiliary;

import com.fennora.ansinistitl.Gban2000JavaWrapperLibrary;
import com.fennora.gbfinimg.GbfinimgJavaWrapperLibrary;
import com.fennora.gbfrsw.GbfrswJavaWrapperLibrary;
import com.fennora.gbmsapi.GBMSAPIJavaWrapperDefinesScannableBiometricType;
import com.fennora.gbmsapi.GBMSAPIJavaWrapperLibrary;
import com.fennora.jpeg.GbjpegJavaWrapperLibrary;
import com.fennora.wsq.WsqJavaWrapperLibrary;

/**
 * State shared by the capture code: the scanner library wrappers Collection.init() creates, the
 * connected device, what is being acquired and with which options, and the last acquired frame.
 */
public class GB_AcquisitionOptionsGlobals {
    /**
     * Acquisition option bits handed to StartAcquisition. With AUTOCAPTURE the scanner takes the
     * final frame itself once the finger is steady; with ROLL_PREVIEW a rolled acquisition
     * previews until RollStopPreview ends it.
     */
    public static final int ACQUISITION_OPTION_AUTOCAPTURE = 1;
    public static final int ACQUISITION_OPTION_ROLL_PREVIEW = 4;

    /**
     * Scan areas handed to StartAcquisition: the single finger window, the wider roll window, or
     * the whole platen for slaps and palms.
     */
    public static final int SCAN_AREA_SINGLE_FINGER = 1;
    public static final int SCAN_AREA_ROLL = 2;
    public static final int SCAN_AREA_FULL = 3;

    private static final int ROLLED_TYPES = GBMSAPIJavaWrapperDefinesScannableBiometricType.GBMSAPI_SBT_ROLL_SINGLE_FINGER
            | GBMSAPIJavaWrapperDefinesScannableBiometricType.GBMSAPI_SBT_ROLLED_DOWN
            | GBMSAPIJavaWrapperDefinesScannableBiometricType.GBMSAPI_SBT_ROLLED_HYPOTHENAR
            | GBMSAPIJavaWrapperDefinesScannableBiometricType.GBMSAPI_SBT_ROLLED_JOINT
            | GBMSAPIJavaWrapperDefinesScannableBiometricType.GBMSAPI_SBT_ROLLED_JOINT_CENTER
            | GBMSAPIJavaWrapperDefinesScannableBiometricType.GBMSAPI_SBT_ROLLED_THENAR
            | GBMSAPIJavaWrapperDefinesScannableBiometricType.GBMSAPI_SBT_ROLLED_TIP
            | GBMSAPIJavaWrapperDefinesScannableBiometricType.GBMSAPI_SBT_ROLLED_UP;

    public static GBMSAPIJavaWrapperLibrary GBMSAPI_Jw;
    public static WsqJavaWrapperLibrary WSQ_Jw;
    public static GbfrswJavaWrapperLibrary GBFRSW_Jw;
    public static GbfinimgJavaWrapperLibrary GBFINIMG_Jw;
    public static GbjpegJavaWrapperLibrary Jpeg_Jw;
    public static Gban2000JavaWrapperLibrary AN2000_Jw;

    public static boolean GbfinimgLibLoaded = false;
    public static boolean An2000LibLoaded = false;

    /**
     * Model id of the connected scanner; 0 while none is connected.
     */
    public static int DeviceID = 0;

    /**
     * GBMSAPIJavaWrapperDefinesScannableBiometricType bit of the current acquisition.
     */
    public static int ObjTypeToAcquire = 0;
    /**
     * Option bits chosen by the last GetAcquisitionOptionsForObjectType call.
     */
    public static int AcquisitionOptions = 0;
    public static int ScanArea = SCAN_AREA_FULL;

    /**
     * Final frame of the last acquisition; set by GbExampleGrayScaleBitmapClass.
     */
    public static GbExampleGrayScaleBitmapClass acquiredFrame;
    public static boolean acquiredFrameValid = false;

    /**
     * Rolled types preview until stopped; every other type is captured automatically. The
     * options chosen are kept for GetScanAreaFromAcquisitionOptionsAndObject.
     */
    public static int GetAcquisitionOptionsForObjectType(int objType) {
        if ((objType & ROLLED_TYPES) != 0) {
            AcquisitionOptions = ACQUISITION_OPTION_ROLL_PREVIEW;
        } else {
            AcquisitionOptions = ACQUISITION_OPTION_AUTOCAPTURE;
        }
        return AcquisitionOptions;
    }

    /**
     * Roll window for a rolled acquisition, single finger window for a flat single finger,
     * otherwise the whole platen.
     */
    public static int GetScanAreaFromAcquisitionOptionsAndObject() {
        if ((AcquisitionOptions & ACQUISITION_OPTION_ROLL_PREVIEW) != 0) {
            return SCAN_AREA_ROLL;
        }
        if (ObjTypeToAcquire == GBMSAPIJavaWrapperDefinesScannableBiometricType.GBMSAPI_SBT_FLAT_SINGLE_FINGER) {
            return SCAN_AREA_SINGLE_FINGER;
        }
        return SCAN_AREA_FULL;
    }

    /**
     * Back to no object and no options, as for a newly connected scanner.
     */
    public static void ResetAcquisitionOptions() {
        ObjTypeToAcquire = 0;
        AcquisitionOptions = 0;
        ScanArea = SCAN_AREA_FULL;
    }
}
