/*
 * Declares only String constants and no methods: the names of request and reply messages, the
 * names of the elements nested inside them, and the short codes and message texts that are placed
 * in those elements or compared against them. Keeping them here gives every message builder and
 * reply reader one spelling for each name. Fields of an interface are implicitly public, static
 * and final, and each one here is a compile-time constant, so javac copies its text into every
 * class that uses it; changing a value therefore means recompiling those classes as well. Many
 * constants share the same text, so a value seen at run time does not show which constant produced
 * it.
 */
package com.dalrotia.ocg.standard.business.pnr.api.powered;

/**
 * A class can implement this interface to use the constants without qualification, or refer to
 * them as TagsApi.name.
 */
public interface TagsApi
{

	//power pnr Interfaces
	
	public static final String PoweredPNR_AddMultiElements = "PoweredPNR_AddMultiElements";
	
	/**
	 * For message and element names the value usually repeats the constant's name. A few do not,
	 * such as accountNumber with the value number and ssrFreeText with the value freeText, so
	 * search for the value as well as the name when renaming.
	 */
	public static final String PoweredPNR_Retrieve = "PoweredPNR_Retrieve";
	
	public static final String PoweredPNR_Cancel = "PoweredPNR_Cancel";
	
	public static final String PoweredAir_MultiAvailability = "PoweredAir_MultiAvailability";
	
	public static final String PNR_CreateContactElement_Query = "PNR_CreateContactElement_Query";
	
	public static final String Profile_BlindTransferMergedToPNR_Query = "Profile_BlindTransferMergedToPNR_Query";
	
	//power pnr reply Interfaces
	
	public static final String PoweredPNR_PNRReply						= "PoweredPNR_PNRReply";
	
	public static final String PNR_PDRRetrieveReply						= "PNR_PDRRetrieveReply";
	
	/**
	 * Starts with a lower-case letter, unlike the other reply names around it; string comparison
	 * is case-sensitive, so the exact spelling matters.
	 */
	public static final String pnrView									= "pnrView";
	
	public static final String MessagesOnly_Reply						= "MessagesOnly_Reply";
	
	public static final String  PoweredAir_MultiAvailabilityReply		= "PoweredAir_MultiAvailabilityReply";
	
	public static final String PoweredTicket_CreditCardCheckReply 		= "PoweredTicket_CreditCardCheckReply";
	
	//Elements of power pnr Interfaces
	
	public static final String retrievalFacts				= "retrievalFacts";
	public static final String retrieve						= "retrieve";
	/**
	 * Codes are kept as text and go into a message exactly as written. The same text 1 is also
	 * held by functionAIR and referenceNumber_1.
	 */
	public static final String typeRetrieveRedisplay		= "1";
	public static final String typeRetrieveByRecordLocator	= "2";
	
	public static final String reservationOrProfileIdentifier	= "reservationOrProfileIdentifier";
	public static final String reservation						= "reservation";
	public static final String controlNumber					= "controlNumber";
	
	public static final String originDestinationDetails	= "originDestinationDetails";
	public static final String originDestination		= "originDestination";
	
	public static final String itineraryInfo				= "itineraryInfo";
	public static final String elementManagementItinerary	= "elementManagementItinerary";
	public static final String reservationInfo				= "reservationInfo";
	
	/**
	 * Option codes are strings rather than numbers, so compare them with equals: 10 and 010 are
	 * different texts. optionCodeETK further down belongs to the same family, and its value 12
	 * differs from every value here.
	 */
	public static final String optionCodeNoSpecialProcessing 	= "0";
	public static final String optionCodeIgnore					= "20";
	public static final String optionCodeIgnoreAndRetrieve		= "21";
	public static final String optionCodeEndTransact			= "10";
	public static final String optionCodeEndTransactAndRetrieve	= "11";
	public static final String optionCodeDisplayWarningMessages	= "30";
	
	public static final String cancelElements				= "cancelElements";
	public static final String entryType					= "entryType";
	/**
	 * The text E is also held by generalIndicatorE and seatTypeE.
	 */
	public static final String entryTypeE					= "E";
	public static final String entryTypeI					= "I";
	public static final String element						= "element";
	
