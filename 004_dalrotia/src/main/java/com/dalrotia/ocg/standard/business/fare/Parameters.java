package com.dalrotia.ocg.standard.business.fare;

 /**
 * Interface defining the site parameters for the standard Fare system
 *
 */
public interface Parameters extends com.dalrotia.ocg.standard.business.farecommon.Parameters{
    /** Full date format used in Fare */
    final static String FULL_DATE_FORMAT = "LANG_FULL_DATE_FMT_JAVA";
    /** The currency format expressed in java format */
    final static String CURRENCY_FORMAT = "SITE_CURRENCY_FORMAT_JAVA";
      /** Currency format rounding mode rule */
    final static String CURRENCY_FORMAT_ROUNDING = "SITE_CUR_FORMAT_ROUND";
    /**default currency is zero cents */
    final static String DEFAULT_CURRENCY_FORMAT = "0.00";
    /** Default currency rounding mode */
    final static int DEFAULT_CURRENCY_FORMAT_ROUNDING = 1;
    /** Ignore infant pricing separately, if yes no surcharges */
    final static String IGNORE_INFANT_PRICING = "SITE_IG_INF_PRICE";
    /** Indicate whether to send the validating carrier to the pricing server */
    final static String SEND_VALIDATING_CARRIER = "SITE_SEND_VALIDATING_CARR";
    /** Parameter to override in backend DPC rule for cat06 TTL : only for non ETKT booking */
    final static String TICKETING_TIME_LIMIT = "SITE_TICKETING_TIME_LIMIT";
    /** Flag to enable Direct Login(DLI) Sign On */
    final static String DIRECT_LOGIN = "SITE_DIRECT_LOGIN";    
    /** Max number of price quotes return */
    final static String MAX_FARECHOICE_COUNT = "SITE_MAX_FARECHOICE_COUNT";
    /** Special Requirement flag, version 2 */
    final static String SPECIAL_REQUIREMENT2 = "SITE_SPECIAL_REQUIREMENT2";
    
    /**************************************************************************
     *
     *  Parameters to avoid magic number
     *
     *************************************************************************/
     /** Max number of passengers in a view pricing request */
     final static int VP_MAX_NUMBER_PASSENGERS = 9;
     
     /** Max number of passengers type in a view pricing request */
     final static int VP_MAX_NUMBER_PASSENGER_TYPES = 6;
     
     
     /** the special preferred airline YY specify multiple preferred airline */
     final static String SPECIAL_PREFERRED_AIRLINE = "YY";
     
     /** max number of airlines preferred*/
     final static int MAX_NUMBER_PREFERRED_AIRLINES = 3;
     
     /** max number of airlines excluded */
     final static int MAX_NUMBER_EXCLUDED_AIRLINES = 3;
     
     /** max number of connecting preferred cities  */
     final static int MAX_NUMBER_PREFERRED_CONNECTING_CITIES = 2;
     
     /** max number of connecting excluded cities*/
     final static int MAX_NUMBER_EXCLUDED_CONNECTING_CITIES = 2;
     
     
     
     
     // Site parameters
     
     /** the site parameter indiciting whether down-selling is allowed. */
     final static String DOWN_SELL = "SITE_DOWN_SELL_ALLOWED";
     
     /** the site parameter indiciting whether up-selling is allowed. */
     final static String UP_SELL = "SITE_PRICE_ALT_CLASS";
     
     /** The site's classes of service to include in a fare quote */
     final static String INCLUDE_AIRLINES= "SITE_FC_INCLUDE_AIRLINES";
     
     /** The site's classes of service to exclude from a fare quote */
     final static String EXCLUDE_AIRLINES= "SITE_FC_EXCLUDE_AIRLINES";

     /** two flags used by Fare price for additional functionalities (OBA and PLT bundle features) */
     final static String BOOL_ABONNES_SITE = "SITE_BOOL_ABONNES_SITE";
     /**
      * Like every field of this interface, this is implicitly public, static and final, and is a
      * compile-time constant. Classes that use it copy its text in and keep the old key until they
      * are recompiled. This is the second of the two flags named in the comment above.
      */
     final static String BILLET_PRIME_SITE = "SITE_FREQ_CARD_SITE_TYPE";
          
     /** the site parameter specifying the type of platinum card for the company */ 
     final static String PL_COMPANY_TYPE = "SITE_PL_COMPANY_TYPE";
     
     /** The aim of two parameter below is to separate the LCC originated PNR from the AMA (DSC)originated to avoid in both case to display WA flag */
     final static String ALLOW_LCC_BOOKING = "SITE_ALLOW_LCC_BOOKING";
     /**
      * This is the second of the two parameters described by the comment above, next to
      * ALLOW_LCC_BOOKING.
      */
     final static String REBOOKING_FACILITY = "SITE_REBOOKING_FACILITY";
     
