package com.dalrotia.ocg.standard.business.faredriven;

/**
 * Shared fare-driven constants. Their string values are compared or sent as they stand, so change
 * a value only together with every consumer.
 */
public class FareDrivenConstants 
{
    
    public static final int RECO_GROUP_DECOUPLING_MULTIPLIER = 1000;    
    
    /**
     * Twelve digits precise to the minute, with no separators or seconds. HH is the 24-hour clock.
     */
    public static final String AMADEUS_DATETIME_FORMAT = "yyyyMMddHHmm";
    
    /**
     * This differs from INCBSP only by the NO, so compare whole strings rather than prefixes.
     */
    public static final String CARRIER_VALIDATION_WITHOUT_BSP_CHECK = "INCNOBSP";

    public static final String CARRIER_VALIDATION_WITH_BSP_CHECK = "INCBSP";

    public static final String EXCLUDED_VALIDATION_CARRIER = "EXCL";

    /**
     * Upper bound on validation carriers, which fits in two digits.
     */
    public static final int VALIDATION_CARRIERS_MAX_NUMBER = 99;
    
    public static final String POSITIVE_FEE_INDICATOR = "F";

    public static final String NEGATIVE_FEE_INDICATOR = "R";

    /**
     * ITA Phase 1
     */
    public static final String ITA_PRECHECK_PHASE1 = "PHASE1";
    /**
     * ITA Phase 2 for requests that can be processed by ITA solely
     */
    public static final String ITA_PRECHECK_PHASE2_ON = "PHASE2_ON";
    /**
     * ITA Phase 2 for requests that can not be processed by ITA solely
     */
    public static final String ITA_PRECHECK_PHASE2_OFF = "PHASE2_OFF";
    
    /**
     * Faredriven recommendations must be sliced according to OnDs
     */
    public static final String SLICE_AND_DICE_OND = "OND";
    /*
     * Processing Commands
     */
    
    /**
     * Withhold tax option code.
     */
    public static final String WITHHOLD_TAX_OPTION = "WT";
    
    /**
     * Withhold surcharge option code.
     */
    public static final String WITHHOLD_SURCHARGE_OPTION = "WQ";
    
    /**
     * Withhold tax/surcharge option code.
     * Note: This command option is used for tax or surcharges.
     */
    public static final String WITHHOLD_TAX_SURCHARGE_OPTION = "WW";
    
    /*
     * Internal use
     */

    /**
     * Value returned by the calling party when a cabin is not defined.
     */
    public static final int CABIN_NOT_DEFINED = -1;
    
    /**
     * Default cabin value to use when the SoS input does not mention one.
     */
    public static final int DEFAULT_CABIN = 6;
    
    /**
     * Max number of PTC in a MasterPricer input.
     */
    public static final int MAX_NUM_OF_PTC_IN_MP_INPUT = 3;

}
