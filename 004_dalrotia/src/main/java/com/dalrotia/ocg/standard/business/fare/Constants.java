package com.dalrotia.ocg.standard.business.fare;

import java.math.BigDecimal;

/**
 * Static attributes used in Fare and/or Shopping components.
 */

public interface Constants extends com.dalrotia.ocg.standard.business.farecommon.Constants {

    /**
     * DEBUG flag definition. true: helps to run class in debug mode. Turns off useless trace and increases speed false:Run in normal mode.Enable trace.
     */
    public static final boolean DEBUG = false;

    /**
     * Line separator definition.
     */
    public static final String NEW_LINE = System.getProperty("line.separator");

    /**
     * CPP_FORMAT_STRING String format marker definition.
     */
    public static final String CPP_FORMAT_STRING = "%s";

    /**
     * FARE_SHORT_DATE_FORMAT Short date format (ex:20080101 for 01 JAN 2008).
     */
    public static final String FARE_SHORT_DATE_FORMAT = "yyyyMMdd";

    /**
     * DL_VP_RESTRICTION Dynamic List name defining list of Value Pricer restricted countries(code IATA).
     */
    public static final String DL_VP_RESTRICTION = "SITE_DL_VP_RESTRICTION";

    /**
     * MAX_FARECHOICE_COUNT Parameter Id for the maximum number of fare choices for each alternative
     */
    public static final String MAX_FARECHOICE_COUNT = "SITE_MAX_FARECHOICE_COUNT";

    /**
     * UNLIMITED_ACCESS_TO_VP Value allowing any Fare Command
     */
    public static final String UNLIMITED_ACCESS_TO_VP = "*";

    /**
     * NO_ACCESS_TO_VP Value forbidding any Fare Command
     */
    public static final String NO_ACCESS_TO_VP = "NO";

    /**
     * PROCESS_FARE_FAILED_MESSAGE Fare failure message
     */
    public static final String PROCESS_FARE_FAILED_MESSAGE = "Fare failed";

    /**
     * PROCESS_VALUE_PRICER_FAILED_MESSAGE Value Pricer failure message
     */
    public static final String PROCESS_VALUE_PRICER_FAILED_MESSAGE = "Value Pricer failed";

    /**
     * PROCESS_FARE_NOTES_FAILED_MESSAGE Fare Notes failure message
     */
    public static final String PROCESS_FARE_NOTES_FAILED_MESSAGE = "Fare Notes not available";

    /**
     * PROCESS_FARE_LESS_FAILED_MESSAGE Fare Less failure message
     */
    public static final String PROCESS_FARE_LESS_FAILED_MESSAGE = "Fare Less failed";

    /**
     * PROCESS_FARE_RULES_FAILED_MESSAGE Fare Rules failure message
     */
    public static final String PROCESS_FARE_RULES_FAILED_MESSAGE = "Fare Rules failed";

    /**
     * PROCESS_FARE_CALCULATION_FAILED_MESSAGE Fare Calculation failure message
     */
    public static final String PROCESS_FARE_CALCULATION_FAILED_MESSAGE = "Fare Calculation failed";

    /**
     * PROCESS_TICKET_IMAGE_FAILED_MESSAGE Ticket Image failure message
     */
    public static final String PROCESS_TICKET_IMAGE_FAILED_MESSAGE = "Ticket Image failed";

    /**
     * PROCESS_FARE_DETAILS_FAILED_MESSAGE Fare Details failure message
     */
    public static final String PROCESS_FARE_DETAILS_FAILED_MESSAGE = "Fare Details failed";

    /**
     * PROCESS_FARE_BASIS_FARE_FUNCTION processFareBasisFare
     */
    public static final String PROCESS_FARE_BASIS_FARE_FUNCTION = "processFareBasisFare";

    /**
     * PROCESS_FARE_BASIS_FARE_FAILED_MESSAGE Fare Basis Fare failure message
     */
    public static final String PROCESS_FARE_BASIS_FARE_FAILED_MESSAGE = "Fare Basis Fare failed";

    /**
     * PROCESS_FARE_CONDITIONS_FAILED_MESSAGE Fare Conditions failure message
     */
    public static final String PROCESS_FARE_CONDITIONS_FAILED_MESSAGE = "Fare Conditionss not available";

    /**
     * PROCESS_VALUE_PRICER_FUNCTION processValuePricer
     */
    public static final String PROCESS_VALUE_PRICER_FUNCTION = "processValuePricer";

    /**
     * SURFACE_ELEMENT "Surface Element" constant
     */
    public static final String SURFACE_ELEMENT = "S";

    /**
     * PROCESS_NOTES_FUNCTION processNotes
     */
    public static final String PROCESS_NOTES_FUNCTION = "processNotes";

    /**
     * PROCESS_FARE_FUNCTION processFare
     */
    public static final String PROCESS_FARE_FUNCTION = "processFare";

    /**
     * PROCESS_AVAIL_THEN_FARE_FUNCTION processAvailThenFare
     */
    public static final String PROCESS_AVAIL_THEN_FARE_FUNCTION = "processAvailThenFare";

    /**
     * PROCESS_PNR_PRICING_FUNCTION processPnrPricing
     */
    public static final String PROCESS_PNR_PRICING_FUNCTION = "processPnrPricing";