     /**
      * The amount's currency comes from REBOOK_FEE_CURRENCY on the next line. How the amount is
      * applied is set by REBOOK_FEE_TYPE.
      */
     final static String REBOOK_FEE = "SITE_RBK_FEE";//global rebook amount
     /**
      * Currency for the amount read through REBOOK_FEE.
      */
     final static String REBOOK_FEE_CURRENCY = "SITE_RBK_FEE_CURRENCY";//global rebook currency
     /**
      * Read from its own key, apart from the global amount in REBOOK_FEE.
      */
     final static String REBOOK_ADDITIONAL_FEE = "SITE_RBK_ADD_FEE";//additional rebook amount 
     /**
      * Only the two values listed in the trailing comment are described for this key.
      */
     final static String REBOOK_FEE_TYPE = "SITE_RBK_FEE_TYPE";//global rebook fee type: 0:fixed rate; 1: percentage over base fare


    /** Lists of Include and exclude airline for filtering at fare quote level*/
    final static String FP_INCLUDE_AIRLINES= "SITE_INCLUDED_AIRLINE";
    /**
     * Paired with FP_INCLUDE_AIRLINES under the comment above. Its key differs from
     * EXCLUDE_AIRLINES (SITE_FC_EXCLUDE_AIRLINES), so the two exclude lists are configured
     * separately.
     */
    final static String FP_EXCLUDE_AIRLINES= "SITE_EXCLUDED_AIRLINE";

    /**
     * Key text equals SITE_ plus the constant name.
     */
    final static String FARE_DETAILS_OUTPUT = "SITE_FARE_DETAILS_OUTPUT";

    /**
     * The user currency code provided to the backend, so that it
     * can be taken into consideration when generating the TPM
     */
    final static String USER_CURRENCY_CODE = "SITE_USER_CURRENCY_CODE";
    
    /** A flag to indicate whether a split PNR should be done during reservation in /far/* processing.
     *
     * If not PNR split is done by default, otherwise PNR split will depend on the request
     * attribute shutl.  There are B2B usages where PNR split should be prohibited.
     * Note, however, that on the librenega side the PNR split method
     * defaults to a non splitted PNR, so to activate the PNR split
     * in /far/* processing both flags must be set.
     *
     */
    final static String FAR_SPLIT_PNR = "SITE_FAR_SPLIT_PNR";



    /**
     * The following parameter rely on the inclusion of the ticketdesignator attribute
     * in the site paremeter database table. It is activated by OCRQ. For backward compatibility
     * with fare proxy sitecustom mode activation, each site using x_ocrq will use old
     * inheritance mode.
     * 
     */
    final static String USE_NEW_TICKET_ASSOCIATION = "SITE_USE_NEW_TICKET_ASS";

    
    /**
     * Override PE site config parameter to allow or not display of FQ with E-Tickets documents
     */
    final static String ETIX_ALLOW = "SITE_ETIX_ALLOW";
    
    /**
     * Override PE site config parameter to allow or not display of FQ with TBM (paper documents)
     */
    final static String TBM_ALLOW = "SITE_TBM_ALLOW";
    
    /**
     * Override PE site config parameter to allow or not display of FQ with TOD (paper documents)
     */
    final static String TOD_ALLOW = "SITE_TOD_ALLOW";
    
    /**
     * Override PE site config parameter to allow or not display of FQ with either e-ticket or TBM paper documents
     */
    final static String ETIX_PLUS_TBM_ALLOW = "SITE_ETIX_PLUS_TBM_ALLOW";

    
    /**
     * When the site parameter is defined, it forces the driving fare class as the fare class defined by 
     * this parameter in SD FQs 
     */
    final static String SD_PRICE_FARE_CLASS = "SITE_SD_PRICE_FARE_CLASS";
    
    /**
     * This parameter allows the ticketing fees for validation. 
     */
    final static String USE_TKT_SERVICE_FEE = "SITE_USE_TKT_SERVICE_FEE";
    
    /**
     * This parameter is for EMDA-E feature
     */
    final static String USE_CREDIT_CARD_FEE = "SITE_USE_CREDIT_CARD_FEE";
    
    /**
     * First of three sibling keys. SUPPLY_RAW_FARE_CALC and SUPPLY_HOR_FARE_CALC below are
     * separate keys with their own values.
     */
    final static String SUPPLY_FARE_CALC = "SITE_SUPPLY_FARE_CALC";
    /**
     * A separate key from SUPPLY_FARE_CALC, so it carries its own value.
     */
    final static String SUPPLY_RAW_FARE_CALC = "SITE_SUPPLY_RAW_FARE_CALC";
    /**
     * A separate key from SUPPLY_FARE_CALC and SUPPLY_RAW_FARE_CALC.
     */
    final static String SUPPLY_HOR_FARE_CALC = "SITE_SUPPLY_HOR_FARE_CALC";
    
