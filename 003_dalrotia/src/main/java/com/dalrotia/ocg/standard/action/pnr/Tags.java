/*
 * Defines string keys, and a few fixed values, that other classes share by name instead of
 * repeating literals. Every member is an interface field, so it is implicitly public, static and
 * final, and a class can reach it through Tags or by implementing the interface. Each initializer
 * is a constant expression, so the Java compiler copies its value into every class that reads it:
 * after a value changes, all those classes must be recompiled or they keep the old text. Several
 * names hold equal strings, for example TYPE, MSG_TYPE and LIST_ELEMENT_TYPE all hold TYPE, and
 * equal strings used as keys in one map select the same entry. Many values also differ from their
 * constant names, so a search for a key as it appears in data needs the value, not the name.
 */
package com.dalrotia.ocg.standard.action.pnr;

/**
 * this interface contains the tags used to exchange data between the servlets
 * and JSPs and other technical tags
 */
public interface Tags {
	public static final String TRANSACTION_ID = "TRANSACTION_ID";
	public static final String AUTO_APPROVAL = "AUTO_APPROVAL";
	public static final String MAIL_SERVER = "MAIL_SERVER";
	public static final String MAIL_FROM = "MAIL_FROM";
	public static final String MAIL_TO = "MAIL_TO";
	public static final String MAIL_TEMPLATE = "MAIL_TEMPLATE";
	public static final String MAIL_PARAMETERS = "MAIL_PARAMETERS";
	public static final String MAIL_DATA = "MAIL_DATA";
	public static final String NUMBER_OF_RETRY = "NUMBER_OF_RETRY";
	public static final String PNR_LOCATOR = "PNR_LOCATOR";
	public static final String NOTIF_TYPE = "NOTIF_TYPE";
	
	/**
	 * SITE_CODE holds SITE rather than SITE_CODE, and the SITE constant declared further down
	 * holds the same text, so both names address one entry in any map keyed by these strings.
	 */
	public static final String SITE_CODE = "SITE";
	/**
	 * LANGUAGE_CODE holds LANGUAGE, the same text as the LANGUAGE constant declared with the
	 * WebFare tags, so either one reads the same entry.
	 */
	public static final String LANGUAGE_CODE = "LANGUAGE";
	public static final String KEEP_CONTEXT = "KEEP_CONTEXT";
	public static final String OFFICE_ID = "OFFICE_ID";

	/** tags to "transf" servlet if the input/output is structured */
	public static final String INPUT = "INPUT";
	public static final String OUTPUT = "OUTPUT";
	public static final String ITINERARY_INPUT = "ITINERARY_INPUT";
	public static final String ITINERARY_OUTPUT = "ITINERARY_OUTPUT";
	public static final String PAGE_TICKET = "PAGE_TICKET";
	public static final String PROFILE_PAGE_TICKET = "PROFILE_PAGE_TICKET";
	/**
	 * STATUS holds TX_STATUS, while INPUT_TAG_STATUS holds plain STATUS, so the two are separate
	 * keys despite their similar names.
	 */
	public static final String STATUS = "TX_STATUS";
	public static final String EL_STATUS = "EXTERNAL_LOGIN_STATUS";
	public static final String FCT = "FCT";
	public static final String NAME_SERVLET = "NAME_SERVLET";
	/** Allow to force the next servlet to be call */
	public static final String NEXT_SERVLET = "NEXT_SERVLET";

	/** common constants */
	public static final String ROW = "ROW";
	public static final String HOTEL_ROW = "HOTEL_ROW";
	
	public static final String LIST_RATE = "LIST_RATE";

	/** Access level parameter to specify end user profile */
	public static final String ACCESS_LEVEL = "ACCESS_LEVEL";

	public static final String BOOKING_CODE = "BOOKING_CODE";
	public static final String TRIP_FARE      		 = "TRIP_FARE";
	/**
	 * The value drops the VALUE_TYPE_ part of the name, so data carries VALIDATING_CARRIER; the
	 * list key next to it keeps its full name as its value.
	 */
	public static final String VALUE_TYPE_VALIDATING_CARRIER = "VALIDATING_CARRIER";
	public static final String LIST_VALIDATING_CARRIER 	   = "LIST_VALIDATING_CARRIER";
	public static final String FARE_REMARK_TYPE_FV 	= "FV";
	
	public static final String PAYMENT_REF 				 = "PAYMENT_REF";
	public static final String JSP_NAME_KEY 			 = "JSP_NAME_KEY";
	public static final String SERVLET_NAME_KEY 		 = "SERVLET_NAME_KEY";
	/** Event send to Audit MessageBean */
	public static final String EVENT_NAME_KEY 			 = "EVENT_NAME_KEY";
	
	public static final String LIST_PNR = "LIST_PNR";

	public static final String DEPARTURE_DATE = "DEPARTURE_DATE";
	/**
	 * REC_LOC is also the value of INPUT_TAG_REC_LOC, so the two constants are equal strings and
	 * name the same entry.
	 */
	public static final String REC_LOC = "REC_LOC";

	/** Do we have 303 in ServiceRequestEntry? */
	public static final String CLASS_OVERRIDE = "CLASS_OVERRIDE";

	/* Companion tickets expiry date*/
	public static final String COMPANION_EXPIRY_DATE = "COMPANION_EXPIRY_DATE";
	
	/** execution flow in ChooseFlow servlets  */
	public static final String FLOW_TYPE = "FLOW_TYPE";

	//used in servlet CmBCallBackServlet
    public static final String CLIENT_ID="CLIENT_ID";
	
	/** Used by the ChooseFlowX servlet */
	public static final String TYPE = "TYPE";
	/**
	 * TYPE_DISPLAY and TYPE_LIST hold the bare words DISPLAY and LIST; the LIST constant at the
	 * end of the interface holds the same LIST text, so a value equal to one is equal to the
	 * other.
	 */
	public static final String TYPE_DISPLAY = "DISPLAY";
	public static final String TYPE_LIST = "LIST";
	public static final String LIST_TYPE = "LIST_TYPE";
	
	/* used in functional flow FLOWREUSEPNR */
	public static final String FORCE_TD_ENABLED = "FORCE_TD_ENABLED";
    //used in functionnal flow CommitPNR
    public static final String TRIP_PLAN = "tripplan";
    /**
     * TRIP holds upper-case TRIP while TRIP_PLAN, just above, holds lower-case tripplan; String
     * keys compare case-sensitively, so tripplan and TRIPPLAN are two different keys.
     */
    public static final String TRIP = "TRIP";

	//used in buildPNR-in(PaymentServlet.java), getNotification(GetNotif.java),SearchAccommodation-Servlet(RemovePaymentServlet)
    public static final String PAYMENT = "PAYMENT";
 
    //used in SearchPricingTrip(bFareInAir)
    public static final String APC_PERFORMED = "APC_PERFORMED";
    public static final String APC_2ND_CURRENCY_USED = "APC_2ND_CURRENCY_USED";
	
	/** Used in servlet UpdateTravellerInfos */
	public static final String TYPE_AIR_NO_FARING = "AIR_NO_FARING";
	public static final String TYPE_AIR_TRIP_FARE = "AIR_TRIP_FARE";
	/** rail start */
	public static final String TYPE_AIR_LIST_RECOMMENDATION = "AIR_LIST_RECOMMENDATION";
	/**
	 * TYPE_FLIGHT holds the one-letter value F, not FLIGHT; the FLIGHT constant holds FLIGHT, so
	 * the two never compare equal.
	 */
	public static final String TYPE_FLIGHT = "F";
	/** rail end*/
    public static final String MEAL = "PREF_AIR_MEAL_CODE";
    /**
     * The frequent-traveller keys store PREF_ values that differ from their names; the car and
     * hotel pairs store CHAIN_CODE and NUMBER where the names say COMPANY_CODE and ACCOUNT_NUMBER,
     * so data must use the values as written.
     */
    public static final String FREQUENT_FLYER_COMPANY_CODE = "PREF_FREQ_AIRLINE_CODE";
    public static final String FREQUENT_FLYER_ACCOUNT_NUMBER = "PREF_FREQ_ACCOUNT_NUMBER";
    public static final String FREQUENT_RENTER_COMPANY_CODE = "PREF_CAR_FREQ_CHAIN_CODE";
    public static final String FREQUENT_RENTER_ACCOUNT_NUMBER = "PREF_CAR_FREQ_NUMBER";
    public static final String FREQUENT_GUEST_COMPANY_CODE = "PREF_HOTEL_FREQ_CHAIN_CODE";
    public static final String FREQUENT_GUEST_ACCOUNT_NUMBER = "PREF_HOTEL_FREQ_NUMBER";
    public static final String ASSOCIATED_TRAVELLER_FIRST_NAME = "ASSOCIATED_TRAVELLER_FIRST_NAME";
    public static final String ASSOCIATED_TRAVELLER_LAST_NAME = "ASSOCIATED_TRAVELLER_LAST_NAME";
    public static final String USER_CURRENCY = "USER_CURRENCY"; 
  	public static final String ASSOCIATED_TRAVELLER_ID_HOTEL = "ASSOCIATED_TRAVELLER_ID_HOTEL";
    public static final String ASSOCIATED_TRAVELLER_ID_CAR = "ASSOCIATED_TRAVELLER_ID_CAR";
	public static final String TRAVELLER_ASSOCIATION = "TRAVELLER_ASSOCIATION";
	public static final String LIST_CONTACT = "LIST_CONTACT";
	/**
	 * LIST_CONTACT_CODE holds plain CODE, the same text as CODE and FARE_FAMILY_CODE, so all three
	 * read the same field of a structure.
	 */
	public static final String LIST_CONTACT_CODE = "CODE";
	public static final String LIST_CONTACT_INFO = "LIST_CONTACT_INFO";
	/**
	 * LIST_CONTACT_INFO_INDEX holds INDEX and LIST_CONTACT_INFO_ID holds CONTACT_ID; neither value
	 * repeats the LIST_CONTACT_INFO prefix of its name.
	 */
	public static final String LIST_CONTACT_INFO_INDEX = "INDEX";
	public static final String LIST_CONTACT_INFO_ID= "CONTACT_ID";