	public static final String identifier					= "identifier";
	/**
	 * These three texts are repeated by qualifierOT, qualifierST and qualifierPT, and ST also by
	 * ssrCodeST. A check against one of them therefore also accepts the others.
	 */
	public static final String identifierOT					= "OT";
	public static final String identifierST					= "ST";
	public static final String identifierPT					= "PT";
	
	public static final String pnrHeader					= "pnrHeader";
	public static final String securityInformation			= "securityInformation";
	
	public static final String pnrActions					= "pnrActions";
	public static final String optionCode					= "optionCode";
	
	public static final String travellerInfo					= "travellerInfo";
	public static final String elementManagementPassenger		= "elementManagementPassenger";
	
	public static final String dataElementsMaster			= "dataElementsMaster";
	public static final String marker1						= "marker1";
	public static final String dataElementsIndiv			= "dataElementsIndiv";
	
	public static final String elementErrorText				= "elementErrorText";
	
	public static final String elementManagementData		= "elementManagementData";
	public static final String lineNumber					= "lineNumber";
	
	public static final String freetextData					= "freetextData";
	public static final String freetextDetail				= "freetextDetail";
	/**
	 * Differs from longFreetext further down only in word order; the two are separate tags.
	 */
	public static final String freetextLong					= "freetextLong";

	public static final String fareElement					= "fareElement";
	public static final String subjectQualifier				= "subjectQualifier";
	public static final String secondRpInformation			= "secondRpInformation";
	
	/**
	 * Value 3, held as text like the other coded values.
	 */
	public static final String subjectQualifier3			= "3";
	public static final String reference					= "reference";
	public static final String qualifier					= "qualifier";
	public static final String qualifierG					= "G";
	public static final String qualifierST					= "ST";
	public static final String qualifierOT					= "OT";
	public static final String qualifierPT					= "PT";
	public static final String qualifierTP					= "TP";
	/**
	 * Has the same text as accountNumber, so both constants name the same tag.
	 */
	public static final String number						= "number";
	
	/**
	 * Segment names are short upper-case texts. More of them appear near the end as segmentNameRIR
	 * through segmentNameRP.
	 */
	public static final String segmentName				= "segmentName";
	public static final String segmentNameAB			= "AB";
	public static final String segmentNameAIR			= "AIR";
	public static final String segmentNameAP			= "AP";
	public static final String segmentNameOS			= "OS";
	public static final String segmentNameRM			= "RM";
	public static final String segmentNameNG			= "NG";
	public static final String segmentNameWA			= "WA";
	public static final String segmentNameOPC			= "OPC";
	public static final String segmentNameOPW			= "OPW";
	public static final String segmentNameRX			= "RX";
	public static final String segmentNameSK			= "SK";
	public static final String segmentNameRC			= "RC";
	/**
	 * The text TK is also held by TK_PREFIX and COMMAND_TYPE_TK.
	 */
	public static final String segmentNameTK			= "TK";
	public static final String segmentNameRF			= "RF";
	public static final String segmentNameNM			= "NM";
	public static final String segmentNameFE			= "FE";
	public static final String segmentNameFK			= "FK";
	public static final String segmentNameFS			= "FS";
	public static final String segmentNameFZ			= "FZ";
	public static final String segmentNameFP			= "FP";
	public static final String segmentNameFV			= "FV";
	public static final String segmentNameSSR			= "SSR";
	/**
	 * Has the same value as freeText further down. It differs from freetext only in letter case,
	 * and String.equals treats the two as different.
	 */
	public static final String ssrFreeText				= "freeText";
	
	public static final String travellerInformation				= "travellerInformation";
	public static final String traveller						= "traveller";
	public static final String surname							= "surname";
	public static final String quantity							= "quantity";
	public static final String passenger						= "passenger";
	public static final String firstName						= "firstName";
	public static final String type								= "type";
	public static final String typeP22							= "P22";
	public static final String typeP12							= "P12";
	
	public static final String companyId				= "companyId";
	public static final String officeId					= "officeId";
	public static final String office					= "office";
	public static final String creationOfficeId			= "creationOfficeId";
	
	public static final String passengerType			= "passengerType";
	public static final String passengerTypePAX			= "PAX";
	public static final String passengerTypeINF			= "INF";
	
