package com.dalrotia.ocg.standard.business.starpricer;

import com.dalrotia.ocg.standard.business.faredriven.FareDrivenConstants;

/**
 * {@link StarPricerConstants} contains the constants used to call Star Pricer.
 */

public class StarPricerConstants extends FareDrivenConstants {

    /**
     * The private constructor blocks instantiation, so the class only carries static values. The
     * maximum and the default recommendation counts are both 50, so the default already sits at
     * the cap. Product class and service level maximums of Integer.MAX_VALUE leave those counts
     * without a practical bound.
     */
    private StarPricerConstants(){

    }

    /**
     * Maximum Number of Included Airlines
     */
    public static final int STAR_PRICER_MAX_INCLUDED_AIRLINES = 9;
    
    /**
     * Maximum Preferred Airlines value for Star Pricer
     */
    public static final int STAR_PRICER_MAX_PREFERRED_AIRLINES = 0;
    
    /**
     * Maximum Number of Excluded Airlines
     */
    public static final int STAR_PRICER_MAX_EXCLUDED_AIRLINES = 9;

    /**
     * Maximum Number of Recommendations for Star Pricer
     */
    public static final int SP_REQUESTED_RECOS_MAX_NUMBER = 50;
    
    /**
     * Default Number of Recommendations for Star Pricer
     */
    public static final int SP_DEFAULT_NUM_RECOMMENDATIONS = 50;

    /**
     * Maximum Number of Product Classes requested for Star Pricer
     */
    public static final int STAR_PRICER_MAX_NUMBER_PRODUCT_CLASSES = Integer.MAX_VALUE;
    
    /**
     * Maximum Number of Service Levels requested for Star Pricer
     */
    public static final int STAR_PRICER_MAX_NUMBER_SERVICE_LEVELS = Integer.MAX_VALUE;

    /**
     * This is used as the value for the Fare Categories from PNR.
     */
    public static final String SP_FROM_PNR_FARE_ALL_SEGMENTS = "ALL";

}