	/** used in servlet verify profile */
	public static final String BOOL_BLUE_LANE_AVAILABLE = "BLUE_LANE_AVAILABLE";

	/** For direct/profile less login */
	public static final String PROFILELESS_MODE = "PROFILELESS_MODE";
		
					
	/** Constants for verify pax servlet */
	public static final String BOOL_CONFIRMATION = "BOOL_CONFIRMATION";
	public static final String CONTINUE = "CONTINUE";
	public static final String FROM_PAX = "FROM_PAX";
	public static final String FROM_PNR_RETRIEVE = "FROM_PNR_RETRIEVE";
	public static final String BOOL_RETRIEVE = "BOOL_RETRIEVE";
	public static final String BOOL_CANCEL = "BOOL_CANCEL";
	public static final String LATE_LOGIN = "LATE_LOGIN";

	/** used for PNR modification validation */
	public static final String BOOL_PNR_MODIFICATION_ABORTED	 = "BOOL_PNR_MODIFICATION_ABORTED";
	/**
	 * The value drops the BOOL_ prefix that the name carries, while most neighbouring BOOL_
	 * constants keep it, so data must use KILL_MODIFY_PROCESS.
	 */
	public static final String BOOL_KILL_MODIFY_PROCESS			 = "KILL_MODIFY_PROCESS";
	public static final String BOOL_UNAVAILABLE_IN_MODIF		 = "BOOL_UNAVAILABLE_IN_MODIF";
	public static final String BOOL_ABORT_REQUEST				 = "BOOL_ABORT_REQUEST";
	/**
	 * The value reorders the words of the name to BOOL_PNR_CANCEL_ALLOWED; only that text matches.
	 */
	public static final String BOOL_ALLOW_PNR_CANCEL			 = "BOOL_PNR_CANCEL_ALLOWED";
	public static final String BOOL_TRAVEL_IN_MODIFICATION		 = "BOOL_TRAVEL_IN_MODIFICATION";

	/** used for CMTL */
	public static final String NO_TRAVELLER_VALIDATION	 = "NO_VALIDATION";

   	/** TripPlan page related data */
	public static final String TRIPLIST = "TRIPLIST";


	/**
	* TDFlight servlet
	*/
    public static final String ACTION     		  = "ACTION";
    /**
     * ACTION_HOLD, ACTION_BOOK and ACTION_REBOOK hold the bare verbs; BOOK is also the value of
     * TYPE_BOOKING, so a comparison against BOOK cannot tell which of those two constants supplied
     * it.
     */
    public static final String ACTION_HOLD = "HOLD";
	public static final String ACTION_BOOK = "BOOK";
	public static final String ACTION_REBOOK = "REBOOK";

    /** corresponds to the values that come in ACTION between the JSP and CaptureJacInfos*/
	public static final String ACTION_APPROVAL = "APPROVAL";
	public static final String ACTION_APPROVE  = "APPROVE";
	public static final String ACTION_PVERI  = "PVERI";
	public static final String ACTION_REJECT   = "REJECT";
	/**
	 * PROPOSAL is also held by TYPE_PROPOSAL, so the two constants are equal strings.
	 */
	public static final String ACTION_PROPOSAL     	= "PROPOSAL";
	/**
	 * ACTION_REASSIGN keeps the ACTION_ prefix in its value while REASSIGN_ACTION holds plain
	 * REASSIGN, so these two are different strings and are not interchangeable.
	 */
	public static final String ACTION_REASSIGN     	= "ACTION_REASSIGN";
	public static final String REASSIGN_ACTION = "REASSIGN";
 	/**
 	 * In the same way ACTION_REJECT_CANCEL and REJECT_CANCEL hold different strings, one with the
 	 * ACTION_ prefix and one without.
 	 */
 	public static final String ACTION_REJECT_CANCEL = "ACTION_REJECT_CANCEL";
 	public static final String ACTION_MODIFY = "MODIFY";
 	public static final String REJECT_CANCEL = "REJECT_CANCEL";

	public static final String ACTION_REVIEW     	= "REVIEW";


	/**Constants for BFXML pages*/
	public static final String CONTACT_POINT_EMAIL_1="CONTACT_POINT_EMAIL_1";
	public static final String CONTACT_POINT_EMAIL_2="CONTACT_POINT_EMAIL_2";
	public static final String CONTACT_POINT_EMAIL_CONFIRM_1="CONTACT_POINT_EMAIL_CONFIRM_1";
	public static final String CONTACT_POINT_EMAIL_CONFIRM_2="CONTACT_POINT_EMAIL_CONFIRM_2";

	/** Constants for AGPL and APCF pages */
	public static final String ITEM_ID = "ITEM_ID";
	public static final String ID = "ID";
	public static final String GDS_ID = "GDS_ID";
	public static final String LINE_NUMBER = "LINE_NUMBER";
	public static final String ID_TYPE = "ID_TYPE";
	/**
	 * ID_FROM_GDS and ID_FROM_TRIPPLAN hold values without the ID_ prefix, FROM_GDS and
	 * FROM_TRIPPLAN.
	 */
	public static final String ID_FROM_GDS = "FROM_GDS";
	public static final String ID_FROM_TRIPPLAN = "FROM_TRIPPLAN";
	public static final String KEEP_GROUP_PNR_SIZE = "KEEP_GROUP_PNR_SIZE";
		
	/* Data for error pages */
	public static final String LIST_FIELD_ERROR 	= "LIST_FIELD_ERROR";
	public static final String LIST_MSG   		= "LIST_MSG";
	public static final String LIST_MSG_EXT_SAVE = "LIST_MSG_EXT_SAVE";
	/**
	 * MSG_TYPE, MSG_NUMBER and MSG_TEXT hold TYPE, NUMBER and TEXT; TYPE is also held by TYPE and
	 * LIST_ELEMENT_TYPE and NUMBER by NUMBER, so in one shared map they address the same entries.
	 */
	public static final String MSG_TYPE 	= "TYPE";
	public static final String MSG_NUMBER 	= "NUMBER";
	public static final String MSG_TEXT 	= "TEXT";
	/**
	 * ERROR_TYPE, ERROR_NUMBER and ERROR_TEXT keep the ERROR_ prefix in their values, so they are
	 * distinct from the MSG_ keys just above.
	 */
	public static final String ERROR_TYPE 	= "ERROR_TYPE";
	public static final String ERROR_NUMBER 	= "ERROR_NUMBER";
	public static final String ERROR_TEXT 	= "ERROR_TEXT";
	
    public static final String START_OVER = "START_OVER";
    
    /* Data for availability pages */
	public static final String B_LOCATION = "B_LOCATION";
	public static final String E_LOCATION = "E_LOCATION";
	public static final String B_DATE 	= "B_DATE";
	public static final String E_DATE 	= "E_DATE";
	
	public static final String LIST_ITINERARY = "LIST_ITINERARY";	
	public static final String LIST_SEGMENT = "LIST_SEGMENT";
	public static final String LIST_COMMERCIAL_FARE_FAMILY = "LIST_COMMERCIAL_FARE_FAMILY";	
	public static final String PRICING_TYPE       = "PRICING_TYPE";
	public static final String SEARCH_DATA = "SEARCH_DATA";
	