	public static final String generalIndicator			= "generalIndicator";
	/**
	 * Single-letter indicators. E also appears in entryTypeE and seatTypeE, so the tag used
	 * decides what an E means.
	 */
	public static final String generalIndicatorE		= "E";
	public static final String generalIndicatorK		= "K";
	public static final String generalIndicatorS		= "S";
	public static final String generalIndicatorZ		= "Z";
	
	public static final String infantIndicator			= "infantIndicator";
	
	public static final String identificationCode		= "identificationCode";
	
	public static final String miscellaneousRemark		= "miscellaneousRemark";
	public static final String optionElement			= "optionElement";
	public static final String optionElementInfo		= "optionElementInfo";
	public static final String mainOffice				= "mainOffice";
	public static final String queue					= "queue";
	
	public static final String otherDataFreetext		= "otherDataFreetext";
	public static final String longFreetext				= "longFreetext";
	
	public static final String miscellaneousRemarks		= "miscellaneousRemarks";
	
	public static final String individualSecurity		= "individualSecurity";
	public static final String accessMode				= "accessMode";
	public static final String typeOfEntity				= "typeOfEntity";
	
	//Reply Elements
	public static final String elementErrorInformation	= "elementErrorInformation";
	public static final String generalErrorInfo			= "generalErrorInfo";
	public static final String messageErrorText			= "messageErrorText";
	public static final String text						= "text";
	public static final String formatType				= "formatType";

	/**
	 *  Element TK type
	 */
	public static final String TK_PREFIX = "TK";
	
	
	// Element DOB
	public static final String passengerData			= "passengerData";
	/**
	 * DATE_OF_BIRTH_API_FORMAT below is a day-month-year pattern with no separators; with
	 * SimpleDateFormat or DateTimeFormatter, 5 March 1990 renders as 05031990.
	 */
	public static final String dateOfBirth				= "dateOfBirth";
	public static final String dateAndTimeDetails		= "dateAndTimeDetails";
	
	/**
	 *  Element DOB format
	 */
	public static final String DATE_OF_BIRTH_API_FORMAT	= "ddMMyyyy";
	
	// Reply Remarks

	public static final String remarks				= "remarks";
	/**
	 * All lower case. Compare freeText, whose value has a capital T; lookups that match exact
	 * strings treat these as two different names.
	 */
	public static final String freetext				= "freetext";

	public static final String description			= "description";
	public static final String category				= "category";
	
	//Input AMA
	public static final String messageActionDetails	= "messageActionDetails";
	public static final String functionDetails		= "functionDetails";
	public static final String actionCode			= "actionCode";
	
	/**
	 * Action codes are digits held as text; AvailRequest and AvailRequestMoveDown differ only in
	 * this value.
	 */
	public static final String AvailRequest				= "44";
	public static final String AvailRequestMoveDown		= "55";
	
	public static final String requestSection			= "requestSection";
	public static final String availabilityProductInfo	= "availabilityProductInfo";
	public static final String availabilityDetails		= "availabilityDetails";
	
	public static final String departureDate				= "departureDate";
	public static final String departureTime				= "departureTime";
	public static final String departureLocationInfo		= "departureLocationInfo";
	public static final String cityAirport					= "cityAirport";
	
	public static final String arrivalLocationInfo			= "arrivalLocationInfo";
	
	public static final String airlineOrFlightOption		= "airlineOrFlightOption";
	public static final String flightIdentification			= "flightIdentification";
	public static final String airlineCode					= "airlineCode";
	
	public static final String availabilityOptions			= "availabilityOptions";
	
	public static final String productTypeDetails			= "productTypeDetails";
	public static final String typeOfRequest				= "typeOfRequest";
	
	public static final String optionInfo					= "optionInfo";
	public static final String arguments					= "arguments";

	/**
	 * The text TN is also held by documentTypeTN, and the four options here do not overlap with
	 * each other.
	 */
	public static final String neutralOrder					= "TN";
	public static final String byDepTime					= "TD";
	public static final String biased						= "BIA";
	public static final String directAccess					= "DIR";
	
//	Update SSR
	public static final String serviceRequest					= "serviceRequest";
	public static final String referenceForDataElement			= "referenceForDataElement";
	
	public static final String ssr				= "ssr";
	public static final String status			= "status";
	public static final String offpoint			= "offpoint";
	public static final String boardpoint		= "boardpoint";

	// FTXT Free Text
	public static final String typeNSST				= "NSST";
	public static final String typeSMST				= "SMST";
	public static final String typeRQST				= "RQST";
	