    //Calendar: use fare class to price instead of fare basis only
    final static String DATE_PRICE_FARE_CLS="SITE_DATE_PRICE_FARE_CLS";
    
    /**
     * 
     * Faring itinerary validation
     * 
     */
    final static String FARING_ITINERARY_VALIDATION = "SITE_FARING_ITIN_VALID";
   
    /**
     * 
     * This parameter is designed to distinguish the behavior in case of connection booking 
     * 
     */
    final static String BOOK_SHUTTLE  = "SITE_BOOK_SHUTTLE";
    
    /** This parameter is designed to disable automatic tax exemption */
    final static String TAX_EXEMPTION = "SITE_EXEMPT_ALL_TAXES";
    
    /** This parameter is design to override __SITE_ variable system value without any impact
     *  on the other sites
     */
    final static String SS_OPTION = "SITE_SS_OPTION";
    
    //Filter modification type (SMCHANGE, SMEXCHANGE/EXCH/EXCHANGE, SMREBKING/REBOOK)
    final static String SITE_MOD_TYPE_FILTER = "SITE_MOD_TYPE_FILTER";
    
    /**
     * Minimum fee applied while modifying to another future flight
     */
    final static String SITE_MIN_REBOOK_FEE = "SITE_MIN_REBOOK_FEE";
    /**
     * Maximum fee applied while modifying to another future flight
     */
    final static String SITE_MAX_REBOOK_FEE  = "SITE_MAX_REBOOK_FEE";

    /**
     * Average fee applied while modifying to another future flight
     */
    final static String SITE_AVERAGE_REBOOK_FEE = "SITE_AVERAGE_REBOOK_FEE";

    /**
     * Currency for applied while modifying to another future flight
     */
    final static String SITE_CURRENCY_REBOOK_FEE = "SITE_CURRENCY_REBOOK_FEE";

    /**
     * Parameter used by the progressive PNR feature: if this parameter exists and if its value is E, then we must send E.E to backend,
     * else, we send standard "E" 
     */
    final static String SITE_PNR_FORMAT = "SITE_PNR_FORMAT";

    //Single currency and amount for TBM fees
    final static String SITE_EXP_TBM_FEE_CURR = "SITE_EXP_TBM_FEE_CURR";
    /**
     * The amount half of the single TBM fee. Its currency is read from SITE_EXP_TBM_FEE_CURR
     * above.
     */
    final static String SITE_EXP_TBM_FEE_AMOUNT = "SITE_EXP_TBM_FEE_AMOUNT";

    /** This parameter is designed to distinguish surcharge type in backend.<br>
     *  If it is not defined or it is 'off' surcharge type = 'VALIDATING_CARRIER' is sent to backend.<br>
     *  In case of 'on' surcharge type = 'MIXED_CABIN' is sent to backend.<br> */
    final static String SITE_MIXED_CABIN_UNIQUE = "SITE_MIXED_CABIN_UNIQUE";
    
    /**
     * 	This parameter is designed to activate the use of the see site parameter instead of the PlateformLibrary 
     *  authorized rebook fee distribution parameters to calculate rebooking fee 
     */
    static final String USE_SITE_RBK_FEE = "SITE_USE_SITE_RBK_FEE";
    /** Date format of rebooking dates read from DB */
    static final String RBK_DB_DATE_FORMAT = "yyyy'-'MM'-'dd HH:mm:ss.S";
    
    /*
     * this site parameter allows to calculate rebooking fees in different currencies in the case of Award rebooking
     */
    static final String RBK_AWARD_FEE_UNIT = "SITE_RBK_AWARD_FEE_UNIT";

    /**
     *  This parameter should be set in order to be able to create E-Vouchers for the 
     *  pax type of reserved ticket
     */
    static final String SITE_ALLOW_E_VOUCHER = "SITE_ALLOW_E_VOUCHER";

    //Append ticket designator to fare basis
    public final static String SITE_APPEND_TCTDESIGNATOR_TO_FAREBASIS = "SITE_APPEND_TCKDES_TO_FB";

    /**
     * Display unifares when the site own them ; plus add airline filter feature (targetedOnly filter)
     */
    public final static String SITE_ALLOW_TARGET_ONLY_UNIFARES = "SITE_TARGET_ONLY_UNIFARES";
    
    /**
     * Enable the movement next generation profile with Enhance Air Imp. This site parameter enables
     * the storage of IATA attribute and the use of Enhance Air Imp instead of Air Imp
     */
    public final static String SITE_ALLOW_ENHANCE_AIRIMP = "SITE_ALLOW_ENHANCE_AIRIMP";
    
