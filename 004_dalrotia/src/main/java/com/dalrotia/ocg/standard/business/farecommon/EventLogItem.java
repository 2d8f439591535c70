package com.dalrotia.ocg.standard.business.farecommon;

import java.io.Serializable;

/**
 * Data structure used internaly to keep the event's data
 */
public class EventLogItem implements Serializable {

    /**
     * Constant to describe identifier of fare module code
     * Deprecated
     */
    @Deprecated
    public static final int MODULE_FARE = 6;


    /**
     * Constant to describe identifier for AVAIL then FARE
     */
    public static final int MODULE_AVAIL_THEN_FARE = 8;


	/**
	 * Constant to describe identifier for Family Pricer
	 */
	public static final int MODULE_FAMILY_PRICER= 9;

	/**
	* Constant to describe identifier for Flex Pricer
	*/
	public static final int MODULE_FLEX_PRICER= 10;


	/**
    * Constant to describe identifier for Master Pricer
    */
   public static final int MODULE_MASTER_PRICER= 11;
   
    /**
     * Constant to describe identifier for faring
     */
    public static final int MODULE_FARING= 7;
    
    
    /**
     * Constant to describe identifier for Value Pricer
     */
   public static final int MODULE_VALUE_PRICER= 12;
    
    
    /**
     * Constant to describe identifier of the module PNRPricing 
     */
   public static final int MODULE_PNRPRICING = 13;
   
   /**
    * Constant to describe identifier of the modify itinerary
    */
   public static final int MODULE_MODIFY_ITINERARY = 14;
   
   /**
    * Constant to describe identifier of the Split Concurrent pricing
    */
   public static final int MODULE_SPLIT_CONCURRENT_FARE = 24;
   
   /**
    * Constant to describe identifier of the Split by carrier pricing
    */
   public static final int MODULE_SPLIT_BY_CARRIER_FARE = 25;
   
   /**
    * Constant to describe the identifier of the module affinity pricing
    */
   public static final int MODULE_AFFINITY = 30;
   
   
   // CASE_VIRTUAL_MODE_CMD = The event indicates the use of the 
   // VIRTUAL ENTRY command from the menu
   /**
    * constant case - the use of the VIRTUAL MODE CMD feature
    */
   public static final String CASE_VIRTUAL_MODE_CMD = "VIRTUAL MODE CMD";
   
   /**
    * constant case - the use of the CREATE NAME feature
    */
   public static final String CASE_CREATE_NAME_CMD = "CREATE NAME CMD";
   
   /**
    * constant case - the use of the ABONNE NAME feature
    */
   public static final String CASE_ABONNE_NAME_CMD = "ABONNE NAME CMD";

    // CASE_BILLET_PRIME_DISCOUNT_CMD = The event indicates the use of 
   //  the command book prime staff fare from the menu
   /**
    * constant case - the use of the BILLET PRIME feature
    */
   public static final String CASE_BILLET_PRIME_DISCOUNT_CMD = "BILLET PRIME DISCOUNT CMD";

    // CASE_SEGMENT_SELL_CMD = The event indicates the use of 
   // the command segment sell from the menu
   /**
    * constant case - the use of the SEGMENT SELL feature
    */
   public static final String CASE_SEGMENT_SELL_CMD = "SEGMENT SELL CMD";
   
   //events relative to the UI actions triggering value pricer or fare algo
   /**
     * constant case - indicates the use of fare discount feature
     */
   public static final String CASE_FARE_DISCOUNT_CMD = "FARE DISCOUNT CMD";

    /**
     * constant case - indicates the use of resident fare
     */
   public static final String CASE_RESIDENT_DISCOUNT_CMD = "RESIDENT DISCOUNT CMD";
   
    /**
     * constant case - indicates the use of eticket discount
     */
   public static final String CASE_ETICKET_DISCOUNT_CMD = "ETICKET DISCOUNT CMD";
   
    /**
     * Constant case - indicates the use of family discount
     */
   public static final String CASE_FAMILY_FARE_DISCOUNT_CMD = "FAMILY FARE DISCOUNT CMD";
   