    /**
     * FARE_XML_DESCRIPTION_FILE Fare request description xml file
     */
    public static final String FARE_XML_DESCRIPTION_FILE = "Fare.xml";

    /**
     * API_EXCEPTION_MESSAGE Api exception message
     */
    public static final String API_EXCEPTION_MESSAGE = "Api exception while processing itinerary pricing";

    /**
     * ITINERARY_PRICING_FAIL_MESSAGE Itinerary fail message
     */
    public static final String ITINERARY_PRICING_FAIL_MESSAGE = "Itinerary pricing process failed";

    /**
     * TOKEN_PUBLISHED Fare token for published fare
     */
    public static final char TOKEN_PUBLISHED = 'P';

    /**
     * TOKEN_NEGOCIATED Fare token for Negociated fare
     */
    public static final char TOKEN_NEGOCIATED = 'N';

    /**
     * TOKEN_NEGO_ONLY Fare token for Negociated Only
     */
    public static final String TOKEN_NEGO_ONLY = "NEGO";

    /**
     * TOKEN_UNIFARES Fare token for Unifare
     */
    public static final char TOKEN_UNIFARES = 'U';

    /**
     * TOKEN_CORPORATE Fare token for CORPORATE
     */
    public static final char TOKEN_CORPORATE = 'C';

    /**
     * TOKEN_EXPANDED_INDICATOR Fare token for expanded indicator
     */
    public static final char TOKEN_EXPANDED_INDICATOR = '*';

    /**
     * TOKEN_PTC_INDICATOR Fare token for PTC indicator
     */
    public static final String TOKEN_PTC_INDICATOR = "*PTC";

    /**
     * TOKEN_PRIVATE_FARES Fare token for private indicator
     */
    public static final String TOKEN_PRIVATE_FARES = "PF";

    /**
     * TOKEN_REQUEST_INDICATOR Fare token for request indicator
     */
    public static final String TOKEN_REQUEST_INDICATOR = "/R";

    /**
     * TOKEN_SEGMENT_ASSOCIATION_INDICATOR Fare token for segment association indicator
     */
    public static final String TOKEN_SEGMENT_ASSOCIATION_INDICATOR = "/S";

    /**
     * TOKEN_PASSENGER_ASSOCIATION_INDICATOR Fare token for passenger association indicator
     */
    public static final String TOKEN_PASSENGER_ASSOCIATION_INDICATOR = "/P";

    /**
     * TOKEN_FARE_CLASS_ASSOCIATION_INDICATOR Fare token for fare class association indicator
     */
    public static final String TOKEN_FARE_CLASS_ASSOCIATION_INDICATOR = "/A";

    /**
     * TOKEN_FARE_CLASS_SEPARATOR Fare token for fare class separator
     */
    public static final char TOKEN_FARE_CLASS_SEPARATOR = '-';

    /**
     * TOKEN_PARAMETER_SEPARATOR Fare token for parameter separator
     */
    public static final char TOKEN_PARAMETER_SEPARATOR = ',';

    /**
     * TOKEN_CURRENCY_OVERIDE Fare token for currency overide
     */
    public static final String TOKEN_CURRENCY_OVERIDE = "FC-";

    /**
     * TOKEN_CURRENCY_SELECTION_OVERIDE Fare token for selected currency
     */
    public static final String TOKEN_CURRENCY_SELECTION_OVERIDE = "FS-";

    /**
     * CRYPTIC_ALL_CABINS Fare token when no cabin specified
     */
    public static final String CRYPTIC_ALL_CABINS = "FCY";

    /**
     * FXA_COMMAND Fare token to display only certain pricing
     */
    public static final String FXA_COMMAND = "FXA";

    /**
     * NONE_CABIN_OPTION Fare constant when no cabin
     */
    public static final String NONE_CABIN_OPTION = "";

    /**
     * EQUIPMENT_WHEN_CHANGE_OF_GAUGE Equipment code when change of gauge
     */
    public static final String EQUIPMENT_WHEN_CHANGE_OF_GAUGE = "EQV";

    /**
     * ELECTRONIC_TICKETING Fare constant for electronic ticketing
     */
    public static final String ELECTRONIC_TICKETING = "ET";

    /**
     * SHARED_AIRLINE Fare constant for shared airline
     */
    public static final String SHARED_AIRLINE = "A1";

    /**
     * LEASED_BLOCKED_SPACE_AGREEMENT Fare constant for leased blocked space
     */
    public static final String LEASED_BLOCKED_SPACE_AGREEMENT = "A2";

    /**
     * BILLET_PRIME Fare constant for Billet Prime
     */
    public static final String BILLET_PRIME = "BILLET_PRIME";

    /**
     * INFANT_PAX_TYPE Fare constant for infant passenger type code
     */
    public static final String INFANT_PAX_TYPE = "INF";

    /**
     * PAX_PAX_TYPE Fare constant for any passenger type code
     */
    public static final String PAX_PAX_TYPE = "PAX";

    /**
     * ANY_PAX_TYPE Fare constant for supplied passenger type code
     */
    public static final String ANY_PAX_TYPE = "ANY";

    /**
     * TX_STATUS_FAIL The technical error.
     */
    public static final String TX_STATUS_FAIL = "FAIL";