	/** OnePass flight constants */
	public static final String FLIGHT = "FLIGHT";
	public static final String CABIN = "CABIN";
	public static final String REQUESTED_USER_CABIN = "REQUESTED_USER_CABIN";
	
	/* Data for Air Price HotelPrice */
	
	public static final String ELEMENT = "ELEMENT";
	public static final String LIST_ELEMENT="LIST_ELEMENT";
	/**
	 * LIST_ELEMENT_TYPE holds TYPE and LIST_ELEMENT_ID holds ELEMENT_ID, the same text as the TYPE
	 * and ELEMENT_ID constants, so each pair reads the same field.
	 */
	public static final String LIST_ELEMENT_TYPE="TYPE";
	public static final String LIST_ELEMENT_ID="ELEMENT_ID";
	public static final String LIST_ONE_WAY_FARE_ELEMENT="LIST_ONE_WAY_FARE_ELEMENT";
	public static final String HIGHLIGHT = "HIGHLIGHT";
	public static final String LIST_TRAVELLER = "LIST_TRAVELLER";
	public static final String HAS_INFANT = "HAS_INFANT";
	public static final String TITLE = "TITLE";
    /**
     * CODE and NAME hold the same text as FARE_FAMILY_CODE and FARE_FAMILY_NAME just below, so
     * each pair is interchangeable wherever values are compared.
     */
    public static final String CODE = "CODE";
	public static final String NAME = "NAME";

	public static final String FARE_FAMILY = "FARE_FAMILY";
	public static final String REQUESTED_FARE_FAMILY = "REQUESTED_FARE_FAMILY";
	public static final String CREATION_MODE = "CREATION_MODE";
	public static final String FARE_FAMILY_CODE = "CODE";
	public static final String FARE_FAMILY_NAME = "NAME";
	public static final String BOOL_FLOWN = "BOOL_FLOWN";
	public static final String NICKNAME = "NICKNAME";
	
	public static final String TRIP_TYPE = "TRIP_TYPE";
	public static final String RESTRICTION = "RESTRICTION";
    public static final String TICKET_TYPE = "TICKET_TYPE";
	/**
	 * FARE_LIST_RULES holds LIST_RULES; the value drops the FARE_ part of the name.
	 */
	public static final String FARE_LIST_RULES = "LIST_RULES";
	
	/* Data for external currency */
    public static final String EXTERNAL_FARE = "EXTERNAL_FARE";
	public static final String LIST_MOD = "LIST_MOD";
	public static final String EXTERNAL_CURRENCY_CODE = "EXTERNAL_CURRENCY_CODE";
	
    /**
     * PRIMARY_TRAVELLER_TITLE holds the mixed-case word Yourself rather than an upper-case key,
     * and String.equals is case-sensitive, so only that exact casing matches.
     */
    public static final String PRIMARY_TRAVELLER_TITLE = "Yourself";
	
	/** Shopping Air servlets data */
	public static final String LIST_AVAILABILITY = "LIST_AVAILABILITY";
	/**
	 * TYPE_AIR holds AIR, as do PRODUCT_TYPE_AIR and AIR, so all three constants are equal
	 * strings.
	 */
	public static final String TYPE_AIR = "AIR";

	/* Data for DCFlight servlet */
	public static final String ROW_1 = "ROW_1"; // Departure data
    public static final String ROW_2 = "ROW_2"; // Return data
	public static final String LIST_FLIGHT = "LIST_FLIGHT";
	public static final String FLAT_INPUT = "FLAT_INPUT";
	/**
	 * SESSION holds SESSION_ID, so the key that appears in data is SESSION_ID, not SESSION.
	 */
	public static final String SESSION = "SESSION_ID";
  	/* data to be stored in the session between request flow */
  	public static final String INDEX_FLIGHT = "INDEX_FLIGHT";
  	public static final String JSP_ACTION_TYPE = "JSP_ACTION_TYPE";
  	public static final String AIR_MODIFY = "AIR_MODIFY";
  	public static final String AIR_DELETE = "AIR_DELETE";
  	public static final String AIR_ADD = "AIR_ADD";
  	
    public static final String REGISTER_START_OVER = "REGISTER_START_OVER";
    public static final String DISABLE_START_OVER = "DISABLE_START_OVER";

    /** Data from evaluation in CaptureJacInfos to DecisionMaker in QRCodeX and QRCodeR servlets */
	public static final String SCENARIO = "SCENARIO";
	/** Data for Hotel servlets */
	public static final String HOTEL_STATUS = "HOTEL_STATUS";
	public static final String LIST_STANDARD_RATE = "LIST_STANDARD_RATE";
	public static final String SCHEMA_NAME = "SCHEMA_NAME";
	public static final String TEMPLATE_NAME = "TEMPLATE_NAME";
       public static final String DISABLE_GETTRIPPLAN = "DISABLE_GETTRIPPLAN";


	/** Needed for OneXP */
	public static final String LIST_EXTERNAL_FARES = "LIST_EXTERNAL_FARES";
    public static final String TRAVELLER_TYPE = "TRAVELLER_TYPE";
    public static final String TRAVELLER_TYPE_AMOUNT = "TRAVELLER_TYPE_AMOUNT";

    /**
     * The value drops the BOOL_ prefix of the name, leaving PNR_HAS_BEEN_CANCELLED.
     */
    public static final String BOOL_PNR_HAS_BEEN_CANCELLED	 = "PNR_HAS_BEEN_CANCELLED";
    
    /* Parameter added to screen pnr with traveller approved only*/
    public static final String BOOL_USE_PENDING_TRIPS		="USE_PENDING_TRIPS";

    public static final String TRAVEL_APPROVER = "TRAVEL_APPROVER";
       
	public static final String COMMUNITY_ID = "COMMUNITY_ID";
	public static final String USER_ID = "USER_ID";
	/**
	 * FIRST_NAME and LAST_NAME hold the same values as MULTIPAX_DL_FIRST_NAME and
	 * MULTIPAX_DL_LAST_NAME, so those pairs are equal strings.
	 */
	public static final String FIRST_NAME = "FIRST_NAME";
	public static final String LAST_NAME = "LAST_NAME";
	public static final String TICKET_NUMBER = "TICKET_NUMBER";
	
	public static final String TICKET_PROVIDER = "TICKET_PROVIDER";
	
	public static final String LIST_EMAIL = "LIST_EMAIL";
	public static final String EMAIL = "EMAIL";

	/**
	 * AACTION holds ACTION, the same text as the ACTION constant, so the two are interchangeable
	 * as keys.
	 */
	public static final String AACTION = "ACTION";
	public static final String TXT_REMARK = "TXT_REMARK";
	public static final String APPROVER_USER_ID = "APPROVER_USER_ID";
	public static final String APPROVER_FIRST_NAME = "APPROVER_FIRST_NAME";
	public static final String APPROVER_LAST_NAME = "APPROVER_LAST_NAME";
	public static final String APPROVAL_FLOW_CORE_SITE_CODE = "APPROVAL_FLOW_CORE_SITE_CODE";
	/**
	 * APPROVAL_FLOW_SITE_CODE holds APPROVAL_FLOW_COMMUNITY_CODE; the stored key says COMMUNITY
	 * where the constant name says SITE.
	 */
	public static final String APPROVAL_FLOW_SITE_CODE = "APPROVAL_FLOW_COMMUNITY_CODE";
	public static final String APPROVAL_FLOW_CODE = "APPROVAL_FLOW_CODE";
	public static final String APPROVAL_FLOW_TYPE = "APPROVAL_FLOW_TYPE";
	/**
	 * NUMBER_REMAINING_APPROVERS holds APPROVAL_FLOW_NB_REMAINING_APPROVAL_STEPS, whose wording
	 * differs from the name, so a text search for the key needs this value.
	 */
	public static final String NUMBER_REMAINING_APPROVERS = "APPROVAL_FLOW_NB_REMAINING_APPROVAL_STEPS";
	public static final String APPROVAL_GROUP_CODE = "APPROVAL_GROUP_CODE";
	public static final String APPROVER_EMAIL = "APPROVER_EMAIL";
	public static final String APPROVER_TXT_REMARK = "APPROVER_TXT_REMARK";
	
	public static final String PNR_ID = "PNR_ID";
	
	public static final String APPROVER_ACTION = "APPROVER_ACTION";

	public static final String IS_STRUCTURED_XML = "IS_STRUCTURED_XML";

	public static final String APPROVER_USER_COMMUNITY_ID = "APPROVER_USER_COMMUNITY_ID";
	public static final String BOOL_SUBMIT_FOR_APPROVAL = "BOOL_SUBMIT_FOR_APPROVAL";

	public static final String LIST_TRAVEL_APPROVER = "LIST_TRAVEL_APPROVER";
	public static final String TRAVEL_APPROVER_INFORMATION = "TRAVEL_APPROVER_INFORMATION";

