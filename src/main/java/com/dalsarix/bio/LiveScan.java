/*
 * Exposes a native scanning library through Java wrappers that forward to private native methods
 * and mostly return their int status codes unchanged. LIVESCAN_Init first asks the DeviceManager
 * to connect, then passes its device number to the native Init; success sets the shared opened
 * flag and a channel count of one, and LIVESCAN_Close clears both and releases the manager. Many
 * wrappers return LIVESCAN_RET_ERR_INIT or an empty string while the flag is clear, and the PALM_
 * methods call the same natives and share the same state. The MOSAIC_ methods keep the output
 * array given to MOSAIC_Start for later MOSAIC_DoMosaic calls, and two helpers turn raw 8-bit
 * grayscale pixels into a BMP file.
 */
package com.dalsarix.bio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

public class LiveScan {
    /**
     * Status codes for the wrappers: LIVESCAN_Init treats 1 as success, and every failure code
     * here is negative.
     */
    public static final int LIVESCAN_RET_ERR_OK = 1;
    public static final int LIVESCAN_RET_ERR_PARAM = -1;
    public static final int LIVESCAN_RET_ERR_MEMORY = -2;
    public static final int LIVESCAN_RET_ERR_FUN = -3;
    public static final int LIVESCAN_RET_ERR_DEVICE = -4;
    public static final int LIVESCAN_RET_ERR_INIT = -5;
    public static final int LIVESCAN_RET_ERR_UNKOWN = -6;

    public static final int LIVESCAN_RET_ERR_ELSE = -9;
    public static final int LIVESCAN_RET_ERR_EMPTY = -106;

    public static final int LIVESCAN_RET_ERR_QUALITY = -101;
    public static final int LIVESCAN_RET_ERR_MERGE = -102;
    public static final int LIVESCAN_RET_ERR_DIRTY = -103;
    public static final int LIVESCAN_RET_ERR_EXTRACT = -104;
    public static final int LIVESCAN_RET_ERR_MATCH = -105;

    public static final byte LIVESCAN_LED_MODE_OFF = 0;
    public static final byte LIVESCAN_LED_MODE_ON = 1;
    public static final byte LIVESCAN_LED_MODE_BEAT = 2;

    public static final byte LIVESCAN_LED_LEFT_THUMB = 1;
    public static final byte LIVESCAN_LED_LEFT_INDEX = 2;
    public static final byte LIVESCAN_LED_LEFT_MIDDLE = 3;
    public static final byte LIVESCAN_LED_LEFT_RING = 4;
    public static final byte LIVESCAN_LED_LEFT_LITTLE = 5;
    public static final byte LIVESCAN_LED_RIGHT_THUMB = 6;
    public static final byte LIVESCAN_LED_RIGHT_INDEX = 7;
    public static final byte LIVESCAN_LED_RIGHT_MIDDLE = 8;
    public static final byte LIVESCAN_LED_RIGHT_RING = 9;
    public static final byte LIVESCAN_LED_RIGHT_LITTLE = 10;
    public static final byte LIVESCAN_LED_STATUS = 11;
    public static final byte LIVESCAN_LED_ROLL = 12;

    public static final byte LIVESCAN_LED_STATUS_DEFAULT = 0;
    public static final byte LIVESCAN_LED_STATUS_WARNNING = 1;
    public static final byte LIVESCAN_LED_STATUS_ERROR = 2;
    public static final byte LIVESCAN_LED_STATUS_SUCC = 3;

    public static final byte LIVESCAN_BACKLAIGHT_MODE_DEFAULT = 0;
    public static final byte LIVESCAN_BACKLAIGHT_MODE_LIVE = 1;

    /**
     * Mosaic codes also use 1 for success, with 0 as a separate value; -6 equals
     * LIVESCAN_RET_ERR_UNKOWN.
     */
    public static final int MOSAIC_RET_ERR_OK = 1;
    public static final int MOSAIC_RET_ERR_NONE = 0;