    /**
     * Constant case - indicates the pricing 
     */
   public static final String CASE_PRICING_CMD = "PRICING CMD";
   
    /**
     * constant case - fare upgrade event
     */
   public static final String CASE_FARE_UPGRADE = "FARE UPGRADE";
    
    /**
     * constant case - repricing events 
     */
   public static final String CASE_REPRICING_CMD = "REPRICING CMD";
   
    
    //CASE_VALUE_PRICER_CMD =value pricer command goes to MGDS with given takossub
    /**
     * constant case - value pricer feature
     */
   public static final String CASE_VALUE_PRICER_CMD = "VALUE PRICER CMD";
   
   //CASE_CANCEL_ELEMENT_CMD = the user canceled an itinerary element
    /**
     * constant case - the use of the CANCEL feature
     */
   public static final String CASE_CANCEL_ELEMENT_CMD = "CANCEL ELEMENT CMD";
   
   //CASE_DELETE_SEGMENT_CMD = the user deleted an itinerary segment
    /**
     * constant case - the use of the DELETE SEGMENT feature
     */
   public static final String CASE_DELETE_SEGMENT_CMD = "DELETE SEGMENT CMD";
   
    /**
     * constant case - the use of the FREQUENT FLYER UPGRADE modification
     */
   public static final String CASE_FREQUENTFLYER_FFU_CMD = "FREQUENT FLYER UPGRADE CMD";
   
   /**
    * constant case - the use of the FREQUENT FLYER REDEMPTION modification made by agent via PNR modification button.
    */
   public static final String CASE_FREQUENTFLYER_FFR_CMD = "FREQUENT FLYER REDEMPTION CMD";
   
    /**
     * constant case - the use of IGNORE feature
     */
   public static final String CASE_IGNORE_CMD = "IGNORE CMD";

    /**
     * constant case - the use of the RETRIEVE PNR feature
     */
   public static final String CASE_RETRIEVE_PNR_CMD = "RETRIEVE PNR CMD";

    /**
     * constant case - the use of the CURRENCY CONVERSION command
     */
   public static final String CASE_CURRENCY_CONVERSION_CMD = "CURRENCY CONVERSION CMD";
   
    /**
     * constant case - the use of the MIN CONNECTING TIME checkbox
     */
   public static final String CASE_MIN_CONNECTING_TIME_CMD = "MIN CONNECTING TIME CMD";
   
   /**
     * constant case - non integrated pricing
     */
   public static final String CASE_NON_INTEGRATED_PRICING = "NON INTEGRATED PRICING";
   
   /**
     * constant case - matching ticket number to reservation
     */
   public static final String CASE_TICKET_NUMBER_REFERENCE = "TICKET NUMBER REFERENCE CMD";

    /**
     * constant case - the use of the FARE CACHE options
     */
   public static final String CASE_FARE_CACHE_CMD = "FARE CACHE CMD";
   
   /**
     * constant case - the use of the MSP
     */
   public static final String CASE_MSP_CMD = "MSP CMD";

   /**
     * constant case - the use of the Create Ticket from pricing option
     */
    public static final String CASE_CREATE_TICKET_FROM_PRICING_CMD = "CREATE TICKET FROM PRICING CMD";
   
   /**
     * constant case - the use of the AUTOMATIC TICKET UPDATE option
     */
   public static final String CASE_AUTOMATIC_TICKET_UPDATE_CMD = "AUTOMATIC TICKET UPDATE CMD";
   
   /**
     * constant case - the use of the NAME UPDATE option
     */
   public static final String CASE_NAME_UPDATE_CMD = "NAME UPDATE CMD";
   
   //CASES relative to some specific fare algo result
    /**
     * constant event case - indicates the use of billet prime fares
     */
   public static final String CASE_BILLET_PRIME = "BILLET PRIME"; 
   
