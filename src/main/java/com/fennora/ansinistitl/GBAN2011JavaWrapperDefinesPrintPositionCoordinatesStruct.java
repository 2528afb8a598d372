package com.fennora.ansinistitl;

/**
 * Class that defines the structure used to describe the Print Position Coordinates
 */
public class GBAN2011JavaWrapperDefinesPrintPositionCoordinatesStruct {
    /**
     * Top Vertical Coordinate
     */
    public int TopVerticalCoordinate;
    /**
     * Bottom Vertical Coordinate
     */
    public int BottomVerticalCoordinate;
    /**
     * Left Horizontal Coordinate
     */
    public int LeftHorizontalCoordinate;
    /**
     * Right Horizontal Coordinate
     */
    public int RightHorizontalCoordinate;
    /**
     * Full Finger image view associated to the print position coordinates
     */
    public String FullFingerView;
    /**
     * location of the segment.
     * This field is used to detect if the set of coordinates identifies the exacted segment \n
     * or the segment in the capture device field.
     */
    public String LocationOfASegment;

    /**
     * Only FullFingerView has a getter and setter. The four coordinates and LocationOfASegment are
     * read and written through their public fields. The setter stores whatever it is given, null
     * included, without any check.
     */
    public String getFullFingerView() { return FullFingerView; }

    public void setFullFingerView(String fullFingerView) { FullFingerView = fullFingerView; }
}