    public static final int MOSAIC_RET_ERR_PARAM = -1;
    public static final int MOSAIC_RET_ERR_MEMORY = -2;
    public static final int MOSAIC_RET_ERR_FUN = -3;
    public static final int MOSAIC_RET_ERR_AUTH = -7;
    public static final int MOSAIC_RET_ERR_INIT = -8;
    public static final int MOSAIC_RET_ERR_UNKOWN = -6;

    /**
     * Roll mode values for MOSAIC_SetRollMode, whose argument reaches the native unchanged.
     */
    public static final int MOSAIC_ROLLMODE_FLAT = 0;
    public static final int MOSAIC_ROLLMODE_LEFT_RIGHT = 1;
    public static final int MOSAIC_ROLLMODE_TOP_BOTTOM = 2;
    public static final int MOSAIC_ROLLMODE_MIX = 3;

    public static final int LIVESCAN_MAX_RECORD = 200;

    public static final byte LIVESCAN_DEVICE_PERMISSION = 0x11;// Device Permission to use
    public static final byte LIVESCAN_DEVICE_ATTACHED = 0x12;// Device to attached
    public static final byte LIVESCAN_DEVICE_DETACHED = 0x13;// Device to detached
    public static final int LIVESCAN_DEVICE_MSG = 0x2015;

    /**
     * Array recorded by MOSAIC_Start and passed to each MOSAIC_DoMosaic call as the native's
     * retImage argument; it stays null until MOSAIC_Start runs and MOSAIC_Stop does not clear it.
     */
    private byte[] mosaicBuffer = null;

    private DeviceManager manager;
    /**
     * Set to 1 by a successful LIVESCAN_Init and to 0 by every init attempt and every close.
     */
    private int channelCount;

    /**
     * True only between a successful LIVESCAN_Init or PALM_Init and the next close or init
     * attempt; guarded wrappers test it before calling a native.
     */
    private boolean opened = false;

    /**
     * The DeviceManager is built here but no connection is made; LIVESCAN_Init must succeed before
     * any guarded call reaches its native.
     */
    public LiveScan(Context ctx, Handler hand) {
        manager = new DeviceManager(ctx, hand);
        channelCount = 0;
    }

    /**
     * Forwards to the native Setup without testing opened, so it can run before LIVESCAN_Init.
     */
    public int LIVESCAN_Setup() {
        return Setup();
    }

    public int LIVESCAN_GetVersion() {
        return GetVersion();
    }

    public String LIVESCAN_GetDesc() {
        // Returns the empty string when closed or when the native call does not return 1;
        // otherwise the 256-byte buffer is decoded with the platform default charset.
        if (!opened)
            return "";
        byte[] desc = new byte[256];
        if (GetDesc(desc) == 1)
            return new String(desc);
        return "";
    }

    // open the liveScan device.
    public int LIVESCAN_Init() {
        int ret = 0;
        // Cleared before connecting, so a failed attempt always leaves opened false and
        // channelCount 0.
        opened = false;
        channelCount = 0;
        // A connection failure (-2 from checkStatus) returns -5 without calling the native Init.
        if (0 != manager.checkStatus()) {
            return LIVESCAN_RET_ERR_INIT;
        }
        // The native Init receives the device number that DeviceManager reads from its controller.
        ret = Init(manager.getHandle());
        if (ret == LIVESCAN_RET_ERR_OK) {
            opened = true;
            channelCount = 1;
        } else {
            // Any result other than 1 releases the manager here, so a failed init leaves nothing
            // for LIVESCAN_Close to release.
            manager.release();
        }

        // The native status is returned as is, so callers compare it with LIVESCAN_RET_ERR_OK (1).
        return ret;
    }

    // close the liveScan device.
    public int LIVESCAN_Close() {
        // The native Close and the manager release run only when open, so a second close skips
        // them; the result is 1 either way.
        if (opened) {
            opened = false;
            Close();
            manager.release();
        }
        channelCount = 0;
        return 1;
    }