    /**
     * TX_STATUS_SUCCESS The technical success.
     */
    public static final String TX_STATUS_SUCCESS = "SUCCESS";

    /**
     * STATUS The technical error.
     */
    public static final String STATUS = "9";

    /**
     * DEFAULT_AVAILABILITY_ELEMENT_ITEM_ID Default item id for availability element
     */
    public static final int DEFAULT_AVAILABILITY_ELEMENT_ITEM_ID = 1;

    /** FARE_WITH_RETRICTION ticket restriction */
    public static final String FARE_WITH_RETRICTION = "R";

    /**
     * DEF_PRICE_METHOD SITE_DEF_PRICE_METHOD parameter name.
     */
    public static final String DEF_PRICE_METHOD = "SITE_DEF_PRICE_METHOD";

    /**
     * FD_INTERNATIONAL SITE_FD_INTERNA parameter name.
     */
    public static final String FD_INTERNATIONAL = "SITE_FD_INTERNA";

    /**
     * CORPORATION carrier association corporate code
     */
    public static final String CORPORATION = "CORPORATION";

    /** Fare type code : public fare */
    public static final String FARE_TYPE_CODE_PUBLIC = "RP";

    /** Fare type code : negotiated fare */
    public static final String FARE_TYPE_CODE_NEGOTIATED = "RN";

    /** Fare type code : private */
    public static final String FARE_TYPE_CODE_PRIVATE = "RV";

    /** Fare type code : corporate fare */
    public static final String FARE_TYPE_CODE_CORPORATE = "RC";

    /** Fare type code : corporate fare */
    public static final String FARE_TYPE_CODE_ATPCO_CORPORATE = "RB";

    /** Fare type code : discounted fare */
    public static final String FARE_TYPE_CODE_DISCOUNTED = "DF";

    /** Fare type code : private corporate */
    public static final String FARE_TYPE_CODE_PRIVATE_CORPORATE = "RX";

    /** Fare type code : cat35 */
    public static final String FARE_TYPE_CODE_CAT35 = "RA";

    /** Fare type code : dynamic discounted corporate */
    public static final String FARE_TYPE_CODE_DYNAMIC_DISCOUNTED_CORPORATE = "RD";

    /** Fare type code : corporate uinifarer */
    public static final String FARE_TYPE_CODE_CORPORATE_UNIFARE = "RZ";

    /** Fare type code : unifare */
    public static final String FARE_TYPE_CODE_UNIFARE = "RR";

    /** Fare type code : dynamic discounted */
    public static final String FARE_TYPE_CODE_DYNAMIC_DISCOUNTED = "RU";

    /** Fare type code : atpco corporate CAT15 */
    public static final String FARE_TYPE_CODE_ATPCO_CORPORATE_CAT15 = "RW";

    /**
     * Fare type code : TLA Air Fare corporate fare
     */
    public static final String FARE_TYPE_CODE_CORPORATE_TLA = "TC";

    /**
     * TYPE_OF_FARE_NONE Choosen fare type
     */
    public static final int TYPE_OF_FARE_NONE = -1;

    /**
     * TYPE_OF_FARE_PUBLISHED Choosen fare type
     */
    public static final int TYPE_OF_FARE_PUBLISHED = 0;

    /**
     * TYPE_OF_FARE_NEGOTIATED Choosen fare type
     */
    public static final int TYPE_OF_FARE_NEGOTIATED = 1;

    /**
     * TYPE_OF_FARE_UNIFARE Choosen fare type
     */
    public static final int TYPE_OF_FARE_UNIFARE = 2;

    /**
     * TYPE_OF_FARE_LOWEST_OF_PUBLISHED_AND_NEGOTIATED Choosen fare type
     */
    public static final int TYPE_OF_FARE_LOWEST_OF_PUBLISHED_AND_NEGOTIATED = 3;

    /**
     * TYPE_OF_FARE_LOWEST_OF_PUBLISHED_AND_UNIFARE Choosen fare type
     */
    public static final int TYPE_OF_FARE_LOWEST_OF_PUBLISHED_AND_UNIFARE = 4;

    /**
     * TYPE_OF_CORPORATE_FARE_NEGOTIATED Choosen corporate fare
     */
    public static final int TYPE_OF_CORPORATE_FARE_NEGOTIATED = 1;

    /**
     * TYPE_OF_CORPORATE_FARE_UNIFARE Choosen corporate fare
     */
    public static final int TYPE_OF_CORPORATE_FARE_UNIFARE = 2;

    /**
     * PRICE_ITINERARY Pricing solution for the itinerary
     */
    public static final int PRICE_ITINERARY = 0;

    /**
     * PRICE_WITH_LOWER_FARES Pricing solution with lower fares
     */
    public static final int PRICE_WITH_LOWER_FARES = 1;

    /**
     * PRICE_AND_STORE_TICKET_IMAGE Pricing solution to store the ticket image
     */
    public static final int PRICE_AND_STORE_TICKET_IMAGE = 2;

    /**
     * PRICE_WITH_LOWER_FARES_AND_STORE_TICKET_IMAGE Pricing solution to store the ticket image
     */
    public static final int PRICE_WITH_LOWER_FARES_AND_STORE_TICKET_IMAGE = 3;

