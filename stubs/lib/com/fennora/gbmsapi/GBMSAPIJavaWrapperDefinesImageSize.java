// Stand-in for Fennora's GBMSAPI image size struct (vendor library not served).
package com.fennora.gbmsapi;

/**
 * Width and height in pixels, filled by GBMSAPIJavaWrapperLibrary.GetMaxImageSize().
 */
public class GBMSAPIJavaWrapperDefinesImageSize {
    public int SizeX;
    public int SizeY;

    public GBMSAPIJavaWrapperDefinesImageSize() {
    }
}