	// SSR Frequent Flyer Number
	public static final String typeNSSA	= "NSSA";
	public static final String typeSMSA	= "SMSA";
	
	// SSR ChildrenOnLap
	public static final String typeNSSB	= "NSSB";
	public static final String typeSMSB	= "SMSB";
	
	// SSR Children Old
	public static final String typeNSSW	= "NSSW";
	public static final String typeSMSW	= "SMSW";
	
	public static final String typeBSCT	= "BSCT";

	//SSR Seat
	public static final String typeSEAT = "SEAT";
	
	//SSR Bulkhead Seat
	public static final String typeNGST = "NGST";

	//SSR Meal
	public static final String typeNSSR = "NSSR";
	public static final String typeSMSR = "SMSR";
	
	public static final String ssrb			= "ssrb";
	public static final String data			= "data";
	public static final String crossRef		= "crossRef";
	
	public static final String seatType	= "seatType";
	public static final String seatTypeS	= "S";
	public static final String seatTypeN	= "N";
	public static final String seatTypeW	= "W";
	public static final String seatTypeA	= "A";
	public static final String seatTypeK	= "K";
	public static final String seatTypeB	= "B";
	public static final String seatTypeT	= "T";
	public static final String seatTypeF	= "F";
	public static final String seatTypeC	= "C";
	public static final String seatTypeR	= "R";
	public static final String seatTypeP	= "P";
	public static final String seatTypeM	= "M";
	public static final String seatTypeH	= "H";
	public static final String seatTypeU	= "U";
	public static final String seatTypeI	= "I";
	public static final String seatTypeL	= "L";
	public static final String seatTypeE	= "E";
	public static final String seatTypeChargeable	= "CH";
	public static final String seatTypeY	= "Y";

	public static final String accounting				= "accounting";
	public static final String account					= "account";
	/**
	 * The value is number, not accountNumber, so this is the same tag text as the constant number.
	 */
	public static final String accountNumber			= "number";
	public static final String costNumber				= "costNumber";
	public static final String companyNumber			= "companyNumber";
	public static final String clientReference			= "clientReference";

	/**
	 * The value begins with a lower-case g followed by capitals, and must be written exactly that
	 * way.
	 */
	public static final String gSTTaxDetails			= "gSTTaxDetails";
	
	//Travel Product
	public static final String travelProduct	= "travelProduct";
	public static final String product			= "product";
		
	public static final String depDate			= "depDate";
	public static final String depTime			= "depTime";
	public static final String arrDate			= "arrDate";
	public static final String arrTime			= "arrTime";
	
	public static final String productDetails	= "productDetails";
	
	public static final String identification	= "identification";
	
	public static final String airAuxItinerary	= "airAuxItinerary";
	/**
	 * Both ARNK and OPEN (below) are used with identification-related tags and are held as
	 * upper-case text.
	 */
	public static final String identificationARNK	= "ARNK";
	
	public static final String messageAction	= "messageAction";
	public static final String business	= "business";
	public static final String function	= "function";
	
	public static final String cityCode				= "cityCode";
	
	public static final String classOfService			= "classOfService";
	public static final String identificationOPEN		= "OPEN";
	
	public static final String boardpointDetail			= "boardpointDetail";
	public static final String offpointDetail			= "offpointDetail";
	
	public static final String company				= "company";
	public static final String companyDetail	= "companyDetail";
	
	/**
	 * Same text 1 as typeRetrieveRedisplay and referenceNumber_1.
	 */
	public static final String functionAIR	= "1";
	
	public static final String ssrCodeDOCA	= "DOCA";
	
    public static final String ssrCodeDOCO	= "DOCO";
		
	public static final String ssrCodeDOCS 		= "DOCS";

	public static final String ssrCodeFOID 		= "FOID";
	
	public static final String ssrCodeMeal		= "ML";
	
	/**
	 * Two-letter SSR codes. ssrCodeST further down repeats the text of identifierST and
	 * qualifierST.
	 */
	public static final String ssrCodeSA 	= "SA";
	public static final String ssrCodeSR 	= "SR";
	
	public static final String ssrCodeSB	= "SB";
	
	public static final String ssrCodeSW	= "SW";

	public static final String ssrCodeST		= "ST";

	public static final String ssrCodeSC	= "SC";
	