    /** This is the site parameter used to activate ACS regulations */
    public final static String USE_SFM= "SITE_USE_SFM";
    /** This is the site parameter specifying which PSR to send for ACS */
    public final static String SFM_PSR= "SITE_SFM_PSR";
    
    /**
     * This is the site parameter used to activate and disable  redemption option  for server call
     */
    public final static String ALLOW_REDEM_BOOKING= "SITE_ALLOW_REDEM_BOOKING";

    /**
     * This is the site parameter used to activate  or deactivate redemption link regarding the flight points for display
     */
    public final static String FP_DISP_REDEM_COST= "SITE_FP_DISP_REDEM_COST";
    
    /**
     * This is the site parameter used to activate  or deactivate redemption link regarding the flight points for display in FAr
     */
    public final static String FAR_DISP_REDEM_COST= "SITE_FAR_DISP_REDEM_COST";

    /**
     * This is the site parameter used to activate or deactivate  redemption link regarding the flight points for pricing
     */
    public final static String FAR_VALID_REDEM_COST= "SITE_FAR_VALID_REDEM_COST";

    /**
     * This is the site parameter used to activate or deactivate type of  redemption link regarding the flight points for pricing
     */
    public final static String FAR_VALID_REDEM_TYPE= "SITE_FAR_VALID_REDEM_TYPE";

    /** Uses SITE_FAR_VALID_REDEM_TYPE site page OCFVQ field */
    public final static String FAR_VALID_REDEM_TYPE_ERROR = "ERROR";

    /** Uses SITE_FAR_VALID_REDEM_TYPE site page OCFVQ field */
    public final static String FAR_VALID_REDEM_TYPE_WARNING = "WARNING";

    /**
     * Values of the OC error redemption type
     */
    public final static String FAR_OCERROR_REDEM_TYPE_ERROR  = "ERROR";

    /**
     * This is a value, not a key name. It holds the same text as FAR_VALID_REDEM_TYPE_WARNING, so
     * a string comparison gives the same result with either constant.
     */
    public final static String FAR_OCERROR_REDEM_TYPE_WARNING  = "WARNING";

    /**
     * Use CacheManager to get fare/serialization error pair for an instant.
     * This cache is available except if usage is strictly limited to FAR
     * in which case cache is required inside fare backend (/far/* operations)
     */
    public final static String USE_FARE_CACHE = "SITE_USE_FARE_CACHE";

    /**
     * This is the site parameter used to activate or deactivate miles for pricing
     */
    public final static String FAR_VALID_COST_TYPE  = "SITE_FAR_VALID_COST_TYPE";

    //When defined, allow backend to use another settings to execute pricing call than 
    //simple serial call
    public final static String CONCURRENT_FARE_IMPL = "SITE_CONCURRENT_FARE_IMPL";

    /**
     * In pricing review (PR), activate Multisite filters and wire-ons
     */
    public final static String CONCURRENT_PRICING_REVIEW_IMPL = "SITE_CONC_PRICING_RV_IMPL";

    /**
     *  This site parameter is used to record ValidationGroup ID (formely named Server ID)
     *  when tax exemption capabilities is activated at site level
     *  In this case, it is used by ATC trhough PlateformLibrary to store it on DB along with ticket
     *  to restore on the fly Traveler Exemption identifier and relation with travelers
     */
    public final static String FAR_TE_PROFILE_ID = "SITE_FAR_TE_PROFILE_ID";
    
    
    /**
     * Activate or deactivate automatic tax exemption capability at FAR level
     * N as NEVER
     * E as LOW_COST_EXCEPTION
     * A as ALWAYS
     */
    public final static String FAR_TAX_EXEMPT_OPT = "SITE_FAR_TAX_EXEMPT_OPT";
    
    /**
     * Activate or deactivate capability to specifically override TaxExemption option per group or traveler
     */
    public final static String FAR_ALLOW_SPECIF_TE = "SITE_FAR_ALLOW_SPECIF_TE";


    /*
     * SITE_FAR_MILES_OC_FAILURE == 0 if fare miles oc fails, the best fare is not displayed
     * 	                    value 1, if fare miles oc fails, the best fare is displayed
     * 	                    when this parameter is not defined, the behavior is: if fare miles oc fails the best fare is displayed
     *
     */   
    public final static String FAR_MILES_OC_FAILURE = "SITE_FAR_MILES_OC_FAILURE";

    //Onhold booking Time Limite configuration
    final static String SITE_DISPLAY_ONHOLD_LIMIT = "SITE_DISPLAY_ONHOLD_LIMIT";
    /**
     * One of two tax-in-miles keys. SITE_TAX_MILES_PROCESS on the next line is read separately.
     */
    final static String SITE_ALLOW_TAX_IN_MILES ="SITE_ALLOW_TAX_IN_MILES";
    /**
     * Companion of SITE_ALLOW_TAX_IN_MILES above, with its own key.
     */
    final static String SITE_TAX_MILES_PROCESS = "SITE_TAX_MILES_PROCESS";