	public static final String FULFILMENT = "FULFILMENT";
	public static final String RESEND_BUDDY_EMAIL = "RESEND_BUDDY_EMAIL";
	public static final String RESEND_REPORT = "RESEND_REPORT";
	/**
	 * The two FULFILMENT_ values are FULFILMENT, an underscore and the matching RESEND_ value:
	 * FULFILMENT plus _ plus RESEND_REPORT gives FULFILMENT_RESEND_REPORT, so changing one of
	 * those parts without the combined constant breaks that equality.
	 */
	public static final String FULFILMENT_RESEND_BUDDY_EMAIL = "FULFILMENT_RESEND_BUDDY_EMAIL";
	public static final String FULFILMENT_RESEND_REPORT = "FULFILMENT_RESEND_REPORT";
	
       /** Direct Retrieve */
    public static final String SITE_URL = "SITE_URL";
    public static final String APPLICATION_URL = "APPLICATION_URL";
    public static final String DIRECT_RETRIEVE = "DIRECT_RETRIEVE";
    public static final String DIRECT_RETRIEVE_LASTNAME = "DIRECT_RETRIEVE_LASTNAME";
    public static final String DIRECT_RETRIEVE_FIRSTNAME = "DIRECT_RETRIEVE_FIRSTNAME";
    public static final String ALLOW_PNR_SERV = "ALLOW_PNR_SERV"; 
     /** 
        Used in CheckMyTripServlet and MemCheckMyTripServlet to hold the verb handler class to extend (and corresponding verb codes.  
     */
      public static final String CHECK_MY_TRIP_VERBHANDLER = "CMT_VERBHANDLER";
  	     
    public static final String ACCESS_MODE      = "ACCESS_MODE";// Check My Trip
    public static final String LOGGED_THROUGH_DIRECT_RETRIEVE      = "LOGGED_THROUGH_DIRECT_RETRIEVE";    
    
    /**
     * PNR_RECONFIRM_STATUS ends with an underscore, so text appended to it stays separated from
     * the stem; appending 1 gives RECONFIRM_STATUS_1.
     */
    public static final String PNR_RECONFIRM_STATUS	 = "RECONFIRM_STATUS_";
    public static final String PNR_RECONFIRM_LIST    = "RECONFIRM_LIST";
    
    public static final String PNR_TO_IMPORT = "PNR_TO_IMPORT";
    
    /** for CmTPriceit pricing results */
	
	public static final String PRICE_BY_INPUT = "PRICE_BY_INPUT";
	
	/** To hold list or pending trips*/
	
	public static final String USE_PENDING_TRIPS		= "USE_PENDING_TRIPS";
	    
	
	/**
	 * APPROVAL_OUTPUT and CANCEL_INPUT hold camel-case values, unlike the upper-case keys around
	 * them, and matching is case-sensitive.
	 */
	public static final String APPROVAL_OUTPUT = "ApprovalOutput";
	public static final String CANCEL_INPUT = "CancelRequestForApprovalInput";
	
	public static final String RECORD_LOCATOR = "RECORD_LOCATOR";
	public static final String TRAVELLER_INFORMATION = "TRAVELLER_INFORMATION";
	public static final String BOOL_PNR_MODIFIED 	 = "BOOL_PNR_MODIFIED";


	/** CONFIRMBOD Tags*/

	public static final String PROPERTY = "PROPERTY";
	public static final String GDS_CODE = "GDS_CODE";
	public static final String CONFIRM_BOD_004 = "CONFIRM_BOD_004";
	public static final String DATAAREA = "DATAAREA";
	public static final String CONFIRM_BOD = "CONFIRM_BOD";
	public static final String CONFIRM = "CONFIRM";
	public static final String STATUSLVL = "STATUSLVL";
	public static final String CANCELLATION_DATE = "CANCELLATION_DATE";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String OFFICE_ID_TIME_ZONE = "OFFICE_ID_TIME_ZONE";
	public static final String CREATION_DATE = "CREATION_DATE";


	/* Add a temporary attribute to hold the previous business situation
	            when the business situation must be hidden temporarily  */
	public static final String PREVIOUS_BS = "PREVIOUS_BS";

	/** Allow to clear session trip plan */
	public static final String CLEAR_TRIP_PLAN = "CLEAR_TRIP_PLAN";

	/** Switch Site */
	public static final String IS_PROFILE_UPDATED     = "PROFILE_UPDATED";

		/** Constants for pc authentication */
	public static final String PASSWORD_1="PASSWORD_1";
	public static final String USER_AUTHENTIFICATION="USER_AUTHENTIFICATION";
	
	/** switchSiteLoginVerify */
	public static final String LAST_PAGE_TICKET = "LAST_PAGE_TICKET";

	/** Hotel details */
	public static final String MULTIMEDIA_DETAILS = "MULTIMEDIA_DETAILS";
	public static final String LIST_NEGO_HOTEL = "LIST_NEGO_HOTEL";
  	public static final String LIST_HOTEL = "LIST_HOTEL";
	public static final String LIST_ROOM = "LIST_ROOM";
	/**
	 * NUMBER holds the same text as MSG_NUMBER.
	 */
	public static final String NUMBER = "NUMBER";
	
	public static final String BACKEND_CTX_ID = "BACKEND_CTX_ID";
	public static final String LIST_TRAVELLER_TYPE = "LIST_TRAVELLER_TYPE";
	public static final String LIST_TRAVELLER_PRICE_BY_ELEMENT = "LIST_TRAVELLER_PRICE_BY_ELEMENT";

	/** Constants for trip plan management */
    public static final String AMOUNT    	= "AMOUNT";
    public static final String AMOUNT_WITHOUT_TAX    	= "AMOUNT_WITHOUT_TAX";
    public static final String TAX    		= "TAX";
    /**
     * TRAVELLER_ID and TRAVELER_ID, declared with the approval link constants, differ by one
     * letter in their values, so they are two separate keys.
     */
    public static final String TRAVELLER_ID = "TRAVELLER_ID";
    public static final String LIST_PNR_PRICE = "LIST_PNR_PRICE"; 
    /**
     * CURRENCY and STRUCT_IN_CURRENCY hold the same value, so either reads the same field.
     */
    public static final String CURRENCY     = "CURRENCY";
    public static final String TRIP_PRICE    = "TRIP_PRICE";
    public static final String TRIP_CURRENCY     = "TRIP_CURRENCY";
    
    public static final String FARE_TRAVELLER_INFO = "FARE_TRAVELLER_INFO";
    public static final String INFANT="INFANT";
    public static final String LIST_TRIP_ELEMENT = "LIST_TRIP_ELEMENT";
	public static final String TRAVELLER_PRICE = "TRAVELLER_PRICE";
	public static final String LIST_TAX = "LIST_TAX";
	
	/** For Seat Booking constants also used in flatformatter */
	 public static final String BOOL_BOOK_SEATS="BOOL_BOOK_SEATS";
	 public static final String LIST_SEGMENT_INFO="LIST_SEGMENT_INFO";
	 public static final String SEGMENT_ID ="SEGMENT_ID";
	public static final String LIST_CABIN = "LIST_CABIN";
	
	//client Redirection
	public static final String SWITCH_SITE_TO = "SWITCH_SITE_TO";
	
	/** LowestPrice details */
	public static final String LOWEST_PRICE = "LOWEST_PRICE";
    public static final String LIST_PRICE = "LIST_PRICE";
    public static final String LOWEST_CURRENCY_CODE = "LOWEST_CURRENCY_CODE";
    public static final String LOWEST_CURRENCY_NAME = "LOWEST_CURRENCY_NAME";
    public static final String LOWEST_EXCHANGE_RATE = "LOWEST_EXCHANGE_RATE";
    
	/* Hotel Details*/
	public static final String COMPANY = "COMPANY";
	public static final String HARP = "HARP";
	public static final String LIST_FEATURE = "LIST_FEATURE";
	public static final String LIST_TERM = "LIST_TERM";
	public static final String CXL = "CXL";
	public static final String CONTENT = "CONTENT";
	public static final String CANCELLATION_POLICY = "CANCELLATION_POLICY";

	public static final String IS_HOME = "IS_HOME";
	/** Approval Link constants */

	public static final String TRAVELER_ID = "TRAVELER_ID";
	/**
	 * The value is spelled EMAIL_APROVAL_EVENT_TAG, with one P in APROVAL, unlike the constant
	 * name, so a lookup must use the value exactly as written.
	 */
	public static final String EMAIL_APPROVAL_EVENT_TAG="EMAIL_APROVAL_EVENT_TAG";
	/**
	 * TAG_SEPARATOR_IJ holds an underscore, the same string as SEPARATOR, UNDERSCORE and
	 * MULTIPAX_DL_TAGS_SEPARATOR; joining EMAIL_APROVAL_EVENT_TAG, this separator and 3 yields
	 * EMAIL_APROVAL_EVENT_TAG_3.
	 */
	public static final String TAG_SEPARATOR_IJ="_";
	

