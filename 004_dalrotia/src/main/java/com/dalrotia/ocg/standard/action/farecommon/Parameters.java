package com.dalrotia.ocg.standard.action.farecommon;

/**
 * Site parameter names and default values. HTT_FARE_VALUE_PRICER, HTT_DISP_AIRFARE and
 * JSP_FARE_CURRENCY_CONVERSION all hold SITE_JSP_DISP_AIRFARE, so the three always resolve to the
 * same parameter and cannot be configured apart. As a java.text.DecimalFormat pattern,
 * DEFAULT_CURRENCY_FORMAT always prints two decimals: 12.5 becomes 12.50 and 3 becomes 3.00.
 */
public interface Parameters {

    /**
     * The Site parameter containing the Fare Notes JSP
     */
    String HTT_FARE_NOTES = "SITE_JSP_FARE_NOTES";
    
    /**
     * The Site parameter containing the informative pricing quotation JSP
     */
    String HTT_FARE_VALUE_PRICER = "SITE_JSP_DISP_AIRFARE";

    /**
     * The Site parameter containing the Fare Displayer JSP
     */
    String HTT_DISP_AIRFARE = "SITE_JSP_DISP_AIRFARE";
    
    /**
     * The Site parameter containing the Fare Currency Conversion JSP
     */
    String JSP_FARE_CURRENCY_CONVERSION = "SITE_JSP_DISP_AIRFARE";

    /**
     * The Site parameter for the currency format value
     */
    String CURRENCY_FORMAT = "SITE_CURRENCY_FORMAT_JAVA";
    
    /**
     * The Site parameter for adding TD for LFS
     */
	String ADD_TD_FOR_LFS = "SITE_ADD_TD_FOR_LFS";    

    
    /**
     * The Site parameter containing the air search entry Gui JSP
     */
    String JSP_AIR_SEARCH = "SITE_JSP_DISP_AIRENTRY";

    /**
     * Default currency format
     */
    String DEFAULT_CURRENCY_FORMAT = "0.00";

    /**
     * Error code for a value pricer input processing failure
     */
    int VALUE_PRICER_PROCESS_INPUT_FAILURE = 3000;

    /**
     * site parameter for the fare notes remark
     */
    String FARE_NOTES_REMARK = "SITE_FARE_NOTES_REMARK";

    /**
     * site parameter for the MCT violation output
     */
    String MCT_VIOLATION_OUTPUT = "SITE_MCT_VIOLATION_OUTPUT";

    /**
     * site parameter for the ATC MCT failure backup availability
     */
    String ATC_MCT_FAIL_BKP_AVL = "SITE_ATC_MCT_FAIL_BKP_AVL";

    /**
     * The Site parameter containing the air search clarification guide which is to be used 
     */
    String JSP_AIR_SEARCH_CLAR = "SITE_JSP_AIR_SEARCH_CLAR";
    /**
     * site parameter whether to use multi-fare 
     */
    String ALLOW_MULTI_FARES = "SITE_ALLOW_MULTI_FARES";
    /**
     * site parameter whether to use fare cache
     */
    String USE_FARE_CACHE = "SITE_USE_FARE_CACHE";

    /**
     * site parameter fare cache depth
     */
    String FARE_CACHE_DEPTH = "SITE_FARE_CACHE_DEPTH";

    /**
     * site parameter Max LPSOL size
     */
    String FARE_CACHE_MAX_LPSOL = "SITE_FARE_CACHE_MAX_LPSOL";

    /**
     * site parameter for displaying the seat map on AVL screen or not
     */
    String DISP_SEATMAP_ON_AVL = "SITE_DISP_SEATMAP_ON_AVL";

    /**
     * site parameter for displaying the affinity group fares on Best fares search
     */
    String PL_COMPANY_TYPE = "SITE_PL_COMPANY_TYPE";

    /**
     * site parameter for affinity set up jsp name  
     */
    String HTT_AFFINITY_SETUP = "SITE_JSP_AFFINITY_SETUP";
    /**
     * site parameter for best fare search jsp name  
     */
    String HTT_BEST_FARE_SEARCH = "SITE_JSP_BEST_FARE_AVL";
    /**
     * site parameter for TS enabling
     */
    String ACTIVATE_NEW_TS = "SITE_ACTIVATE_NEW_TS";
    /**
     * site parameter for OSS on/off
     */
    String SITE_ACTIVATE_OSS = "SITE_ACTIVATE_OSS";
    
    /**
     * site parameter for Booking fare command
     */
    String BOOKING_FARE_CMD="SITE_BOOKING_FARE_CMD";
    
    /**
     * JSP to redirect to affinity locator guide
     * */
    String HTT_AFFINITY_LOCATION_GUIDE="SITE_JSP_AFFLOCGUIDE";
    
    /**
     * site parameter indicates OBFEE price is to be included in the fare or not
     * */
    String SITE_OBFEE_PRICE_INCLUDED="SITE_OBFEE_PRICE_INCLUDED";
}