   /**
     * constant case - indicates where the fares are subscription type
     */
   public static final String CASE_ABONNES = "ABONNES";
   
    
   //external fare not public
    /**
     * constant event case - indicates where an external fare has 
     * been injected into the pricing flow
     */
   public static final String CASE_EXTERNAL_FARES = "EXTERNAL FARES";
   
   //value pricer auth request relaxation
    /**
     * constant event case - authorization attempt for value pricer
     */
   public static final String CASE_VP_AUTHORIZATION = "VP AUTHORIZATION";
   
   //value pricer throttle relaxation
    /**
     * constant event case - throttle for value pricer
     */
   public static final String CASE_VP_THROTTLE = "VP THROTTLE";
   
    /**
     * constant event case - award fare selection
     */
   public static final String CASE_AWARD_FARE_SELECTION = "AWARD FARE SELECTION";

    /**
     * constant case - event logged if the carrier selected yielded
     * flex pricer call for information (bases fares)
     */
	public static final String CASE_FLEX_PRICER_CACHE = "FLEX PRICER CACHE";
	
	 /**
     * constant case - backup to calendar
     */
	public static final String CASE_BACKUP_TO_CALENDAR = "BACKUP TO CALENDAR";
	/**
     * constant case - event constant for usage tracking and performance debugging
     */
   public static final String CASE_FARE_NOTES = "FARE NOTES";

   /**
    * constant case - using the command ZAP
    */
   public static final String CASE_ZAP_OFF = "ZAP OFF";

    /**
     * constant case - where fare command options have been used
     */
	public static final String CASE_FARE_COMMAND_AND_OPTIONS = "FARE COMMAND AND OPTIONS";
	
	/**
	 * constant - used when a specific cabin is implied
	 */
	public static final String CASE_CABIN_OPTION = "CABIN OPTION";

    /**
     * constant case - used when a global indicator pricing option is used
     */
	public static final String CASE_GLOBAL_INDICATOR_PRICING_OPTION = "GLOBAL INDICATOR PRICING OPTION";
	
	/**
	 * constant case - used when selected discountPCT doesn't match with discountPTC discount amount
	 */
	public static final String CASE_DISCOUNT_PTC = "DISCOUNT PTC";
	
	/**
     * constant case - logged if backpricing was not done or failed
     */
	public static final String CASE_BACKPRICING_DATE_FORMAT = "BACKPRICING DATE FORMAT";
	
	/**
     * constant case - logged if backpricing was not done or failed
     */
	public static final String CASE_BACKPRICING_DATE = "BACKPRICING DATE";
	
	/**
     * constant case - logged if backpricing was not done or failed
     */
	public static final String CASE_BACKPRICING_AT_REBOOKING = "BACKPRICING AT REBOOKING";
  /**
     * constant case - logged when a validating carrier is matched/mismatched with default validating from backend.
     */
	public static final String CASE_VALIDATING_CARRIER = "VALIDATING CARRIER";
	
	/**
	 * Event case for a rejected SSR. getEventCase returns this exact text, so anything comparing
	 * event cases depends on its spelling.
	 */
	public static final String CASE_SSR_REJECTED = "SSR REJECTED";
	
	/**
     *  constant case - data check failure.
     */
	 public static final String CASE_DATACHECK = "DATACHECK";

	/**
     *  FlexPricer queries for segments unavailable in MGDS
     */
	 public static final String CASE_FLEXPRICER_CONSISTENCY_CHECK = "FLEXPRICER_CONSISTENCY_CHECK";
	 /**
     * constant case - when parameter REBOOK_CHECK_AVAILABILITY = true
     */
	 public static final String CASE_AVAILABILITY_CHECK = "AVAILABILITY CHECK";
	 
	/**
     * constant case - when parameter REBOOK_CHECK_AVAILABILITY = true and REBOOK_POPULATE_CABIN_POL = true
     */
	 public static final String CASE_UPSELL_DOWNSELL = "UPSELL DOWNSELL";
	 
	/**
     * constant case - when parameter REBOOK_CHECK_PREFERRED_AIRLINE = true
     */
	 public static final String CASE_PREFERRED_AIRLINES_CHECK = "PREFERRED AIRLINES CHECK";