 	public static final String IS_PRICE_SELECTED_IN_MILES="IS_PRICE_SELECTED_IN_MILES";
	
	public static final String IS_PRICE_SELECTED_IN_EVOUCHERS="IS_PRICE_SELECTED_IN_EVOUCHERS";
	
	/* Struct in Flat out used to store information about selected offers in case of recommendations*/
	/* The struct to set information has three levels : 
		"ROUND_i" (one level for the roundtrip but can also content one way list)
		"SEGMENT_j" (needed for some displays)
		"SOLUTION_k" (for each segment)	*/
	public static final String SELECTION_INFO_FOR_UPGRADE = "SELECTION_INFO_FOR_UPGRADE";
 	/**
 	 * IS_CATALOG_RECO_ACTIVATED holds SITE_USE_UPGRADE_CATALOG, a value whose wording differs from
 	 * the name.
 	 */
 	public static final String IS_CATALOG_RECO_ACTIVATED="SITE_USE_UPGRADE_CATALOG";

	/* Struct in Flat out used in the referential to store LIST_SELECTED_SOLUTION  part in Selection Info For Upgrade */
	public static final String STRUCT_IN_LIST_SELECTED_SOLUTION = "LIST_SELECTED_SOLUTION";
	public static final String STRUCT_IN_SOLUTION_ID = "SOLUTION_ID";
    public static final String STRUCT_IN_CURRENCY = "CURRENCY";
    /**
     * STRUCT_IN_CURRENCY_MILES and STRUCT_IN_CURRENCY_EVOUCHERS hold the three-letter values MIL
     * and EVO, not the words in their names.
     */
    public static final String STRUCT_IN_CURRENCY_MILES = "MIL";
    public static final String STRUCT_IN_CURRENCY_EVOUCHERS = "EVO";
	
	/**
	 * FLAT_IN_SELECTED_SOLUTION and FLAT_IN_SELECTED_CURRENCY end with an underscore, so appending
	 * an index gives keys such as SELECTED_SOLUTION_0 and SELECTED_CURRENCY_0.
	 */
	public static final String FLAT_IN_SELECTED_SOLUTION = "SELECTED_SOLUTION_";
	public static final String FLAT_IN_SELECTED_CURRENCY = "SELECTED_CURRENCY_";
	
	
	/* Manage Discount Card */
	public static final String REBOOK_DISCOUNT_CARD_INDEX = "DISCOUNT_CARD_INDEX";
	
    
    // Car Booking
    // Related to Flex Pax
    public static final String CAR_SUPLEMENTARY_INFORMATION = "CAR_SUPLEMENTARY_INFORMATION";
    
    public static final String BOOL_CREATING_NEW_VOUCHER="BOOL_CREATING_NEW_VOUCHER";
		
	public static final String CREATING_NEW_VOUCHER_TYPE="CREATING_NEW_VOUCHER_TYPE";
	
	public static final String TO_FINISH = "TO_FINISH";
	
	
	public static final String TYPE_PNR ="PNR";
	public static final String TYPE_CAR       = "CAR";
	public static final String TYPE_RAIL       = "RAIL";
	public static final String TYPE_HOTEL       = "HOTEL";
	/**
	 * TYPE_NOHTL and TYPE_NOHOTEL hold the same value, NO HOTEL, which contains a space; splitting
	 * that value on whitespace yields two words, NO and HOTEL.
	 */
	public static final String TYPE_NOHTL       = "NO HOTEL";
	public static final String TYPE_NOHOTEL       = "NO HOTEL";
	
	/**
	 * WFEVENT holds lower-case wfevent; String comparison is case-sensitive, so the upper-case
	 * spelling is a different key.
	 */
	public static final String WFEVENT="wfevent";
	
	public static final String LIST_TRAVELLER_INFORMATION="LIST_TRAVELLER_INFORMATION";		
	/**
	 * SITE holds the same value as SITE_CODE.
	 */
	public static final String SITE="SITE";		
	
	public static final String BOOKED_TRIP="BOOKED_TRIP";
	
	/* For Check and Punish emails */
	public static final String PNR_INFO="PNR_INFO";
	
	public static final String LIST_DOCUMENT ="LIST_DOCUMENT";

	/** Creation of 2 buffers with pricing details for building the PNR */
	public static final String CRYPTIC_PRICING_COMMAND = "CRYPTIC_PRICING_COMMAND";
	public static final String TYPE_ONE_WAY_FARE_LIST  = "ONE_WAY_FARE_LIST";
	public static final String WEB_FARE_PRODUCT        = "WEB_FARE_PRODUCT";
	/**
	 * WEB_FARE and PRODUCT_TYPE_WEB_FARE hold the same string.
	 */
	public static final String WEB_FARE                = "WEB_FARE";
	public static final String PRODUCT_TYPE            = "PRODUCT_TYPE";
	public static final String PRODUCT_TYPE_AIR        = "AIR";
	public static final String PRODUCT_TYPE_WEB_FARE   = "WEB_FARE";
	public static final String LIST_PRICING_SOLUTION   = "LIST_PRICING_SOLUTION";
	public static final String LIST_TRIP_PRICE         = "LIST_TRIP_PRICE";

	/** Flex upsell constants */
	public static final String RECOMMENDATION_ID       = "RECOMMENDATION_ID";
	
	/** Activation of GDS */
	public static final String ACTIVE_GDS = "ACTIVE_GDS";
	
	public static final String OWF_REPRICING_NEEDED = "OWF_REPRICING_NEEDED";
	public static final String LIST_PRODUCT = "LIST_PRODUCT";
	
	public static final String ONE_WAY_FARE = "ONE_WAY_FARE";
	public static final String ONE_SHOT_SHOPPER = "ONE_SHOT_SHOPPER";

	public static final String PROVIDER = "PROVIDER";
	public static final String PROVIDER_URL = "PROVIDER_URL";
	public static final String PROVIDER_NAME = "PROVIDER_NAME";
	public static final String PROVIDER_MAX_CHECKED_BAGS = "PROVIDER_MAX_CHECKED_BAGS";
	public static final String OW_FARE_TYPE = "OW_FARE_TYPE";
	public static final String URL = "URL";
	  
	/** It's for Price It. */
	public static final String TRIP_PRICE_NATIVE="TRIP_PRICE_NATIVE";

	public static final String BOOL_IS_OUT_OF_POLICY="BOOL_IS_OUT_OF_POLICY";
	
	/** It's for Rebook Flight.
	    FLOWN_INDICATOR: structure to store Flown indicator AS=flown/ missed ,
		                but the segment is not actually ticketed.
	*/

	public static final String FLOWN_INDICATOR = "FLOWN_INDICATOR";



	/** PIT Par Flight Servlets jsp constants */
	public static final String BOOL_WEB_FARE_FLIGHT_BOOKED = "BOOL_WEB_FARE_FLIGHT_BOOKED";
	
	public static final String HOLD_FOR_FUTURE_USE = "HOLD_FOR_FUTURE_USE";

	/** Insurance constants flat server output*/
	public static final String LIST_INSURANCE_PRICING_PER_PRODUCT = "LIST_INSURANCE_PRICING_PER_PRODUCT";
	
	/* this variable holds the source site id of the PNR being deleted*/
	public static final String SOURCE_SITE_ID="SOURCE_SITE_ID";
	
	public static final String FACADE = "FACADE";
	
	public static final String LIST_EXTERNAL_ID = "LIST_EXTERNAL_ID";
	public static final String PROCESS_STATUS = "PROCESS_STATUS";
	public static final String FAILURE = "FAILURE";
	public static final String SUCCESS = "SUCCESS";
	
	/** tags for PNR change notification */
	public static final String STATUS_CHANGE_ID = "STATUS_CHANGE_ID";
	public static final String STATUS_CHANGE_DATETIME = "STATUS_CHANGE_DATETIME";
	/**
	 * GDS and INPUT_TAG_GDS hold the same value.
	 */
	public static final String GDS = "GDS";
	
	public static final String MORE_UPDATES = "MORE_UPDATES";
	public static final String STATUS_CHANGE = "STATUS_CHANGE";
	public static final String CURRENT_BS = "CURRENT_BS";
	
	public static final String PREVIOUS_BS_NAME = "PREVIOUS_BS_NAME";
	public static final String CURRENT_BS_NAME = "CURRENT_BS_NAME";
	public static final String BUSY="BUSY";
	
