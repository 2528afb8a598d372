package com.fennora.ansinistitl;

/**
 * This class is used to store the segments bounds information for each finger (1, 2, 3, 4, 5, 6, 7, 8, 9, 10).
 */
public class GBANJavaWrapperDefinesFingerSegmentsBoundsDescription {

    /**
     * This class is useful inside the relative Records when there are many finger. <br>
     * Valid values: 1, 2, 3, 4, 5, 6, 7, 8, 9, 10.
     */
    public String FingID;

    /**
     * Left border of the segment.
     */
    public String Left;

    /**
     * Right border of the segment.
     */
    public String Right;

    /**
     * Top border of the segment.
     */
    public String Top;

    /**
     * Bottom border of the segment.
     */
    public String Bottom;

    /**
     * @param szFingID The finger's ID.
     * @param szLeft The finger's segment left bound.
     * @param szRight The finger's segment right bound.
     * @param szTop The finger's segment top bound.
     * @param szBottom The finger's segment bottom bound.
     */
    public void Build(String szFingID, String szLeft, String szRight, String szTop, String szBottom){
        // Values are stored exactly as passed, with no parsing or range check, so a FingID outside
        // 1 to 10 or a non-numeric bound is kept as is. Each call overwrites all five fields.
        FingID 	= szFingID;
        Left 	= szLeft;
        Right 	= szRight;
        Top 	= szTop;
        Bottom 	= szBottom;
    }


    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes, the same as the text "null".
        return "GBANJavaWrapperDefinesFingerSegmentsBoundsDescription{" +
                "FingID='" + FingID + '\'' +
                ", Left='" + Left + '\'' +
                ", Right='" + Right + '\'' +
                ", Top='" + Top + '\'' +
                ", Bottom='" + Bottom + '\'' +
                '}';
    }
}
