package com.fennora.ansinistitl;

/**
 * List of all the FRIT types supported by the library
 */
public class GBAN2011JavaWrapperDefinesFrictionRidgeImpressionTypes {
    /**
     * The Latent Surface only - Photo ,Plain
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_PHOTO_PLAIN = 6;
    /**
     * The Latent Surface only - Photo , Plantar
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_PHOTO_PLANTAR = 34;
    /**
     * The Latent Surface only - Photo , Palm
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_PHOTO_PALM = 14;
    /**
     * The Latent Surface only - Photo , Unknown
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_PHOTO_UNKNOWN = 38;
    /**
     * The Latent Surface only - Tracing , Plain
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_TRACING_PLAIN = 5;
    /**
     * The Latent Surface only - Tracing , Plantar
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_TRACING_PLANTAR = 33;
    /**
     * The Latent Surface only - Tracing , Palm
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_TRACING_PALM = 13;
    /**
     * The Latent Surface only - Tracing , Unknown
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_TRACING_UNKNOWN = 37;
    /**
     * The Latent Surface only - Impression , Plain
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_IMPRESSION_PLAIN = 4;
    /**
     * The Latent Surface only - Impression , Plantar
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_IMPRESSION_PLANTAR = 32;
    /**
     * The Latent Surface only - Impression , Palm
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_IMPRESSION_PALM = 12;
    /**
     * The Latent Surface only - Impression , Unknown
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_IMPRESSION_UNKNOWN = 36;
    /**
     * The Latent Surface only - Lift , Plain
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_LIFT_PLAIN = 7;
    /**
     * The Latent Surface only - Lift , Plantar
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_LIFT_PLANTAR = 35;
    /**
     * The Latent Surface only - Lift , Palm
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_LIFT_PALM = 15;
    /**
     * The Latent Surface only - Lift , Unknown
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LATENT_LIFT_UNKNOWN = 39;
    /**
     * The Live-Scan Optical Contact , Rolled
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_OPT_CONTACT_ROLLED = 21;
    /**
     * The Live-Scan Optical Contact , Plain
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_OPT_CONTACT_PLAIN = 20;
    /**
     * The Live-Scan Optical Contact-less , Rolled
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_OPT_CONTACTLESS_ROLLED = 25;
    /**
     * The Live-Scan Optical Contact-less , Plain
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_OPT_CONTACTLESS_PLAIN = 24;
    /**
     * The Live-Scan non optical Contact , Rolled
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_NON_OPT_CONTACT_ROLLED = 23;
    /**
     * The Live-Scan non optical Contact , Plain
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_NON_OPT_CONTACT_PLAIN = 22;
    /**
     * The Live-Scan non optical contact-less , Rolled
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_NON_OPT_CONTACTLESS_ROLLED = 27;
    /**
     * The Live-Scan non optical contact-less , Plain
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_NON_OPT_CONTACTLESS_PLAIN = 26;
    /**
     * The Live-Scan Plain, Vertical Swipe
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_VERT_SWIPE_PLAIN = 8;
    /**
     * The Live-Scan Unknown , Rolled
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_UNKNOWN_ROLLED = 1;
    /**
     * The Live-Scan Unknown , Plain
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_UNKNOWN_PLAIN = 0;
    /**
     * The Live-Scan Unknown , Plantar
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_UNKNOWN_PLANTAR = 30;
    /**
     * The Live-Scan Unknown , Palm
     */
    public static final int GB_TABLE_AN2011_7_FRIT_LS_UNKNOWN_PALM = 10;
    /**
     * The non Live-Scan , Rolled
     */
    public static final int GB_TABLE_AN2011_7_FRIT_NON_LIVESCAN_ROLLED = 3;
    /**
     * The non Live-Scan , Plain
     */
    public static final int GB_TABLE_AN2011_7_FRIT_NON_LIVESCAN_PLAIN = 2;
    /**
     * The non Live-Scan , Plantar
     */
    public static final int GB_TABLE_AN2011_7_FRIT_NON_LIVESCAN_PLANTAR = 31;
    /**
     * The non Live-Scan , Palm
     */
    public static final int GB_TABLE_AN2011_7_FRIT_NON_LIVESCAN_PALM = 11;
    /**
     * Other
     */
    public static final int GB_TABLE_AN2011_7_FRIT_OTHER = 28;
    /**
     * Unknown
     */
    public static final int GB_TABLE_AN2011_7_FRIT_UNNKNOWN = 29;
}