	/** Redemption miles */
	public static final String MILES_COST = "MILES_COST";
	public static final String LIST_FREQUENT_FLYER = "LIST_FREQUENT_FLYER";
	public static final String SEARCH_BY_FREQUENT_FLYER = "SEARCH_BY_FREQUENT_FLYER";
	public static final String SEARCH_BY_NAME = "SEARCH_BY_NAME";
	public static final String SEARCH_BY_TICKET = "SEARCH_BY_TICKET";	
	
	public static final String TO_MULTIPAX = "TO_MULTIPAX";
	public static final String FROM_PAX_PAGE = "FROM_PAX_PAGE";

	public static final String IS_DEPOSIT_GUARANTEE_TRUTHFUL = "IS_DEPOSIT_GUARANTEE_TRUTHFUL";

	/** AF ONLINE to PCC AVAILABILITY FLOW **/
	public static final String NUMBER_OF_TRAVELERS ="NUMBER_OF_TRAVELERS";
	public static final String AVAIL_FLOW ="AVAIL_FLOW";
	public static final String ADD_TRAVELLER ="ADD_TRAVELLER";
	public static final String TRIP_REASON_CODE ="TRIP_REASON_CODE";
	public static final String ADDITIONAL_TRAVELLER_INFO="ADDITIONAL_TRAVELLER_INFO";
	
    public static final String PRICE = "PRICE";
	/** used in Opaque servlets where  LIST_PRODUCT is already used.
	*/
	public static final String LIST_FARE_INFORMATION = "LIST_FARE_INFORMATION";
	public static final String RATE_TYPE 	= "RATE_TYPE";
	public static final String CONDITIONS 	= "CONDITIONS";
	
	public static final String FARE_CODE 	= "FARE_CODE";
	public static final String FARE_NAME 	= "FARE_NAME";
	
	public static final String FARE_CONDITIONS     = "FARE_CONDITIONS";
	
	/**
	 * SAT_STAY_OVERRIDE_FEE, MIN_STAY_OVERRIDE_FEE, MAX_STAY_OVERRIDE_FEE and
	 * MIN_ADV_PURCHASE_OVERRIDE_FEE hold values without OVERRIDE_, while REDEMPTION_OVERRIDE_FEE
	 * keeps it in its value.
	 */
	public static final String SAT_STAY_OVERRIDE_FEE = "SAT_STAY_FEE";
	public static final String MIN_STAY_OVERRIDE_FEE = "MIN_STAY_FEE";
	public static final String MAX_STAY_OVERRIDE_FEE = "MAX_STAY_FEE";
	public static final String MIN_ADV_PURCHASE_OVERRIDE_FEE = "MIN_ADV_PURCHASE_FEE";
	public static final String REDEMPTION_OVERRIDE_FEE = "REDEMPTION_OVERRIDE_FEE";
	
	/**
	 * Both values are worded differently from their names: IS_REJECT_AGENT_MAIL_TO_SEND and
	 * IS_REQUEST_PROP_ONLINE_TO_SEND.
	 */
	public static final String IS_REJECT_EMAIL_TO_SEND_TO_AGENT = "IS_REJECT_AGENT_MAIL_TO_SEND";
	public static final String IS_REQUEST_PROP_FROM_ONLINE_TO_SEND = "IS_REQUEST_PROP_ONLINE_TO_SEND";

	/** TMC To Online Availability Flights **/
	public static final String FLIGHT_SEARCH_CRITERIA = "FLIGHT_SEARCH_CRITERIA";
	public static final String OSS_FAREDRIVEN = "OSS_FAREDRIVEN";
	public static final String OSS_FARE_TYPE = "OSS_FARE_TYPE";
	public static final String FARE_DRIVEN_PROCESS = "FARE_DRIVEN_PROCESS";
	public static final String OSS_DISPLAY = "OSS_DISPLAY";
    public static final String NEW_TRAVEL_SHOPPER = "NEW_TRAVEL_SHOPPER";
    
    public static final String UET_TO_IMPORT = "UET_TO_IMPORT";

	public static final String GEOCODE = "GEOCODE";
	/**
	 * HOTEL holds the same value as TYPE_HOTEL.
	 */
	public static final String HOTEL = "HOTEL";
	
        public static final String FARE_GROUP = "FARE_GROUP";
        
        public static final String  WEBFARE_USER_LOGIN = "WEBFARE_USER_LOGIN";
        
        public static final String UNUSED_TICKET = "UNUSED_TICKET";
        public static final String DOCUMENT_NUMBER = "DOCUMENT_NUMBER";
        public static final String LIST_AIRLINE_FEE = "LIST_AIRLINE_FEE";
        public static final String SUBTYPE = "SUBTYPE";
        
        public static final String MAX_AMOUNT="MAX_AMOUNT";
        public static final String MAX_CURRENCY="MAX_CURRENCY";
        public static final String MAX_EQUIVALENT_AMOUNT="MAX_EQUIVALENT_AMOUNT";
        public static final String MAX_EQUIVALENT_CURRENCY="MAX_EQUIVALENT_CURRENCY";
 
 /* PNR update status change */       
 
  public static final String INPUT_TAG_STATUS = "STATUS";
  public static final String  INPUT_TAG_AMOR_CONFIGURATION_ID = "AMOR_CONFIGURATION_ID";
  public static final String  INPUT_TAG_REC_LOC = "REC_LOC";
  public static final String  INPUT_TAG_GDS = "GDS";
  