	public static final String ssrCodeSL	= "SL";
	
	public static final String ssrCodeSE = "SE";
	
	// Element DUC
	public static final String addressTypeDestination 	= "D";
	public static final String addressTypeResidence		= "R";

	// Document types
	public static final String infant 		= "I";
	public static final String documentTypeVisa	= "V";
	/**
	 * Document types are one or two upper-case letters. TN matches neutralOrder, and V is not used
	 * by any other constant in this interface.
	 */
	public static final String documentTypeCN	= "CN";
	public static final String documentTypeCC	= "CC";
	public static final String documentTypeDL	= "DL";
	public static final String documentTypeID	= "ID";
	public static final String documentTypeFF	= "FF";
	public static final String documentTypeNI	= "NI";
	public static final String documentTypePP	= "PP";
	public static final String documentTypeTN	= "TN";
	
	// date and time element
	public static final String date = "date";
	public static final String time = "time";

	public static final String creationDate		= "creationDate";
	public static final String creationTime		= "creationTime";
	
	/**
	 * Warning and error texts are kept in upper case. Code that compares them against reply text
	 * gets a match only if the reply uses the same letter case and spacing.
	 */
	public static final String warningCheckSegmentContinuity = "CHECK SEGMENT CONTINUITY";
	public static final String warningCheckItineraryStatus = "CHECK ITINERARY STATUS";
	
	public static final String ERROR_PAYMENT_INFORMATION_MANDATORY = "PAYMENT INFORMATION MANDATORY";
	
	public static final String warningSimultaneousChangesToPNR = "SIMULTANEOUS CHANGES TO PNR";
	
	/**
	 * This text is the start of ERR_FREQ_FLYER_INVALID, so a substring test with it also matches
	 * that longer message.
	 */
	public static final String errorNotCombinableFareDiscount = "DISCOUNTS NOT COMBINABLE";
	public static final String ERR_PNR_NO_MATCH_FOR_RECORD_LOCATOR_MSG = "NO MATCH FOR RECORD LOCATOR";
	/**
	 * Two different texts, this one and the one above, describe a record locator that cannot be
	 * matched.
	 */
	public static final String ERR_PNR_RECORD_LOCATOR_NOT_FOUND	= "RECORD LOCATOR NOT FOUND";		// no match for the RecordLocator
	public static final String ERR_PNR_NOT_PRESENT_MSG			= "PNR NOT PRESENT";
	/**
	 * The single word INVALID also occurs inside INVALID_OFFICE_IDENTIFICATION_CODE, so a
	 * substring test with this constant matches that message too.
	 */
	public static final String ERR_PNR_INVALID_RECORD_LOCATOR_MSG = "INVALID";						// Invalid Record locator
	public static final String ERR_PNR_CHECK_FORMAT				= "CHECK FORMAT"; 					
	public static final String ERR_PNR_SECURED_PNR_MSG			= "SECURED PNR";
	/**
	 * A short leading fragment rather than a full message.
	 */
	public static final String ERR_PNR_RETRY_IN					= "RETRY IN";
	/**
	 * This text also occurs inside the two ERR_TLA_SSR_OTHS_ITINERARY_CANCELLED texts, so a
	 * substring test with it matches those as well.
	 */
	public static final String ERR_PNR_ITINERARY_CANCELLED		= "ITINERARY CANCELLED";
	
	/**
	 * A numeric code held as text: it equals only the exact string 15.
	 */
	public static final String ERROR_CODE_PNR_RETRIEVE_INVALID_SESSION_EMPTY = "15";

	public static final String INVALID_OFFICE_IDENTIFICATION_CODE = "INVALID OFFICE IDENTIFICATION CODE";
	
	/**
	 * The second text, RESTRICTED, occurs inside this one and also inside
	 * WARN_NAVITAIRE_CHANGES_RESTRICTED, ERR_NEED_SSR_OTHS_ZZ and ERR_TK_CHANGE_RESTRICTED. A
	 * substring test with it therefore accepts every one of those messages.
	 */
	public static final String OFFICE_RESTRICTED_MSG1		= "OFFICE RESTRICTED";
	public static final String OFFICE_RESTRICTED_MSG2		= "RESTRICTED";
	public static final String WARN_NAVITAIRE_CHANGES_RESTRICTED =  "CHANGES RESTRICTED ONCE PAYMENT ACCEPTED";
	