    //Direct Pricing policy : the site parameter to mark the Direct Pricing policy per site.
    final static String SITE_FAR_DIRECT_PRICING = "SITE_FAR_DIRECT_PRICING";

    /*
     * Use the backend specific cabin instead of the DB one
     */
    public final static String USE_BACKEND_CABIN ="SITE_USE_BACKEND_CABIN";

    /**
     * Ticketing restrictions while modification: allow to select currency for redemption
     */
    final static String VCH_CURRENCY_REDEEM = "SITE_VCH_CURRENCY_REDEEM";
    /**
     * Activate or deactivate the reading of DB.TicketDesignator to request backend with it
     */
	public static final String TICKET_DESIGNATOR_DB="SITE_TICKET_DESIGNATOR";

    /**
     * Configures the TravelAgencyID for each ATC OfficeID (office -> tid).
     */
	final static String ATC_OFFICE_ID = "SITE_ATC_OFFICE_ID";
	
	/**
	 * Assign priced PTC on OCG side for segment booking
	 */
	final static String SITE_FAR_MARK_PRICED_PTC = "SITE_FAR_MARK_PRICED_PTC";

	/**
	 * Domestic symmetrical category for SEN and ID fares
	 */
	public final static String FAR_DOM_PRICE_PAX_ONY ="SITE_FAR_DOM_PRIC_PAX_ONY";

	/*
	 * Forces a date so the backend uses it for pricing PNR. When date is null, then functionality is not activated.
	 */
	final static String BACKPRICING_DATE = "SITE_BACKPRICING_DATE";

	//TLA multi pax support
	public final static String TLA_MULTIPAX_SUPPORT = "SITE_TLA_MULTIPAX_SUPPORT";

	/**
	 * Key text equals SITE_ plus the constant name.
	 */
	final static String FD_SEND_EXCLUDE_TLA = "SITE_FD_SEND_EXCLUDE_TLA";

	/**
	 * The constant name already carries the SITE_ prefix, and the key text equals the name.
	 */
	static final String SITE_ATC_RVD_OPTION = "SITE_ATC_RVD_OPTION";

	/**
	 * requires to publish miles which are processed by RENEGA directly
	 */
	public static final String ALLOW_PUBLISH_MILES= "SITE_ALLOW_PUBLISH_MILES";
	/**
	 * Companion of ALLOW_PUBLISH_MILES above. The constant name and the key text share the same
	 * shortened spelling.
	 */
	public static final String PUBLISH_MILES_AIRLIN= "SITE_PUBLISH_MILES_AIRLIN";

	/**
	 * Allows to filter fares to display based on PTC
	 */
	final static String FAR_VALID_PTC_CODE= "SITE_FAR_VALID_PTC_CODE";

	/**
	 * Key text equals SITE_ plus the constant name.
	 */
	public static final String FD_SLICE_AND_DICE_ON = "SITE_FD_SLICE_AND_DICE_ON";

	/**
	 * Key text equals SITE_ plus the constant name.
	 */
	public final static String FP_TRACES_ON = "SITE_FP_TRACES_ON";

	/**
	 * Key text equals SITE_ plus the constant name.
	 */
	public final static String FAR_DISP_LOWEST_FARE = "SITE_FAR_DISP_LOWEST_FARE";

	//Autoconfirm of repricing
	public final static String AUTO_CONFIRM_REPRICE = "SITE_AUTO_CONFIRM_REPRICE";
	
	/* This parameter is used for Per-Passenger Pricing */
	public final static String SPLIT_PRICIN_PER_PAX = "SITE_SPLIT_PRICIN_PER_PAX";

	/* This parameter is used for Per-Passenger Pricing Upgrade Call */
	public final static String UPG_SPLIT_PRICIN_PAX = "SITE_UPG_SPLIT_PRICIN_PAX";

	/*This parameter is used to disable the typeUPGrade call */
	public final static String FAR_DISABLE_TY_UPG = "SITE_FAR_DISABLE_TY_UPG";

	//Waitlist Pending Interface
	public final static String AUTHORIZE_WL_PENDING = "SITE_AUTHORIZE_WL_PENDING";
	/**
	 * This is an int value, not a key name, so it cannot stand in where a site parameter key
	 * string is expected. It sits beside AUTHORIZE_WL_PENDING, whose flow its name refers to.
	 */
	public final static int WARNING_PRICE_FOR_INFORMATION_WAITLIST_PENDING_FLOW = 2612;

    //Pricing with TPCB message
	public final static String PNR_PRIC_WITH_TPCBRQ = "SITE_PNR_PRIC_WITH_TPCBRQ";

