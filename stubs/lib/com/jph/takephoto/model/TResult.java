// Stand-in for TakePhoto's TResult (library not served): the outcome of a pick, holding the image
// (null when the pick failed before there was a file).
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
