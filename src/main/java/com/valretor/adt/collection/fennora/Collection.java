/*
 * Singleton that runs fingerprint capture on one of two hardware paths, chosen by the small-device
 * flag. Large scanners go through the wrapper libraries held in GB_AcquisitionOptionsGlobals, and
 * small sensors go through a LiveScan object driven on a background thread. Calls must come in
 * this order: isSmallDevice, then init, then addCollectionListener and setLiveScan, then refresh
 * (USB permissions and device setup, polled every 100 ms), then start and stop. Each outgoing
 * event is wrapped in a Message tagged with an OPT_ code and dispatched on the main looper to
 * every registered OnCollectionListener. The caller, the library callback and the capture thread
 * all share mIsStart and m_thread.
 */
package com.valretor.adt.collection.fennora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.fennora.ansinistitl.Gban2000JavaWrapperLibrary;
import com.fennora.gbfinimg.GbfinimgJavaWrapperLibrary;
import com.fennora.gbfrsw.GbfrswJavaWrapperLibrary;
import com.fennora.gbmsapi.GBMSAPIJavaWrapperDefinesDeviceInfoStruct;
import com.fennora.gbmsapi.GBMSAPIJavaWrapperDefinesImageSize;
import com.fennora.gbmsapi.GBMSAPIJavaWrapperLibrary;
import com.fennora.gbmsapi.IGbmsapiAcquisitionManagerCallback;
import com.fennora.jpeg.GbjpegJavaWrapperLibrary;
import com.fennora.usbPermission.IFennoraLogger;
import com.fennora.usbPermission.UsbPermission;
import com.fennora.utils.GBJavaWrapperUtilIntForJavaToCExchange;
import com.fennora.wsq.WsqJavaWrapperLibrary;
import com.valretor.adt.collection.fennora.auxiliary.GB_AcquisitionOptionsGlobals;
import com.valretor.adt.collection.fennora.auxiliary.GbExampleGrayScaleBitmapClass;
import com.dalsarix.bio.LiveScan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fennora.gbmsapi.GBMSAPIJavaWrapperDefinesReturnCodes.GBMSAPI_ERROR_CODE_NO_ERROR;
import static com.fennora.gbmsapi.GBMSAPIJavaWrapperDefinesReturnCodes.GBMSAPI_ERROR_CODE_USB_DRIVER;
import static com.fennora.gbmsapi.GBMSAPIJavaWrapperDefinesScannableBiometricType.ScannableTypeFromString;
import static com.fennora.gbmsapi.GBMSAPIJavaWrapperDefinesScannableBiometricType.ScannableTypesToStringList;
import static com.fennora.gbmsapi.GBMSAPIJavaWrapperDefinesScannableObjects.*;

/**
 * 录入服务
 */
public class Collection implements IFennoraLogger, IGbmsapiAcquisitionManagerCallback {
    /**
     * Set true only at the end of a successful init, and refresh returns at once while it is
     * false. On the small path init skips all library loading, so it becomes true straight away.
     */
    private boolean GB_lib = false;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static Collection sCollection;
    /**
     * Values for Message.what; handlerCollectOpt maps each one to a single OnCollectionListener
     * method.
     */
    private static final int OPT_LOG = 1;
    private static final int OPT_ERROR = 2;
    private static final int OPT_LOADDEVICES = 3;
    private static final int OPT_ATTACHEDDEVICE = 4;
    private static final int OPT_READY = 5;
    private static final int OPT_IMGINFO = 6;
    private static final int OPT_START = 7;
    private static final int OPT_AUTO_STOP = 8;
    /**
     * Origin flags passed as message.arg1 and then as the first argument of
     * OnCollectionListener.error. CollectionException defaults to 3, the same value as
     * ERROR_FROM_AFTER_USB.
     */
    public static final int ERROR_FROM_INIT = 0;
    public static final int ERROR_FROM_USB = 1;
    public static final int ERROR_FROM_AFTER_USB = 3;

    private Context mContext;
    /**
     * Ten fixed slots, filled from index 0 by waitForUsbPermissionFinished; slots past the
     * permitted device count stay null.
     */
    private Device[] mDevices;
    private List<OnCollectionListener> mListeners;
    private Handler mHandler;
    /**
     * Scannable type names filled by loadFeaturesAndSettingsForConnectedScanner; start(int) picks
     * one of them by index.
     */
    private List<String> mScannableTypes;
    /**
     * Picks the LiveScan path (true) or the library path (false); init, refresh, start, stop and
     * waitForUsbPermissionFinished all branch on it.
     */
    private boolean isSmallDevice;
    /**
     * True while an acquisition runs. start(int) returns early when it is set; stop, the capture
     * thread and the acquisition callback clear it.
     */
    private boolean mIsStart;

    //小设备
    private LiveScan mLiveScan = null;
    /**
     * Picks the branch inside the capture loop: true stitches frames with the MOSAIC_ calls, false
     * keeps whichever single frame has the largest area.
     */
    private boolean isMosaicType = true;


    /**
     * Keeps the context and handler so the capture thread can build a LiveScan itself when
     * mLiveScan is null.
     */
    public void setLiveScan(LiveScan mLiveScan, Context context, Handler handler) {
        this.mLiveScan = mLiveScan;
        myContext = context;
        myHandler = handler;
    }

    private Context myContext;
    private Handler myHandler;

    /**
     * Turns the backlight on, then calls LIVESCAN_CleanBackup until it returns 1, sleeping 10 ms
     * after each failure. On the fourth failure nleft reaches 4, which is above 3, so the
     * backlight goes off and the method returns false. On success the backlight stays on for the
     * capture that follows.
     */
    private boolean onLiveScanClrBackup() {
        boolean bRet = false;
        int iRet;
        int nleft = 0;
        onSetBacklight(true);
        do {
            iRet = mLiveScan.LIVESCAN_CleanBackup(0);
            if (iRet != 1) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                nleft++;
                if (nleft > 3) {
                    onSetBacklight(false);
                    bRet = false;
                    break;
                }
            } else {
                bRet = true;
            }
        } while (iRet != 1);