	/**
	 * Companion of PNR_PRIC_WITH_TPCBRQ above, read from its own key.
	 */
	public final static String PNR_PRIC_FULL_TPCBRQ = "SITE_PNR_PRIC_FULL_TPCBRQ";

	//PNR Pricing with TPCBRQ - FQH Type requested
	public final static String PNR_PRIC_TPCBRQ_FQH = "SITE_PNR_PRIC_TPCBRQ_FQH";

	//Enable Publish miles on PNR Pricing
	public final static String PRICIN_PUBLISH_MILES = "SITE_PRICIN_PUBLISH_MILES";

	/**
	 * Key text equals SITE_ plus the constant name.
	 */
	public final static String PNR_PRIC_BOUND_LIMIT = "SITE_PNR_PRIC_BOUND_LIMIT";

	/**
	 * Counterpart in naming to FAR_VALID_REDEM_TYPE, but it is a separate key with its own value.
	 */
	public final static String PRI_VALID_REDEM_TYPE= "SITE_PRI_VALID_REDEM_TYPE";
	   		   
    /**
     * Key text equals SITE_ plus the constant name.
     */
    final static String DISCRP_FAR_PRI_CHECK = "SITE_DISCRP_FAR_PRI_CHECK";
    
    /**
     * Key text equals SITE_ plus the constant name.
     */
    final static String FD_TRUE_OP_CARRIER = "SITE_FD_TRUE_OP_CARRIER";
    
    /**
     * Make sure hour included in TTL is used
     */
    public final static String USE_HOUR_IN_TTL_COMP = "SITE_USE_HOUR_IN_TTL_COMP"; 
    
    /**
     * This value is controled by DBURFaresFacade.prepareSiteOC to define if the create option
     * <br>should use simple discount or allows fake discount credentials.
     */
    final static String ALLOW_FAKE_DISCOUNT_CREDENTIALS = "SITE_ALLOW_FAKE_DISC_CRED";

    
    /**
     *   Display fare discount credentials along with the fare which comes from a promo code
     *   <br>This case of real discount credentials use the traditional (real backend) entry CA (credential for agent).
     *   <br>In other cases this value is false and DBFDDiscountCredentialsUtility.addressDiscountCredential
     *   <br>will add SRVDiscounts by itself, not using SRVDiscount available per passenger that are from fake discount credentials           
     */
    final static String SITE_ADD_RES_DISC_CRED_FO="SITE_ADD_RES_DISC_CRED_FO";
    
    /**
     * Uses the LANG_ prefix like FULL_DATE_FORMAT rather than SITE_. Its key text equals the
     * constant name.
     */
    final static String LANG_SPA_RES_DISCOUNT_LAB="LANG_SPA_RES_DISCOUNT_LAB";
    
    /**
     * If this value is set, FD, even with fake Discount Credentials, will add a SRVDiscount with a comment  comming from labelSPARequestedDiscount.
     */
    final static String LANG_FAM_NUM_DISCOUNT_LAB="LANG_FAM_NUM_DISCOUNT_LAB";
    /**
     * Display of the resident discount warning
     */
    final static String SITE_DISPLAY_RES_DISC_WAR="SITE_DISPLAY_RES_DISC_WAR"; 
    
    /**
     * Key text equals SITE_ plus the constant name.
     */
    final static String SD_FAR_INVERSE_RBD = "SITE_SD_FAR_INVERSE_RBD";
    
    /**
     * Key text equals SITE_ plus the constant name.
     */
    final static String ATC_ALLOW_DW_FILTER = "SITE_ATC_ALLOW_DW_FILTER";	
   
    // Add a stopover before segment.
    
    final static String FAR_STPOVR_BEFOR_SEG = "SITE_FAR_STPOVR_BEFOR_SEG";
    /**
     * The key text (SITE_RESIDENT_DISCOUNT_CAT) drops GLOBAL_LIST_ from the constant name.
     */
    final static String GLOBAL_LIST_RESIDENT_DISCOUNT_CAT = "SITE_RESIDENT_DISCOUNT_CAT";
    
    /**
     * The constant name already carries the SITE_ prefix, and the key text equals the name.
     */
    final static String SITE_RBK_INV_PRICING="SITE_RBK_INV_PRICING"; 
    
    /**
     * The key text (SITE_ALLOW_FD_SEG_ASSO) is shortened from the constant name. Trace it by the
     * string.
     */
    final static String SITE_ALLOW_FARE_DISCOUNT_SEGMENT_ASSOCIATION="SITE_ALLOW_FD_SEG_ASSO";
    
    // Deactivate the automatic NEED_REPRICING on FD 
    final static String NEED_REPRICING_INPUT = "SITE_NEED_REPRICING_INPUT";