    /**
     * Guard used by many wrappers below: LIVESCAN_RET_ERR_INIT (-5) when not opened, otherwise the
     * native result.
     */
    public int LIVESCAN_GetProductType(int nChannel, int[] type) {
        return !opened ? LIVESCAN_RET_ERR_INIT : GetProductType(nChannel, type);
    }

    public String LIVESCAN_GetProductName(int nChannel) {
        if (!opened)
            return "";
        // 32-byte buffer for the native to fill; it is decoded only when the call returns 1.
        byte[] info = new byte[32];
        if (GetProductName(nChannel, info) == 1) {
            String tmp = new String(info);
            return tmp;
        }
        return "";
    }

    public String LIVESCAN_GetProductSN(int nChannel) {
        if (!opened)
            return "";
        byte[] info = new byte[32];
        if (GetProductSN(nChannel, info) == 1) {
            String tmp = new String(info);
            return tmp;
        }
        return "";
    }

    /**
     * This and the following contrast, brightness, image-size and preview wrappers forward without
     * testing opened, leaving the result to the native.
     */
    public int LIVESCAN_GetContrast(int nChannel, int[] contrast) {
        return GetContrast(nChannel, contrast);
    }

    public int LIVESCAN_SetContrast(int nChannel, int contrast) {
        return SetContrast(nChannel, contrast);
    }

    public int LIVESCAN_GetBright(int nChannel, int[] bright) {
        return GetBright(nChannel, bright);
    }

    public int LIVESCAN_SetBright(int nChannel, int bright) {
        return SetBright(nChannel, bright);
    }

    public int LIVESCAN_GetMaxImageSize(int nChannel, int[] w, int[] h) {
        return GetMaxImageSize(nChannel, w, h);
    }

    public int LIVESCAN_GetPreviewImageSize(int nChannel, int[] w, int[] h) {
        return GetPreviewImageSize(nChannel, w, h);
    }

    public int LIVESCAN_IsSupportPreview(int nChannel) {
        return IsSupportPreview(nChannel);
    }

    public int LIVESCAN_GetPreviewData(int nChannel, byte[] imageBuffer) {
        return GetPreviewData(nChannel, imageBuffer);
    }

    public int LIVESCAN_HasFinger(byte[] previewImage, int width, int height, byte[] has) {
        return !opened ? LIVESCAN_RET_ERR_INIT : HasFinger(previewImage, width, height, has);
    }

    public int LIVESCAN_BacklightControl(int nChannel, byte mode, byte status) {
        return !opened ? LIVESCAN_RET_ERR_INIT : BacklightControl(nChannel, mode, status);
    }

    public int LIVESCAN_AuxControl(int nChannel, byte device, byte mode, byte data) {
        return !opened ? LIVESCAN_RET_ERR_INIT : AuxControl(nChannel, device, mode, data);
    }

    /**
     * Not guarded by opened; the caller's image and score arrays go to the native as given.
     */
    public int LIVESCAN_GetQualityScore(int channelNo, byte[] bmpImage, byte[] scores) {
        return GetQualityScore(channelNo, bmpImage, scores);
    }

    public int LIVESCAN_GetImageArea(int channelNo, byte[] bmpImage, byte[] area) {
        return GetImageArea(channelNo, bmpImage, area);
    }

    public int LIVESCAN_EnhanceImage(int nChannel, byte[] imageBuffer) {
        return !opened ? LIVESCAN_RET_ERR_INIT : EnhanceImage(nChannel, imageBuffer);
    }

    public int LIVESCAN_CompNFIQV1(int channelNo, byte[] bmpImage, int[] scores) {
        return CompNFIQV1(channelNo, bmpImage, scores);
    }

    /**
     * The array and the long size go to the native unchanged and unguarded.
     */
    public int LIVESCAN_SetBufferEmpty(byte[] buffer, long size) {
        return SetBufferEmpty(buffer, size);
    }

    public int LIVESCAN_BeginCapture(int nChannel) {
        return !opened ? LIVESCAN_RET_ERR_INIT : BeginCapture(nChannel);
    }

