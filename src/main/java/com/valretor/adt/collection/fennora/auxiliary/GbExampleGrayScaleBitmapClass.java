package com.valretor.adt.collection.fennora.auxiliary;

import android.graphics.Bitmap;

import com.fennora.usbPermission.IFennoraLogger;

/**
 * One grey frame from the scanner: one byte a pixel (0 black, 255 white), row by row, sizeX
 * pixels wide and sizeY high. GetBmp() turns it into a Bitmap for display.
 */
public class GbExampleGrayScaleBitmapClass {
    /**
     * The frame as received. Kept as is, so later frames do not change it.
     */
    public byte[] bytes;
    public int sizeX;
    public int sizeY;
    /**
     * True when the frame stores ridges light on dark; GetBmp() then inverts the greys.
     */
    private boolean negative;
    private IFennoraLogger logger;

    /**
     * @param isAcquiredFrame true for the final frame of an acquisition: it becomes
     *                        GB_AcquisitionOptionsGlobals.acquiredFrame, which is shown again
     *                        after the scanner libraries reload
     * @param logger          told when the frame cannot be drawn
     */
    public GbExampleGrayScaleBitmapClass(byte[] bytes, int sizeX, int sizeY, boolean negative,
                                         boolean isAcquiredFrame, IFennoraLogger logger) {
        this.bytes = bytes;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.negative = negative;
        this.logger = logger;
        if (isAcquiredFrame) {
            GB_AcquisitionOptionsGlobals.acquiredFrame = this;
            GB_AcquisitionOptionsGlobals.acquiredFrameValid = true;
        }
    }

    /**
     * A new opaque ARGB bitmap of the frame, each grey byte giving equal red, green and blue.
     * Null, and a note to the logger, when the bytes do not fill sizeX * sizeY pixels.
     */
    public Bitmap GetBmp() {
        int count = sizeX * sizeY;
        if (bytes == null || sizeX <= 0 || sizeY <= 0 || bytes.length < count) {
            if (logger != null) {
                logger.LogAsDialog("GetBmp: frame of " + sizeX + " x " + sizeY + " has "
                        + (bytes == null ? 0 : bytes.length) + " bytes");
            }
            return null;
        }
        int[] pixels = new int[count];
        for (int i = 0; i < count; i++) {
            int grey = bytes[i] & 0xFF;
            if (negative) {
                grey = 255 - grey;
            }
            pixels[i] = 0xFF000000 | (grey << 16) | (grey << 8) | grey;
        }
        return Bitmap.createBitmap(pixels, sizeX, sizeY, Bitmap.Config.ARGB_8888);
    }
}