	 /**
     * Constant when valid connecting time is not found
     */
	 public static final String CASE_CONNECTING_TIME = "CONNECTING TIME";

	 /**
     * constant when the bounds requested for pricing by redemption flow overlap
     */
	 public static final String CASE_REQUESTED_SEGMENTS_OVERLAP = "REQUESTED SEGMENTS OVERLAP";
     /**
      * Event case for markup or discount handling. The values use a mix of spaces and underscores
      * and are never normalized, so comparisons must match them exactly.
      */
     public static final String CASE_MARKUP_DISCOUNT = "MARKUP DISCOUNT";
     /**
      * Event case for method of delivery.
      */
     public static final String CASE_METHOD_OF_DELIVERY = "METHOD OF DELIVERY";

     /**
      * Case of parameters  REBOOK_CHECK_FEE_APPLY_INVOLUNTARY  REBOOK_CHECK_FEE_APPLY_OPT_REBOOKING
      */
     public static final String CASE_REBOOK_FEE = "REBOOK_FEE";
     /**
      * Event case for service fees. Its value uses an underscore like CASE_REBOOK_FEE, not a
      * space.
      */
     public static final String CASE_SERVICE_FEE = "SERVICE_FEE";

     /**
      * Case of option BALANCE_SERVICE
      */
     public static final String CASE_BALANCE_SERVICE = "BALANCE_SERVICE";
     
     /**
      * Event case for fare calc resolution.
      */
     public static final String CASE_FARE_CALC_RESOLUTION = "FARE CALC RESOLUTION";
     
     /**
      * Event case for miles redemption. It sits alongside CASE_USER_MILES_BALANCE, which records
      * the balance rather than the redemption itself.
      */
     public static final String CASE_MILES_REDEMPTION = "MILES REDEMPTION";
     
     /**
      * Event case for sorting.
      */
     public static final String CASE_SORT = "SORT";
     
     /**
      * this was separated from the processing error messages so it can be sent along with them in the history tab
      */
     public static final String CASE_CONCURRENT_CALL = "CONCURRENT_CALL";
     
     /**
      * Event case raised when the input was modified.
      */
     public static final String CASE_INPUT_MODIFICATION = "INPUT MODIFICATION";
     

 	/**
 	 * Constant case for adding info regarding user's flying miles balance.
 	 */
 	public static final String CASE_USER_MILES_BALANCE = "USER MILES BALANCE";
 	
 	/**
	 * Constant case to cancel one bound of outbound included RT.
	 * 
	 */
 	public static final String CASE_CANCEL_ONE_BOUND = "CANCEL_ONE_BOUND";

 	/**
 	 * Event case for invalid configuration. It has the same spelling as the case text used with
 	 * FareInvalidConfigException callers, so both should stay in step.
 	 */
 	public static final String CASE_INVALID_CONFIG = "INVALID CONFIG";

    /**
     * Event case for failures while parsing an API response.
     */
    public static final String CASE_API_PARSING = "API PARSING";

     /**
     * Constant to log filtering exceptions into transaction logs
     */
    public static final String CASE_POSTFILTERING = "POSTFILTERING";
    
    /**
     * Event case for a tax amount mismatch. It is one of three sibling discrepancy cases that
     * differ only by which amount disagreed.
     */
    public static final String CASE_TAX_DISCREPANCY = "TAX DISCREPANCY";
    /**
     * Event case for a base fare amount mismatch.
     */
    public static final String CASE_BASE_FARE_DISCREPANCY = "BASE FARE DISCREPANCY";
    /**
     * Event case for a mismatch on the amount including taxes.
     */
    public static final String CASE_AMOUNT_WITH_TAXES_DISCREPANCY = "AMOUNT WITH TAXES DISCREPANCY";
    /**
     * Event case for a refund found during rebooking while price to reach is active. Unlike most
     * cases, its value is a full sentence rather than the constant name.
     */
    public static final String CASE_REBOOK_FARE_REFUND = "REFUND FOUND IN REBOOKING WHEN PRICE TO REACH IS ACTIVE";
    