  // Car Booking
public static final String BOOL_AGENCY_NOTIFICATION = "BOOL_AGENCY_NOTIFICATION";
	
public static final String RATE_CATEGORY = "RATE_CATEGORY";

public static final String INDICATORS  = "INDICATORS";
public static final String LIST_CD  = "LIST_CD";
public static final String LIST_ID  = "LIST_ID";
public static final String LIST_PC  = "LIST_PC";
public static final String LIST_FT  = "LIST_FT";

public static final String LIST_CD_CODE  = "LIST_CD_CODE";
public static final String LIST_ID_CODE  = "LIST_ID_CODE";
public static final String LIST_PC_CODE  = "LIST_PC_CODE";

public static final String CD_CODE  = "CD_CODE";
public static final String ID_CODE  = "ID_CODE";
public static final String PC_CODE  = "PC_CODE";
public static final String FT_CODE  = "FT_CODE";
public static final String SWITCH_CONTEXT_FROM_TID  = "SWITCH_CONTEXT_FROM_TID";
public static final String LOAD_PROFILE_FROM_ID     = "LOAD_PROFILE_FROM_ID";
public static final String ALLOW_CTXT_SWITCH     = "ALLOW_CTXT_SWITCH";
/**
 * NOTIFY_USER_AT_RETRIEVAL holds NOTIFY_USER_AT_RT, which is shorter than the name.
 */
public static final String NOTIFY_USER_AT_RETRIEVAL     = "NOTIFY_USER_AT_RT";
public static final String IS_RETRIEVE_PNR_ACTION     = "IS_RETRIEVE_PNR_ACTION";

public static final String LIST_SPECIAL_EQUIPMENT  = "LIST_SPECIAL_EQUIPMENT";

public static final String EXPORT_TRIP_PLAN = "EXPORT_TRIP_PLAN";

public static final String LIST_RECORD_LOCATOR = "LIST_RECORD_LOCATOR";

public static final String LIST_DISCOUNT_CREDENTIALS = "LIST_DISCOUNT_CREDENTIALS";

public static final String FORCE_ON_HOLD = "FORCE_ON_HOLD";

/* Tags related to basket page 
 */
public static final String SHOPPING_BASKET = "SHOPPING_BASKET";
public static final String DOSSIER_ID = "DOSSIER_ID";
public static final String DOSSIER_NAME = "DOSSIER_NAME";
public static final String LAST_UPDATE_DATE = "LAST_UPDATE_DATE";
public static final String TOTAL_PRICE = "TOTAL_PRICE";
/**
 * TYPE_FORM_OF_PAYMENT holds FOP, and TYPE_FORM_OF_IDENTIFICATION further down holds FOID; these
 * short values differ from the longer wording of the other TYPE_ constants nearby.
 */
public static final String TYPE_FORM_OF_PAYMENT = "FOP";

/* AirFreeText BuildPnr element types */
public static final String TYPE_REISSUE_FOP = "REISSUE_FOP";
public static final String TYPE_AGENT = "AGENT";
public static final String TYPE_TICKETING = "TICKETING";
public static final String TYPE_REMARK = "REMARK";
public static final String TYPE_CONTACT = "CONTACT";
public static final String TYPE_TRAVELLER_GROUP = "TRAVELLER_GROUP";
public static final String TYPE_REQUIREMENT = "REQUIREMENT";

/* Selling and Ticketing of Services. */
public static final String TYPE_MANUAL_FEE = "MANUAL_FEE";
public static final String TYPE_MANUAL_PRODUCT = "MANUAL_PRODUCT";
/**
 * TYPE_PAYMENT holds PAYMENT, the same value as the PAYMENT constant.
 */
public static final String TYPE_PAYMENT = "PAYMENT";
public static final String TYPE_CUSTOMER_CONTACT = "CUSTOMER_CONTACT"; 

public static final String TYPE_FREQUENT_FLYER = "FREQUENT_FLYER";
/**
 * TYPE_FAFH, TYPE_FO and TYPE_TASF hold values that begin with LIST_, so they share that prefix
 * with the list keys rather than with the other TYPE_ values.
 */
public static final String TYPE_FAFH = "LIST_FAFH";
public static final String TYPE_FO = "LIST_FO";
public static final String TYPE_HEADER = "HEADER";
public static final String TYPE_PROPOSAL = "PROPOSAL";

public static final String TYPE_FORM_OF_IDENTIFICATION = "FOID";
public static final String TYPE_MEAL_SERVICE = "MEAL_SERVICE";
public static final String TYPE_SEAT_SERVICE = "SEAT_SERVICE";
public static final String TYPE_SERVICE_REQUEST = "SERVICE_REQUEST";
public static final String TYPE_APIS_SERVICE = "APIS";
public static final String TYPE_EMERGENCY_CONTACT_SERVICE = "EMERGENCY_CONTACT_SERVICE";
public static final String TYPE_RECEIVED_FROM = "RECEIVED_FROM";
public static final String TYPE_FARE_REFERENCE = "FARE_REFERENCE";
public static final String TYPE_MISC_PRICING_RECORD_FARE_REFERENCE = "MISC_PRICING_RECORD_FARE_REFERENCE";
/**
 * TYPE_LIST_TICKET, TYPE_LIST_FARE_REMARKS and TYPE_LIST_MISC_PRICING_RECORD also hold LIST_
 * values that drop the TYPE_ part of the name.
 */
public static final String TYPE_LIST_TICKET = "LIST_TICKET";
public static final String TYPE_LIST_FARE_REMARKS = "LIST_FARE_REMARKS";
public static final String TYPE_LIST_MISC_PRICING_RECORD = "LIST_MISC_PRICING_RECORD";
public static final String TYPE_TASF = "LIST_TASF";

/* Used in APIS code. 
 */
public static final String TYPE_BOOKING = "BOOK";
public static final String TYPE_OFFER = "OFFER";
/**
 * LATE_PROFILE_CREATION holds the camel-case value lateProfileCreation; only that exact casing
 * matches.
 */
public static final String LATE_PROFILE_CREATION = "lateProfileCreation";
public static final String FIRST_NAME_1 = "FIRST_NAME_1";
public static final String LAST_NAME_1 = "LAST_NAME_1";
public static final String CONTACT_POINT_BUSINESS_PHONE = "CONTACT_POINT_BUSINESS_PHONE";
public static final String CONTACT_POINT_BUSINESS_PHONE_EXT = "CONTACT_POINT_BUSINESS_PHONE_EXT";
public static final String PASSWORD_2="PASSWORD_2";
public static final String USER_PASSCODE="USER_PASSCODE";
//This tag helps to skip validation of contact points
//for the operation AddTripPlan in CaptureJACInfos flatverbhandler
public static final String IS_VALIDATION_FOR_ADD_TRIP_PLAN="IS_VALIDATION_FOR_ADD_TRIP_PLAN";


public static final String REQUEST_INFO = "REQUEST_INFO";

/* Tags to hold information in request information. 
 * 1. IP_ADDRESSES to hold IP addresses received in a request.
 * 2. AGGREGATED_DATA to hold aggregated information added to a SOAP Request.
 */
 
public static final String IP_ADDRESSES = "IP_ADDRESSES";
public static final String AGGREGATED_DATA = "AGGREGATED_DATA";

	
public static final String CSX_PRF_TYPE = "CSX_PRF_TYPE";

// flex SD implementation
public static final String CSX_PRF_RECLOC = "CSX_PRF_RECLOC";

public static final String TRIP_REASON ="TRIP_REASON";

public static final String USE_POLICIES ="USE_POLICIES"; 
public static final String USE_CAR_POLICIES ="USE_CAR_POLICIES";
public static final String RULES_RETRIEVE_RESPONSE ="RULES_RETRIEVE_RESPONSE"; 
public static final String DISPLAY_CARRY_OVER_STATUS ="DISPLAY_CARRY_OVER_STATUS";
public static final String CARRY_OVER_STATUS ="CARRY_OVER_STATUS";
public static final String APIS_CARRY_OVER_STATUS ="APIS_CARRY_OVER_STATUS";
public static final String DISPLAY_APIS_CARRY_OVER_STATUS ="DISPLAY_APIS_CARRY_OVER_STATUS";
public static final String LIST_ELEMENTS_TO_CANCEL = "LIST_ELEMENTS_TO_CANCEL";

public static final String LIST_ELEMENT_TO_ADD = "LIST_ELEMENT_TO_ADD";
public static final String LIST_ELEMENT_TO_REMOVE = "LIST_ELEMENT_TO_REMOVE";
/**
 * LIST_ELEMENT_TO_ADD_FLAT holds ELEMENT_TO_ADD, the list key without its LIST_ prefix, and
 * LIST_REPLACE_ELEMENT_FLAT follows the same pattern with REPLACE_ELEMENT.
 */
public static final String LIST_ELEMENT_TO_ADD_FLAT = "ELEMENT_TO_ADD";

/** Support to modify element at same index*/ 
public static final String LIST_REPLACE_ELEMENT = "LIST_REPLACE_ELEMENT";
public static final String LIST_REPLACE_ELEMENT_FLAT = "REPLACE_ELEMENT";

/* constants used for SSO credentials switch*/
public static final String SOURCE = "SOURCE";
/**
 * SOURCE_AIR_OFFER and TYPE_AIR_OFFER hold the same value, AIR_OFFER.
 */
public static final String SOURCE_AIR_OFFER="AIR_OFFER";
/** WebFare destination language*/
public static final String LANGUAGE = "LANGUAGE";
public static final String TRAIN = "TRAIN";


public static final String PRICING_SOLUTION = "PRICING_SOLUTION";

// Confirm Tax
public static final String TYPE_TICKETING_ELEMENT = "TICKETING_ELEMENT";

/* PSF Technical */
public static final String TYPE_PSF_SERVICE = "PSF_SERVICE";
public static final String LIST_PSF_GROUP= "LIST_PSF_GROUP";
public static final String SERVICE_VALIDATION_NEED= "SERVICE_VALIDATION_NEED";
/**
 * EXTPROV_SERVICE_ID holds EXTERNAL_PROVIDER, so the stored key does not contain SERVICE_ID.
 */
public static final String EXTPROV_SERVICE_ID= "EXTERNAL_PROVIDER";
public static final String EXTPROV_SERVICE_PARAMETER_SEPARATOR= "SERVICE_PARAMETER_SEPARATOR";
public static final String EXTPROV_LIST_SERVICE_PARAMETER= "LIST_SERVICE_PARAMETER";
/**
 * MULTIPAX_DL_TAGS_SEPARATOR holds an underscore, the same as SEPARATOR; joining LAST_NAME, this
 * separator and 2 gives LAST_NAME_2.
 */
public static final String MULTIPAX_DL_TAGS_SEPARATOR = "_";
public static final String BENEFICIARY= "BENEFICIARY";
/**
 * FLAT_DIRECT_LOGIN_PROFILES holds LIST_LOGIN_PROFILES, whose wording differs from the name.
 */
public static final String FLAT_DIRECT_LOGIN_PROFILES="LIST_LOGIN_PROFILES";
public static final String MULTIPAX_DL_TRAVELER_TYPE_CODE= "TRAVELER_TYPE_CODE";
public static final String MULTIPAX_DL_TITLE_CODE= "TITLE_CODE";
/**
 * MULTIPAX_DL_LAST_NAME and MULTIPAX_DL_FIRST_NAME equal LAST_NAME and FIRST_NAME, while the
 * infant variants below carry an INFANT_ prefix in their values.
 */
public static final String MULTIPAX_DL_LAST_NAME= "LAST_NAME";
public static final String MULTIPAX_DL_FIRST_NAME= "FIRST_NAME";
public static final String MULTIPAX_DL_DATE_OF_BIRTH= "DATE_OF_BIRTH";
public static final String MULTIPAX_DL_FREQUENT_FLYER_ACCOUNT_NUMBER= "FREQUENT_FLYER_ACCOUNT_NUMBER";
public static final String MULTIPAX_DL_FREQUENT_FLYER_COMPANY_CODE= "FREQUENT_FLYER_COMPANY_CODE";
public static final String MULTIPAX_DL_INF_FIRST_NAME= "INFANT_FIRST_NAME";
public static final String MULTIPAX_DL_INF_LAST_NAME= "INFANT_LAST_NAME";
public static final String MULTIPAX_DL_INF_MIDDLE_NAME= "INFANT_MIDDLE_NAME";
public static final String MULTIPAX_DL_INF_DATE_OF_BIRTH= "INFANT_DATE_OF_BIRTH";

public static final String SERVICE_PRICING_MODE = "SERVICE_PRICING_MODE";
public static final String SERVICE_PRICING_MODE_UPDATE_PRICE = "UPDATE_PRICE";
/**
 * SPEC_SERV_CHARGEABLE holds SITE_SPEC_SERV_CHARGEABLE, which adds a SITE_ prefix that the name
 * lacks.
 */
public static final String SPEC_SERV_CHARGEABLE ="SITE_SPEC_SERV_CHARGEABLE";
public static final String TYPE_REDEMPTION = "REDEMPTION";

public static final String RETRIEVE_PSF_CONFIG ="RETRIEVE_PSF_CONFIG";
public static final String PSF_CONFIGURATION ="PSF_CONFIGURATION";
public static final String UNIT_SITE ="UNIT_SITE";

public static final String SERVICE_PAGE ="SERVICE_PAGE";
public static final String SERVICE_PAGE_AVAIL ="AVAIL";
public static final String SERVICE_PAGE_FARE ="FARE";

public static final String TRIP_PART_INDEX 	= "TRIP_PART_INDEX";
	
public static final String SCHEDULE = "SCHEDULE";

/**
 * SEPARATOR holds an underscore, and GUARANTEE, BOOKING and DEPOSIT hold three-letter values, so
 * GUARANTEE plus SEPARATOR plus 1 gives GNT_1.
 */
public static final String SEPARATOR = "_";
public static final String GUARANTEE = "GNT";
/**
 * BOOKING holds BOO, which differs from TYPE_BOOKING and ACTION_BOOK (both BOOK), so these are not
 * interchangeable.
 */
public static final String BOOKING = "BOO";
public static final String LIST_CONTENT = "LIST_CONTENT";
public static final String DEPOSIT  = "DEP";
public static final String GUARANTEE_POLICY = "GUARANTEE_POLICY";
public static final String FAILED_METHODS_OF_GUARANTEE="FAILED_METHODS_OF_GUARANTEE";

public static final String BOUND_ID = "BOUND_ID";