    /**
     * PRICE_WITH_LOWER_FARES_WITHOUT_STORE_TICKET Pricing solution with lower fares without storing the ticket
     */
    public static final int PRICE_WITH_LOWER_FARES_WITHOUT_STORE_TICKET = 5;

    /**
     * MAX_RESTRICTIONS Maximum number of restrictions
     */
    public static final int MAX_RESTRICTIONS = 5;

    /**
     * MAX_PASSENGER_TYPES Maximum number of passenger types
     */
    public static final int MAX_PASSENGER_TYPES = 3;

    /**
     * MAX_CORPORATE_NUMBER Maximum number of corporate identifier
     */
    public static final int MAX_CORPORATE_NUMBER = 6;

    /**
     * MAX_NUMBER_OF_BOUNDS Maximum number of leg lists per Rebooking request
     */
    public static final int MAX_NUMBER_OF_BOUNDS = 2;

    /**
     * PRICING_MODE_SIMPLE_FARING Value of FP element when pricing with &quot;simple faring&quot;
     */
    public static final int PRICING_MODE_SIMPLE_FARING = 0;

    /**
     * PRICING_MODE_FARING_BY_FARE_CLASS Value of FP element when pricing with &quot;faring by fare class&quot;
     */
    public static final int PRICING_MODE_FARING_BY_FARE_CLASS = 1;

    /**
     * ITINERARY_TO_CANCEL Value and constant for pricing of the cancelled itinerary
     */
    public static final int ITINERARY_TO_CANCEL = 0;

    /**
     * ITINERARY_TO_MODIFY Value and constant for pricing of the modified itinerary
     */
    public static final int ITINERARY_TO_MODIFY = 1;

    /**
     * FAMILY_DISCOUNT_CODE family discount code
     */
    public static final String FAMILY_DISCOUNT_CODE = "PF";

    /**
     * CRYPTIC_RETRIEVE_IMPL_ID Implementation ID for Cryptic Retrieve web service
     */
    @Deprecated
    public static final int CRYPTIC_RETRIEVE_IMPL_ID = 1;

    /**
     * POWERED_RETRIEVE_IMPL_ID Implementation ID for Powered Retrieve web service
     */
    public static final int POWERED_RETRIEVE_IMPL_ID = 2;

    /**
     * rejected status for Saturne FD answer
     */
    public static final String SATURNE_FD_STATUS_REJECTED = "RJ";

    /**
     * not valid status for Saturne FD answer
     */
    public static final String SATURNE_FD_STATUS_NOT_VALID = "NV";

    /**
     * valid status for Saturne FD answer
     */
    public static final String SATURNE_FD_STATUS_VALID = "VA";

    /**
     * Adult Passenger type definition.
     */
    public static final String ADULT_PAX_TYPE = "ADT";

    /**
     * Invalid fare Dicounts definition: not Airline Fare Class, not Grand Totals, rejected error messages.
     */
    public static final int INVALID_FARE_DISCOUNT = 10;

    /**
     * Maximum amount difference between fares.
     */
    public static final BigDecimal MAX_EURO_AMOUNT_DIFFERENCE = new BigDecimal("2");

    /**
     * The tolerance of the difference between fares in prcent, 1%.
     */
    public static final float MAX_TOLERANCE_DIFFERENCE = 1;

    /**
     * YY Virtual segment airline constant
     */
    public static final String YY = "YY";

    /**
     * Maximum number of airlines that can be included in Expanded Command (parameter value 14)
     */
    public static final int MAX_INCLUDE_AIRLINES_ALLOWED = 3;

    /**
     * Unique identifier for selling default TATooIA Form of payment NO Restriction parameter
     */
    public static final int NO_RESTRICTION_EXPANDED_PARAMETER_ID = 00;

    /**
     * REBOOK_ACTION_PAYMENT operation code constant value
     */
    // Manage Refund & Exchange Operation Code
    public static final int REBOOK_ACTION_PAYMENT = 0;

    /**
     * REBOOK_ACTION_OFFER operation code constant value
     */
    public static final int REBOOK_ACTION_OFFER = 1;

    /**
     * REBOOK_ACTION_CREDIT operation code constant value
     */
    public static final int REBOOK_ACTION_CREDIT = 2;

    /**
     * REBOOK_ACTION_SPOILAGE operation code constant value
     */
    public static final int REBOOK_ACTION_SPOILAGE = 3;

    /**
     * REBOOK_ACTION_SPOILAGE_WITH_PAYMENT operation code constant value
     */
    public static final int REBOOK_ACTION_SPOILAGE_WITH_PAYMENT = 4;

    /**
     * REDEMPTION_ACTION_DIFFERENCE_PAID_BACK operation code constant value
     */
    public static final int REDEMPTION_ACTION_DIFFERENCE_PAID_BACK = 5;

    /**
     * Main fare command
     */
    public static final int MAIN_FARE_COMMAND = 0;

    /**
     * Backup fare command
     */
    public static final int BACKUP_FARE_COMMAND = 1;

    /**
     * Id price increase rule
     */
    public static final int PRICE_INCREASE_RULE_ID = 0;

    /**
     * Id price decrease rule
     */
    public static final int PRICE_DECREASE_RULE_ID = 1;