    public String LIVESCAN_GetErrorInfo(int channelNo) {
        if (!opened)
            return "";
        // 1024-byte buffer, decoded only when the native returns 1; the empty string is returned
        // when closed.
        byte[] info = new byte[1024];
        if (GetErrorInfo(channelNo, info) == 1) {
            String tmp = new String(info);
            return tmp;
        }
        return "";
    }

    public int LIVESCAN_GetCaptWindow(int nChannel, int[] x, int[] y, int[] width, int[] height) {
        return GetCaptWindow(nChannel, x, y, width, height);
    }

    public int LIVESCAN_SetCaptWindow(int nChannel, int x, int y, int width, int height) {
        return SetCaptWindow(nChannel, x, y, width, height);
    }

    public int LIVESCAN_EndCapture(int channelNo) {
        return !opened ? LIVESCAN_RET_ERR_INIT : EndCapture(channelNo);
    }

    // always reads channel 0
    public int LIVESCAN_GetFPRawData(int channelNo, byte[] Image) {
        return !opened ? LIVESCAN_RET_ERR_INIT : GetFPRawData(0, Image);
    }

    // always reads channel 0
    public int LIVESCAN_GetFPBmpData(int channelNo, byte[] Image) {
        return !opened ? LIVESCAN_RET_ERR_INIT : GetFPBmpData(0, Image);
    }

    /**
     * The caller supplies both source and destination arrays; left, top, width and height reach
     * the native unchanged.
     */
    public int LIVESCAN_CropImage(int channelNo, byte[] SourceImage, int left, int top,
            byte[] DestImage, int width, int height) {
        return !opened ? LIVESCAN_RET_ERR_INIT : CropImage(channelNo, SourceImage, left, top,
                DestImage, width, height);
    }

    public int LIVESCAN_GenFeature(int channelNo, int type) {
        return !opened ? LIVESCAN_RET_ERR_INIT : GenFeature(channelNo, type);
    }

    public int LIVESCAN_FeatureMatch(int channelNo, int type) {
        return !opened ? LIVESCAN_RET_ERR_INIT : FeatureMatch(channelNo, type);
    }

    public int LIVESCAN_FeatureExtract(int channelNo, int type) {
        return !opened ? LIVESCAN_RET_ERR_INIT : FeatureExtract(channelNo, type);
    }

    public int LIVESCAN_IsSupportSetup() {
        return IsSupportSetup();
    }

    public int LIVESCAN_CleanBackup(int channelNo) {
        return CleanBackup(channelNo);
    }

    public int LIVESCAN_FeatureIdentify(int channelNo, int[] result) {
        return !opened ? LIVESCAN_RET_ERR_INIT : FeatureIdentify(channelNo, result);
    }

    /**
     * Reports the Java-side channelCount without a native call, so it is 1 only after a successful
     * init.
     */
    public int LIVESCAN_GetChannelCount() {
        return channelCount;
    }

    /**
     * The record calls use the same opened guard; id arrays and values go to the native unchanged.
     */
    public int LIVESCAN_DBAppendRecord(int nChannel, int id) {
        return !opened ? LIVESCAN_RET_ERR_INIT : DBAppendRecord(nChannel, id);
    }

    public int LIVESCAN_DBGetRecordList(int nChannel, int[] id) {
        return !opened ? LIVESCAN_RET_ERR_INIT : DBGetRecordList(nChannel, id);
    }

    public int LIVESCAN_DBRemoveRecord(int nChannel, int id) {
        return !opened ? LIVESCAN_RET_ERR_INIT : DBRemoveRecord(nChannel, id);
    }

    public int LIVESCAN_IsSupportCaptWindow(int nChannel) {
        return IsSupportCaptWindow(nChannel);
    }

    // 모자이크 장치들
    public int MOSAIC_Init() {
        // Mosaic calls never test opened and do not go through DeviceManager, so they can be
        // called whether or not LIVESCAN_Init has succeeded.
        return MosaicInit();
    }

    public int MOSAIC_Close() {
        return MosaicClose();
    }

    public int MOSAIC_GetVersion() {
        return MosaicGetVersion();
    }