	// Miles and cash pricing
public static final String SELECTED_AMOUNT = "SELECTED_AMOUNT";
public static final String LIST_MILES_AMOUNT = "LIST_MILES_AMOUNT";
public static final String LIST_CASH_AMOUNT = "LIST_CASH_AMOUNT";
public static final String TOTAL_CASH_PAID = "TOTAL_CASH_PAID";
public static final String MILES_AND_CASH_COST = "MILES_AND_CASH_COST";
public static final String TOTAL_AMOUNT = "TOTAL_AMOUNT";
public static final String LIST_BOUND_PRICE = "LIST_BOUND_PRICE";
public static final String FROM_ACTION = "FROM_ACTION";

// promotional voucher
public static final String CAR_VOUCHER_VALUE = "CAR_VOUCHER_VALUE";
public static final String CAR_VOUCHER_AMOUNT = "CAR_VOUCHER_AMOUNT";
public static final String CAR_VOUCHER_CURRENCY = "CAR_VOUCHER_CURRENCY";

public static final String TYPE_OPTION_QUEUE = "OPTION_QUEUE";
public static final String TYPE_SVC = "SVC";

public static final String TYPE_REDEMPTION_UPGRADE = "REDEMPTION_UPGRADE";
public static final String TYPE_FREQUENT_FLYER_SERVICING = "FREQUENT_FLYER_SERVICING";
/**
 * MILESANDCASH_PREFIX joined to CONVERTED_CASH_MILES, MINIMUM_MILES_COST or NON_CONVERTED_AMOUNT
 * gives exactly the value of the matching MILESANDCASH_ constant: MILESANDCASH_ plus
 * MINIMUM_MILES_COST is MILESANDCASH_MINIMUM_MILES_COST, so a key built at run time equals the
 * declared one.
 */
public static final String MILESANDCASH_PREFIX                    = "MILESANDCASH_";
public static final String TYPE_ELEMENT_SECURITY 				  = "ELEMENT_SECURITY";
/**
 * Each plain constant here and its MILESANDCASH_ counterpart must change together, or prefix plus
 * plain value no longer equals the declared combined key.
 */
public static final String CONVERTED_CASH_MILES 				  = "CONVERTED_CASH_MILES";
public static final String MILESANDCASH_CONVERTED_CASH_MILES 	  = "MILESANDCASH_CONVERTED_CASH_MILES";
public static final String MINIMUM_MILES_COST 					  = "MINIMUM_MILES_COST";
public static final String MILESANDCASH_MINIMUM_MILES_COST 		  = "MILESANDCASH_MINIMUM_MILES_COST";
public static final String NON_CONVERTED_AMOUNT 				  = "NON_CONVERTED_AMOUNT";
public static final String MILESANDCASH_NON_CONVERTED_AMOUNT      = "MILESANDCASH_NON_CONVERTED_AMOUNT";

/**
 * when the site has OFFER in diff persp this tag is set to true
 * to retrieve DISPLAY aggregator.
 */
public static final String DISPLAY_AGGREGATOR_TAG="DISPLAY_AGGR";

// Activate/Deactivate Site
public static final String ENABLE_COMP_AGENCY_DS   = "ENABLE_COMP_AGENCY_DS";
public static final String TYPE_MISC = "MISC";
public static final String CONFIRM_SERVICE_SELECTION   = "CONFIRM_SERVICE_SELECTION";
public static final String OWC_TRIP_FARE = "OWC_TRIP_FARE";

public static final String STANDARD_AIR = "STANDARD_AIR";
public static final String WEBFARES = "WEBFARES";
/**
 * AIR and RAIL equal TYPE_AIR and TYPE_RAIL, so each pair compares equal.
 */
public static final String AIR = "AIR";
public static final String RAIL = "RAIL";
public static final String LIST_SEGMENT_ID = "LIST_SEGMENT_ID";
// Fare Flat Object
public static final String ORIGINAL_ELEMENT_ID = "ORIGINAL_ELEMENT_ID";
/**
 * Constants for FareDivision
 */
public static final String LIST_FARE_DIVISION   = "LIST_FARE_DIVISION";

// Tags For Added Support in Corporate Ticketing
public static final String SAME_DO_AGENCY_AS_PU   =  "SAME_DO_AGENCY_AS_PU";
public static final String PRIME_BOOKING   = "PRIME_BOOKING";

public static final String PRODUCT_ID = "PRODUCT_ID";
/**
 * ELEMENT_ID equals LIST_ELEMENT_ID.
 */
public static final String ELEMENT_ID = "ELEMENT_ID";

public static final String TRAVELSHOPPER_TICKET="TRAVELSHOPPER_TICKET";

public static final String LIST_PRICED_ELEMENT = "LIST_PRICED_ELEMENT";
public static final String PRICED_ELEMENT = "PRICED_ELEMENT";

/**
 * UNDERSCORE equals SEPARATOR, TAG_SEPARATOR_IJ and MULTIPAX_DL_TAGS_SEPARATOR; all four are the
 * same one-character string.
 */
public static final String UNDERSCORE = "_";

public static final String ROOM = "ROOM";

//Created for filtering Covered Expense in BuildPnr
public static final String TYPE_AIR_OFFER = "AIR_OFFER";
public static final String TYPE_HOTEL_OFFER = "HOTEL_OFFER";
public static final String APPROVER_TRAVELLER_ID = "APPROVER_TRAVELLER_ID";

//For ThirdPartyGroupBookingDeletions
public static final int SEPARATOR_LENGTH_FOR_PACKAGED_TYPE  =2;
/**
 * SEPARATOR_FOR_PACKAGED_TYPE is a dot; String.split reads its argument as a regular expression,
 * where a bare dot matches any character, so splitting on this value needs Pattern.quote or an
 * escaped dot.
 */
public static final String SEPARATOR_FOR_PACKAGED_TYPE      =".";

/* Group PNR */
public static final String GET_PNR_LIST_MODE = "GET_PNR_LIST_MODE";
public static final String GET_PNR_LIST_MODE_CACHED = "CACHED";
public static final String CACHE_PNR_LIST = "CACHE_PNR_LIST";
public static final String HOTEL_RECOMMENDATION = "HOTEL_RECOMMENDATION";
public static final String TYPE_ETR = "ETR";
// This is used to check the list type of elements.
public static final String LIST = "LIST";

}
