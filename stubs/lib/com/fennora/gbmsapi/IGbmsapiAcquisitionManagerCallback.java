// Stand-in for Fennora's GBMSAPI acquisition callback (vendor library not served).
package com.fennora.gbmsapi;

/**
 * Called by GBMSAPIJavaWrapperLibrary on its acquisition thread, never on the thread that started
 * the acquisition. Returning false stops the acquisition: no further event follows.
 */
public interface IGbmsapiAcquisitionManagerCallback {
    /**
     * @param OccurredEventCode     1 acquisition started, 2 preview frame, 4 preview end,
     *                              8 acquisition end with the final frame, 16 acquisition error
     * @param GetFrameErrorCode     GBMSAPI return code of the frame grab
     * @param EventInfo             extra event detail, 0 when none
     * @param FramePtr              grey frame, one byte a pixel, row by row; null for events
     *                              without a frame
     * @param FrameSizeX            frame width in pixels
     * @param FrameSizeY            frame height in pixels
     * @param CurrentFrameRate      frames per second measured so far
     * @param NominalFrameRate      frames per second the device aims at
     * @param GB_Diagnostic         diagnostic bits of the frame, 0 when clean
     * @param UserDefinedParameters the object handed to StartAcquisition
     */
    boolean AcquisitionEventsManagerCallback(int OccurredEventCode,
                                             int GetFrameErrorCode,
                                             int EventInfo,
                                             byte[] FramePtr,
                                             int FrameSizeX,
                                             int FrameSizeY,
                                             double CurrentFrameRate,
                                             double NominalFrameRate,
                                             int GB_Diagnostic,
                                             Object UserDefinedParameters);
}