	public static final String ERR_CB_IN_BLIND_TRANSFER	= "NEED PASSENGER/SEGMENT ASSOC.";

	public static final String ERR_CHECK_DATE_OF_BIRTH	= "DATE OF BIRTH";// For PNR if DOB is missing

	/**
	 * This text is the start of the next constant, which adds a colon and a further clause.
	 */
	public static final String ERR_INS_NO_POLICY_HAS_BEEN_CANCELLED				= "NO POLICY HAS BEEN CANCELLED";  // Insurance cancellation denied by provider
	public static final String ERR_INS_NO_POLICY_HAS_BEEN_CANCELLED_IGNORE_OR_CANCEL_MODE = "NO POLICY HAS BEEN CANCELLED: IGNORE OR CANCEL MODE";  //Insurance cancellation denied by provider
	/**
	 * This constant and the next one differ only in underscores versus spaces, so each one matches
	 * only its own spelling.
	 */
	public static final String ERR_INS_ALL_POLICIES_NOT_CANCELLED				= "ALL_POLICIES_NOT_CANCELLED";
	public static final String ERR_INS_ALL_POLICIES_NOT_CANCELLED_OTHER			= "ALL POLICIES NOT CANCELLED";
	
	public static final String ERR_FREQ_FLYER_INVALID		= "DISCOUNTS NOT COMBINABLE: RPFM - RPDOM";// frequent flyer invalid
	
	public static final String ERR_NEED_SSR_OTHS_ZZ = "RESTRICTED : PLS ADD A SSR OTHS ZZ WITH FREE TEXT";
	
	public static final String WARN_HTL_CANCELLATION_POLICY_MAY_APPLY = "HOTEL CANCELLATION POLICY MAY APPLY";
	

	
	// Application error elements
	
	public static final String APPLICATION_ERROR				= "applicationError";
	/**
	 * Application error tag names follow the same camel-case style as the other tags. The value of
	 * ERROR_TXT is errorText, which differs from the constant's own name.
	 */
	public static final String APPLICATION_ERROR_INFO			= "applicationErrorInfo";
	public static final String ERROR_TXT						= "errorText";
	public static final String ERROR_FREE_TXT						= "errorFreeText";
	
	public static final String APPLICATION_ERROR_DETAIL			= "applicationErrorDetail";
	public static final String APPLICATION_ERROR_CODE			= "applicationErrorCode";
	
	// fare related 
	public static final String NAME_ERROR				= "nameError";
	/**
	 * The constant name is upper case, but its value is camel case, as with the other tag values.
	 */
	public static final String nameErrorFreeText		= "nameErrorFreeText";
	
	public static final String mcoRecord 			= "mcoRecord";
	public static final String groupOfFareElements 	= "groupOfFareElements";
	public static final String fareElementData 		= "fareElementData";
    public static final String freeTextDetails 		= "freeTextDetails";
    public static final String informationType 		= "informationType";
    /**
     * Same value as ssrFreeText, so either constant gives the same tag.
     */
    public static final String freeText 	= "freeText";
    
    public static final String mcoType 	= "mcoType";
    
    public static final String mcoInformation	= "mcoInformation";
    