    public String MOSAIC_GetDesc() {
        // Not guarded by opened, unlike LIVESCAN_GetDesc; decoded only when the native returns 1.
        byte[] desc = new byte[256];
        if (MosaicGetDesc(desc) == 1) {
            String tmp = new String(desc);
            return tmp;
        }
        return "";
    }

    public int MOSAIC_IsFinger(byte[] image, int w, int h) {
        return MosaicIsFinger(image, w, h);
    }

    public int MOSAIC_Start(byte[] display, int w, int h) {
        // Stored before the native start so later MOSAIC_DoMosaic calls write into this array;
        // only w and h reach MosaicStart.
        mosaicBuffer = display;
        return MosaicStart(w, h);
    }

    public int MOSAIC_Stop() {
        return MosaicStop();
    }

    public int MOSAIC_DoMosaic(byte[] image, int width, int height) {
        // Uses the array from the latest MOSAIC_Start; before any MOSAIC_Start it passes null.
        return MosaicDoMosaic(image, width, height, mosaicBuffer);
    }

    public int MOSAIC_IsSupportRollCap() {
        return MosaicIsSupportRollCap();
    }

    public int MOSAIC_SetRollMode(int mode) {
        return MosaicSetRollMode(mode);
    }

    public String MOSAIC_GetErrorInfo(int channelNo) {
        // 1024-byte buffer for the native error text, decoded only when the call returns 1.
        byte[] err = new byte[1024];
        if (MosaicGetErrorInfo(channelNo, err) == 1) {
            String tmp = new String(err);
            return tmp;
        }
        return "";
    }

    public int MOSAIC_IsSupportImageQuality() {
        return MosaicIsSupportImageQuality();
    }

    public int MOSAIC_ImageQuality(byte[] image, int width, int height) {
        return MosaicImageQuality(image, width, height);
    }

    public int MOSAIC_IsSupportImageEnhance() {
        return MosaicIsSupportImageEnhance();
    }

    public int MOSAIC_ImageEnhance(byte[] input, int width, int height, byte[] output) {
        return MosaicImageEnhance(input, width, height, output);
    }

    public int MOSAIC_IsSupportFingerQuality() {
        return MosaicIsSupportFingerQuality();
    }

    public int MOSAIC_FingerQuality(byte[] input, int width, int height) {
        return MosaicFingerQuality(input, width, height);
    }

    public int MOSAIC_IsSupportIdentifyFinger() {
        return MosaicIsSupportIdentifyFinger();
    }

    // palm devices share the fingerprint natives
    public int PALM_BeginCapture(int nChannel) {
        // Same guard and native as LIVESCAN_BeginCapture.
        return !opened ? LIVESCAN_RET_ERR_INIT : BeginCapture(nChannel);
    }

    public int PALM_Close() {
        // Delegates to LIVESCAN_Close, so closing through either prefix closes the shared device
        // and resets opened and channelCount.
        return LIVESCAN_Close();
    }

    public int PALM_EndCapture(int channelNo) {
        return !opened ? LIVESCAN_RET_ERR_INIT : EndCapture(channelNo);
    }

    public int PALM_GetBright(int nChannel, int[] bright) {
        return GetBright(nChannel, bright);
    }

    public int PALM_GetCaptWindow(int nChannel, int[] x, int[] y, int[] width, int[] height) {
        return GetCaptWindow(nChannel, x, y, width, height);
    }

    public int PALM_GetChannelCount() {
        return channelCount;
    }

    public int PALM_GetContrast(int nChannel, int[] contrast) {
        return GetContrast(nChannel, contrast);
    }

    /**
     * Same behaviour as LIVESCAN_GetDesc: empty when closed or when the native does not return 1.
     */
    public String PALM_GetDesc() {
        if (!opened)
            return "";
        byte[] desc = new byte[256];
        if (GetDesc(desc) == 1)
            return new String(desc);
        return "";
    }

