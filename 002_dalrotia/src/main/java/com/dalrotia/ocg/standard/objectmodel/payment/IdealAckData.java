package com.dalrotia.ocg.standard.objectmodel.payment;

/**
 * Interface fields are implicitly final. Codes run 3600 to 3606 and then 3610 to 3615; 3607 to
 * 3609 are not defined.
 */
public interface IdealAckData {

    /**
     * The 3600 type error must be categorized as general error.
     * The OGC cannot determine the cause of this error.
     * please contact the OGC support
     */
    public static int AETM_3600 = 3600;

    public static int AETM_3601 = 3601;

    public static int AETM_3602 = 3602;

    public static int AETM_3603 = 3603;

    public static int AETM_3604 = 3604;

    public static int AETM_3605 = 3605;

    public static int AETM_3606 = 3606;

    public static int AETM_3610 = 3610;

    public static int AETM_3611 = 3611;

    public static int AETM_3612 = 3612;

    public static int AETM_3613 = 3613;

    public static int AETM_3614 = 3614;

    public static int AETM_3615 = 3615;
}