	/**
	 * Texts for warnings and errors kept together. The dash differs between them:
	 * ERR_TLA_SSR_OTHS_CONTACT_AIRLINE, ERR_TLA_SSR_OTHS_NO_PNR_CREATED and
	 * WARN_HEADER_TLA_PAY_NOT_YET_APPROVED use an en dash, while UNABLE_PROC and PAYMENT_FAILED
	 * use a hyphen. Exact matching needs the same character.
	 */
	public static final String WARN_EXISTENCE_OF_ETTL_ELEMENTS				= "REQUIRES TICKET ON OR BEFORE";
	public static final String WARN_TLA_SSR_OTHS_NEED_RTLC					= "CHECK RESERVATION STATUS MANUALLY";
	public static final String WARN_HEADER_TLA_NEED_RTLC					= "CHECK STATUS MANUALLLY BY USING RTLC"; 
	public static final String ERR_TLA_SSR_OTHS_CONTACT_AIRLINE				= "AN ERROR HAS OCCURRED – PLEASE CONTACT AIRLINE";
	public static final String ERR_TLA_SSR_OTHS_NO_PNR_CREATED					= "AN ERROR HAS OCCURRED – NO PNR CREATED ON AIRLINE SIDE";
	public static final String ERR_TLA_SSR_OTHS_ITINERARY_CANCELLED_UNABLE_PROC = "ITINERARY CANCELLED - UNABLE TO PROCESS";
	public static final String ERR_TLA_SSR_OTHS_ITINERARY_CANCELLED_COM_ERR = "ITINERARY CANCELLED DUE TO COMMUNICATION ERROR";
	public static final String ERR_TLA_SSR_OTHS_PAYMENT_FAILED = "PAYMENT FAILED - PLEASE CONTACT AIRLINE";
	public static final String WARN_HEADER_TLA_PAY_NOT_YET_APPROVED = "PAYMENT NOT YET APPROVED – RETRY LATER";
	/**
	 * The value has two spaces before and after SSR; an exact comparison only matches text with
	 * that same spacing.
	 */
	public static final String WARN_TLA_AT_LEAST_ONE_SSR_IS_REJECTED = "AT LEAST ONE  SSR  REJECTED";
	
	
	public static final String segmentTypeOTHS = "OTHS";
	/**
	 * The only option code declared outside the block near the top.
	 */
	public static final String optionCodeETK = "12";
	
	/**
	 * Same text 1 as typeRetrieveRedisplay and functionAIR.
	 */
	public static final String referenceNumber_1 = "1";
	
	public static final String ERR_PNR_ALL_TST_DELETED = "ALL TST DELETED";
	/**
	 * This text is the end of ERR_PNR_ALL_TST_DELETED, so a substring test with it also matches
	 * that message.
	 */
	public static final String ERR_PNR_TST_DELETED = "TST DELETED";
	public static final String ERR_PNR_NEED_TST = "NEED TST";
	public static final String ERR_PNR_WARNING_CHECK_MINIMUM_CONNECTION_TIME_MSG = "WARNING: CHECK MINIMUM CONNECTION TIME";
	
	/**
	 * Same text as TK_PREFIX and segmentNameTK.
	 */
	public static final String COMMAND_TYPE_TK           = "TK";
	/**
	 * Contains OFFICE_RESTRICTED_MSG2, so a check for that shorter text also matches this one.
	 */
	public static final String ERR_TK_CHANGE_RESTRICTED             = "CHANGE RESTRICTED";
	

	/**
	 * Further segment names declared apart from the main list; none of these values repeats a
	 * value in that list.
	 */
	public static final String segmentNameRIR			= "RIR";
	
	public static final String segmentNameRII			= "RII";
	
	public static final String segmentNameRIZ			= "RIZ";
	
	public static final String segmentNameRIF			= "RIF";
	
	public static final String segmentNameRA			= "RA";
	
	public static final String segmentNameRP			= "RP";

	//Errors
	public static final String messageErrorInformation = "messageErrorInformation";
    public static final String errorDetail = "errorDetail";
    public static final String errorCode = "errorCode";
	public static final String responsibleAgency = "responsibleAgency";
    /**
     * The error qualifiers WEC and EC are held as text; EC is the end of WEC, so any suffix or
     * substring test for EC also matches WEC.
     */
    public static final String qualifierWEC = "WEC";
	public static final String qualifierEC = "EC";
	
	//Dcs - Dcq
	public static final String dcsData = "dcsData";
	public static final String legSection = "legSection";
	/**
	 * Three-letter status codes, held as upper-case text and compared exactly.
	 */
	public static final String boardedPassengerCode = "BDD";
	public static final String acceptedCustomerCode = "CAC";
	public static final String standbyCustomerCode = "CST";
	public static final String baggageDroppedCode = "BGG";
	
	/**
	 * Only this constant differs from referenceForDataElement, by the word Struct.
	 */
	public static final String referenceForStructDataElement = "referenceForStructDataElement";
	
	public static final String dcsLegInfo = "dcsLegInfo";
	public static final String legPosition = "legPosition";
	
	public static final String itemNumber = "itemNumber";
	public static final String paxType = "paxType";

	public static final String referenceDetails = "referenceDetails";
	public static final String paxStatus = "paxStatus";
	
	public static final String statusDetails = "statusDetails";
	public static final String indicator = "indicator";
	
}