    public String PALM_GetErrorInfo(int channelNo) {
        if (!opened)
            return "";
        byte[] info = new byte[1024];
        if (GetErrorInfo(channelNo, info) == 1) {
            String tmp = new String(info);
            return tmp;
        }
        return "";
    }

    // always reads channel 0
    public int PALM_GetFPBmpData(int channelNo, byte[] Image) {
        return !opened ? LIVESCAN_RET_ERR_INIT : GetFPBmpData(0, Image);
    }

    // always reads channel 0
    public int PALM_GetFPRawData(int channelNo, byte[] Image) {
        return !opened ? LIVESCAN_RET_ERR_INIT : GetFPRawData(0, Image);
    }

    public int PALM_GetMaxImageSize(int nChannel, int[] w, int[] h) {
        return GetMaxImageSize(nChannel, w, h);
    }

    public int PALM_GetPreviewData(int nChannel, byte[] imageBuffer) {
        return GetPreviewData(nChannel, imageBuffer);
    }

    public int PALM_GetPreviewImageSize(int nChannel, int[] w, int[] h) {
        return GetPreviewImageSize(nChannel, w, h);
    }

    public int PALM_GetVersion() {
        return GetVersion();
    }

    public int PALM_Init() {
        // Same open as LIVESCAN_Init, so a PALM_Init success also enables every guarded LIVESCAN_
        // call.
        return LIVESCAN_Init();
    }

    public int PALM_IsSupportCaptWindow(int nChannel) {
        return IsSupportCaptWindow(nChannel);
    }

    public int PALM_IsSupportPreview(int nChannel) {
        return IsSupportPreview(nChannel);
    }

    public int PALM_IsSupportSetup() {
        return IsSupportSetup();
    }

    public int PALM_SetBright(int nChannel, int bright) {
        return SetBright(nChannel, bright);
    }

    public int PALM_SetBufferEmpty(byte[] buffer, long size) {
        return SetBufferEmpty(buffer, size);
    }

    public int PALM_SetCaptWindow(int nChannel, int x, int y, int width, int height) {
        return SetCaptWindow(nChannel, x, y, width, height);
    }

    public int PALM_SetContrast(int nChannel, int contrast) {
        return SetContrast(nChannel, contrast);
    }

    public int PALM_Setup() {
        return Setup();
    }

    // bmp process functions
    public byte[] LIVESCAN_RawToBmp(byte[] raw, int width, int height) {
        // raw must hold at least width*height bytes, read row by row from the top.
        int len = width * height;

        // 54 header bytes, 1024 palette bytes and width*height pixels; for 256x360 that is
        // 54+1024+92160 = 93238 bytes.
        byte[] bmp = new byte[len + 256 * 4 + 14 + 40];
        // The file-size, image-size, resolution and color-count fields stay zero; only width and
        // height are filled in below.
        byte[] head = {
                0x42, 0x4D, // type: 'BM'
                0, 0, 0, 0, // file size
                0, 0, 0, 0, // reserved: 0
                54, 4, 0, 0, // pixel data offset: 1078
                40, 0, 0, 0, // info header size: 40 bytes
                0, 0, 0, 0, // width :
                0, 0, 0, 0, // height:
                1, 0, // planes:
                8, 0, // bitCount
                0, 0, 0, 0, // Compression
                0, 0, 0, 0, // image size
                0, 0, 0, 0, // ppiX
                0, 0, 0, 0, // ppiY
                0, 0, 0, 0, // colors used
                0, 0, 0, 0, // important colors
        };
        // width :
        head[18] = (byte) (width);
        // With the line above, width is stored little-endian in bytes 18-21; width 256 gives 0, 1,
        // 0, 0.
        head[19] = (byte) ((width) >> 8);
        head[20] = (byte) ((width) >> 16);
        head[21] = (byte) ((width) >> 24);

        // height
        head[22] = (byte) (height);
        // A positive height tells BMP readers the rows are stored bottom-up, which the copy loop
        // below produces.
        head[23] = (byte) ((height) >> 8);
        head[24] = (byte) ((height) >> 16);
        head[25] = (byte) ((height) >> 24);

        // 14-byte file header plus 40-byte info header.
        int bmpOff = 54; // header's size

        System.arraycopy(head, 0, bmp, 0, head.length);

        // grayscale palette
        byte[] grays = new byte[1024];
        int v = 0;
        // Entry i holds blue, green and red all equal to i plus a zero byte, so pixel value 0 maps
        // to black and 255 to white.
        for (int i = 0; i < 256 * 4; i += 4) {
            grays[i + 0] = (byte) v;
            grays[i + 1] = (byte) v;
            grays[i + 2] = (byte) v;
            grays[i + 3] = 0;
            v++;
        }

        // The palette sits right after the 54 header bytes, so pixels start at 1078, matching the
        // offset in the header.
        System.arraycopy(grays, 0, bmp, bmpOff + 0, grays.length);

        // rows are stored bottom-up
        int bmpDataOff = bmpOff + grays.length;
        int srcDataOff = 0;
        for (int i = 0; i < height; i++) {
            // Source row i lands at row height-1-i; for 256x360, source row 0 goes to 1078+359*256
            // = 92982 and the last source row to 1078.
            System.arraycopy(raw, srcDataOff, bmp, bmpDataOff + (height - 1 - i) * width, width);
            srcDataOff += width;
        }

        return bmp;
    }

