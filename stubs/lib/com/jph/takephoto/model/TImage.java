// Stand-in for TakePhoto's TImage (library not served): one picked image, by its file path.
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    /**
     * Path of the picked image file on this device.
     */
    public String getOriginalPath() {
        return originalPath;
    }
}