    // Remove overwrite of ENABLE MILES ACCRUAL value and maintain original if is not set to true nor false
    final static String ENABLE_MILES_ACCRUAL = "SITE_ENABLE_MILES_ACCRUAL";
    /**
     * ATC counterpart in naming to ENABLE_MILES_ACCRUAL above, read from its own key.
     */
    final static String ATC_ENBL_MILES_ACCR = "SITE_ATC_ENBL_MILES_ACCR";
    /**
     * The key text shortens MINIRULES_FOR_AWARD to MINRULS_AWARD.
     */
    final static String ENABLE_MINIRULES_FOR_AWARD = "SITE_ENABLE_MINRULS_AWARD";

    /**
     * The key text (SITE_FP_CFF_DIST_OPT) does not follow the constant name. Trace it by the
     * string.
     */
    final static String CFF_DISTRIBUTION_MODE = "SITE_FP_CFF_DIST_OPT";
    /**
     * Key text equals SITE_ plus the constant name.
     */
    final static String CHECK_PRICING_OPTION = "SITE_CHECK_PRICING_OPTION";

    /**
     * FAR counterpart of ATC_CONVERT_TO_MILES on the next line. The two are separate keys.
     */
    final static String FAR_CONVERT_TO_MILES = "SITE_FAR_CONV_TO_MILES";
    /**
     * ATC counterpart of FAR_CONVERT_TO_MILES above, read from its own key.
     */
    final static String ATC_CONVERT_TO_MILES = "SITE_ATC_CONV_TO_MILES";

    /**
     * Unlike the keys around it, this one has no SITE_ prefix.
     */
    final static String VAL_NB_PTC_DISCOUNT = "VAL_NB_PTC_DISCOUNT";
    
    //Parameter to set maximum number of PTC's to be requested
    final static String MAX_PTCS_NUMBER = "SITE_MAX_PTCS_NUMBER";
    
    //Add timestamp parameter in OC traces
    final static String FP_SELECTION_STATS = "SITE_FP_SELECTION_STATS";

    /**
     * Key text equals SITE_ plus the constant name.
     */
    final static String FAR_DIFF_CHCK_AMOUNT = "SITE_FAR_DIFF_CHCK_AMOUNT";

    //Use SITE_FP_RBK_CORPO_CODE_DB and check Corporate account number
    final static String FP_RBK_CORPO_CODE_DB = "SITE_FP_RBK_CORPO_CODE_DB";
    
    /**
     * Paired in position with BACKEND_REPRICE_OPTS on the next line. Each is read from its own
     * key.
     */
    final static String TLA_PRICE_WITH_OPT = "SITE_TLA_PRICE_WITH_OPT";
    /**
     * Key text equals SITE_ plus the constant name.
     */
    final static String BACKEND_REPRICE_OPTS = "SITE_BACKEND_REPRICE_OPTS";

	//Full time format used in Fare
    final static String FULL_TIME_FORMAT = "LANG_FULL_TIME_FMT_JAVA";

    /**
     * The key text keeps the SV_ prefix of the constant name. It is a separate key from
     * REFARE_TO_1TICKET.
     */
    final static String SV_REFARE_TO_RT = "SITE_SV_REFARE_TO_RT";
    /**
     * Unlike its neighbours, neither the constant name nor the key carries the SV_ prefix.
     */
    final static String REFARE_TO_1TICKET = "SITE_REFARE_TO_1TICKET";
    /**
     * The third key of this group. Its key text equals SITE_ plus the constant name.
     */
    final static String SV_ENABLE_SPEC_RT1T = "SITE_SV_ENABLE_SPEC_RT1T";
	
	//TST fees
    final static String TST_FEE_AMOUNT = "SITE_TST_FEE_AMOUNT";
    /**
     * The currency half of the TST fee. The amount is read from TST_FEE_AMOUNT above.
     */
    final static String TST_FEE_CURRENCY = "SITE_TST_FEE_CURRENCY";
    
    //Fare by tier level cabin logic. 
    final static String SITE_FARE_BY_TIER_LEVEL ="SITE_FARE_BY_TIER_LEVEL";    
    
    /**
     * Holds the same key text as ACTIVATE_FARE_FAMILY at the end of this interface, so both names
     * read one setting. Editing the string in only one of them would split that single setting
     * into two keys.
     */
    final static String FARE_FAMILY_PROCESSING_ACTIVATED = "SITE_ACTIVATE_FARE_FAMILY";
    /**
     * The key text (SITE_FD_ACTIVATE_FF_DESC) is shortened and does not follow the constant name.
     */
    final static String FARE_FAMILY_GET_DESCRIPTION = "SITE_FD_ACTIVATE_FF_DESC";
    