        return bRet;
    }

    /**
     * Carries an origin flag along with the message; integrationLog unwraps it so the listener
     * receives that flag instead of the generic ERROR_FROM_USB.
     */
    private class CollectionException extends Exception {
        private int flag;

        /**
         * A bare message gets flag 3, which is ERROR_FROM_AFTER_USB.
         */
        public CollectionException(String message) {
            this(3, message);
        }

        public CollectionException(int flag, String message) {
            super(message);
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }

    /**
     * Receives every diagnostic trace produced by SendMsg, log, error and the capture thread.
     */
    public void fileWrite(String dataSource) {
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private Collection() {
    }

    /**
     * Checks once without the lock and once inside it, so only the first caller creates the
     * instance.
     */
    public static Collection getInstance() {
        if (sCollection == null) {
            synchronized (Collection.class) {
                if (sCollection == null) {
                    sCollection = new Collection();
                }
            }
        }
        return sCollection;
    }

    /**
     * Must run before refresh, start or the listener methods, because it creates the lists and the
     * handler they use. Calling it again replaces mListeners and drops every listener registered
     * before.
     */
    public void init(Context context) {
        mContext = context;
        mDevices = new Device[10];
        mListeners = new ArrayList<>();
        mScannableTypes = new ArrayList<>();
        mIsStart = false;
        // Bound to the main looper, so listener callbacks run on the UI thread even when the
        // capture thread or the library callback posted the message.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handlerCollectOpt(msg);
            }
        };
        try {
            // Reads isSmallDevice, so isSmallDevice(boolean) has to be called before init for the
            // small path to skip these libraries.
            if (!isSmall()) {//如果是小设备，就不走下面
                GB_AcquisitionOptionsGlobals.GBMSAPI_Jw = new GBMSAPIJavaWrapperLibrary();
                GB_AcquisitionOptionsGlobals.WSQ_Jw = new WsqJavaWrapperLibrary();
                GB_AcquisitionOptionsGlobals.GBFRSW_Jw = new GbfrswJavaWrapperLibrary();
                GB_AcquisitionOptionsGlobals.GBFINIMG_Jw = new GbfinimgJavaWrapperLibrary();
                GB_AcquisitionOptionsGlobals.Jpeg_Jw = new GbjpegJavaWrapperLibrary();
                GB_AcquisitionOptionsGlobals.AN2000_Jw = new Gban2000JavaWrapperLibrary();

                // Clears the stored-frame flag, then posts a 16 by 16 preview in which all 256
                // bytes are -1, so listeners start with a blank image.
                GB_AcquisitionOptionsGlobals.acquiredFrameValid = false;
                imgInfo(new GbExampleGrayScaleBitmapClass(this.createMonochromeImage(16 * 16, (byte) -1), 16, 16, false, false, this), false);//画一次空白

                //LOAD  LIBRARIES USED TO SAVE IMAGE IN VARIOUS FORMATS
                if (GB_AcquisitionOptionsGlobals.WSQ_Jw.Load() != 0) {
                    error(ERROR_FROM_INIT, "Wsq Load Failure: " + GB_AcquisitionOptionsGlobals.WSQ_Jw.GetLastErrorString());
                    return;
                }
                log("Wsq Load Ok...");
                if (GB_AcquisitionOptionsGlobals.Jpeg_Jw.Load() != 0) {
                    error(ERROR_FROM_INIT, "Jpeg Load Failure: " + GB_AcquisitionOptionsGlobals.Jpeg_Jw.GetLastErrorString());
                    return;
                }
                log("Jpeg Load Ok...");
            }

            GB_lib = true;
        } catch (Exception e) {
            error(ERROR_FROM_INIT, "初始化失败...");
        }
    }

    private void SendMsg(String msg) {

        fileWrite(msg);
    }

    /**
     * Wraps a raw frame as a non-final preview at a fixed 640 by 640, so bdata is expected to hold
     * 409600 bytes.
     */
    public void SendBmp(byte[] bdata) {
        int FrameSizeX, FrameSizeY;
        FrameSizeX = 640;
        FrameSizeY = 640;

        GbExampleGrayScaleBitmapClass imgInfo = new GbExampleGrayScaleBitmapClass(bdata, FrameSizeX, FrameSizeY, false, false, this);
        imgInfo(imgInfo, false);
    }

    /**
     * LIVESCAN_HasFinger writes a finger count into nFinger[0]. A count above 1 only emits a
     * trace. Otherwise the frame is posted as the final image, followed by OPT_AUTO_STOP.
     */
    private void onSaveImg(byte[] data, byte Qual, int nfiq) {
        byte[] nFinger = new byte[1];
        mLiveScan.LIVESCAN_HasFinger(data, 640, 640, nFinger);
        if (nFinger[0] > 1) {//多手指
            SendMsg("Storage failed [Multiple fingers detected]");
        } else {
            GbExampleGrayScaleBitmapClass imgInfo = new GbExampleGrayScaleBitmapClass(data, 640, 640, false, true, this);
            imgInfo(imgInfo, true);
            autoStop();
        }
    }

    /**
     * Both calls pass the same first two arguments and differ only in the last byte, 0 for off and
     * 50 for on.
     */
    private void onSetBacklight(boolean on) {
        if (!on)//黑灯
            mLiveScan.LIVESCAN_BacklightControl(0, (byte) 0, (byte) 0);
        else
            mLiveScan.LIVESCAN_BacklightControl(0, (byte) 0, (byte) 50);
    }

    /**
     * Non-null while a capture thread exists; the thread sets it back to null as its last step.
     * refresh and start(int) check it so they do not launch a second thread.
     */
    public Thread m_thread = null;

    /**
     * Starts the thread only if onLiveScanClrBackup succeeds; when it fails, nothing runs and the
     * backlight has already been switched off.
     */
    private void onLiveScanCapture() {
        if (onLiveScanClrBackup() == true) {
            m_thread = new Thread() {
                // Per-run state. fpRaw holds the newest frame, fpBakRaw the best or stitched
                // image, bakArea its area, nleft a count of empty frames, and takeTime the last
                // five per-frame durations in ms.
                long t1, t2;
                int index = 0;
                int i = 0;
                int nleft = 0;
                int iRet = 0;
                byte[] tmpArea = new byte[1];
                byte bakArea = 0;
                byte[] mosaicArea = new byte[1];
                boolean bMosaic = true;
                boolean bFinish = false;
                byte[] byQual = new byte[1];
                int[] nNFIQ = new int[1];
                byte[] fpRaw = new byte[640 * 640];
                byte[] fpBakRaw = new byte[640 * 640];
                String Msg = "";

                // The 20 s window counts from thread creation and is reset once stitching begins.
                long st = System.currentTimeMillis();
                long[] takeTime = new long[5];
                float speed = 0;

                @Override
                public void run() {
                    fileWrite("onLiveScanCapture  thread  enter");
                    try {
                        // An interrupt that lands in this sleep is caught and the interrupt flag is
                        // set again. A stop() during this pause therefore still ends the loop below.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                    fileWrite("onLiveScanCapture  thread  enter2");
                    // gives up after 20 s without a finished capture
                    while (!Thread.interrupted() && System.currentTimeMillis() - st < 20000L) {

                        try {
                            // Single-frame mode keeps each frame whose area is at least bakArea
                            // and stops at the first smaller one. With areas 10, 30 and 25, the
                            // frame with area 30 is kept and the 25 sets bFinish.
                            if (!isMosaicType) {
                                iRet = mLiveScan.LIVESCAN_BeginCapture(0);
                                if (iRet != 1) {
                                    Msg = String.format("BeginCapture:%d", iRet);
                                    SendMsg(Msg);
                                    break;
                                }

                                iRet = mLiveScan.LIVESCAN_GetFPRawData(0, fpRaw);
                                if (iRet != 1) {
                                    Msg = String.format("GetFPRawData:%d", iRet);
                                    SendMsg(Msg);
                                    break;
                                }

                                // The return of EndCapture is overwritten without being checked.
                                iRet = mLiveScan.LIVESCAN_EndCapture(0);

                                SendBmp(fpRaw);

                                iRet = mLiveScan.LIVESCAN_GetImageArea(0, fpRaw, tmpArea);
                                if (iRet != 1) {
                                    Msg = String.format("GetImageArea:%d", iRet);
                                    SendMsg(Msg);
                                    break;
                                }
                                // The comparison is <=, so a frame of equal area also replaces the
                                // backup.
                                if (bakArea <= tmpArea[0]) {
                                    System.arraycopy(fpRaw, 0, fpBakRaw, 0, fpRaw.length);
                                    bakArea = tmpArea[0];
                                }
                                else {
                                    bFinish = true;
                                    break;
                                }
                                i++;
                                Thread.sleep(1);
                            } else {
                                // Builds LiveScan lazily from the context and handler saved by
                                // setLiveScan.
                                if (mLiveScan == null) {
                                    mLiveScan = new LiveScan(myContext, myHandler);
                                    int init = mLiveScan.LIVESCAN_Init();
                                    fileWrite("init=" + init);
                                }

                                // index follows the phase: 0 means first pass, which shows an
                                // all-0xFF canvas; 1 means waiting for a finger; 2 means stitching
                                // has started.
                                if (index == 0) {
                                    Arrays.fill(fpBakRaw, (byte) 0XFF);
                                    index++;
                                    fileWrite("onLiveScanCapture thread ---------------1");
                                    SendBmp(fpBakRaw);
                                }

                                iRet = mLiveScan.LIVESCAN_BeginCapture(0);
                                if (iRet != 1) {
                                    Msg = String.format("BeginCapture:%d", iRet);
                                    SendMsg(Msg);
                                    break;
                                } else {
                                    t1 = System.currentTimeMillis();
                                    iRet = mLiveScan.LIVESCAN_GetFPRawData(0, fpRaw);
                                    t1 = System.currentTimeMillis() - t1;
                                    if (iRet != 1) {
                                        Msg = String.format("GetFPRawData:%d", iRet);
                                        SendMsg(Msg);
                                        break;
                                    } else {
                                        iRet = mLiveScan.LIVESCAN_EndCapture(0);

                                        iRet = mLiveScan.LIVESCAN_GetImageArea(0, fpRaw, tmpArea);
                                        if (iRet != 1) {
                                            Msg = String.format("GetImageArea:%d", iRet);
                                            SendMsg(Msg);
                                            break;
                                        } else {

                                            //MOSAIC: just for LiveScan sensors
                                            if (tmpArea[0] > 5 && bMosaic == true) {
                                                if (index == 1) {
                                                    fileWrite("onLiveScanCapture thread MOSAIC_Start");
                                                    mLiveScan.MOSAIC_Start(fpBakRaw, 640, 640);
                                                    index++;
                                                    Collection.getInstance().start();
                                                    st = System.currentTimeMillis();
                                                }

                                                t2 = System.currentTimeMillis();
                                                // Any result other than 1 clears bMosaic, and the
                                                // end branch below then stops the capture.
                                                iRet = mLiveScan.MOSAIC_DoMosaic(fpRaw, 640, 640);
                                                t2 = System.currentTimeMillis() - t2;
                                                if (iRet == 1) {
                                                    bMosaic = true;
                                                } else {
                                                    bMosaic = false;
                                                }
                                                // Measures fpBakRaw, the buffer given to
                                                // MOSAIC_Start, into mosaicArea; this is compared
                                                // with bakArea to tell whether the stitched image
                                                // grew.
                                                iRet = mLiveScan.LIVESCAN_GetImageArea(0, fpBakRaw, mosaicArea);
                                                if (iRet != 1) {
                                                    Msg = String.format("GetImageArea:%d", iRet);
                                                    SendMsg(Msg);
                                                    break;
                                                }
                                            }

                                            // Counts empty frames only once some area has been
                                            // gathered and it is still under 20. The sixth such
                                            // frame makes nleft 6, which ends the capture.
                                            if ((tmpArea[0] == 0) && (bakArea < 20) && (bakArea > 0)) {
                                                nleft++;
                                            }

                                            // Finishing stops the mosaic, enhances fpBakRaw in
                                            // place, shows it, and sets bFinish so the quality
                                            // steps run after the loop.
                                            if (nleft > 5 || bMosaic == false) {
                                                fileWrite("onLiveScanCapture thread MOSAIC_Stop");
                                                mLiveScan.MOSAIC_Stop();
                                                Log.i("livescan", "nleft>5||bMosaic==false");
                                                fileWrite("onLiveScanCapture thread LIVESCAN_EnhanceImage");
                                                mLiveScan.LIVESCAN_EnhanceImage(0, fpBakRaw);
                                                SendBmp(fpBakRaw);
                                                bFinish = true;
                                                break;
                                            } else {
                                                // Taken when the stitched area grew, or while
                                                // bakArea is under 20. That second case also covers
                                                // the wait for a finger: the blank canvas is sent
                                                // again and bakArea stays at mosaicArea, which is 0.
                                                if (bMosaic && (mosaicArea[0] > bakArea || bakArea < 20)) {

                                                    SendBmp(fpBakRaw);
                                                    bakArea = mosaicArea[0];
                                                    i++;

                                                    // takeTime is a five-slot ring indexed by i % 5.
                                                    // speed is frames per second over those slots: five
                                                    // frames of 200 ms sum to 1000 ms, and 5000 / 1000
                                                    // gives 5.0.
                                                    takeTime[i % 5] = t1 + t2;
                                                    if (i > 5) {
                                                        speed = 5000.0F / (takeTime[0] + takeTime[1] + takeTime[2] + takeTime[3] + takeTime[4]);
                                                    }
                                                } else if (tmpArea[0] > 5 && bMosaic) {
                                                    i++;
                                                    takeTime[i % 5] = t1 + t2;
                                                    if (i > 5) {
                                                        speed = 5000.0F / (takeTime[0] + takeTime[1] + takeTime[2] + takeTime[3] + takeTime[4]);
                                                    }
                                                } else {
                                                    fileWrite("onLiveScanCapture thread MOSAIC_Stop-------327" );
                                                    mLiveScan.MOSAIC_Stop();
                                                    fileWrite("onLiveScanCapture thread LIVESCAN_EnhanceImage-------330");
                                                    mLiveScan.LIVESCAN_EnhanceImage(0, fpBakRaw);
                                                    SendBmp(fpBakRaw);
                                                    bFinish = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            fileWrite("onLiveScanCapture  InterruptedException");
                            e.printStackTrace();
                        }
                    }
                    fileWrite("onLiveScanCapture  while break---  end" + bFinish);
                    // A finished image must pass LIVESCAN_GetQualityScore and then
                    // LIVESCAN_CompNFIQV1. Only then does onSaveImg run; a failure at either step
                    // only emits a trace.
                    if (bFinish) {
                        iRet = mLiveScan.LIVESCAN_GetQualityScore(0, fpBakRaw, byQual);
                        if (iRet != 1) {
                            Msg = String.format("GetQualityScore:%d", iRet);
                            SendMsg(Msg);
                        } else {
                            iRet = mLiveScan.LIVESCAN_CompNFIQV1(0, fpBakRaw, nNFIQ);
                            if (iRet != 1) {
                                Msg = String.format("LIVESCAN_CompNFIQ:%d", iRet);
                                SendMsg(Msg);
                            } else {
                                Msg = String.format("NFIQ:%d Score:%d", nNFIQ[0], byQual[0]);
                                SendMsg(Msg);
                                onSaveImg(fpBakRaw, byQual[0], nNFIQ[0]);
                            }
                        }
                    } else {
                        //写错误走这里
                        SendMsg("error break");
                        // Timeout, interrupt or a sensor error lands here. The sensor backup is
                        // cleared again so the next run starts empty.
                        onLiveScanClrBackup();
                        mIsStart = false;
                    }
                    // Runs in both outcomes. Clearing m_thread and mIsStart lets start(int) or
                    // refresh launch a new capture.
                    onSetBacklight(false);
                    fileWrite("RERE_ onLiveScanCapture-end----------null");
                    m_thread = null;
                    mIsStart = false;
                }
            };
            m_thread.start();
        }
    }

    /**
     * 连接到设备
     */
    public void refresh() {

        // Does nothing until init has completed.
        if (GB_lib == false)
            return;
        try {
            // Resets the selected device before reconnecting;
            // loadFeaturesAndSettingsForConnectedScanner sets it again on success.
            GB_AcquisitionOptionsGlobals.DeviceID = 0;

            int retVal;
            // The small path skips the library load and treats it as successful.
            if (isSmall()) {
                retVal = GBMSAPI_ERROR_CODE_NO_ERROR;
            } else {
                //it also loads GBDEVICE library version
                retVal = GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.Load();
            }

            if (retVal != GBMSAPI_ERROR_CODE_NO_ERROR)
                throw new CollectionException(ERROR_FROM_USB, "refresh usb error...");

            // onSuccess runs as soon as the first waitForUsbPermissionFinished call returns. That
            // includes the case where the call only scheduled another 100 ms poll, so devices may
            // not be configured yet.
            androidUSB(new AsynchronousResultListener() {
                @Override
                public void onSuccess() {
                    log("USB 自测链接正常");
                    if (isSmallDevice) {
                        fileWrite("refresh" + String.valueOf(mLiveScan));
                        if (mLiveScan != null && m_thread == null)//从主界面进来要把抓不把，判断为null，防止重复，其他按扭已控制
                            onLiveScanCapture();
                    } else {
                        // This loader is tested against 1 for success, while the other loaders
                        // here are tested against 0.
                        int success = GB_AcquisitionOptionsGlobals.GBFRSW_Jw.Load();
                        if (success != 1)
                            error("acquisitionOptions GBFRSW Error...");

                        //LOAD GBFINIMG LIBRARY
                        if (GB_AcquisitionOptionsGlobals.GBFINIMG_Jw.Load() != 0) {
                            error("acquisitionOptions GBFINIMG Error...");
                            GB_AcquisitionOptionsGlobals.GbfinimgLibLoaded = false;
                        } else {
                            GB_AcquisitionOptionsGlobals.GbfinimgLibLoaded = true;
                        }

                        //LOAD GBAN2000JUNFRSW LIBRARY
                        if (GB_AcquisitionOptionsGlobals.AN2000_Jw.Load() != 0) {
                            error("acquisitionOptions AN2000 Error...");
                            GB_AcquisitionOptionsGlobals.An2000LibLoaded = false;
                        } else {
                            GB_AcquisitionOptionsGlobals.An2000LibLoaded = true;
                        }
                        // Sends the last acquired frame to listeners again when one is stored.
                        if (GB_AcquisitionOptionsGlobals.acquiredFrameValid) {
                            imgInfo(GB_AcquisitionOptionsGlobals.acquiredFrame, false);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    integrationLog(e, "设备链接错误...");
                }
            });
        } catch (Exception e) {
            integrationLog(e, "设备链接错误...");
        }
    }

    /**
     * Has to be called before init, which reads it to decide whether to load the wrapper
     * libraries.
     */
    public void isSmallDevice(boolean issmall) {
        this.isSmallDevice = issmall;
    }

    public boolean isSmall() {
        return isSmallDevice;
    }

    /**
     * Returns true at once when already running. On the small path it starts the capture thread if
     * none exists and reports success without waiting for it.
     */
    public boolean start(int typeIndex) {
        if (mIsStart) {
            return true;
        }
        if (isSmallDevice) {
            fileWrite("RERE_collection_1" + m_thread);
            if (m_thread == null)
                onLiveScanCapture();
            mIsStart = true;
            return true;
        }

        //수집시작
        try {
            int size = mScannableTypes.size();
            if (size <= 0) {
                error("未绑定设备");
                return false;
            }
            // Clamps typeIndex into the list. With 3 types, an index of 5 picks 2 and an index of
            // -1 picks 0.
            int max = Math.max(0, Math.min(typeIndex, size - 1));
            String content = mScannableTypes.get(max);
            int objToAcquire = getObjToAcquireFromString(content);
            GB_AcquisitionOptionsGlobals.ObjTypeToAcquire = ScannableTypeFromString(content);
            int AcquisitionOptionsIndexForChosenDevice = GB_AcquisitionOptionsGlobals.GetAcquisitionOptionsForObjectType(
                    GB_AcquisitionOptionsGlobals.ObjTypeToAcquire);
            GB_AcquisitionOptionsGlobals.ScanArea = GB_AcquisitionOptionsGlobals.GetScanAreaFromAcquisitionOptionsAndObject();
            int retVal = GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.StartAcquisition(objToAcquire, AcquisitionOptionsIndexForChosenDevice,
                    GB_AcquisitionOptionsGlobals.ScanArea, this, null, 0, 0, 0);
            if (retVal == GBMSAPI_ERROR_CODE_NO_ERROR) {
                mIsStart = true;
                return true;
            } else if ((AcquisitionOptionsIndexForChosenDevice & 4) != 0) {
                mIsStart = true;
                GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.RollStopPreview();
                return true;
            }
        } catch (Exception e) {
            integrationLog(e, "收集过程出现错误...");
        }
        // Every other path, including an exception, ends with mIsStart false and a return of
        // false.
        mIsStart = false;
        return false;
    }

    /**
     * Returns true when nothing is running. Otherwise mIsStart is cleared first. The small path
     * interrupts the capture thread, and the library path returns true only when StopAcquisition
     * succeeds.
     */
    public boolean stop() {
        if (mIsStart) {
            mIsStart = false;
            if (isSmallDevice) {
                if (m_thread != null && m_thread.isAlive())
                    m_thread.interrupt();
            } else {
                int retVal = GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.StopAcquisition();
                if (retVal == GBMSAPI_ERROR_CODE_NO_ERROR) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * After this, every posting method drops its message, because each one checks mHandler for
     * null.
     */
    public void unLoad() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Registers this object as the permission helper's logger, closes earlier connections, scans
     * USB and asks for permissions. The first check comes 100 ms later on the main thread.
     */
    private void androidUSB(final AsynchronousResultListener listener) throws Exception {
        UsbPermission.SetMainActivity(this);

        UsbPermission.CloseConnections();
        UsbPermission.SetActionUsbPermissionString("com.fennora.MultiscanJNIGuiJavaAndroid");

        //it scans all the devices plugged in the USB and requests permissions
        UsbPermission.GetDevicesAndPermissions(mContext);
        fileWrite("RERE androidUSB------");

        //it requires some time to load scanners and/or permissions
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    waitForUsbPermissionFinished(listener);
                    listener.onSuccess();
                } catch (Exception e) {
                    fileWrite("RERE androidUSB----Exception-----");
                    listener.onError(e);
                }
            }
        }, 100);
    }

    /**
     * While permission handling is unfinished, or while GetAttachedDeviceList fails, it posts
     * itself again every 100 ms with no retry limit. Exceptions go to listener.onError.
     */
    private void waitForUsbPermissionFinished(final AsynchronousResultListener listener) throws Exception {
        if (UsbPermission.IsUSBPermissionFinished() != 0) {
            int i;
            //defines java arrays
            int[] openedJavaFD = new int[10];
            int[] busNumber = new int[10];
            int[] devNumber = new int[10];

            //gets a list of permitted devices
            final int numOfPermittedDev = UsbPermission.GetNumOpenedFD();
            fileWrite("waitForUsbPermissionFinished:" + numOfPermittedDev);
            for (i = 0; i < numOfPermittedDev; i++) {
                int deviceID = UsbPermission.GetDeviceID(i);
                openedJavaFD[i] = UsbPermission.GetOpenedFD(i);
                // The device id packs bus and address: 2005 splits into bus 2 and device 5.
                busNumber[i] = deviceID / 1000;
                devNumber[i] = deviceID % 1000;
                mDevices[i] = new Device(deviceID, openedJavaFD[i], devNumber[i], busNumber[i]);
            }

            loadDevices(mDevices);

            // The small path reports the current mScannableTypes and configures no library.
            if (isSmallDevice) {
                ready(mScannableTypes);
                return;
            }
            //configures library
            int retVal = GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.SetOpenedJavaFD(openedJavaFD, busNumber, devNumber, numOfPermittedDev);
            if (retVal != GBMSAPI_ERROR_CODE_NO_ERROR) {
                manageGbmsapiErrors(ERROR_FROM_USB, "waitForUsbPermissionFinished, openedJavaFD", retVal);
                return;
            } else {
                log("openedJavaFd Ok... finished: " + UsbPermission.GetUsbPermissionFinished());
            }
            GB_AcquisitionOptionsGlobals.GBFRSW_Jw.SetOpenedJavaFD(openedJavaFD, busNumber, devNumber, numOfPermittedDev);
            GB_AcquisitionOptionsGlobals.GBFINIMG_Jw.SetOpenedJavaFD(openedJavaFD, numOfPermittedDev);

            //gets a list of attached device from GBDEVICEAPI
            GBMSAPIJavaWrapperDefinesDeviceInfoStruct[] attachedDeviceList = new GBMSAPIJavaWrapperDefinesDeviceInfoStruct[GBMSAPIJavaWrapperDefinesDeviceInfoStruct.GBMSAPI_MAX_PLUGGED_DEVICE_NUM];
            for (i = 0; i < attachedDeviceList.length; i++) {
                attachedDeviceList[i] = new GBMSAPIJavaWrapperDefinesDeviceInfoStruct();
            }
            retVal = GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.GetAttachedDeviceList(attachedDeviceList);
            if (retVal == GBMSAPI_ERROR_CODE_NO_ERROR) {
                final int numOfDev = GBMSAPIJavaWrapperDefinesDeviceInfoStruct.GetNumberOfAttachedDevices(attachedDeviceList);
                // Only the first attached device is configured. attachedDevice is posted even when
                // the count is 0.
                if (numOfDev > 0) {
                    log("find default device{0}: ok...");
                    //configures default device
                    loadFeaturesAndSettingsForConnectedScanner(
                            attachedDeviceList[0].DeviceID,
                            attachedDeviceList[0].DeviceSerialNum);
                }

                attachedDevice(attachedDeviceList, numOfDev);
                GB_AcquisitionOptionsGlobals.ResetAcquisitionOptions();
                return;
            }
        }

        log("Waiting for devices");
        //it needs some more time to load devices
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    waitForUsbPermissionFinished(listener);
                } catch (Exception e) {
                    listener.onError(e);
                }
            }
        }, 100);
    }

    /**
     * Runs four library calls in sequence, each gated on the previous one succeeding. Any failure
     * throws CollectionException with flag 3, which reaches the listener through onError and
     * integrationLog.
     */
    private void loadFeaturesAndSettingsForConnectedScanner(int deviceID, String deviceSerialNum) throws Exception {
        //connects to the default device
        int retVal = GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.SetCurrentDevice(deviceID, deviceSerialNum);
        if (retVal == GBMSAPI_ERROR_CODE_NO_ERROR) {
            log("try link current device ok");

            //gets current device
            GBMSAPIJavaWrapperDefinesDeviceInfoStruct currentDevice = new GBMSAPIJavaWrapperDefinesDeviceInfoStruct();
            retVal = GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.GetCurrentDevice(currentDevice);

            if (retVal == GBMSAPI_ERROR_CODE_NO_ERROR) {
                log("current device ok");
                GB_AcquisitionOptionsGlobals.DeviceID = currentDevice.DeviceID;

                //gets the maximum image size allowed by current device
                GBMSAPIJavaWrapperDefinesImageSize maxImageSize = new GBMSAPIJavaWrapperDefinesImageSize();
                retVal = GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.GetMaxImageSize(maxImageSize);
                if (retVal == GBMSAPI_ERROR_CODE_NO_ERROR) {
                    //gets mask of scannable types
                    GBJavaWrapperUtilIntForJavaToCExchange objTypesMask = new GBJavaWrapperUtilIntForJavaToCExchange();
                    retVal = GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.GetScannableTypes(objTypesMask);
                    if (retVal == GBMSAPI_ERROR_CODE_NO_ERROR) {
                        // The bit mask is converted to names, and the list is replaced instead of
                        // appended to, so earlier types do not remain.
                        ArrayList<String> scannableTypes = ScannableTypesToStringList(objTypesMask.Get());
                        mScannableTypes.clear();
                        mScannableTypes.addAll(scannableTypes);
                        ready(mScannableTypes);
                        return;
                    }
                }
            }
        }

        throw new CollectionException("链接当前设备失败");
    }

    /**
     * Returns size bytes, each set to val.
     */
    private byte[] createMonochromeImage(int size, byte val) {
        int i;

        byte[] valToRet = new byte[size];
        for (i = 0; i < size; i++)
            valToRet[i] = val;

        return valToRet;
    }

    /**
     * Maps a scannable type name to an acquisition object. The single-finger and joint types map
     * to their left-index variant and the palm and slap types to their left variant. An unknown
     * name falls back to GBMSAPI_SO_FLAT_LEFT_LITTLE.
     */
    private int getObjToAcquireFromString(String objToAcquireString) {
        int objToAcquire;

        if ("FLAT_SINGLE_FINGER".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_FLAT_LEFT_INDEX;
        else if ("ROLL_SINGLE_FINGER".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_ROLL_LEFT_INDEX;
        else if ("FLAT_INDEXES_2".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_SLAP_2_INDEXES;
        else if ("FLAT_LOWER_HALF_PALM".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_LOWER_HALF_PALM_LEFT;
        else if ("FLAT_SLAP_2".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_SLAP_2_LEFT;
        else if ("FLAT_SLAP_4".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_SLAP_4_LEFT;
        else if ("FLAT_THUMBS_2".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_SLAP_2_THUMBS;
        else if ("FLAT_UPPER_HALF_PALM".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_UPPER_HALF_PALM_LEFT;
        else if ("FLAT_WRITER_PALM".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_WRITER_PALM_LEFT;
        else if ("PLAIN_JOINT_LEFT_SIDE".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_PLAIN_JOINT_LEFT_SIDE_LEFT_INDEX;
        else if ("PLAIN_JOINT_RIGHT_SIDE".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_PLAIN_JOINT_RIGHT_SIDE_LEFT_INDEX;
        else if ("ROLLED_DOWN".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_ROLLED_DOWN_LEFT_INDEX;
        else if ("ROLLED_HYPOTHENAR".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_ROLLED_HYPOTHENAR_LEFT;
        else if ("ROLLED_JOINT".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_ROLLED_JOINT_LEFT_INDEX;
        else if ("ROLLED_JOINT_CENTER".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_ROLLED_JOINT_CENTER_LEFT_INDEX;
        else if ("ROLLED_THENAR".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_ROLLED_THENAR_LEFT;
        else if ("ROLLED_TIP".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_ROLLED_TIP_LEFT_INDEX;
        else if ("ROLLED_UP".equals(objToAcquireString))
            objToAcquire = GBMSAPI_SO_ROLLED_UP_LEFT_INDEX;
        else
            objToAcquire = GBMSAPI_SO_FLAT_LEFT_LITTLE;

        return objToAcquire;
    }

    /**
     * Logger callbacks from UsbPermission are forwarded to listeners as ordinary log events.
     */
    @Override
    public void LogOnScreen(String strToLog) {
        log(strToLog);
    }

    @Override
    public void LogAsDialog(String strToLog) {
        log(strToLog);
    }

    //    it checks for errors and reports them
    private void manageGbmsapiErrors(String functionName, int retVal) {
        manageGbmsapiErrors(ERROR_FROM_AFTER_USB, functionName, retVal);
    }

    /**
     * Does nothing when retVal means success. On a USB driver error it adds the USB code to the
     * message before posting it.
     */
    private void manageGbmsapiErrors(int flag, String functionName, int retVal) {

        if (retVal != GBMSAPI_ERROR_CODE_NO_ERROR) {
            String errorToLog = "";

            errorToLog += functionName + ": " + GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.GetLastErrorString() + "; "
                    + "RetVal = " + retVal;

            if (retVal == GBMSAPI_ERROR_CODE_USB_DRIVER) {
                GBJavaWrapperUtilIntForJavaToCExchange usbError = new GBJavaWrapperUtilIntForJavaToCExchange();
                GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.GetUSBErrorCode(usbError);

                errorToLog += "; " + "USB CODE: " + usbError.Get();
            }

            error(flag, errorToLog);
        }
    }

    /**
     * A CollectionException keeps its own flag and message; any other throwable is reported as
     * ERROR_FROM_USB with the given fallback text.
     */
    private void integrationLog(Throwable e, String otherError) {
        if (e instanceof CollectionException) {
            error(((CollectionException) e).getFlag(), e.getMessage());
        } else {
            error(ERROR_FROM_USB, otherError);
        }
    }

    //    callback of "IGbmsapiAcquisitionManagerCallback"
    @Override
    public boolean AcquisitionEventsManagerCallback(int OccurredEventCode,
                                                    int GetFrameErrorCode,
                                                    int EventInfo,
                                                    byte[] FramePtr,
                                                    int FrameSizeX,
                                                    int FrameSizeY,
                                                    double CurrentFrameRate,
                                                    double NominalFrameRate,
                                                    int GB_Diagnostic,
                                                    Object UserDefinedParameters) {
        // Return value by event: code 16 and any exception return false, and every other code
        // returns true.
        boolean valToRet = true;

        try {
            if (OccurredEventCode == 2) {
                //preview
                valToRet = true;
                GbExampleGrayScaleBitmapClass imgInfo = new GbExampleGrayScaleBitmapClass(FramePtr, FrameSizeX, FrameSizeY, false, false, this);
                imgInfo(imgInfo, false);
            } else if (OccurredEventCode == 8) {
                //acquisition done
                valToRet = true;
                mIsStart = false;
                GbExampleGrayScaleBitmapClass imgInfo = new GbExampleGrayScaleBitmapClass(FramePtr, FrameSizeX, FrameSizeY, false, true, this);
                imgInfo(imgInfo, true);
                autoStop();
            } else if (OccurredEventCode == 16) {
                valToRet = false;
                mIsStart = false;
                error("采集错误code = 16");
            } else if (OccurredEventCode == 4) {
                valToRet = true;
                log("Preview End");
                mIsStart = false;
                // After the preview ends, this posts OPT_START to listeners (the no-argument
                // start) and then plays a sound.
                start();
                GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.Sound(12, 2, 1);
            } else if (OccurredEventCode == 1) {
                valToRet = true;
            }

        } catch (Exception e) {
            valToRet = false;
            mIsStart = false;
            // An exception while handling an event stops the acquisition before reporting the
            // error.
            GB_AcquisitionOptionsGlobals.GBMSAPI_Jw.StopAcquisition();
            error("采集错误...");
        }
        return valToRet;
    }

    /**
     * 监听器管理
     */
    private interface AsynchronousResultListener {
        void onSuccess();

        void onError(Throwable e);
    }

    /**
     * Every method is called on the main thread from handlerCollectOpt, once per registered
     * listener.
     */
    public interface OnCollectionListener {
        void log(String log);

        /**
         * 错误码
         *
         * @param flag  类型 ERROR_FROM_INIT=>初始化错误 ERROR_FROM_USB=>链接设备错误 ERROR_FROM_AFTER_USB=>链接设备后错误
         * @param error 后续问题
         */
        void error(int flag, String error);

        void loadDevices(Device[] devices);

        void attachedDevice(GBMSAPIJavaWrapperDefinesDeviceInfoStruct[] deviceInfos, int numberOfDevice);

        void ready(List<String> allowScannableTypes);

        void imgInfo(GbExampleGrayScaleBitmapClass bitmap, boolean scannedImage);

        void autoStop();

        void start();
    }

    /**
     * Null is ignored. Duplicates are kept, so a listener added twice receives each event twice.
     */
    public void addCollectionListener(OnCollectionListener listener) {
        if (listener != null)
            mListeners.add(listener);
    }

    /**
     * Removes one occurrence of the listener.
     */
    public void removeCollectionListener(OnCollectionListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * Calls listeners in the order they were added. For OPT_IMGINFO an arg1 of 1 marks the final
     * image, and unknown codes are ignored.
     */
    private void handlerCollectOpt(Message msg) {
        for (OnCollectionListener listener : mListeners) {
            int what = msg.what;
            Object obj = msg.obj;
            int arg = msg.arg1;
            if (what == OPT_LOG) {
                listener.log((String) obj);
            } else if (what == OPT_ERROR) {
                listener.error(arg, (String) obj);
            } else if (what == OPT_LOADDEVICES) {
                listener.loadDevices((Device[]) obj);
            } else if (what == OPT_ATTACHEDDEVICE) {
                listener.attachedDevice((GBMSAPIJavaWrapperDefinesDeviceInfoStruct[]) obj, arg);
            } else if (what == OPT_READY) {
                listener.ready((List<String>) obj);
            } else if (what == OPT_IMGINFO) {
                listener.imgInfo((GbExampleGrayScaleBitmapClass) obj, arg == 1);
            } else if (what == OPT_AUTO_STOP) {
                listener.autoStop();
            } else if (what == OPT_START) {
                listener.start();
            }
        }
    }

    /**
     * Traces the text first, then posts it; the post is skipped once unLoad has cleared mHandler.
     */
    private void log(String log) {
        Message message = Message.obtain();
        message.what = OPT_LOG;
        message.obj = log;
        fileWrite(message.what + ":" + log);
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    /**
     * Errors without an explicit origin are reported as ERROR_FROM_AFTER_USB.
     */
    private void error(String error) {
        error(ERROR_FROM_AFTER_USB, error);
    }

    private void error(int from, String error) {
        Message message = Message.obtain();
        message.what = OPT_ERROR;
        message.arg1 = from;
        message.obj = error;
        fileWrite(message.what + ":" + from + ":" + error);
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    private void loadDevices(Device[] devices) {
        Message message = Message.obtain();
        message.what = OPT_LOADDEVICES;
        message.obj = devices;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    private void attachedDevice(GBMSAPIJavaWrapperDefinesDeviceInfoStruct[] deviceInfos, int numOfDev) {
        Message message = Message.obtain();
        message.what = OPT_ATTACHEDDEVICE;
        message.arg1 = numOfDev;
        message.obj = deviceInfos;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    private void ready(List<String> types) {
        Message message = Message.obtain();
        message.what = OPT_READY;
        message.obj = types;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    /**
     * isLast travels in arg1 as 1 or 0 and becomes scannedImage on the listener side.
     */
    private void imgInfo(GbExampleGrayScaleBitmapClass imgInfo, boolean isLast) {
        Message message = Message.obtain();
        message.what = OPT_IMGINFO;
        message.obj = imgInfo;
        message.arg1 = isLast ? 1 : 0;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    /**
     * Only notifies listeners with OPT_START; acquisition itself is started by the public
     * start(int).
     */
    private void start() {
        Message message = Message.obtain();
        message.what = OPT_START;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    /**
     * Tells listeners that a final image arrived and capture should end.
     */
    private void autoStop() {
        Message message = Message.obtain();
        message.what = OPT_AUTO_STOP;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    /**
     * Snapshot of one permitted USB device. deviceAddress and deviceBus are the remainder and
     * quotient of deviceId divided by 1000.
     */
    public static class Device implements Serializable {
        private int deviceId;
        private int openedFd;
        private int deviceAddress;
        private int deviceBus;

        public Device() {
        }

        public Device(int deviceId, int openedFd, int deviceAddress, int deviceBus) {
            this.deviceId = deviceId;
            this.openedFd = openedFd;
            this.deviceAddress = deviceAddress;
            this.deviceBus = deviceBus;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public int getOpenedFd() {
            return openedFd;
        }

        public void setOpenedFd(int openedFd) {
            this.openedFd = openedFd;
        }

        public int getDeviceAddress() {
            return deviceAddress;
        }

        public void setDeviceAddress(int deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        public int getDeviceBus() {
            return deviceBus;
        }

        public void setDeviceBus(int deviceBus) {
            this.deviceBus = deviceBus;
        }

        @Override
        public String toString() {
            return "Device{" +
                    "deviceId=" + deviceId +
                    ", openedFd=" + openedFd +
                    ", deviceAddress=" + deviceAddress +
                    ", deviceBus=" + deviceBus +
                    '}';
        }
    }
}