    /**
     * NA Constant used for MP answer creation.
     */
    public static final String NA = "N/A";

    /**
     * PARAMETER FARE_DRIVEN_CHOICE for changing behaviour of calculatePrice option
     */
    public static final String FARE_DRIVEN_CHOICE = "SITE_FARE_DRIVEN_CHOICE";

    /**
     * VALUE PRICER,..
     */
	public static final String VALUE_PRICER = "VP";

    /**
     * PARAMETER ZAP_OFF_AMOUNT_TYPE for Low Fare Finder Zap Off Amount
     */
    public static final int ZAP_OFF_AMOUNT_TYPE = 0;

    /**
     * PARAMETER ZAP_OFF_PERCENTAGE_TYPE for Low Fare Finder Zap Off Percentage
     */
    public static final int ZAP_OFF_PERCENTAGE_TYPE = 1;

    /**
     * Zap Off Amount
     */
    public static final String ZAP_OFF_AMOUNT_TYPE_OPTION = "A";

    /**
     * Zap Off Percentage type
     */
    public static final String ZAP_OFF_PERCENTAGE_TYPE_OPTION = "P";

    /**
     * Request option to get fares for electronic ticket.
     */
    public static final String TICKET_TYPE_ELECTRONIC = "ETCKT";

    /**
     * Request option to get fares for paper ticket.
     */
    public static final String TICKET_TYPE_PAPER = "MAIL";

    /**
     * Request option to get fares for electronic ticket.
     */
    public static final String TOKEN_E_TICKET = "/ET";

    /**
     * Request option to get fares for paper ticket.
     */
    public static final String TOKEN_PAPER_TICKET = "/PT";

    /**
     * BASE_FARE_ZAPOFF_INDICATOR indicates base fare is included in zapoff condition
     */
    public static final String BASE_FARE_ZAPOFF_INDICATOR = "B";

    /**
     * TOKEN_SLASH_SEPARATOR Fare token for Slash separator
     */
    public static final String TOKEN_SLASH_SEPARATOR = "/";

    /**
     * FARE_CLASS_DELIMITOR delimiter for fare class specific 'Fare With Rules'
     */
    public static final String FARE_CLASS_DELIMITOR = "/";

   /**
     * TOKEN_FARE_LIST_OPTION List option
     */
    public static final String TOKEN_FARE_LIST_OPTION = "/LI";
    
    /**
     * TOKEN_FORCE_PTC Fare option used to price specific PTC regardless of the column limit that exist
     */
    public static final String TOKEN_FORCE_PTC = "FORCEPTC";

    /**
     * TOKEN_CUMULATIVE_DISCOUNT Fare option used to force the cumulative discount policy
     */
    public static final String TOKEN_CUMULATIVE_DISCOUNT = "CUMUL";

    /**
     * BACKUP_RESTRICTIONS Restriction lists used for backup pricing
     */
    public static final String[][] BACKUP_RESTRICTIONS = { {"12"}, {"12", "6"} };

    /**
     * AWARD_RELATIONSHIP_INFANT, this indication is mandatory when infants are involved in frequent flyer reservations
     * (PNR*:35-...)
     */
    public static final String AWARD_RELATIONSHIP_INFANT = "INFANT";

    /**
     * CHD_TRAVELLER_TYPE Child traveller type code
     */
    public static final String CHD_TRAVELLER_TYPE = "CHD";

    /**
     * PNR_FORMAT_LHA String defining law "LHA" in the PNR file.
     */
    public static final String PNR_FORMAT_LHA = "LHA";

    /**
     * TIME_24_HOURS 24 hours in milliseconds
     */
    public static final long TIME_24_HOURS = 86400000L;

    /**
     * FAMILY_PRICER_COMPONENT_NAME Identifies the component name of Family Pricer
     */
    public static final String FAMILY_PRICER_COMPONENT_NAME = "business.familypricer.FamilyPricer";

    /**
     * MAX_INCL_AIRLINES Maximum number of airlines that can be included in Expanded Command (parameter value 14) in Fare
     * Command.
     */
    public static final int MAX_INCL_AIRLINES = 3;

    /**
     * cabinOrder Array which stores the cabin classes in order
     */
    public static final String cabinOrder[] = { "F", "B", "N", "E", "R" };

    /**
     * Definition of the Error message code
     */
    public static final String ERROR_MESSAGE_CODE = "E";

    /**
     * OPEN Constant used for Open segment airline code
     */
    public static final String OPEN = "OPEN";
 
    /**
     * SPLIT_CRITERIA_GLOBAL_SPLIT splitCriteria "GLOBAL_SPLIT"
     */
    public static final String SPLIT_CRITERIA_GLOBAL_SPLIT = "GLOBAL_SPLIT";
    
    /**
     * SPLIT_CRITERIA_PARTIAL_SPLIT splitCriteria "PARTIAL_SPLIT"
     */
    public static final String SPLIT_CRITERIA_PARTIAL_SPLIT = "PARTIAL_SPLIT";
   
    /**
     * SPLIT_CRITERIA_SPLIT_BY_BOUND splitCriteria "SPLIT_BY_BOUND"
     */
    public static final String SPLIT_CRITERIA_SPLIT_BY_BOUND = "SPLIT_BY_BOUND";
    