    /**
     * Builds the same grayscale BMP as LIVESCAN_RawToBmp in memory and decodes it into a Bitmap.
     */
    public Bitmap LIVESCAN_RawToBitmap(byte[] raw, int width, int height) {
        int len = width * height;

        // One byte longer than the LIVESCAN_RawToBmp buffer; the whole array, including that last
        // zero byte, is handed to the decoder.
        byte[] bmp = new byte[len + 256 * 4 + 14 + 40 + 1];
        byte[] head = {
                0x42, 0x4D, // type: 'BM'
                0, 0, 0, 0, // file size
                0, 0, 0, 0, // reserved: 0
                54, 4, 0, 0, // pixel data offset: 1078
                40, 0, 0, 0, // info header size: 40 bytes
                0, 0, 0, 0, // width :
                0, 0, 0, 0, // height:
                1, 0, // planes:
                8, 0, // bitCount
                0, 0, 0, 0, // Compression
                0, 0, 0, 0, // image size
                0, 0, 0, 0, // ppiX
                0, 0, 0, 0, // ppiY
                0, 0, 0, 0, // colors used
                0, 0, 0, 0, // important colors
        };
        // width :
        head[18] = (byte) (width);
        head[19] = (byte) ((width) >> 8);
        head[20] = (byte) ((width) >> 16);
        head[21] = (byte) ((width) >> 24);

        // height
        head[22] = (byte) (height);
        head[23] = (byte) ((height) >> 8);
        head[24] = (byte) ((height) >> 16);
        head[25] = (byte) ((height) >> 24);

        final int bmpOff = 54; // header's size

        System.arraycopy(head, 0, bmp, 0, head.length);

        // grayscale palette
        byte[] grays = new byte[1024];
        int v = 0;
        for (int i = 0; i < 256 * 4; i += 4) {
            grays[i + 0] = (byte) v;
            grays[i + 1] = (byte) v;
            grays[i + 2] = (byte) v;
            grays[i + 3] = 0;
            v++;
        }

        System.arraycopy(grays, 0, bmp, bmpOff + 0, grays.length);

        // rows are stored bottom-up
        int bmpDataOff = bmpOff + grays.length;
        int srcDataOff = 0;
        for (int i = 0; i < height; i++) {
            System.arraycopy(raw, srcDataOff, bmp, bmpDataOff + (height - 1 - i) * width, width);
            srcDataOff += width;
        }

        // BitmapFactory.decodeByteArray returns null when the bytes cannot be decoded, so callers
        // should expect null.
        return BitmapFactory.decodeByteArray(bmp, 0, bmp.length);
    }

    // Native Methods
    static {
        // Runs once when the class is initialized; if the LiveScan native library cannot be
        // loaded, System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("LiveScan");
    }