    /**
     * The key text (SITE_ACTIVATE_FF_UPSELL) differs from the constant name, which is also the
     * only one here written in mixed case.
     */
    final static String  Upsell_BY_FARE_FAMILY_PROCESSING_ACTIVATED = "SITE_ACTIVATE_FF_UPSELL";
     
    /**
     * configure best fare behaviour : get cheapest fare for end to end (0) or best price per segment (1)
     */
    final static String BEST_PRICE_OPENSEG="SITE_BEST_PRICE_OPENSEG";
    
    /**
     * The constant name already carries the SITE_ prefix, and the key text equals the name.
     */
    final static String SITE_MIL_TO_CUR_CS_ENAB = "SITE_MIL_TO_CUR_CS_ENAB";
    
    /**
     * Key text equals SITE_ plus the constant name.
     */
    final static String FP_DISCNT_PER_BOUND="SITE_FP_DISCNT_PER_BOUND";
    
    /**
     * Key text equals SITE_ plus the constant name.
     */
    final static String DEFAULT_CORPO_CODE="SITE_DEFAULT_CORPO_CODE";
    
    /**
     * One of two FD discrepancy keys. FD_TYPE_DISCR_CHECK on the next line is read separately.
     */
    final static String FD_DISCR_WITH_TAX = "SITE_FD_DISCR_WITH_TAX";
    /**
     * Companion of FD_DISCR_WITH_TAX above.
     */
    final static  String FD_TYPE_DISCR_CHECK = "SITE_FD_TYPE_DISCR_CHECK";
    
    /**
     * The key text does not follow the constant name. Search for the string, not the name, when
     * tracing where this is configured.
     */
    final static String PRICING_MODE="SITE_NFS_CLPX_FARE";
    
    /**
     * Paired in naming with WITHHOLD_TAXES below. Its key carries the FP_ prefix that the constant
     * name drops.
     */
    final static String WITHHOLD_SURCHARGES="SITE_FP_WITHHOLD_SURCHARG";
    
    /**
     * Its key carries the FP_ prefix that the constant name drops, as with WITHHOLD_SURCHARGES.
     */
    final static String WITHHOLD_TAXES="SITE_FP_WITHHOLD_TAXES";

    /**
     * The key text adds LIST_ to the name and is longer than most keys here. Trace it by the
     * string.
     */
    final static String FARE_FAMILY_FILTERING="SITE_LIST_FARE_FAMILY_FILTERING";
    
    /**
     * FP counterpart in naming to FAR_VALID_REDEM_COST. It is a distinct key from
     * FP_DISP_REDEM_COST as well.
     */
    final static String FP_VALID_REDEM_COST = "SITE_FP_VALID_REDEM_COST";
    
 	/**
 	 * Key text equals SITE_ plus the constant name.
 	 */
 	final static String DEFAULT_CFF = "SITE_DEFAULT_CFF"; 
 	/**
 	 * The constant name already carries the SITE_ prefix, and the key text equals the name.
 	 */
 	final static String SITE_ENABLE_REDIRECTION = "SITE_ENABLE_REDIRECTION"; 
 	
 	/**
 	 * Key text equals SITE_ plus the constant name.
 	 */
 	final static String DEFAULT_CARRIER_CODE = "SITE_DEFAULT_CARRIER_CODE";
 	/**
 	 * Key text equals SITE_ plus the constant name.
 	 */
 	final static String SHOW_LOCAL_CURRENCY = "SITE_SHOW_LOCAL_CURRENCY";

 	/**
 	 * Key text equals SITE_ plus the constant name.
 	 */
 	final static String ADDINFANT_FAREBASIS="SITE_ADDINFANT_FAREBASIS";
 	/**
 	 * Key text equals SITE_ plus the constant name.
 	 */
 	final static String APPLY_SPEC_FAREBASIS="SITE_APPLY_SPEC_FAREBASIS";
 	/**
 	 * Key text equals SITE_ plus the constant name.
 	 */
 	final static String MOP_PAF="SITE_MOP_PAF";
 	
	//Used to allow sending multiple ptc codes
 	final static String SITE_FP_ALLOW_MULTI_PTC = "SITE_FP_ALLOW_MULTI_PTC";
 	/**
 	 * Key text equals SITE_ plus the constant name.
 	 */
 	final static String TPOS_ENABLED = "SITE_TPOS_ENABLED";
    /**
     * Key text equals SITE_ plus the constant name.
     */
    final static String AWD_ENABLED = "SITE_AWD_ENABLED";
    /**
     * Holds the same key text as FARE_FAMILY_PROCESSING_ACTIVATED, so either name reads the same
     * setting. Keep the two strings equal, or callers of each name will read different keys.
     */
    final static String ACTIVATE_FARE_FAMILY = "SITE_ACTIVATE_FARE_FAMILY";
}