    /**
     * SPLIT_CRITERIA_SPLIT_BY_CARRIER splitCriteria "SPLIT_BY_CARRIER"
     */
    public static final String SPLIT_CRITERIA_SPLIT_BY_CARRIER = "SPLIT_BY_CARRIER";
    
    /**
     * SPLIT_CRITERIA_SPLIT_BY_SYSTEM splitCriteria "SPLIT_BY_SYSTEM"
     */
    public static final String SPLIT_CRITERIA_SPLIT_BY_SYSTEM = "SPLIT_BY_SYSTEM";
    
    /**
     * SPLIT_CRITERIA_SPLIT_BY_SYSTEM_THEN_CARRIER splitCriteria "SPLIT_BY_SYSTEM_THEN_CARRIER"
     */
    public static final String SPLIT_CRITERIA_SPLIT_BY_SYSTEM_THEN_CARRIER = "SPLIT_BY_SYSTEM_THEN_CARRIER";
    
    /**
     * SPLIT_CRITERIA_SPLIT_BY_BOUND_IF_MULTICARRIER splitCriteria "SPLIT_BY_BOUND_IF_MULTICARRIER"
     */
    public static final String SPLIT_CRITERIA_SPLIT_BY_BOUND_IF_MULTICARRIER = "SPLIT_BY_BOUND_IF_MULTICARRIER";
     
    /**
     * MASTERPRICER Name of the MasterPricer in Travel Planner XML
     */
    public static final String MASTERPRICER = "MASTERPRICER";

    /**
     * STARPRICER Name of the StarPricer in Travel Planner XML
     */
    public static final String STARPRICER = "STARPRICER";
    
    /**
     * SHUTTLE Name of the shuttle in Travel Planner XML
     */
    public static final String SHUTTLE = "IBERIA_SHUTTLE";
    
    /**
     * TRIPPLANNERXML Name of the TripPlannerXML in Travel Planner XML
     */
    public static final String TRIPPLANNERXML = "TRIPPLANNERXML";
    
    /**
     * LACA Name of the LACA in Travel Planner XML
     */
    public static final String LACA = "LACA";
    
    /**
     * SPLIT_RT_TO_2OW 
     */
    public static final String SPLIT_RT_TO_2OW = "SPLIT_RT_TO_2OW";
   
    /**
     * SPLIT_WHOLE_TRIP 
     */
    public static final String SPLIT_WHOLE_TRIP = "WHOLE_TRIP";
   
    /**
     * SPLIT_INBOUND
     */
    public static final String SPLIT_INBOUND = "INBOUND";
   
    /**
     * SPLIT_OUTBOUND 
     */
    public static final String SPLIT_OUTBOUND = "OUTBOUND";
    
    /**
     * SPLIT_AF_SUBSCRIBER 
     */
    public static final String SPLIT_AF_SUBSCRIBER = "AF_SUBSCRIBER";
    
     /**
     * FARE_COMMAND_EXPAND_PARAM_REFUNDABLE Expanded Fare Command Refundable
     */
    public static final int FARE_COMMAND_EXPAND_PARAM_REFUNDABLE = 17;
    
    /**
     * FARE_COMMAND_EXPAND_PARAM_NO_RESTRICTIONS Expanded Fare Command Restrictions
     */
    public static final int FARE_COMMAND_EXPAND_PARAM_NO_RESTRICTIONS = 0;
    
    /**
     * TYPE_OF_FARE_DISABLE No fare type which is meant to disable Fare pricing mode
     */
    public static final int TYPE_OF_FARE_DISABLE = -2;

    /**
     * CODE_CANCELLABLE cancel code
     */
    public static final String CODE_CANCELLABLE = "C";

    /**
     * CODE_MODIFIABLE Modifiec code
     */
    public static final String CODE_MODIFIABLE = "M";

    /**
     * INBOUND Inbound indicator
     */
    public static final String INBOUND = "I";

    /**
     * OUTBOUND Outbound indicator
     */
    public static final String OUTBOUND = "O";
    
    /**
     * TIcket on Departure What matters for this code is the presence of an element <PRINT/> in
     * <AIRTICKET_ISSUE_OPTION> filled by an agent or an external system call
     */
    public static final String TICKET_ON_DEPARTURE = "ARPT";

    /**
     * Use it when an PNR has no airTicketTkt_printed element
     */
    public static final String TICKET_BY_MAIL = "MAIL";

    /**
     * Electronic Ticket code, to use when an PNR has the PRINT element with AEMT normalized
     */
    public static final String ETICKET = "ETCKT";

    /**
     * Express Paper Ticket code, to use when an PNR has the PRINT element with PT normalized
     */
    public static final String EXPRESS_PAPER_TICKET = "EXPML";

    /**
     * SEPARATOR_STAR Separator used in cryptic command
     */
    public static final String SEPARATOR_STAR = "*";

    /**
     * GLOBAL_INDICATOR_PRICING_OPTION_RW Global indicator used in pricing option
     */
    public static final String GLOBAL_INDICATOR_PRICING_OPTION_RW = "RW";