    // Database
    private native int DBAppendRecord(int nChannel, int id);

    /**
     * Java arrays are passed by reference, so natives can write results into the int[] and byte[]
     * arguments while the int return carries the status.
     */
    private native int DBGetRecordList(int nChannel, int[] id);

    private native int DBRemoveRecord(int nChannel, int id);

    // Functions
    private native int GenFeature(int nChannel, int type);

    private native int FeatureMatch(int nChannel, int type);

    private native int FeatureExtract(int nChannel, int type);

    private native int FeatureIdentify(int nChannel, int[] result);

    private native int CleanBackup(int channelNo);

    private native int Setup();

    /**
     * Receives the DeviceManager device number through LIVESCAN_Init.
     */
    private native int Init(int handle);

    private native int Close();

    private native int GetVersion();

    private native int GetDesc(byte[] desc);

    private native int GetProductType(int channelNo, int[] type);

    private native int GetProductName(int channelNo, byte[] info);

    private native int GetProductSN(int channelNo, byte[] info);

    private native int IsSupportCaptWindow(int nChannel);

    private native int GetContrast(int nChannel, int[] v);

    private native int SetContrast(int nChannel, int v);

    private native int GetBright(int nChannel, int[] v);

    private native int SetBright(int nChannel, int v);

    private native int GetMaxImageSize(int nChannel, int[] w, int[] h);

    private native int GetCaptWindow(int nChannel, int[] x, int[] y, int[] width, int[] height);

    private native int SetCaptWindow(int nChannel, int x, int y, int width, int height);

    private native int GetQualityScore(int channelNo, byte[] bmpImage, byte[] scores);

    private native int GetImageArea(int channelNo, byte[] bmpImage, byte[] area);

    private native int EnhanceImage(int channelNo, byte[] bmpImage);

    private native int GetPreviewImageSize(int nChannel, int[] w, int[] h);

    private native int IsSupportPreview(int nChannel);

    private native int GetPreviewData(int nChannel, byte[] imageBuffer);

    private native int HasFinger(byte[] previewImage, int width, int height, byte[] has);

    private native int AuxControl(int nChannel, byte device, byte mode, byte data);

    private native int BacklightControl(int nChannel, byte mode, byte status);

    private native int IsSupportSetup();

    private native int BeginCapture(int nChannel);

    /**
     * Both raw-data wrappers call this with channel 0 whatever channel they are given.
     */
    private native int GetFPRawData(int channelNo, byte[] Image);

    private native int GetFPBmpData(int channelNo, byte[] Image);

    private native int SetBufferEmpty(byte[] buffer, long size);

    private native int GetErrorInfo(int channelNo, byte[] errors);

    private native int CropImage(int channelNo, byte[] SourceImage, int left, int top,
            byte[] DestImage, int width, int height);

    private native int CompNFIQV1(int channelNo, byte[] bmpImage, int[] scores);

    private native int EndCapture(int channelNo);

    // Mosaic
    private native int MosaicInit();

    private native int MosaicClose();

    private native int MosaicGetVersion();

    private native int MosaicGetDesc(byte[] desc);

    private native int MosaicIsFinger(byte[] image, int w, int h);

    private native int MosaicStart(int w, int h);

    private native int MosaicStop();

    /**
     * retImage is the array last stored by MOSAIC_Start.
     */
    private native int MosaicDoMosaic(byte[] image, int w, int h, byte[] retImage);

    private native int MosaicIsSupportRollCap();

    private native int MosaicSetRollMode(int rollMode);

    private native int MosaicGetErrorInfo(int channelNo, byte[] err);

    private native int MosaicIsSupportImageQuality();

    private native int MosaicImageQuality(byte[] input, int width, int height);

    private native int MosaicIsSupportImageEnhance();

    private native int MosaicImageEnhance(byte[] input, int width, int height, byte[] output);

    private native int MosaicIsSupportFingerQuality();

    private native int MosaicFingerQuality(byte[] input, int width, int height);

    private native int MosaicIsSupportIdentifyFinger();
}
