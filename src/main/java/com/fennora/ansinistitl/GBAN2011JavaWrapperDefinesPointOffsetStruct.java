package com.fennora.ansinistitl;

/**
 * Class that defines the structure used to describe the coordinates
 */
public class GBAN2011JavaWrapperDefinesPointOffsetStruct {
    /**
     * Horizontal offset in pixels
     */
    public int HorizontalPointOffset;
    /**
     * Vertical offset in pixels
     */
    public int VerticalPointOffset;

    @Override
    public String toString() {
        // Offsets print as raw pixel counts. Nothing here keeps them non-negative or within the
        // image size.
        return "GBAN2011JavaWrapperDefinesPointOffsetStruct{" +
                "HorizontalPointOffset=" + HorizontalPointOffset +
                ", VerticalPointOffset=" + VerticalPointOffset +
                '}';
    }
}