    /**
     * GLOBAL_INDICATOR_PRICING_OPTION_CT Global indicator used in pricing option
     */
    public static final String GLOBAL_INDICATOR_PRICING_OPTION_CT = "CT";

    /**
     * Air Eticket Product type
     */
    public static final String AETM_PRODUCT_TYPE_AIR = "AIR";
    
    /**
     * multicarrier in PARAMETRE 
     */
    public static final String MULTICARRIER = "MULTICARRIER";
    
    /**
     * Country of the code US 
     */
    public static final String COUNTRYCODE_US = "US";
    
    /** Maximun number of Promotion code form-of-payment restrictions */
    public static final int MAX_PROMOTION_CODES = 100;
    
    /**
     * Miles&More connectors status : OK
     */
    public static final String MILES_OPEN_CONNECTOR_OK = "OK";

    /**
     * Miles&More connectors status : KO
     */
    public static final String MILES_OPEN_CONNECTOR_KO = "KO";

    /**
     * MP_CONCURRENT_PROC Concurrent Fare Implementation Parameter name
     */
    public static final String MP_CONCURRENT_PROC = "SITE_CONCURRENT_FARE_IMPL";

    /**
     * OPC answering with award compensation in Miles
     */
    public static final String MILES_AWARD_FEE = "MILES";

    /**
     * OPC answering with award compensation in Cash
     */
    public static final String CASH_AWARD__FEE = "CASH";
    
    /**
     * MINIMUM_CONNECTING_TIME_FAILED_MESSAGE Minimum connecting time failure message
     */
    public static final String MINIMUM_CONNECTING_TIME_FAILED_MESSAGE = "Minimum connecting time failure";
    
    /**
     * TOKEN_VALIDATING_CARRIER Fare token for validating carrier option
     */
    public static final String TOKEN_VALIDATING_CARRIER = "VC-";
    
    /**
     * NBR_MAX_PTC Number max of PTC
     */
    public static final int NBR_MAX_PTC = 2;

    /**
     * TOKEN_OBFEE_EXCLUSION OB Fees to be excluded
     */
    public static final String TOKEN_OBFEE_EXCLUSION = "FX";

    /**
     * TOKEN_OBFEE_INCLUSION OB Fees to be included
     */
    public static final String TOKEN_OBFEE_INCLUSION = "FA";

    /**
     * DEFAULT_TKT_FEES_ACTIVATION Default ticketing fees activation
     */
    public static final String DEFAULT_TKT_FEES_ACTIVATION = "DEFAULT";
    
    /**
     * CITP_TKT_FEES_ACTIVATION
     */
    public static final String CITP_TKT_FEES_ACTIVATION = "CITP";

    /**
     * USES_CITP_Y
     */
    public static final String USES_CITP_Y = "Y";
    
    /**
     * USES_CITP_N
     */
    public static final String USES_CITP_N = "N";
    
    /**
     * WITH_RESTRICTIONS
     */
    public static final String WITH_RESTRICTIONS = "WITH_RESTRICTIONS";

    /**
     * WITHOUT_RESTRICTION
     */
    public static final String WITHOUT_RESTRICTION = "WITHOUT_RESTRICTION";
    
    /**
     * Miles&More award_relationship, this indication is mandatory when pricing Miles&amp;More awards
     */
    public static final String TOKEN_PRICING_WITH_PUBLISHED_MILES_OPTION = "M";
    /**
     * ENABLE_BACKUP_COMMAND Backup authorized parameter name: SITE_ALLOW_BACKUP_PRICING
     */
    public static final String ENABLE_BACKUP_COMMAND = "SITE_ALLOW_BACKUP_PRICING";

    /**
     * Ticketless access
     */
    public static final String TICKETLESS_ACCESS = "TLA";
     
    /**
     * TOKEN_FORCE_LOWEST_PRICING_SOLUTION Fare token forcing the lowest pricing solution
     */
    public static final String TOKEN_FORCE_LOWEST_PRICING_SOLUTION = "/LO";
    /**
     * NO_VALIDATING_CARRIER identify ondemand_oal agreement
     */
    public static final String NO_VALIDATING_CARRIER = "NO_VALIDATING_CARRIER";

    /**
     * OBFCA_RETURNED_STATUS_ON_REQUEST_WARNING_MESSAGE Warning message when the card fee status is on request
     */
    public static final String OBFCA_RETURNED_STATUS_ON_REQUEST_WARNING_MESSAGE = "The Web booking fare does not include possible airline credit card fee. You will be able to confirm the full fare and view the purchase condition on the trip finalization page.";

    /**
     * AIRLINE_TICKETING_FEE_PREFIX
     */
    public static final String AIRLINE_TICKETING_FEE_PREFIX = "T";
    
    /**
     * AIRLINE_ON_REQUEST_FEE_PREFIX
     */
    public static final String AIRLINE_ON_REQUEST_FEE_PREFIX = "R";
    
    /**
     * FORM_OF_PAYMENT_FEE_PREFIX
     */
    public static final String FORM_OF_PAYMENT_FEE_PREFIX = "FC";

    /**
     * TAX
     */
    public static final String TAX = "TAX";
    
    /**
     * SURCHARGE
     */
    public static final String SURCHARGE = "SURCHARGE";
    
    
    /**
     *COMPANION_MODE_BXG1
     */
    public static final String COMPANION_MODE_BXG1 = "BXG1";
    