    /**
     * Constant to log the price quotes' count used to create recommendation (Only when Slice & Dice is used)
     */
    public static final String CASE_SLICE_AND_DICE_RECOMMENDATIONS_COUNT = "SLICE AND DICE RECOMMENDATIONS COUNT";

    /**
     * Event case for SAR retrieval.
     */
    public static final String CASE_SAR_RETRIEVAL = "SAR_RETRIEVAL";

    
    /**
     * Event case for TRAVELPASS traveller initialization.
     */
    public static final String CASE_TRAVELPASS_TRAVELLER_INITIALIZATION = "TRAVELPASS_TRAVELLER_INITIALIZATION";
    
    /**
     * Event case for pricing strategy initialization.
     */
    public static final String  CASE_PRICING_STRATEGY_INITIALIZATION = "PRICING STRATEGY INITIALIZATION";
    
    /**
     * Fare Quote list often including several unable to fare quote
     */
    public static final String CASE_UNABLE_TO_FARE_QUOTE = "UNABLE TO FARE QUOTE  which means  system overloaded OR no avail from MGDS";
    /**
     * Fare Quote list often including one and same error
     */
    public static final String CASE_NO_COMBINABLE_FARES_FOR_CLASS_USED = "NO COMBINABLE FARES FOR CLASS USED  returned by MGDS";
    /**
     * Event case for the "no private fares" error. Like its neighbours, the value carries
     * explanatory text after the error itself, so it cannot be compared against the raw error
     * string.
     */
    public static final String CASE_NO_PRIVATE_FARES_VALID_FOR_PASSENGER_TYPE_CLASS_OF_SERVICE = "NO PRIVATE FARES VALID FOR PASSENGER TYPE/CLASS OF SERVICE returned by MGDS";


    /**
     * Fare Quote list often including 'unable to fare quote' plus one error returned by MGDS
     */
    public static final String CASE_UNABLE_TO_FARE_QUOTE_AND_UNEXP_MGDS_RESPONSE = "UNEXPECTED RESPONSE FROM GDS plus UNABLE TO FARE QUOTE which mean that  although there were no results Galileo has not given us an error.";
    /**
     * Fare Quote list often containing 'no avail for this request returned by MGDS'/'check flight information' type of messages.
     */
    public static final String CASE_NO_AVAILABILITY_FOR_THIS_REQUEST ="NO_AVAILABILITY_FOR_THIS_REQUEST returned by MGDS. Usually in pair with CHECK FLIGHT INFORMATION means a wrong settings like putting a preferred airline whereas that airline does not operate on path requested.";
    /**
     * Used for filtering order according to their budget.
     */
    public static final String CASE_AFFINITY_BUDGET_OUT_OF_RANGE="BUDGET LENGTH OUT OF RANGE.";
    /**
     * Event case raised when the new itinerary is the same as the old one.
     */
    public static final String CASE_NEW_ITINERARY_CHECK="NEW ITINERARY SAME AS OLD ONE";

    //indicates the module code for the event
    /**
     * used to define fare module for log purpose
     */
   private int m_module = 0; 
   //marks the type of the case of this event
   private String m_eventCase ="";
      
    /**
     * public constructor
     * @param module the module error code
     * @param eventCase the case of the event
     */
    public EventLogItem(int module ,String eventCase){
        // No check is done here. Any int is accepted even if it matches no MODULE_ constant, so
        // the default of 0 never survives construction.
        m_module = module;
        // Stored as given. A null eventCase replaces the empty-string default, so getEventCase can
        // return null.
        m_eventCase = eventCase;
    }

    /**
     * getter for module
     * @return module
     */
    public int getModule() {
        // Returns whatever int the constructor received. Module codes are not contiguous (6 to 14,
        // 24, 25, 30).
        return m_module;
    }

    /**
     * getter for event case
     * @return event case
     */
    public String getEventCase() {
        // This may be null if the constructor was given null.
        return m_eventCase;
    } 
    
}
