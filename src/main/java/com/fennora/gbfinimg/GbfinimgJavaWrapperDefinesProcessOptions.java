package com.fennora.gbfinimg;

/**
 * Every option is one distinct bit, from 0x1 up to 0x8000, so options are combined with OR. For
 * example, halo elimination plus vertical rotation gives 0x3.
 */
public class GbfinimgJavaWrapperDefinesProcessOptions {
    /* --- Input image and image acquisition setting options -----------*/
    /* regular options that can be OR-ed to configure properly the process */
    public static final int GBFINIMG_HALO_LATENT_ELIMINATION			= 0x00000001;	/* eliminates latent fingers and the halo effects on the right and left sides*/
    /**
     * A new option needs an unused bit, 0x10000 or higher, or it would alias an existing option.
     */
    public static final int GBFINIMG_SEGMENT_VERTICAL_ROTATION			= 0x00000002;	/*expects 500dpi vertical scanned images*/

    public static final int GBFINIMG_PALM_PRINT_IMAGE_DELETE_FINGER_SEGMENTS = 0x00000004;  /*clean the palm images locking on finger segments*/
    public static final int GBFINIMG_PALM_PRINT_IMAGE_QUALITY_CALCULATION	= 0x00000008; /*calculate palm quality*/

    /*options for FingerPrintImage*/
    public static final int GBFINIMG_1000DPI_PRINT_IMAGE_PROCESSING	 =		(0x00000010);
    public static final int GBFINIMG_FAST_PROCESSING_SEGMENT_NUMBER_ONLY = (0x00000020);  /*segment only fingerprint images telling the side*/

    public static final int GBFINIMG_DISABLE_LEFT_RIGHT_HAND_MIXUP_CHECK= (0x00000040);  /*not guaranteed when the option is not set */

    public static final int GBFINIMG_FAST_PROCESSING_PRELIMINARY_SEGMENT_DATA =  (0x00000080); /*apply a fast segmentation to define finger and hand segments and nothing else */
    public static final int GBFINIMG_ALLOW_INCOMPLETE_SLAP_SEGMENTS_DATA_GENERATION= (0x00000100); /*it will allow to generate slap data even if not all the fingers are present */

    /**
     * Dry and wet refinement are separate bits, and nothing here stops both from being set
     * together.
     */
    public static final int GBFINIMG_REFINE_DRY_FINGERPRINT_IMAGE	= 	(0x00000200); /*used for templating devices refines the image */
    public static final int GBFINIMG_REFINE_WET_FINGERPRINT_IMAGE	=   (0x00000400); /*used for templating devices refines the image */
    public static final int GBFINIMG_REFINE_FINGERPRINT_CONTRAST_AND_CLEAN_BACKGROUND =  (0x00000800); /*used for templating devices refines the image */

    public static final int GBFINIMG_REFINE_DRY_FINGERPRINT_IMAGE_AGE_CREASES_UNTOUCHED =  (0x00001000); /*used for templating devices refines the image */

    public static final int GBFINIMG_PAPER_CARD_INK_PRINT =  (0x00002000); /*it processes the image as a paper card scan that is images with finger prints coming from touch free scanners but scanned with a very good ink ten print device, resulting in a result structure like the one provided by mistated finger prints, that is the FINGER_SEGMENT_IMAGE iso is filled as the two thenar fp and the full slap4 and plain4 images when finger segmentation is also enabled.*/


    public static final int GBFINIMG_JOINT_FINGER_IS_THUMB =	 (0x00004000); /*it allows to accept a joint finger to be thumb because rolled fingerprints for instance */

    public static final int GBFINIMG_SEGMENT_IMAGE_AS_BOUNDING_BOX = (0x00008000); /*It considers the fingerprint segments to be the whole bounding box minimal square containing it, and not only the real finger shape */

    /**
     * The class holds only constants, so an instance carries no state.
     */
    public GbfinimgJavaWrapperDefinesProcessOptions() {
    }
}