    /**
     *COMPANION_MODE_B1G1
     */
    public static final String COMPANION_MODE_B1G1 = "B1G1";
    /**
     * CREDIT_CARD_TYPE_CODE its value is like the credit card field is not set, as it was necessary to give a value when calling rebooking()
     */
    public static final String CREDIT_CARD_TYPE_CODE = "0";

    /**
     * CREDIT_CARD_TYPE_NAME its value is like the credit card field is not set, as it was necessary to give a value when calling rebooking()
     */
    public static final String CREDIT_CARD_TYPE_NAME = "Credit Card";
    
    /**
     * NO_AGENT_TICKETING_FEES
     */
    public static final String NO_AGENT_TICKETING_FEES = "/NF";
    
    /**
     * OCC_EXPANDED_PARAMETER_ID Unique identifier for selling default TATooIA Form of payment OCC parameter
     */
    public static final int OCC_EXPANDED_PARAMETER_ID = 22;
    	    
    /**
     * INFANT_NULL_SUFFIX Suffix to be added to the infant type in order to distinguish the internal infant entry in the
     * MAP from the null infant entry
     */
    public static final String INFANT_NULL_SUFFIX = "infant";

    /**
     * TECH_ERR_CODE Technical error code
     */
    public static final int TECH_ERR_CODE = -1;

    /**
     * TECH_ERR_MSG_CLASS_CAST Exception Message. Texts to help the developers to retrieve the error cause.
     */
    public static final String TECH_ERR_MSG_CLASS_CAST = "Invalid class cast. ";

    /**
     * TOKEN_CUSTOMER_IDENTIFIER_OPTION Fare token for the customer identifier option
     */
    public static final String TOKEN_CUSTOMER_IDENTIFIER_OPTION = "/CRP-";

    /**
     * Nuc Currency Code
     */
    public static final String NUC_CURRENCY = "NUC";
    
    /**
     * ENABLE_SUBERR_MESS SITE_ENABLE_SUBERR_MESS parameter name.
     */
    public static final String ENABLE_SUBERR_MESS = "SITE_ENABLE_SUBERR_MESS";
    /**
     * CNN_PAX_TYPE 'Child without seat' passenger type code
     */
    public static final String CNN_PAX_TYPE = "CNN";  
    
    /**
     * XPath to the hybrid carrier option among the pricing options. The leading slash makes the
     * path absolute, so it matches only when LIST_PRICING_OPTIONS is the root element of the
     * document it is evaluated against. Like every String literal in this interface, the value is
     * a compile-time constant and is copied into each class that uses it, so a changed value takes
     * effect only in classes compiled again.
     */
    public static final String XPATH_HYBRID_CARRIER_INDICATOR = "/LIST_PRICING_OPTIONS/HYBRID_CARRIER_OPTION";

    /**
     * XPath selecting the airline CODE of every segment in every itinerary element, across all
     * ELEMENT and LIST_SEGMENT nodes. It returns one node per segment, so the same carrier can
     * appear several times. For example, two elements with two segments each, all on one carrier,
     * give four CODE nodes with the same text. Any duplicate removal has to happen after the path
     * is evaluated.
     */
    public static final String XPATH_LIST_OF_ALL_CARRIERS_IN_THE_LIST_ITINERARY = "/LIST_ITINERARY/ELEMENT/LIST_SEGMENT/AIRLINE/CODE";

    /**
     * XPath to the forced hybrid mode, under the same LIST_PRICING_OPTIONS root as
     * XPATH_HYBRID_CARRIER_INDICATOR. Its last step is the same text as HYBRID_FORCED_MODE below.
     * The two are separate literals, so renaming the element means editing both.
     */
    public static final String XPATH_FORCED_HYBRID_CARRIER = "/LIST_PRICING_OPTIONS/HYBRID_FORCED_MODE";

    /**
     * Hybrid mode value that forces GDS pricing. It is one of three values shown here, next to
     * FORCE_TLA and HYBRID_CARRIER.
     */
    public static final String HYBRID_CARRIER_FORCE_GDS_PRICING = "FORCE_GDS";

    /**
     * Hybrid mode value that forces TLA pricing. The part after "FORCE_" is the same text as
     * TICKETLESS_ACCESS.
     */
    public static final String HYBRID_CARRIER_FORCE_TLA_PRICING = "FORCE_TLA";

    /**
     * Hybrid mode value that lets the GDS decide. The value is "HYBRID_CARRIER", not the constant
     * name, so a search for "LET_GDS_DECIDE" in request data finds nothing.
     */
    public static final String HYBRID_CARRIER_LET_GDS_DECIDE = "HYBRID_CARRIER";
    
    /**
     * Element name of the forced hybrid mode, the same text as the last step of
     * XPATH_FORCED_HYBRID_CARRIER. Keep the two in step when either changes.
     */
    public static final String HYBRID_FORCED_MODE = "HYBRID_FORCED_MODE";
    
    /**
     * FULL_TICKETING_OPTION
     */
    public static final String FULL_TICKETING_OPTION = " /FTO"; 
    
    /**
     * Upsell Fare type code
     */
    public static final int UPSELL_FARE = 4;
}
