/*
 * Holds the string constants, plus a few int constants and one Integer, that other code shares
 * when it builds or reads service messages for PNR, air, ticketing, hotel, car, point-of-reference
 * search, payment, insurance and rail exchanges. The values fall into three kinds: message names,
 * often paired with a matching "Reply" name; element names; and short code values such as
 * two-letter element codes or numeric qualifier strings. Every field except PICK_UP_LOCATION is a
 * compile-time constant, so javac copies its value into each class that reads it, and a changed
 * value only reaches those classes once they are recompiled. Many constants hold the same string
 * under different names, so a value alone does not identify which constant produced it.
 */
package com.dalrotia.ocg.standard.access.powered;

/**
 * An interface with no methods, so implementing it only brings these names into scope. The
 * language already makes every interface field public, static and final, so the modifiers written
 * on each line below are redundant and can be left off without any change in behaviour.
 */
public interface TagsAPI {
	
	/**
	 * These three values are plain lower-case words equal to their constant names. Java
	 * identifiers and String.equals are both case-sensitive, so a lookup against "Rloc" or "RLOC"
	 * never matches either constant.
	 */
	public final static String rloc = "rloc";
	public final static String oaRloc = "oaRloc";
	public final static String filter = "filter";
	    
	/**
	 * Request name whose reply name is derived from it on the next line; the pair must stay in
	 * step because a reply is recognised by the exact suffixed text.
	 */
	public final static String PNR_RetrieveByOARloc = "PNR_RetrieveByOARloc";    
	/**
	 * Concatenating a constant with a literal is still a constant expression, so this field's
	 * value is the single string "PNR_RetrieveByOARlocReply" and is inlined like any literal.
	 * Editing the value on the line above changes this one too, whereas every other reply name in
	 * the interface is written out as its own literal and has to be edited by hand alongside its
	 * request.
	 */
	public final static String PNR_RetrieveByOARlocReply = PNR_RetrieveByOARloc + "Reply";
    /**
     * Shared element name; the same string appears nowhere else in this interface, so it does not
     * collide with any other constant.
     */
    public final static String responseGroup = "responseGroup";
    public final static String pnrList = "pnrList";
    /**
     * Value equals the constant name; a case-sensitive comparison needs this exact spelling.
     */
    public final static String amadeusReservation = "amadeusReservation";
        
    /**
     * Request and reply names below for this hotel list exchange are separate literals; the reply
     * does not reuse this constant, so renaming one leaves the other unchanged.
     */
    public final static String PoweredHotel_List = "PoweredHotel_List";
    /**
     * Written as a literal rather than as PoweredHotel_List + "Reply", though the result is the
     * same text.
     */
    public final static String PoweredHotel_ListReply = "PoweredHotel_ListReply";
    /**
     * Lower-case element names from here to the next message name are not tied by the language to
     * that message; any code may use them wherever the same element name appears.
     */
    public final static String propertyList = "propertyList";
    public final static String porInfo = "porInfo";
    
    public final static String PoweredHotel_Features = "PoweredHotel_Features";
    /**
     * The hotel features request and its reply each get their own element names;
     * displayCatSelection and featuresCategory belong with the request, the names after the reply
     * constant with the reply.
     */
    public final static String displayCatSelection = "displayCatSelection";
    public final static String featuresCategory = "featuresCategory";        
    
    /**
     * Reply name written out in full; it matches PoweredHotel_Features only because both literals
     * were typed to agree.
     */
    public final static String PoweredHotel_FeaturesReply = "PoweredHotel_FeaturesReply";
    /**
     * hotelFeaturesTerms and featuresTerms are distinct strings; the shorter one is not a prefix
     * test for the longer, since "hotelFeaturesTerms".startsWith("featuresTerms") is false.
     */
    public final static String hotelFeaturesTerms = "hotelFeaturesTerms";
    public final static String featuresTerms = "featuresTerms";
        
    
    /*************** Air ****************************/
    
    public final static String PoweredAir_MultiAvailability = "PoweredAir_MultiAvailability";
    
    /**
     * PNR message names follow; four share the "PoweredPNR_" prefix, while the last two end in
     * "_Query" and use no "Powered" prefix at all, so code that groups messages by prefix or
     * suffix must list them separately.
     */
    public final static String PoweredPNR_AddMultiElements = "PoweredPNR_AddMultiElements";
    public final static String PoweredPNR_Retrieve = "PoweredPNR_Retrieve";
    public final static String PoweredPNR_Cancel = "PoweredPNR_Cancel";
    public final static String PoweredPNR_ChangeElement = "PoweredPNR_ChangeElement";
    /**
     * Unlike its neighbours this value carries a "_Query" suffix, so a check for names ending in
     * "Reply" or starting with "PoweredPNR_" never selects it.
     */
    public final static String PNR_CreateContactElement_Query = "PNR_CreateContactElement_Query";
    public final static String Profile_BlindTransferMergedToPNR_Query = "Profile_BlindTransferMergedToPNR_Query";
    
    /**
     * Two reply-style names with no "Reply" suffix rule between them: the first ends in
     * "PNRReply", the second in "PNRList", so a suffix test for "Reply" only picks the first.
     */
    public final static String PoweredPNR_PNRReply = "PoweredPNR_PNRReply";
    public final static String PoweredPNR_PNRList = "PoweredPNR_PNRList";
    
    
    /**
     * This reply name has the "PNR_" prefix without "Powered", the same style as
     * PNR_RetrieveByOARloc above.
     */
    public final static String PNR_SearchReply = "PNR_SearchReply";
    
    /**
     * Reply name for air availability; the run of element names up to textInformation below sits
     * under it in the file, but declaration order has no meaning to the language and nothing here
     * enforces any nesting.
     */
    public final static String PoweredAir_MultiAvailabilityReply = "PoweredAir_MultiAvailabilityReply";
    public final static String singleCityPairInfo = "singleCityPairInfo";
    public final static String flightInfo = "flightInfo";
    public final static String basicFlightInfo = "basicFlightInfo";
    /**
     * Same value as FLIGHT_DETAILS further down; the two constants are interchangeable in
     * comparisons, and because Java rejects duplicate string case labels, a switch cannot list
     * both.
     */
    public final static String flightDetails = "flightDetails";
    public final static String lineItemNumber = "lineItemNumber";
    /**
     * departureLocation and arrivalLocation differ from departureLocationInfo and
     * arrivalLocationInfo declared later; each pair holds distinct strings and never match one
     * another under equals.
     */
    public final static String departureLocation = "departureLocation";
    public final static String arrivalLocation = "arrivalLocation";
    public final static String productIndicators = "productIndicators";
    public final static String cabinClassInfo = "cabinClassInfo";
    public final static String cabinInfo = "cabinInfo";
    /**
     * cabinClassOfService and cabinClassOfServiceList are separate values; the longer one is not
     * reached by trimming or by a startsWith test on the shorter one as an exact match.
     */
    public final static String cabinClassOfService = "cabinClassOfService";
    public final static String infoByCabinOnClasses = "infoByCabinOnClasses";
    public final static String productClassDetail = "productClassDetail";
    public final static String productTypeDetail = "productTypeDetail";
    /**
     * Plain element name; serviceClass is unrelated in value to classOfService declared later,
     * even though the words overlap.
     */
    public final static String serviceClass = "serviceClass";
    public final static String modifier = "modifier";
    public final static String additionalFlightInfo = "additionalFlightInfo";
    /**
     * departureStation and arrivalStation here differ from DEPARTURE_STATION_INFO and
     * ARRIVAL_STATION_INFO, whose values end in "StationInfo".
     */
    public final static String departureStation = "departureStation";
    /**
     * Same value as TERMINAL declared later; the two constant names differ only in case, which
     * Java treats as different identifiers.
     */
    public final static String terminal = "terminal";
    public final static String arrivalStation = "arrivalStation";
    public final static String typeOfAircraft = "typeOfAircraft";
    public final static String legDuration = "legDuration";
    public final static String onTimePercentage = "onTimePercentage";
    public final static String productFacilities = "productFacilities";
    /**
     * trafficRestrictionList and trafficRestriction are two distinct element names; the list name
     * is the singular plus "List" but nothing derives one from the other.
     */
    public final static String trafficRestrictionList = "trafficRestrictionList";
    public final static String trafficRestriction = "trafficRestriction";
    /**
     * The error and warning names in this group come in section/info pairs; flight-level ones
     * carry a "flight" prefix and are distinct strings from the general errorOrWarningSection and
     * errorOrWarningInfo.
     */
    public final static String flightErrorWarningSection = "flightErrorWarningSection";
    public final static String flightErrorWarningInfo = "flightErrorWarningInfo";
    public final static String errorOrWarningSection = "errorOrWarningSection";
    public final static String errorOrWarningInfo = "errorOrWarningInfo";
    public final static String textInformation = "textInformation";
    
    /**
     * Holds the same string as CreditCardCheckReply declared in the 3D payment group, so either
     * constant can be used to recognise this reply name.
     */
    public final static String PoweredTicket_CreditCardCheckReply = "PoweredTicket_CreditCardCheckReply";
    
	    
	
    /**************** PNR_Retrieve *****************************************/
    
    public final static String retrievalFacts = "retrievalFacts";
    /**
     * Element name; unrelated in value to the "1" and "2" codes that follow, which are the
     * possible contents of a retrieve type rather than tag names.
     */
    public final static String retrieve = "retrieve";
    /**
     * Numeric code kept as a String: compare with equals, not by parsing. The text "1" is also
     * held by functionAIR, CustomerDiscount and miles, so the value alone does not say which
     * meaning was intended.
     */
    public final static String typeRetrieveRedisplay = "1";
    /**
     * The text "2" is also held by kilometers, LANGUAGE_UNDERSTOOD and
     * addressInformationTypeBilling; all four compare equal.
     */
    public final static String typeRetrieveByRecordLocator = "2";
    /**
     * Element name that carries either a reservation or profile identifier; one constant serves
     * both because the element name is the same.
     */
    public final static String reservationOrProfileIdentifier = "reservationOrProfileIdentifier";
    
    /**
     * Four nested names for origin and destination data; origin and destination are short common
     * words and may match elements in other messages that use the same name.
     */
    public final static String originDestinationDetails = "originDestinationDetails";
    public final static String originDestination = "originDestination";
    public final static String origin = "origin";
    public final static String destination = "destination";
    
    public final static String itineraryInfo = "itineraryInfo"; 
    /**
     * elementManagementItinerary pairs with elementManagementPassenger and elementManagementData
     * later; the three differ only in their last word.
     */
    public final static String elementManagementItinerary = "elementManagementItinerary";
    /**
     * cityPair and the next constant citypair differ only in the case of one letter; both
     * identifiers can coexist in Java, and their values differ too, so an equals check against one
     * never accepts the other.
     */
    public final static String cityPair = "cityPair";
    public final static String citypair = "citypair";
    
    /**
     * Distinct from travellerInfo, travellerInformation and travellerDetails declared later; all
     * four are separate strings.
     */
    public final static String travellerInformationSection = "travellerInformationSection";
    
    /**
     * Same value as RESERVATIONINFO in the hotel sell group; reservationInfoList is a separate,
     * longer name.
     */
    public final static String reservationInfo = "reservationInfo";
    public final static String reservationInfoList = "reservationInfoList";
    /**
     * Option codes as strings: "0", "20" and "10". As text, "0" and "00" are not equal, and
     * sorting these strings orders "0", "10", "20" regardless of declaration order.
     */
    public final static String optionCodeNoSpecialProcessing = "0";
    public final static String optionCodeIgnore = "20";
    public final static String optionCodeEndTransact = "10";
    
    
    
    /**
     * cancelElements with entryType values "E" and "I"; the single letters are also used
     * elsewhere, since "E" equals seatTypeE.
     */
    public final static String cancelElements = "cancelElements";
    public final static String entryType = "entryType";
    public final static String entryTypeE = "E";
    public final static String entryTypeI = "I";
    public final static String element = "element";
    /**
     * Single-letter qualifier "G"; no other constant in this interface holds "G".
     */
    public final static String qualifierG = "G";
    
    /**
     * identifier values "OT", "ST" and "PT" are also held by qualifierOT, qualifierST and
     * qualifierPT below, and "ST" and "PT" again by the constants ST and PT near the end; "OT" is
     * shared with itbtIndicator as well.
     */
    public final static String identifier = "identifier";
    public final static String identifierOT = "OT";
    public final static String identifierST = "ST";
    public final static String identifierPT = "PT";
    /**
     * "OOT" and "OST" start with "O" followed by the two-letter codes above, so a startsWith or
     * contains test for "OT" or "ST" also matches them; exact equals does not.
     */
    public final static String identifierOOT = "OOT";
    public final static String identifierOST = "OST";
    
    /**
     * pnrHeader and pnrHeaderTag near the end are different strings; the latter has a "Tag" suffix
     * inside the value itself.
     */
    public final static String pnrHeader ="pnrHeader";
    public final static String pnrActions = "pnrActions";
    /**
     * Element that holds one of the optionCode* values declared above; the tag name and the code
     * values are separate constants.
     */
    public final static String optionCode = "optionCode";
    
    /**
     * Same value as HOTELSEGMENT_SELECTIONINFORMATION_SELECTIONDETAILS_OPTION; optionText is also
     * the value of addressOptionalPartText.
     */
    public final static String option = "option";
    public final static String optionText = "optionText";
    
    
    /**
     * travellerInfo is distinct from travellerInformation and travellerInformationSection; each is
     * compared as an exact string.
     */
    public final static String travellerInfo = "travellerInfo";
    public final static String elementManagementPassenger = "elementManagementPassenger";
    public final static String dataElementsMaster = "dataElementsMaster";
    /**
     * Element name ending in a digit; the digit is part of the value, so "marker" alone does not
     * match.
     */
    public final static String marker1 = "marker1";
    
    /**
     * dataElementsMaster, dataElementsIndiv and dataElementsStruct near the end are three separate
     * values sharing a prefix.
     */
    public final static String dataElementsIndiv = "dataElementsIndiv";
    public final static String elementManagementData = "elementManagementData";
    
    
    /**
     * Rail seat preference element names; the next three constants are upper-case code values
     * rather than element names.
     */
    public final static String railSeatPreferences = "railSeatPreferences";
    public final static String sleeperDescription = "sleeperDescription";
    /**
     * SEAT, BERTH and OTHER are whole-word codes; compare them with equals, since "SEAT" is also a
     * prefix of longer words.
     */
    public final static String SEAT_CODE = "SEAT";
    public final static String BERTH_CODE = "BERTH";
    public final static String OTHER_CODE = "OTHER"; 
    
    
    /**
     * Free-text element names; freetextData, freetextDetail and freetextLong use lower-case
     * "text", unlike freeTextDetail and longFreeText declared later.
     */
    public final static String lineNumber = "lineNumber";
    public final static String freetextData = "freetextData";
    public final static String freetextDetail = "freetextDetail";
    public final static String freetextLong = "freetextLong";
    
    /**
     * fareElement with subjectQualifier values "3" and "5"; these qualifiers are strings of one
     * digit, so compare by equals.
     */
    public final static String fareElement = "fareElement";
    public final static String subjectQualifier = "subjectQualifier";
    public final static String subjectQualifier3 = "3";
    public final static String subjectQualifier5 = "5";
    
    /**
     * reference plus qualifier codes; qualifierST, qualifierOT and qualifierPT hold the same
     * strings as identifierST, identifierOT and identifierPT, and "SR" is held only by
     * qualifierSR.
     */
    public final static String reference = "reference";
    public final static String qualifierST = "ST";
    public final static String qualifierOT = "OT";
    public final static String qualifierPT = "PT";
    public final static String qualifierSR = "SR";
    
    /**
     * Element name only; it holds no indicator value itself.
     */
    public final static String elementsIndicators = "elementsIndicators";
    
    /**
     * tourCode with two variants, formatedTour and freeFormatTour; the value "formatedTour" keeps
     * a single "t" and matching needs that exact sequence.
     */
    public final static String tourCode = "tourCode";
    public final static String formatedTour = "formatedTour";
    public final static String freeFormatTour = "freeFormatTour";
    public final static String productId = "productId";
    public final static String partyId = "partyId";
    
    /**
     * Two-letter indicator codes; itbtIndicator holds "OT", the same string as identifierOT and
     * qualifierOT, so a value of "OT" cannot be traced back to one meaning.
     */
    public final static String netRemitIndicator = "NR";
    public final static String itbtIndicator = "OT";
    /**
     * "IT" here equals the constant IT near the end, and "BT" is held only by btIndicator.
     */
    public final static String itIndicator = "IT";
    public final static String btIndicator = "BT";
    /**
     * "FF" is held only by freeflowIndicator in this interface.
     */
    public final static String freeflowIndicator = "FF";
    /**
     * A single asterisk. String.split and Pattern treat "*" as a regular-expression quantifier, so
     * passing this constant straight to split throws PatternSyntaxException; use indexOf, contains
     * or Pattern.quote(starSeparator) instead.
     */
    public final static String starSeparator = "*";
    
    /**
     * Accounting element names; accountNumberOfUnits and accountNumber declared later are distinct
     * values.
     */
    public final static String accounting = "accounting";
    public final static String account = "account";
    public final static String costNumber = "costNumber";
    public final static String companyNumber = "companyNumber";
    public final static String clientReference = "clientReference";
    public final static String accountNumberOfUnits = "accountNumberOfUnits";
    
    /**
     * Element name for the code; the segmentName* constants that follow are code values, mostly
     * two or three capital letters.
     */
    public final static String segmentName = "segmentName";
    public final static String segmentNameAB = "AB";
    public final static String segmentNameAIR = "AIR";
    public final static String segmentNameAP = "AP";
    public final static String segmentNameOS = "OS";
    public final static String segmentNameRM = "RM";
    public final static String segmentNameRC = "RC";
    public final static String segmentNameRX = "RX";
    public final static String segmentNameRQ = "RQ";
    /**
     * "RI" is a prefix of "RIA", "RIF", "RII", "RIR" and "RIZ" below, so a startsWith("RI") test
     * matches all six codes while equals matches only this one.
     */
    public final static String segmentNameRI = "RI";
    public final static String segmentNameRIA = "RIA";
    public final static String segmentNameRIF = "RIF";
    public final static String segmentNameRII = "RII";
    public final static String segmentNameRIR = "RIR";
    public final static String segmentNameRIZ = "RIZ"; 
    /**
     * Three-letter code "SSR"; the constant ssr declared later is lower-case "ssr" and does not
     * match it under equals.
     */
    public final static String segmentNameSSR = "SSR"; 
    /**
     * "FT" is also the value of FrequentTraveler and of the constant FT, so these codes compare
     * equal.
     */
    public final static String segmentNameFT = "FT";
    /**
     * Same value as TK_PREFIX.
     */
    public final static String segmentNameTK = "TK";
    public final static String segmentNameRF = "RF";
    public final static String segmentNameNM = "NM";
    /**
     * Codes "FK", "FY", "FS", "FP" and "FO" all start with "F", as do many others in this block;
     * only an exact comparison separates them.
     */
    public final static String segmentNameFK = "FK";
    public final static String segmentNameFY = "FY";
    public final static String segmentNameFS = "FS";
    public final static String segmentNameFP = "FP";
    /**
     * Same value as FO_CMD near the end.
     */
    public final static String segmentNameFO = "FO";
    /**
     * The value is "STR", which does not follow the constant name the way its neighbours do;
     * comparisons must use "STR".
     */
    public final static String segmentNameSeat = "STR";
    public final static String segmentNameRU = "RU";
    public final static String segmentNameTU = "TU";
    public final static String segmentNameTTO = "TTO";
    public final static String segmentNameCCR = "CCR";
    public final static String segmentNameHHL = "HHL";
    public final static String segmentNameTRN = "TRN";
    /**
     * "SK" in upper case; the constant sk declared later is lower-case and a distinct value.
     */
    public final static String segmentNameSK = "SK";
    public final static String segmentNameAI = "AI";
    /**
     * "CI" is also the value of addressPartCode_City, so the two compare equal.
     */
    public final static String segmentNameCI = "CI";
    /**
     * "OP" is a prefix of "OPX", "OPQ", "OPW" and "OPC", so startsWith("OP") matches all five
     * codes while equals matches only this one.
     */
    public final static String segmentNameOP = "OP";
    public final static String segmentNameOPX = "OPX";
    public final static String segmentNameOPQ = "OPQ";
    public final static String segmentNameOPW = "OPW";
    public final static String segmentNameOPC = "OPC";
    /**
     * "FA", "FH" and "FO" are also held by FA_CMD, FH_CMD and FO_CMD near the end.
     */
    public final static String segmentNameFA = "FA";
    public final static String segmentNameFE = "FE";
    /**
     * "FH" is a prefix of segmentNameFHD and segmentNameFHE, and of FHA_CMD and FHM_CMD; only
     * equals tells them apart.
     */
    public final static String segmentNameFH = "FH";
    public final static String segmentNameFI = "FI";
    public final static String segmentNameFM = "FM";
    public final static String segmentNameFZ = "FZ";
    /**
     * Passenger type codes sit among segment codes here; "INF" is also the value of
     * passengerTypeINF, while PAX_TYPE_INF near the end holds the different code "PI".
     */
    public final static String passengerAdult = "ADT";
    public final static String passengerInfant = "INF";
    public final static String segmentNameFHD = "FHD";
    /**
     * Document codes "DV", "EV", "PV", "DR" and "DT" equal ticketTypeDV, ticketTypeEV,
     * ticketTypePV, ticketTypeDR and ticketTypeDT declared with the ticket types.
     */
    public final static String documentTypeVoided = "DV";
    public final static String electronicDocumentTypeVoided = "EV";
    public final static String paperTypeVoided = "PV";
    public final static String documentTypeRefunded = "DR";
    public final static String documentTypeIssued = "DT";
    public final static String segmentNameFHE = "FHE";
    /**
     * manualFareDocument and document are element names, not codes; they sit in the code block but
     * carry camel-case values.
     */
    public final static String manualFareDocument = "manualFareDocument";
    public final static String document = "document";
    public final static String ticketNumber= "ticketNumber";
    /**
     * ticketNumberCd is a separate element from ticketNumber; the shorter value is a prefix of the
     * longer one.
     */
    public final static String ticketNumberCd= "ticketNumberCd";
    
    /**
     * travellerInformation and traveller are distinct; "traveller" is a prefix of many other
     * values here, so only equals picks it out.
     */
    public final static String travellerInformation = "travellerInformation";
    public final static String traveller = "traveller";
    public final static String travellerNameInfo = "travellerNameInfo";
    public final static String surname = "surname";
    /**
     * quantity is a generic element name shared by any message that uses it.
     */
    public final static String quantity = "quantity";
    public final static String passenger = "passenger";
    public final static String firstName = "firstName";
    /**
     * dateOfBirth differs from birthDate and dateOfBirthInEnhancedPaxData declared later.
     */
    public final static String dateOfBirth = "dateOfBirth";
    
    
    /**
     * Enhanced passenger element names; enhancedTravellerNameInfo and enhancedTravellerInformation
     * are distinct values.
     */
    public final static String dateAndTimeDetails = "dateAndTimeDetails";    
    public final static String enhancedPassengerInformation = "enhancedPassengerInformation";
    public final static String transactionCode = "transactionCode";
    public final static String enhancedTravellerNameInfo = "enhancedTravellerNameInfo";
    public final static String otherType = "otherType";
    public final static String travellerIdentificationCode = "travellerIdentificationCode";
    public final static String groupCounters = "groupCounters";
    /**
     * Three-letter status codes "BKD", "CNL" and "SPL"; each is held by only one constant in this
     * interface.
     */
    public final static String BOOKED = "BKD";
    public final static String CANCELLED = "CNL";
    public final static String SPLIT = "SPL";
    /**
     * Value "P22"; fareDiscountTypeKey and the address information types also use a "P" followed
     * by two digits, but each holds a different string.
     */
    public final static String typeP22 = "P22";
    
    
    /**
     * officeId is distinct from office, officeIdentifier, officeDetails and creationOfficeId.
     */
    public final static String officeId = "officeId";
    public final static String passengerType = "passengerType";
    /**
     * "PAX" is held only by this constant.
     */
    public final static String passengerTypePAX = "PAX";
    public final static String generalIndicator = "generalIndicator";
    /**
     * generalIndicator codes "K", "S" and "Z"; "K" equals seatTypeK and "S" equals seatTypeS, so a
     * bare letter does not identify which list it came from.
     */
    public final static String generalIndicatorK = "K";
    public final static String generalIndicatorS = "S";
    public final static String generalIndicatorZ = "Z";
    /**
     * Element name; the int constants infantIndicator_One to infantIndicator_Three near the end
     * are numbers, not this string.
     */
    public final static String infantIndicator = "infantIndicator";
    public final static String identificationCode = "identificationCode";
       
    
    
    
    /**
     * otherDataFreetext and longFreetext use lower-case "text"; otherDataFreeText and longFreeText
     * declared later use upper-case "Text", and equals treats each pair as different.
     */
    public final static String miscellaneousRemark = "miscellaneousRemark";
    public final static String otherDataFreetext = "otherDataFreetext";
    public final static String longFreetext= "longFreetext";
    
    
    /**
     * miscellaneousRemarks adds a trailing "s" to miscellaneousRemark above; the two are separate
     * values.
     */
    public final static String miscellaneousRemarks = "miscellaneousRemarks";
    public final static String extendedRemark = "extendedRemark";
    public final static String structuredRemark = "structuredRemark";
    
    /**
     * Same value as rmCategory, so the two are interchangeable in comparisons.
     */
    public final static String category = "category";
    
    /**
     * elementErrorInformation is distinct from elementErrorText declared later.
     */
    public final static String elementErrorInformation = "elementErrorInformation";
    
    /**
     * generalErrorInfo and errorInfo differ; errorInfo is also a suffix of the longer one, so
     * endsWith("errorInfo") would match both.
     */
    public final static String generalErrorInfo = "generalErrorInfo";
    public final static String errorInfo = "errorInfo";
    
    /**
     * messageErrorText, text and formatType are element names; text in lower case differs from
     * Text declared with the message-only reply.
     */
    public final static String messageErrorText = "messageErrorText";
    public final static String text = "text";    
    public final static String formatType = "formatType";
    
   
    
    
    /**
     * Same value as segmentNameTK.
     */
    public final static String TK_PREFIX = "TK";
    
    
    /**
     * frequentTravellerData and frequentTraveller; the latter also equals
     * Insurance_frequentTraveller.
     */
    public final static String frequentTravellerData = "frequentTravellerData";
    public final static String frequentTraveller = "frequentTraveller";
    public final static String travellerDetails = "travellerDetails";
    /**
     * The value keeps a lower-case "i" in "identification", unlike the camel case elsewhere;
     * matching needs this exact sequence.
     */
    public final static String travelleridentification = "travelleridentification";
    public final static String priorityCode = "priorityCode";
    
    /**
     * numberOfSeatsInfo and numberOfPassengers; numberOfSeats later is a separate value.
     */
    public final static String numberOfSeatsInfo = "numberOfSeatsInfo";
    public final static String numberOfPassengers = "numberOfPassengers";
    
    /**
     * frequentFlyer, membershipNumber and customerValue; membershipNumber also equals
     * Insurance_membershipNumber.
     */
    public final static String frequentFlyer = "frequentFlyer";
    public final static String membershipNumber = "membershipNumber";
    public final static String customerValue = "customerValue";
    
    
    /**
     * Error-related element names from here to rejectMessage; errorMessage, errorMsg and error are
     * three distinct strings.
     */
    public final static String itemNumber = "itemNumber";
    public final static String errorMessageDetail = "errorMessageDetail";
    public final static String errorMessage = "errorMessage";
    public final static String errorMsg = "errorMsg";
    public final static String error = "error";
    /**
     * "errors" and "error" differ by one letter; equals never treats them as the same.
     */
    public final static String errors = "errors";
    public final static String errorLevel = "errorLevel";
    public final static String rejectNumber = "rejectNumber";
    public final static String rejectMessage = "rejectMessage";
    
    
    /**
     * The retrieve_ prefix exists only in the constant names: the values drop it.
     * retrieve_frequentTravellerInfo holds the same string as frequentTravellerInfo and
     * FREQUENTTRAVELLERINFO, so all three compare equal.
     */
    public final static String retrieve_frequentTravellerInfo = "frequentTravellerInfo";
    /**
     * Spelled "Traveler" with one "l", unlike frequentTraveller with two, so the two values
     * differ.
     */
    public final static String retrieve_frequentTraveler = "frequentTraveler";
    
    /**
     * retrieve_FF_tierLevel and retrieve_FF_tierDescription hold the same strings as tierLevel and
     * tierDescription; retrieve_FF_qualifier equals qualifier and Insurance_qualifier.
     */
    public final static String retrieve_FF_priorityDetails = "priorityDetails";
    public final static String retrieve_FF_tierLevel = "tierLevel";
    public final static String retrieve_FF_tierDescription = "tierDescription";
    public final static String retrieve_FF_qualifier = "qualifier";
    
    /**
     * Value without the retrieve_ prefix, like its neighbours.
     */
    public final static String retrieve_frequentFlyerInformationGroup = "frequentFlyerInformationGroup";
    
    /**
     * Code "FD" with fareDiscount and discount element names; "FD" is held only by this constant.
     */
    public final static String segmentNameFD = "FD";
    public final static String fareDiscount = "fareDiscount";
    public final static String discount = "discount";
    
    /**
     * Element name for the reason attached to an adjustment; held only here.
     */
    public final static String adjustmentReason="adjustmentReason";
    
    /**
     * Element names for a resident discount; each value is held by only one constant.
     */
    public final static String residentDisc = "residentDisc";
    public final static String idCardCode = "idCardCode";
    public final static String idCardType = "idCardType";
    public final static String alphaCheck = "alphaCheck";
    public final static String certificateNumber = "certificateNumber";
    
    /**
     * customer and birthDate; birthDate is a separate value from dateOfBirth.
     */
    public final static String customer = "customer";
    public final static String birthDate = "birthDate";    
    public final static String eltPosDetails = "eltPosDetails";
    /**
     * Element holding agentId; sbrAttributes declared near the end shares the "sbr" prefix but is
     * a separate value.
     */
    public final static String sbrUserIdentification = "sbrUserIdentification";
    public final static String agentId = "agentId";
        
    
    /**
     * internalIdDetails and inhouseId; inhouseId uses lower-case "h", unlike
     * inHouseIdentification1 to 3.
     */
    public final static String internalIdDetails = "internalIdDetails";
    public final static String inhouseId = "inhouseId";
         
    
    /**
     * pointOfSaleDate and the remark names; remarks is distinct from miscellaneousRemarks and
     * structuredRemark.
     */
    public final static String pointOfSaleDate = "pointOfSaleDate";
    public final static String remarks = "remarks";
    /**
     * "freetext" in lower case equals TEXTOPTIONS_REMARKDETAILS_FREETEXT but not freeText or
     * freeTextFF, which hold "freeText".
     */
    public final static String freetext = "freetext";
    public final static String description = "description";
    /**
     * Holds "category", the same string as category, under a second name.
     */
    public final static String rmCategory = "category";
    public final static String providerType = "providerType";
    
    /**
     * office and officeIdentifier are distinct; both are shorter than officeDetails and
     * creationOfficeId.
     */
    public final static String office = "office";
    public final static String officeIdentifier = "officeIdentifier";
    
    /**
     * Lower-case "h" in "inhouse"; inHouseIdentification1, 2 and 3 use upper-case "H" and a digit,
     * so none equals this value.
     */
    public final static String inhouseIdentification = "inhouseIdentification";
    
    /**
     * Security element names; securityInformation, securityInfo, security and pnrSecurity declared
     * later are all distinct values.
     */
    public final static String securityDetails = "securityDetails";
    public final static String accessMode = "accessMode";
    
    /**
     * typeOfEntity and documentNumber are element names; documentNumber differs from document and
     * documentDetails.
     */
    public final static String typeOfEntity = "typeOfEntity";
    public final static String documentNumber = "documentNumber";
    
    /**
     * dateOfIssue and iataNumber; each value is held only once here.
     */
    public final static String dateOfIssue = "dateOfIssue";
    public final static String iataNumber = "iataNumber";
    

    
    /**
     * documentCD and issue; "issue" also begins issueIdentifier, issueIndicator and issueNumber,
     * so only equals isolates it.
     */
    public final static String documentCD = "documentCD";
    public final static String issue = "issue";
    
    /**
     * originalIssue and tstData; tstData differs from referenceForTstData and the other tst*
     * names.
     */
    public final static String originalIssue = "originalIssue";
    public final static String tstData = "tstData";
    

    /**
     * tstGeneralInformation contains generalInformation as a suffix;
     * endsWith("generalInformation") would match both.
     */
    public final static String tstGeneralInformation = "tstGeneralInformation";
    public final static String generalInformation = "generalInformation";
    public final static String tstReferenceNumber = "tstReferenceNumber";
    public final static String tstFreetext = "tstFreetext";
    
    /**
     * The value is the numeric string "41", not the constant name; it is the only constant holding
     * "41".
     */
    public final static String paxTypeInfo = "41";
    public final static String fareData = "fareData";
    
    /**
     * "T" equals seatTypeT, so a bare "T" can belong to either list.
     */
    public final static String qualifierT = "T";
    
    /**
     * monetaryInfo differs from monetaryInformation and monetarytInformation declared later; each
     * is a separate string.
     */
    public final static String monetaryInfo= "monetaryInfo";
    public final static String issueIdentifier = "issueIdentifier";
    public final static String referenceForTstData = "referenceForTstData";
    
    /**
     * Request and reply names for this TST display; Ticket_DisplayTST and Ticket_DisplayTSTReply
     * further down drop the "Powered" prefix and are different strings.
     */
    public final static String PoweredTicket_DisplayTST = "PoweredTicket_DisplayTST";
    public final static String PoweredTicket_DisplayTSTReply = "PoweredTicket_DisplayTSTReply";
    
    /**
     * Same value as ATTRIBUTE_DETAILS declared a little further down.
     */
    public final static String attributeDetails = "attributeDetails";
    public final static String displayMode = "displayMode";
    /**
     * fareList, pricingInformation and the tst indicator names; pricingInformation also equals
     * Insurance_pricingInformation.
     */
    public final static String fareList = "fareList";
    public final static String pricingInformation = "pricingInformation";
    public final static String tstInformation = "tstInformation";
    public final static String tstIndicator = "tstIndicator";
    public final static String salesIndicator = "salesIndicator";
    
    /**
     * fcmi is a lower-case value held only here.
     */
    public final static String fcmi = "fcmi";
    public final static String fareReference = "fareReference";
    public final static String fareQualifier = "fareQualifier";
    /**
     * The constant name is upper-case but the value is camel-case "arrivalStationInfo";
     * comparisons use the value.
     */
    public final static String ARRIVAL_STATION_INFO = "arrivalStationInfo";
       
    /**
     * Same value as REFERENCE_TYPE and HOTELSEGMENT_BOOKINGIDENTIFIER_REFERENCETYPE.
     */
    public final static String referenceType ="referenceType";
    /**
     * Holds the same string as terminal declared with the availability reply names.
     */
    public final static String TERMINAL  =  "terminal";
    /**
     * lastTktDate, businessSemantic and paxSegReference; businessSemantic also equals
     * REQUESTED_DATES_BUISINESS_SEMANTIC.
     */
    public final static String lastTktDate  =  "lastTktDate";
    public final static String businessSemantic  =  "businessSemantic";
    public final static String paxSegReference  =  "paxSegReference";
    
    /**
     * refQualifier and refNumber hold the same strings as pax_refQualifier and pax_refNumber
     * declared near the end.
     */
    public final static String refDetails = "refDetails";
    public final static String refQualifier = "refQualifier";
    public final static String refNumber = "refNumber";
    
    /**
     * Fare data names share the "fareData" prefix; fareData itself is a prefix of all four below,
     * so startsWith("fareData") matches them all.
     */
    public final static String fareDataInformation  =  "fareDataInformation";
    public final static String fareDataMainInformation  =  "fareDataMainInformation";
    public final static String fareDataQualifier  =  "fareDataQualifier";
    public final static String fareDataSupInformation ="fareDataSupInformation";
    
    /**
     * fareAmount and fareCurrency differ from amount and currency declared later.
     */
    public final static String fareAmount  =  "fareAmount";
    public final static String fareCurrency  =  "fareCurrency";
    
    /**
     * Tax element names through amountDetails; taxInformation differs from taxFeeInformation and
     * taxSection in the hotel pricing group.
     */
    public final static String taxInformation  =  "taxInformation";
    public final static String taxDetails   =  "taxDetails";
    public final static String taxQualifier   =  "taxQualifier";
    public final static String taxIdentification   =  "taxIdentification";
    public final static String taxType   =  "taxType";
    public final static String taxExempt   =  "taxExempt";
    public final static String taxIdentifier   =  "taxIdentifier";
    public final static String isoCountry  =  "isoCountry";
    public final static String taxNature   =  "taxNature";
    /**
     * amountDetails is a separate value from monetaryDetails and rateAmountDetails.
     */
    public final static String amountDetails   =  "amountDetails";
    
    /**
     * segmentInformation and the connection names; connexInformation, connecDetails and connexType
     * use three different stems and are compared as written.
     */
    public final static String segmentInformation   =  "segmentInformation";
    public final static String connexInformation   =  "connexInformation";
    public final static String connecDetails   =  "connecDetails";
    public final static String firstRateDetail   =  "firstRateDetail";
    public final static String connexType  =  "connexType";
    public final static String secondRateDetail  =  "secondRateDetail";
    /**
     * bankerRates differs from bankExchangeRate declared later.
     */
    public final static String bankerRates   =  "bankerRates";
    
    
    
    /**
     * Routing names; segDetails and segmentDetail are distinct values.
     */
    public final static String routingInformation  =  "routingInformation";
    public final static String segDetails  =  "segDetails";
    public final static String segmentDetail  =  "segmentDetail";
    /**
     * ticketingStatus is held only here.
     */
    public final static String ticketingStatus  =  "ticketingStatus";
    
    
    /**
     * fareBasisDetails, primaryCode and fareBasisCode; primaryCode is held only once.
     */
    public final static String fareBasisDetails  =  "fareBasisDetails";
    public final static String primaryCode  =  "primaryCode";
    public final static String fareBasisCode   =  "fareBasisCode";
    
    
    /**
     * validityInformation differs from validityDates and validityPeriod declared later.
     */
    public final static String validityInformation   =  "validityInformation";
    
    /**
     * Baggage allowance element names; baggageWeight, baggageQuantity and baggageType are separate
     * from baggageInformation and baggageDetails later.
     */
    public final static String bagAllowanceInformation  =  "bagAllowanceInformation";
    public final static String bagAllowanceDetails  =   "bagAllowanceDetails";
    public final static String baggageWeight  =   "baggageWeight";
    public final static String baggageQuantity   =   "baggageQuantity";
    public final static String baggageType  =  "baggageType";
    /**
     * segmentReference differs from SEG_REFERENCE, which holds "segReference".
     */
    public final static String segmentReference   =  "segmentReference";
        
    /**
     * sequenceInformation, sequenceSection and sequenceNumber differ from sequenceDetails declared
     * later.
     */
    public final static String sequenceInformation   =  "sequenceInformation";
    public final static String sequenceSection  =  "sequenceSection";
    public final static String sequenceNumber   =  "sequenceNumber";
           
        
    /**
     * otherStatusDetails also equals Insurance_otherStatusDetails.
     */
    public final static String otherPricingInfo   =  "otherPricingInfo";
    public final static String statusInformation   =  "statusInformation";
    public final static String firstStatusDetails   =  "firstStatusDetails";
    public final static String otherStatusDetails   =  "otherStatusDetails";
    
    /**
     * tstFlag, validatingCarrier, carrierInformation and carrierCode; valCarrier declared later is
     * a separate, shorter value.
     */
    public final static String tstFlag  =  "tstFlag";
    public final static String validatingCarrier  =  "validatingCarrier";
    public final static String carrierInformation   =  "carrierInformation";
    public final static String carrierCode  =  "carrierCode";
    /**
     * The constant names abbreviate as PWD_..._TST and PWD_..._TST_R, but the values are the full
     * "PoweredTicket_DeleteTST" and "PoweredTicket_DeleteTSTReply".
     */
    public final static String PWD_TICKET_DELETE_TST = "PoweredTicket_DeleteTST";
    public final static String PWD_TICKET_DELETE_TST_R = "PoweredTicket_DeleteTSTReply";
    /**
     * Upper-case constants from here to CODE_LIST_QUALIFIER hold camel-case element names, except
     * REFERENCE_TYPE_TST, ALL and SEL, which hold upper-case codes.
     */
    public final static String DELETE_MODE = "deleteMode";
    /**
     * Same value as attributeDetails above; both constants name one element.
     */
    public final static String ATTRIBUTE_DETAILS = "attributeDetails";
    public final static String ITEM_REFERENCE = "itemReference";
    public final static String PSA_LIST = "psaList";
    /**
     * Same value as uniqueReference, Insurance_uniqueReference and
     * HOTELSEGMENT_BOOKINGIDENTIFIER_UNIQUEREFERENCE.
     */
    public final static String UNIQUE_REFERENCE = "uniqueReference";
    public final static String REFERENCE_TYPE = "referenceType";
    /**
     * "TST" also equals the constant TST declared in the TST segment group.
     */
    public final static String REFERENCE_TYPE_TST = "TST";
    public final static String ATTRIBUTE_TYPE = "attributeType";
    /**
     * "ALL" and "SEL" are three-letter codes held only by these two constants.
     */
    public final static String ALL = "ALL";
    public final static String SEL = "SEL";
    /**
     * PROCESS_STATUS and PROCESSING_STATUS hold different strings, "processStatus" and
     * "processingStatus"; neither matches the other under equals.
     */
    public final static String PROCESS_STATUS = "processStatus";
    public final static String PROCESSING_STATUS = "processingStatus";
    public final static String CODE_LIST_QUALIFIER = "codeListQualifier";
    
    /**
     * Same value as TST_REFERENCE; iDDescription and iDSequenceNumber equal ID_DESCRIPTION and
     * ID_SEQUENCE_NO.
     */
    public final static String tstReference = "tstReference";
    public final static String iDDescription = "iDDescription";
    public final static String iDSequenceNumber = "iDSequenceNumber";
    
    /**
     * contextualPointofSale keeps a lower-case "o" in "of"; matching needs that exact sequence.
     */
    public final static String contextualPointofSale = "contextualPointofSale";
    public final static String officeDetails = "officeDetails";
    public final static String originIdentification = "originIdentification";
    /**
     * The trailing digit is part of the value; inHouseIdentification1 and inHouseIdentification3
     * are separate strings.
     */
    public final static String inHouseIdentification2 = "inHouseIdentification2";
    
    
    /**
     * ticketDesignator and the carrier fee names through commercialName; each value appears only
     * once.
     */
    public final static String ticketDesignator = "ticketDesignator";
    public final static String carrierFeesGroup = "carrierFeesGroup";
    public final static String carrierFeeInfo = "carrierFeeInfo";
    public final static String carrierFeeSubcode = "carrierFeeSubcode";
    public final static String commercialName = "commercialName";
    
    
    /**
     * dataTypeInformation and dataInformation differ; feeAmount and taxCategory are separate from
     * fareAmount and taxType.
     */
    public final static String dataTypeInformation = "dataTypeInformation";
    public final static String dataInformation = "dataInformation";
    public final static String feeAmount = "feeAmount";
    public final static String taxCategory = "taxCategory";
    
    
    /**
     * feeTaxDetails, carrierFeeType and feeTax are three distinct values.
     */
    public final static String feeTaxDetails = "feeTaxDetails";
    public final static String carrierFeeType = "carrierFeeType";
    public final static String feeTax = "feeTax";
    
    
    /**
     * Mileage element names; totalMileage differs from totalAmount and totalFare.
     */
    public final static String mileage = "mileage";
    public final static String mileageTimeDetails = "mileageTimeDetails";
    public final static String totalMileage = "totalMileage";
    
    /**
     * actionInformation with codes "PUP" and "FUP"; the two codes differ only in the first letter.
     */
    public final static String actionInformation = "actionInformation";
    public final static String PUP = "PUP";
    public final static String FUP = "FUP";
    
    //////// PWD_TICKET_DISPLAY_TST ends //////////////// 
     
    
    ////// TST segments ///////////
    public final static String Ticket_DisplayTST = "Ticket_DisplayTST";
  	/**
  	 * Reply name without the "Powered" prefix; it does not equal PoweredTicket_DisplayTSTReply.
  	 */
  	public final static String Ticket_DisplayTSTReply = "Ticket_DisplayTSTReply";
  	/**
  	 * Ticket_UpdateTST and its reply differ from PWD_TICKET_UPDATE_TST and
  	 * PWD_TICKET_UPDATE_TST_R, whose values start with "PoweredTicket_".
  	 */
  	public final static String Ticket_UpdateTST = "Ticket_UpdateTST";
  	public final static String Ticket_UpdateTSTReply = "Ticket_UpdateTSTReply";
  	public final static String segmentSelection = "segmentSelection";
  	/**
  	 * Value "tstTatoo"; the TSM names below use "tattoo" with a double "t", so the two spellings
  	 * never compare equal.
  	 */
  	public final static String tstTatoo = "tstTatoo";
  	
  	/**
  	 * The constant names use SEGMENT_UPDATE, but the values are
  	 * "PoweredTicket_AlterTSTSegmentAssociation" and its "Reply" form.
  	 */
  	public final static String PWD_TICKET_TST_SEGMENT_UPDATE = "PoweredTicket_AlterTSTSegmentAssociation";
  	public final static String PWD_TICKET_TST_SEGMENT_UPDATE_R = "PoweredTicket_AlterTSTSegmentAssociationReply";
  	/**
  	 * Full "PoweredTicket_" values behind abbreviated PWD_ constant names.
  	 */
  	public final static String PWD_TICKET_UPDATE_TST = "PoweredTicket_UpdateTST";
  	public final static String PWD_TICKET_UPDATE_TST_R = "PoweredTicket_UpdateTSTReply";
  	
  	/**
  	 * Same value as REFERENCE_TYPE_TST.
  	 */
  	public final static String TST = "TST";
  	/**
  	 * ID_DESCRIPTION and ID_SEQUENCE_NO hold the same strings as iDDescription and
  	 * iDSequenceNumber declared earlier.
  	 */
  	public final static String ID_DESCRIPTION = "iDDescription";
  	public final static String ID_SEQUENCE_NO = "iDSequenceNumber";
  	/**
  	 * The constant says CREATE_TST, but the value is "PoweredTicket_CreateManualTST"; the reply
  	 * adds "Reply".
  	 */
  	public final static String PWD_TICKET_CREATE_TST = "PoweredTicket_CreateManualTST";
  	public final static String PWD_TICKET_CREATE_TST_R = "PoweredTicket_CreateManualTSTReply";
  	
  	/**
  	 * PAX_REFERENCE equals paxReference declared near the end; TST_REFERENCE equals tstReference.
  	 */
  	public final static String PAX_REFERENCE = "paxReference";
  	public final static String TST_REFERENCE = "tstReference";
  	/**
  	 * "segReference" differs from segmentReference; equals never treats them as the same.
  	 */
  	public final static String SEG_REFERENCE ="segReference";
  	public final static String TST_LIST = "tstList";
  	/**
  	 * The value is "removePCFlag", not a word built from the constant name; comparisons must use
  	 * that string.
  	 */
  	public final static String PC_FLAG = "removePCFlag";
  	public final static String ITINERARY_DETAILS = "itineraryDetails";
  	/**
  	 * Same value as flightDetails in the availability reply group.
  	 */
  	public final static String FLIGHT_DETAILS = "flightDetails";
  	/**
  	 * Value "travelProductInformation"; travelProduct and RELATED_PRODUCT_INFORMATION are
  	 * different strings.
  	 */
  	public final static String TRAVEL_PRODUCT_INFORMATION = "travelProductInformation";
    
  	
    
  // logon and commandpricer
    
    
    public final static String messageActionDetails	="messageActionDetails";
    /**
     * functionDetails, businessFunction and additionalMessageFunction; businessFunction equals
     * TEXTOPTIONS_REMARKDETAILS_BUSINESSFUNCTION and additionalMessageFunction equals
     * SFR_ADDITIONAL_MESSAGE_FUNCTION.
     */
    public final static String functionDetails = "functionDetails";
    public final static String businessFunction = "businessFunction";
    public final static String additionalMessageFunction = "additionalMessageFunction";
    /**
     * Element name held only here; the run of tabs before the equals sign has no effect on the
     * value.
     */
    public final static String intelligentWorkstationInfo	= "intelligentWorkstationInfo";

    public final static String actionCode		= "actionCode";
    /**
     * Numeric code "44" kept as a String; it is the only constant holding "44".
     */
    public final static String AvailRequest		= "44";
    
    //commandPricer segement
    
    public final static String requestSection = "requestSection";
    /**
     * Availability request names; departureDate and departureTime differ from depDate and depTime
     * declared later.
     */
    public final static String availabilityProductInfo = "availabilityProductInfo";
    public final static String availabilityDetails = "availabilityDetails";
    public final static String departureDate = "departureDate";
    public final static String departureTime = "departureTime";
    
    /**
     * departureLocationInfo and arrivalLocationInfo are distinct from departureLocation and
     * arrivalLocation in the availability reply group.
     */
    public final static String departureLocationInfo = "departureLocationInfo";
    public final static String arrivalLocationInfo = "arrivalLocationInfo";
    public final static String cityAirport = "cityAirport";
    /**
     * cabinOption, orderClassesByCabin and cabinDesignation each hold a different camel-case
     * value.
     */
    public final static String cabinOption = "cabinOption";
    public final static String orderClassesByCabin = "orderClassesByCabin";
    public final static String cabinDesignation = "cabinDesignation";
    
    /**
     * Adds "List" to cabinClassOfService; the two values differ.
     */
    public final static String cabinClassOfServiceList = "cabinClassOfServiceList";
    
    /**
     * airlineOrFlightOption and flightIdentification; flightIdentification differs from flightInfo
     * and flightDetail.
     */
    public final static String airlineOrFlightOption = "airlineOrFlightOption";
    public final static String flightIdentification = "flightIdentification";
    /**
     * Same values as flightTypeDetails and flightIndicator declared in the rebook group; the
     * upper-case and camel-case constants are interchangeable.
     */
    public final static String FLIGHT_TYPE_DETAILS = "flightTypeDetails";
    public final static String FLIGHT_INDICATOR = "flightIndicator";
    /**
     * flightDetail has no trailing "s" and is a different value from flightDetails and
     * FLIGHT_DETAILS.
     */
    public final static String flightDetail = "flightDetail";
    
    /**
     * Value "apdSegment" behind an upper-case name; equipment and equipmentInfo later are separate
     * strings.
     */
    public final static String APD_SEGMENT = "apdSegment";
    public final static String equipment = "equipment";
    /**
     * Upper-case name, camel-case value "departureStationInfo", matching the pattern of
     * ARRIVAL_STATION_INFO.
     */
    public final static String DEPARTURE_STATION_INFO = "departureStationInfo";
    
    /**
     * departureInformation, departTerminal and airlineCode; airlineCode is distinct from
     * carrierCode and companyCode.
     */
    public final static String departureInformation = "departureInformation";
    public final static String departTerminal = "departTerminal";
    public final static String airlineCode = "airlineCode";
    
    /**
     * availabilityOptions and productTypeDetails; productTypeDetails differs from
     * productTypeDetail in the availability reply group by a final "s".
     */
    public final static String availabilityOptions = "availabilityOptions";
    public final static String productTypeDetails = "productTypeDetails";
    public final static String typeDetail = "typeDetail";
    
    /**
     * Value "actionDetails"; detail is a generic element name that is a substring of many other
     * values, so only equals isolates it.
     */
    public final static String ACTION_DETAILS = "actionDetails";
    public final static String detail = "detail";
    
    /// AdvanceSeatPayment Segements
    
    public final static String Ticket_DisplayTSMP="Ticket_DisplayTSMP";
	/**
	 * TSMP and TSM message names; Ticket_RetrieveListOfTSM and Ticket_CreateManualTSMP each get a
	 * reply constant below with the "Reply" suffix written out.
	 */
	public final static String Ticket_RetrieveListOfTSM="Ticket_RetrieveListOfTSM";
	public final static String Ticket_CreateManualTSMP="Ticket_CreateManualTSMP";

	/**
	 * Element names held only here.
	 */
	public final static String deadIndicator="deadIndicator";

	public final static String infantOrAdultAssociation="infantOrAdultAssociation";

	/**
	 * Reply names for the display, list, update and manual-create TSMP messages; each is a
	 * separate literal.
	 */
	public final static String Ticket_DisplayTSMPReply="Ticket_DisplayTSMPReply";

	public final static String Ticket_RetrieveListOfTSMReply="Ticket_RetrieveListOfTSMReply";
	public final static String Ticket_UpdateTSMPReply="Ticket_UpdateTSMPReply";

	public final static String Ticket_CreateManualTSMPReply="Ticket_CreateManualTSMPReply";
	/**
	 * errorWarningGroup, errorOrWarningCodeDetails and errorWarningDescription; the middle one
	 * uses "Or", the others do not.
	 */
	public final static String errorWarningGroup="errorWarningGroup";
	public final static String errorOrWarningCodeDetails="errorOrWarningCodeDetails";

	public final static String errorWarningDescription="errorWarningDescription";
	/**
	 * Three TSM detail names; detailsOfTSM is a prefix-like stem but "detailsOfRetrievedTSMs" and
	 * "detailsOfCreatedTSMs" do not start with it.
	 */
	public final static String detailsOfTSM="detailsOfTSM";
	public final static String detailsOfRetrievedTSMs="detailsOfRetrievedTSMs";

	public final static String detailsOfCreatedTSMs="detailsOfCreatedTSMs";
	/**
	 * Tattoo names use the double-"t" spelling "tattoo"; tattooOfTSM and tattooAndTypeOfTSM are
	 * distinct values.
	 */
	public final static String tattooOfTSM="tattooOfTSM";
	public final static String tattooAndTypeOfTSM="tattooAndTypeOfTSM";
	public final static String otherCompany="otherCompany";
	public final static String fareTattoos="fareTattoos";
	/**
	 * passengerTattoo and passengerTattoos differ by a trailing "s"; endsWith or startsWith tests
	 * on the singular also match the plural.
	 */
	public final static String passengerTattoo="passengerTattoo";
  
	public final static String passengerTattoos="passengerTattoos";

	/**
	 * passengerReference also equals Insurance_passengerReference.
	 */
	public final static String passengerReference="passengerReference";
	public final static String passengerName="passengerName";
	/**
	 * "rfics" and the later "rfisc" swap two letters and are different strings.
	 */
	public final static String rfics="rfics";

	/**
	 * tsmTypeAndIndicators, tsmFlags and tsmIndicators are separate values.
	 */
	public final static String tsmTypeAndIndicators="tsmTypeAndIndicators";
	public final static String tsmFlags="tsmFlags";
	public final static String tsmIndicators="tsmIndicators";

	/**
	 * monetaryInformation, bankExchangeRate, pricingAmount and fareCalculationAndRemarks each
	 * appear only once.
	 */
	public final static String monetaryInformation="monetaryInformation";
	public final static String bankExchangeRate="bankExchangeRate";
	public final static String pricingAmount="pricingAmount";
	public final static String fareCalculationAndRemarks="fareCalculationAndRemarks";

	/**
	 * creatorDetails, originatorId and originator; originatorId equals
	 * BOOKINGSOURCE_ORIGINIDENTIFICATION_ORIGINATORID, while originator is a prefix of it.
	 */
	public final static String creatorDetails="creatorDetails";

	public final static String originatorId="originatorId";

	/**
	 * The digit is part of the value; inHouseIdentification1 and 2 are separate strings.
	 */
	public final static String inHouseIdentification3 = "inHouseIdentification3";
	public final static String originator = "originator";
	/**
	 * originatorTypeCode differs from originatorDetails declared later.
	 */
	public final static String originatorTypeCode = "originatorTypeCode";
	
	/**
	 * creationDate and couponsDetails; couponsDetails and couponDetails below differ by one "s" in
	 * the middle.
	 */
	public final static String creationDate="creationDate";
	public final static String couponsDetails="couponsDetails";
  
	/**
	 * "couponDetails" without the inner "s"; equals never matches it to couponsDetails.
	 */
	public final static String couponDetails="couponDetails";
  
	/**
	 * productTattoo and serviceTattoos use the double-"t" spelling.
	 */
	public final static String productTattoo = "productTattoo";
	public final static String serviceTattoos="serviceTattoos";
	
	/**
	 * "rfisc" differs from "rfics" above; feeOwner and icw are held only here.
	 */
	public final static String rfisc="rfisc";
	public final static String feeOwner="feeOwner";
	public final static String icw="icw";
	
	/**
	 * couponValue, couponFlags and couponList all start with "coupon" and are separate values.
	 */
	public final static String couponValue="couponValue";
	
	public final static String couponFlags="couponFlags";
	
	/**
	 * Element name held only here.
	 */
	public final static String presentToAtAndRemarks="presentToAtAndRemarks";
	
	/**
	 * validityDates differs from validityInformation and validityPeriod.
	 */
	public final static String validityDates="validityDates";
	
	/**
	 * baggageInformation and couponList; baggageInformation differs from bagAllowanceInformation.
	 */
	public final static String baggageInformation="baggageInformation";
	public final static String couponList="couponList";
	
	/**
	 * cpnNumber and excessBaggageDetails; cpnNumber is not equal to couponValue or any "coupon"
	 * name.
	 */
	public final static String cpnNumber="cpnNumber";
	public final static String excessBaggageDetails="excessBaggageDetails";
  	
	/**
	 * baggageDetails and freeAllowance are held only here.
	 */
	public final static String baggageDetails="baggageDetails";
	public final static String freeAllowance="freeAllowance";
	
	/**
	 * quantityCode differs from quantity; location and freeTextData are generic names, and
	 * freeTextData differs from freetextData by one capital.
	 */
	public final static String quantityCode="quantityCode";
	public final static String location="location";
	public final static String freeTextData="freeTextData";
	
	/**
	 * segmentGroupingInfo and groupingCode are held only here.
	 */
	public final static String segmentGroupingInfo="segmentGroupingInfo";
	public final static String groupingCode="groupingCode";
	
	/**
	 * Marriage and connection codes: MARRIED_TAG holds "M", CONNECTION_TAG "CNX", and detailET
	 * "ET", which equals ticketTypeET.
	 */
	public final static String marriageDetail="marriageDetail";
	/**
	 * Value "tatooNum" with a single "t" in the middle; the TSM names use "tattoo".
	 */
	public final static String tatooNum="tatooNum";
	public final static String MARRIED_TAG="M";
	public final static String CONNECTION_TAG="CNX";
	public final static String detailET="ET";


	/**
	 * typeOfRequest with optionInfo and arguments; the four codes that follow are short upper-case
	 * strings.
	 */
	public final static String typeOfRequest = "typeOfRequest";
	public final static String optionInfo="optionInfo";
	public final static String arguments="arguments";
	/**
	 * "TN", "TD", "BIA" and "DIR" are each held by a single constant; two are two letters long and
	 * two are three.
	 */
	public final static String neutralOrder = "TN";
	public final static String byDepTime = "TD";
	public final static String biased = "BIA";
	public final static String directAccess = "DIR";
	
	/**
	 * itineraryfreeFormText keeps a lower-case "f" in "free" and differs from itineraryFreetext
	 * declared later.
	 */
	public final static String itineraryfreeFormText="itineraryfreeFormText";
	public final static String alternateCitiesOption="alternateCitiesOption";
	
	/**
	 * SSR element names; ssr is lower-case and differs from segmentNameSSR.
	 */
	public final static String serviceRequest="serviceRequest";
	public final static String referenceForDataElement="referenceForDataElement";
	public final static String ssr ="ssr";
	public final static String status ="status";
	public final static String offpoint ="offpoint";
	public final static String boardpoint ="boardpoint";
	/**
	 * seatPaxInfo and seatPaxDetails; seatPaxIndicator below shares the prefix but is a separate
	 * value.
	 */
	public final static String seatPaxInfo="seatPaxInfo";
	public final static String seatPaxDetails="seatPaxDetails";
	/**
	 * genericDetails is held only here.
	 */
	public final static String genericDetails="genericDetails";
	
	/**
	 * seatCharacteristic through otherSpecialCondition; specialCondition is a suffix of
	 * otherSpecialCondition.
	 */
	public final static String seatCharacteristic="seatCharacteristic";
	public final static String seatPaxIndicator="seatPaxIndicator";
	public final static String reasonForIssuanceCode ="reasonForIssuanceCode";
	public final static String specialCondition ="specialCondition";
	public final static String otherSpecialCondition ="otherSpecialCondition";
	
	/**
	 * Four-letter codes built from "NS" or "SM", then "S", then one letter; typeRQST is the only
	 * one outside that pattern. All nine values are distinct.
	 */
	public final static String typeNSST="NSST";
	public final static String typeSMST ="SMST";
	public final static String typeRQST ="RQST";
	public final static String typeNSSA ="NSSA";
	public final static String typeSMSA ="SMSA";
	
	/**
	 * typeNSSB, typeSMSB, typeNSSW and typeSMSW follow the same four-letter pattern as those
	 * above.
	 */
	public final static String typeNSSB ="NSSB";
	public final static String typeSMSB ="SMSB";
	public final static String typeNSSW="NSSW";
	public final static String typeSMSW="SMSW";
	
	/**
	 * seatRequest, ssrb, data, crossRef and seatType; data is a generic value and ssrb differs
	 * from ssr by a trailing "b".
	 */
	public final static String seatRequest="seatRequest";
	public final static String ssrb="ssrb";
	public final static String data="data";
	public final static String crossRef="crossRef";
	public final static String seatType="seatType";
	
	/**
	 * Single-letter seat type codes; "S", "K", "T" and "E" are also held by generalIndicatorS,
	 * generalIndicatorK, qualifierT and entryTypeE.
	 */
	public final static String seatTypeS="S";
	public final static String seatTypeN="N";
	public final static String seatTypeW="W";
	public final static String seatTypeA="A";
	public final static String seatTypeK="K";
	public final static String seatTypeB="B";
	public final static String seatTypeT="T";
	/**
	 * Holds two characters, "FC", unlike the single-letter codes around it, so code that compares
	 * these values as one char or by length 1 would not handle this one.
	 */
	public final static String seatTypeF="FC";
	public final static String seatTypeL="L";
	public final static String seatTypeE="E";
	/**
	 * seatGroup, seat, special and sk; sk is lower-case and differs from segmentNameSK.
	 */
	public final static String seatGroup="seatGroup";
	public final static String seat="seat";
	public final static String special="special";
	public final static String sk="sk";
	
	/**
	 * travelProduct differs from TRAVEL_PRODUCT_INFORMATION.
	 */
	public final static String travelProduct="travelProduct";
	
	public final static String product="product";
	/**
	 * relatedProduct equals HOTELSEGMENT_RELATEDPRODUCT; RELATED_PRODUCT_INFORMATION holds
	 * "relatedproductInformation" with a lower-case "p", not a camel-case join.
	 */
	public final static String relatedProduct="relatedProduct";
	public final static String RELATED_PRODUCT_INFORMATION="relatedproductInformation";
	
	/**
	 * depDate and depTime differ from departureDate and departureTime.
	 */
	public final static String depDate="depDate";
	public final static String depTime="depTime";
	
	/**
	 * arrDate and arrTime differ from arrivalDate and arrivalTime declared later.
	 */
	public final static String arrDate="arrDate";
	public final static String arrTime="arrTime";
	
	
	/**
	 * productDetails equals Insurance_productDetails; identification is a substring of many
	 * values, so only equals picks it out.
	 */
	public final static String productDetails="productDetails";
	public final static String identification="identification";
	public final static String airAuxItinerary = "airAuxItinerary";
	/**
	 * "ARNK" is held only by this constant.
	 */
	public final static String identificationARNK = "ARNK";
	
	
	/**
	 * messageAction, business and function; function is a substring of businessFunction and
	 * messageFunction, so contains or endsWith tests would match those too.
	 */
	public final static String messageAction="messageAction";
	public final static String business="business";
	public final static String function="function";
	
	/**
	 * selectionDetailsAir through optionDetail; selection is a prefix of selectionDetails and
	 * selectionInformation.
	 */
	public final static String selectionDetailsAir = "selectionDetailsAir";
	public final static String selection="selection";
	public final static String generalOption="generalOption";
	public final static String optionDetail ="optionDetail";
	
	/**
	 * reservationInfoSell, cityCode, classOfService and identificationOPEN; cityCode equals the
	 * hotel reference city-code constants.
	 */
	public final static String reservationInfoSell="reservationInfoSell";
	public final static String cityCode ="cityCode";
	public final static String classOfService ="classOfService";
	public final static String identificationOPEN = "OPEN";
	
	/**
	 * boardpointDetail and offpointDetail use lower-case "p"; boardPointDetails and
	 * offPointDetails later use upper-case "P" and a trailing "s".
	 */
	public final static String boardpointDetail="boardpointDetail";
	public final static String offpointDetail="offpointDetail";
	/**
	 * company equals Insurance_company; companyDetail differs from companyDetails by a trailing
	 * "s".
	 */
	public final static String company="company";
	public final static String companyDetail="companyDetail";
	
	/**
	 * Holds "1", the same text as typeRetrieveRedisplay, CustomerDiscount and miles.
	 */
	public final static String functionAIR="1";
	public final static String date="date";
	
	/* Tags for Powered_POR_Search */
    
    public final static String PoweredPOR_Search = "PoweredPOR_Search";
    /**
     * POR search request names; porFndQryParams is held only here.
     */
    public final static String porFndQryParams = "porFndQryParams";

    /**
     * Paging and language names; resultMaxItems and indexOfItem differ from maxNumberItems and
     * numberOfItems.
     */
    public final static String resultListType = "resultListType";
    public final static String outputLanguage = "outputLanguage";
    public final static String resultMaxItems = "resultMaxItems";
    public final static String indexOfItem = "indexOfItem";
    public final static String targetCategoryCode = "targetCategoryCode";

    /**
     * geocode and geoCode differ only in the case of the "c"; both identifiers are legal and their
     * values differ, so equals never matches one to the other.
     */
    public final static String geocode = "geocode";
    public final static String geoCode = "geoCode";
    public final static String longitude = "longitude";
    public final static String latitude = "latitude";

    /**
     * businessId through radius; radius differs from radiusSearch.
     */
    public final static String businessId = "businessId";
    public final static String categoryCode = "categoryCode";
    public final static String foreignKey = "foreignKey";
    public final static String porId = "porId";
    public final static String radius = "radius";

    /**
     * area and stateCode; stateCode differs from state and countryState.
     */
    public final static String area = "area";
    public final static String stateCode ="stateCode";

    /**
     * iataCode and the name group; name equals Insurance_name, and nameOfPOR differs from porName.
     */
    public final static String iataCode = "iataCode";
    public final static String name = "name";
    public final static String nameType = "nameType";
    public final static String referenceName = "referenceName";
    public final static String displayedName = "displayedName";
    public final static String nameOfPOR = "nameOfPOR";

    /**
     * language equals TEXTOPTIONS_REMARKDETAILS_LANGUAGE and Insurance_language.
     */
    public final static String language = "language";
    public final static String searchType = "searchType";

    /* Tags for PowerdPOR_Search Response*/
    
    public final static String PoweredPOR_SearchReply = "PoweredPOR_SearchReply";
    /**
     * POR search reply names; porFndContext and porName are held only here.
     */
    public final static String porFndContext = "porFndContext";
    public final static String porName = "porName";
    public final static String scaleFactor = "scaleFactor";
    /**
     * porInstData and internalKey; distance differs from distanceDecimalPoint.
     */
    public final static String porInstData = "porInstData";
    public final static String internalKey = "internalKey";
    public final static String distance = "distance";

    /**
     * Address component names; addressComp1 to 3 end in a digit that is part of the value.
     */
    public final static String addressComp1 = "addressComp1";
    public final static String addressComp2 = "addressComp2";
    public final static String addressComp3 = "addressComp3";
    /**
     * cityName and postCode; postCode differs from postalCode and zipCode.
     */
    public final static String cityName = "cityName";
    public final static String postCode = "postCode";
    public final static String countrySubEntity = "countrySubEntity";
    /**
     * lastUpdSrc and lastUpdDateTime; porStatus, porOwner and porShortDesc share the "por" prefix.
     */
    public final static String lastUpdSrc  = "lastUpdSrc";
    public final static String lastUpdDateTime  = "lastUpdDateTime";
    public final static String porStatus  = "porStatus";
    public final static String porOwner  = "porOwner";
    public final static String porShortDesc  = "porShortDesc";
    /**
     * shortDesc is a suffix of porShortDesc, so endsWith("shortDesc") is false against
     * "porShortDesc" only because of the capital "S".
     */
    public final static String shortDesc  = "shortDesc";
    public final static String infoType  = "infoType";
    /**
     * hitCount is held only here.
     */
    public final static String hitCount  = "hitCount";
        
    /* Tags for Powered_Hotel List*/
    
    public final static String PoweredHotel_AvailabilityMultiProperties = "PoweredHotel_AvailabilityMultiProperties";
    /**
     * The value starts with "PoweredHOTELBUNDLE_", not the "PoweredHotel_" in the constant name;
     * the same holds for the scroll name on the next line.
     */
    public final static String PoweredHotel_AvailabilityBundledProperties = "PoweredHOTELBUNDLE_AvailabilityBundledProperties";
    public final static String PoweredHotel_AvailabilityMultiScroll = "PoweredHOTELBUNDLE_AvailabilityMultiScroll";
    /**
     * scrollingInformation and displayRequest; the four codes that follow are three-digit strings
     * with leading zeros.
     */
    public final static String scrollingInformation = "scrollingInformation";
    public final static String displayRequest = "displayRequest";
    /**
     * "050", "030", "014" and "019" keep their leading zero. Under equals, "014" is not "14",
     * though Integer.parseInt returns 14 for both; NO_MORE_HOTEL_AVAILABLE and
     * MORE_HOTEL_AVAILABLE below hold the two-digit forms.
     */
    public final static String ORIGINAL_DISPLAY = "050";
    public final static String MORE_DISPLAY = "030";
    public final static String NO_MORE_AVAILABLE = "014";
    public final static String MORE_AVAILABLE = "019";
    
    /**
     * maxNumberItems; the next constant's value keeps the letter order "candiadte", and a lookup
     * must use that exact text.
     */
    public final static String maxNumberItems = "maxNumberItems";
    public final static String candiadteListId = "candiadteListId";
    /**
     * nextItemReference is held only here.
     */
    public final static String nextItemReference = "nextItemReference";
        
    /**
     * Hotel property selection names; checkInDate and checkOutDate differ from checkInDay and
     * checkOutDay declared later.
     */
    public final static String hotelPropertySelection = "hotelPropertySelection";
    public final static String checkInDate = "checkInDate";
    public final static String checkOutDate = "checkOutDate";
    /**
     * roomDetails through rateCodeRequested; rangeMax and rangeMin differ from maxRate and
     * minRate.
     */
    public final static String roomDetails = "roomDetails";
    public final static String availabilityStatus = "availabilityStatus";
    public final static String occupancy = "occupancy";
    public final static String rateDetails = "rateDetails";
    public final static String rangeMax = "rangeMax";
    public final static String rangeMin = "rangeMin";
    public final static String negotiatedRateSelection = "negotiatedRateSelection";
    public final static String rateCodeRequested = "rateCodeRequested";
    
    /**
     * Location preference names; areaCode differs from areaLocationCode.
     */
    public final static String hotelLocationPrefInfo = "hotelLocationPrefInfo";
    public final static String locationSelection = "locationSelection";
    public final static String areaCode = "areaCode";
    /**
     * providerSelection with chainCode; chainCode equals
     * HOTEL_PROPERTY_INFO_HOTEL_REFERENCE_CHAINCODE.
     */
    public final static String providerSelection = "providerSelection";
    public final static String chainCode = "chainCode";
    /**
     * categorySelection with ratingCode, and facilitySelection with facilityCode; each value
     * appears only once.
     */
    public final static String categorySelection = "categorySelection";
    public final static String ratingCode = "ratingCode";
    public final static String facilitySelection = "facilitySelection";
    public final static String facilityCode = "facilityCode";
    
    /**
     * hotelNameSelection and nameSearch differ from hotelName.
     */
    public final static String hotelNameSelection = "hotelNameSelection";
    public final static String nameSearch = "nameSearch";
    
    /**
     * Reference-point names; porCategory differs from porCategoryCode, and porGeocode uses
     * lower-case "c" unlike geoCode.
     */
    public final static String hotelRefPointInfo = "hotelRefPointInfo";
    public final static String porCategory = "porCategory";
    public final static String porIdentification = "porIdentification";
    public final static String cityIATACode = "cityIATACode";
    public final static String porGeocode = "porGeocode";
    public final static String porLongitude = "porLongitude";
    public final static String porLatitude = "porLatitude";
    
    /**
     * radiusSearch, distanceDecimalPoint and measureUnit; measureUnit differs from
     * measureUnitQualifier.
     */
    public final static String radiusSearch = "radiusSearch";
    public final static String distanceDecimalPoint = "distanceDecimalPoint";
    public final static String measureUnit = "measureUnit";
    
    /* Tags for Powered_Hotel List Reply */
    
    public final static String PoweredHotel_AvailabilityMultiPropertiesReply = "PoweredHotel_AvailabilityMultiPropertiesReply";
    /**
     * Reply values again start with "PoweredHOTELBUNDLE_" rather than "PoweredHotel_".
     */
    public final static String PoweredHotel_AvailabilityBundledPropertiesReply = "PoweredHOTELBUNDLE_AvailabilityBundledPropertiesReply";
    public final static String PoweredHotel_AvailabilityMultiScrollReply = "PoweredHOTELBUNDLE_AvailabilityMultiScrollReply";
    public final static String displayResponse = "displayResponse";
    /**
     * Two-digit forms "14" and "19"; they do not equal "014" and "019" held by NO_MORE_AVAILABLE
     * and MORE_AVAILABLE under equals.
     */
    public final static String NO_MORE_HOTEL_AVAILABLE = "14";
    public final static String MORE_HOTEL_AVAILABLE = "19";
    
    /**
     * Property availability names; propertyCode and propertyName are held only here.
     */
    public final static String propertyAvailabilityList = "propertyAvailabilityList";
    public final static String hotelProductInfo = "hotelProductInfo";
    public final static String propertyHeaderDetails = "propertyHeaderDetails";
    public final static String chainName = "chainName";
    public final static String propertyCode = "propertyCode";
    public final static String propertyName = "propertyName";
    /**
     * areaLocationCode is distinct from areaCode and locationCode.
     */
    public final static String areaLocationCode = "areaLocationCode";
    
    /**
     * bestTransportation through currencyRequested; propertyCurrencyCode differs from
     * currencyCode.
     */
    public final static String bestTransportation = "bestTransportation";
    public final static String accessQualifier = "accessQualifier";
    public final static String featuresOtherCategory = "featuresOtherCategory";
    public final static String fireSafetyCompliant = "fireSafetyCompliant";
    public final static String otherHotelInformation = "otherHotelInformation";
    public final static String propertyCurrencyCode = "propertyCurrencyCode";
    public final static String currencyRequested = "currencyRequested";
    
    /**
     * pointOfReferenceDetails, direction and hotelScaleFactor; hotelScaleFactor differs from
     * scaleFactor.
     */
    public final static String pointOfReferenceDetails = "pointOfReferenceDetails";
    public final static String direction = "direction";
    public final static String hotelScaleFactor = "hotelScaleFactor";
    
    /**
     * Rate range names; each rate bound carries a loaded and a display value with its own
     * decimal-point element, all distinct strings.
     */
    public final static String rateRangeInformation = "rateRangeInformation";
    public final static String minRate = "minRate";
    public final static String loadedValue = "loadedValue";
    public final static String loadedDecimalPoint = "loadedDecimalPoint";
    public final static String displayValue = "displayValue";
    public final static String displayDecimalPoint = "displayDecimalPoint";
    public final static String maxRate = "maxRate";
    
    /**
     * hotelAvailabilityStatus differs from availabilityStatus and roomAvailabilityStatus.
     */
    public final static String hotelAvailabilityStatus = "hotelAvailabilityStatus";
    public final static String priceSpecificationCode = "priceSpecificationCode";
    public final static String rateCode = "rateCode";
        
    /**
     * selectionInformation equals HOTELSEGMENT_SELECTIONINFORMATION; hotelPropertyInfo equals
     * HOTEL_PROPERTY_INFO.
     */
    public final static String selectionInformation = "selectionInformation";
    public final static String hotelPropertyInfo = "hotelPropertyInfo";
    public final static String couponInfo = "couponInfo";
    
    /**
     * hotelReference equals HOTEL_PROPERTY_INFO_HOTEL_REFERENCE; hotelCode equals
     * HOTEL_PROPERTY_INFO_HOTEL_REFERENCE_HOTELCODE.
     */
    public final static String hotelChainInformation = "hotelChainInformation";
    public final static String hotelReference = "hotelReference";
    public final static String hotelCode = "hotelCode";
    
    /**
     * awards, award and rating; award is a prefix of awards.
     */
    public final static String awards = "awards";
    public final static String award = "award";
    public final static String rating = "rating";
    
    /* UI_Hotel_Single Availability */
    
    public final static String PoweredHotel_HTLSingleAvailability = "PoweredHotel_SingleAvailability";
    /**
     * propertyInformation, roomType and bedType; roomType equals
     * ROOMRATEDETAILS_ROOMINFORMATION_ROOMRATEIDENTIFIER_ROOMTYPE.
     */
    public final static String propertyInformation = "propertyInformation";
    public final static String roomType = "roomType";
    public final static String bedType = "bedType";
    
    /**
     * Request name with the "ETVHotel_" prefix, a different string from the "PoweredHotel_" single
     * availability name.
     */
    public final static String ETVHotel_StandardAccessSingleAvailability = "ETVHotel_StandardAccessSingleAvailability";

    /* Tags for UIHotel_SingleAvailabilityReply */

    public final static String ETVHotel_StandardAccessSingleAvailabilityReply = "ETVHotel_StandardAccessSingleAvailabilityReply";
    /**
     * The value drops the "HTL" in the constant name: it is
     * "PoweredHotel_SingleAvailabilityReply".
     */
    public final static String PoweredHotel_HTLSingleAvailabilityReply = "PoweredHotel_SingleAvailabilityReply";
    /**
     * Single availability reply names through minStayRequired; each value is held once.
     */
    public final static String singleAvailabilityDetails = "singleAvailabilityDetails";
    public final static String marketingFreeText = "marketingFreeText";
    public final static String propertyAvailability = "propertyAvailability";
    public final static String rateRestrictedDetails = "rateRestrictedDetails";
    public final static String rateInformation = "rateInformation";
    /**
     * rateReferenceDetails, displayLineNumber and providerBookingCode; displayLineNumber differs
     * from lineNumber.
     */
    public final static String rateReferenceDetails = "rateReferenceDetails";
    public final static String displayLineNumber = "displayLineNumber";
    public final static String providerBookingCode = "providerBookingCode";
    public final static String rateAmountDetails = "rateAmountDetails";
    public final static String rateInformationDetails = "rateInformationDetails";
    /**
     * ratePlan is a prefix of ratePlanCode, ratePlanId and ratePlanInformation; only equals
     * isolates it.
     */
    public final static String ratePlan = "ratePlan";
    public final static String rateIndicators = "rateIndicators";
    public final static String rateChangeIndicator = "rateChangeIndicator";
    public final static String guaranteeRequired = "guaranteeRequired";
    public final static String minStayRequired = "minStayRequired";
    
    /**
     * roomAvailabilityStatus through rateLineDescription; roomInformation equals
     * ROOMRATEDETAILS_ROOMINFORMATION.
     */
    public final static String roomAvailabilityStatus = "roomAvailabilityStatus";
    public final static String mealIncluded = "mealIncluded";
    public final static String sellRules = "sellRules";
    public final static String roomInformation = "roomInformation";
    public final static String rateCategory = "rateCategory";
    public final static String processIndicator = "processIndicator";
    /**
     * rateCategoryCode and rateQualified are held only here.
     */
    public final static String rateCategoryCode = "rateCategoryCode";
    public final static String rateQualified = "rateQualified";
    public final static String rateDescriptionDetails = "rateDescriptionDetails";
    public final static String rateLineDescription = "rateLineDescription";
    
    /**
     * Message error names; errorCodeOwner equals Insurance_errorCodeOwner and errorFreeText equals
     * Insurance_errorFreeText.
     */
    public final static String messageErrorList = "messageErrorList";
    public final static String messageErrorInformation = "messageErrorInformation";
    public final static String errorCodeOwner = "errorCodeOwner";
    public final static String errorFreeText = "errorFreeText";
    public final static String errorText = "errorText";
    /**
     * freeTextQualification equals Insurance_freeTextQualification.
     */
    public final static String freeTextQualification = "freeTextQualification";
    
    /**
     * discountDetails, discountInformation and discountCode; discount alone is a prefix of all
     * three.
     */
    public final static String discountDetails = "discountDetails";
    public final static String discountInformation = "discountInformation";
    public final static String discountCode = "discountCode";
    
    public final static String bookingClassInformation = "bookingClassInformation";
    /**
     * The value "LineNum" begins with a capital letter, unlike most element names here.
     */
    public final static String LineNum = "LineNum";
    
    /* Tags for UIHotel_Terms */
    
    public final static String PoweredHotel_Terms = "PoweredHotel_Terms";
    
    /* Tags for UIHotel_TermsReply */
    
    public final static String PoweredHotel_TermsReply = "PoweredHotel_TermsReply";
    /**
     * Same value as addressInformationType.
     */
    public final static String informationType = "informationType";
    public final static String hotelTermsList = "hotelTermsList";
    
	/**
	 * checkInDay and checkOutDay differ from checkInDate and checkOutDate.
	 */
	public final static String checkInDay = "checkInDay";
	public final static String checkOutDay = "checkOutDay";
	/**
	 * hotelTerms is a prefix of hotelTermsList and hotelTermsInformation.
	 */
	public final static String hotelTerms = "hotelTerms";
	public final static String hotelTermsInformation = "hotelTermsInformation";
 
    

    /* Tags for CSSImg_Info_ImageSearch( ETVCar_InformationImage ) */
    
    public final static String PoweredCar_InformationImage = "PoweredCar_InformationImage";
    /**
     * Car image request names; clientLanguage and languageDetails are held only here.
     */
    public final static String contentRequests = "contentRequests";
    public final static String clientLanguage = "clientLanguage";
    public final static String languageDetails = "languageDetails";
    /**
     * pickupDate, userKey and itemIdentification; itemIdentification differs from identification.
     */
    public final static String pickupDate = "pickupDate";
    public final static String userKey = "userKey";
    public final static String itemIdentification = "itemIdentification";
    /**
     * idNumber and accessKeyCategory are held only here.
     */
    public final static String idNumber = "idNumber";
    public final static String accessKeyCategory = "accessKeyCategory";
    /**
     * provider is a prefix of providerName, providerDetails and others; vehicleSpecific and
     * vehicleId are distinct.
     */
    public final static String provider = "provider";
    public final static String vehicleSpecific = "vehicleSpecific";
    public final static String vehicleId = "vehicleId";
    /**
     * pictureSizes, vehicleLocation and firstLocationDetails; pictureSizes differs from
     * pictureSize declared in the reply group.
     */
    public final static String pictureSizes = "pictureSizes";
    public final static String vehicleLocation = "vehicleLocation";
    public final static String firstLocationDetails = "firstLocationDetails";

    /**
     * Qualifier codes as strings: "162", "84" and "145"; each is held by one constant and compared
     * as text.
     */
    public final static String QUALIFIER_COUNTRY = "162";
    public final static String QUALIFIER_STATE = "84";
    public final static String QUALIFIER_AIRPORT_CITY = "145";
    /**
     * "ACR", "2", "V", "L" and "CAR" are short code strings; "2" also equals kilometers and
     * typeRetrieveByRecordLocator.
     */
    public final static String VEHICLE_TYPE_ACCRISS = "ACR";
    public final static String LANGUAGE_UNDERSTOOD = "2";
    public final static String VEHICLE = "V";
    public final static String LOGO = "L";
    public final static String TRAVEL_SECTOR_CAR = "CAR";
    /**
     * The only field here that is not a compile-time constant: it is created when the interface is
     * initialised, is not inlined into callers, and cannot appear as a case label. Built with new
     * Integer, it is a distinct object, so compare with equals or intValue; == against another
     * Integer checks identity, while == against an int unboxes and compares 176.
     */
    public final static Integer PICK_UP_LOCATION = new Integer(176);

    /* Tags for CSSImg_Info_ImageFound( ETVCar_InformationImage ) */
    
    public final static String PoweredCar_InformationImageReply = "PoweredCar_InformationImageReply";
    /**
     * contentResponses and contentType; contentType differs from contentRequests.
     */
    public final static String contentResponses = "contentResponses";

    public final static String contentType = "contentType";
    /**
     * requestedVehicleId, foundVehicleId and foundLocation are held only here.
     */
    public final static String requestedVehicleId = "requestedVehicleId";
    public final static String foundVehicleId = "foundVehicleId";
    public final static String foundLocation = "foundLocation";
    
    /**
     * vehicleItems and sizedPictures; logoURL and vehicleURL differ from imageURL.
     */
    public final static String vehicleItems = "vehicleItems";
    public final static String sizedPictures = "sizedPictures";
    public final static String logoURL = "logoURL";
    public final static String vehicleURL = "vehicleURL";
    /**
     * logoItems, logoSizes, nonNumericalAttributes and pictureSize; pictureSize lacks the trailing
     * "s" of pictureSizes.
     */
    public final static String logoItems = "logoItems";
    public final static String logoSizes = "logoSizes";
    public final static String nonNumericalAttributes = "nonNumericalAttributes";
    public final static String pictureSize = "pictureSize";
    
    /* Tags for CSSCar_LocationList ( ETVCar_LocationList )  */
    
    public final static String PoweredCar_LocationList = "PoweredCar_LocationList";
    /**
     * Car location list request names; lastItemRetrieved differs from lastItemsDetails and
     * lastItemIdentifier.
     */
    public final static String lastItemRetrieved = "lastItemRetrieved";
    /**
     * companySelection and companyInformation differ from companyInfo and companyDetails.
     */
    public final static String companySelection = "companySelection";
    public final static String companyInformation = "companyInformation";
    /**
     * cityAirportSelection and cityOrAirportTag; cityOrAirportTag holds a value ending in "Tag".
     */
    public final static String cityAirportSelection = "cityAirportSelection";
    public final static String cityOrAirportTag = "cityOrAirportTag";
    /**
     * locationInfo and airportOrCityCode; locationInfo differs from locationInformation.
     */
    public final static String locationInfo = "locationInfo";
    public final static String airportOrCityCode = "airportOrCityCode";
    /**
     * countryState and state; state is a suffix of countryState.
     */
    public final static String countryState = "countryState";
    public final static String state = "state";
    /**
     * selectionOptions through vicinityCode; companyAccessIndicator differs from
     * compagnyAccessIndicator in the reply group by one letter.
     */
    public final static String selectionOptions = "selectionOptions";
    public final static String accessTypeInfo = "accessTypeInfo";
    public final static String companyAccessIndicator = "companyAccessIndicator";
    public final static String accessType = "accessType";
    /**
     * vicinityInfo, vicinityIndicator and vicinityCode are element names; vicinity later holds the
     * code "VIC".
     */
    public final static String vicinityInfo = "vicinityInfo";
    public final static String vicinityIndicator = "vicinityIndicator";
    public final static String vicinityCode = "vicinityCode";
    
    /* Tags for CSSCar_LocationListReply ( ETVCar_LocationListReply )  */
    
    public final static String PoweredCar_LocationListReply = "PoweredCar_LocationListReply";
    
    /**
     * Car location list reply names; countryAndState differs from countryState.
     */
    public final static String countryAndState = "countryAndState";
    public final static String carLocationListDetails = "carLocationListDetails";
    public final static String companyAccessType = "companyAccessType";
    /**
     * airportTerminalInfo, airportCode and terminalInformation; airportCode differs from
     * airportOrCityCode.
     */
    public final static String airportTerminalInfo = "airportTerminalInfo";
    public final static String airportCode = "airportCode";
    public final static String terminalInformation = "terminalInformation";
    public final static String companyInfo = "companyInfo";
    /**
     * locationAddress, addressInfo, addressFormat and postalCode; addressInfo equals
     * Insurance_addressInfo.
     */
    public final static String locationAddress = "locationAddress";
    public final static String addressInfo = "addressInfo";
    public final static String addressFormat = "addressFormat";
    public final static String postalCode = "postalCode";
    
    /**
     * agency and compagnyAccessIndicator; the value keeps the letters "compagny", so it does not
     * equal companyAccessIndicator.
     */
    public final static String agency = "agency";
    public final static String compagnyAccessIndicator = "compagnyAccessIndicator";
    /**
     * otherSelectionDetails, locationInformation and locationCode are held only here.
     */
    public final static String otherSelectionDetails = "otherSelectionDetails";
    public final static String locationInformation = "locationInformation";
    public final static String locationCode = "locationCode";

    /**
     * Three-letter codes "VIC", "DEL", "SHT", "COL" and "OHR"; shuttlInfo in between is an element
     * name whose value is "shuttleInfo", with the "e" that its constant name lacks.
     */
    public final static String vicinity = "VIC";
    public final static String delivery = "DEL";
    public final static String shuttle = "SHT";
    public final static String shuttlInfo = "shuttleInfo";
    public final static String collection ="COL";
    public final static String outofoffice = "OHR";

    /**
     * optionInformation is held only here.
     */
    public final static String optionInformation = "optionInformation";

    /* Tags for CSSCar_LocationInformaiton ( ETVCar_InfoLocation ) */
    
    public final static String geoCoding = "geoCoding";
    /**
     * position, geoSystem and porPosition; position is a suffix of porPosition only in lower case,
     * so endsWith("position") is false for "porPosition".
     */
    public final static String position = "position";
    public final static String geoSystem = "geoSystem";
    public final static String porPosition = "porPosition";
    /**
     * measurementQualifier with codes "1" and "2"; those strings are shared with several other
     * constants, as noted with typeRetrieveRedisplay.
     */
    public final static String measurementQualifier = "measurementQualifier";
    public final static String miles = "1";
    public final static String kilometers = "2";
    /**
     * measurementDetails through porForeignKey; measureUnitQualifier differs from measureUnit.
     */
    public final static String measurementDetails = "measurementDetails";
    public final static String significance = "significance";
    public final static String measureUnitQualifier = "measureUnitQualifier";
    public final static String measurementValue = "measurementValue";
    /**
     * porBusinessID ends in upper-case "ID", unlike businessId.
     */
    public final static String porBusinessID = "porBusinessID";
    public final static String porCategoryCode ="porCategoryCode";
    public final static String categoryCodeInfo = "categoryCodeInfo";
    public final static String porForeignKey = "porForeignKey";
    
    /**
     * porAccuracy and numberOfItems; numberOfItems differs from Insurance_numberOfItemsDetails.
     */
    public final static String porAccuracy = "porAccuracy";
    public final static String numberOfItems = "numberOfItems";
    
    /**
     * cityAndAssociated, associatedCityInfo and associatedCityCode each appear once.
     */
    public final static String cityAndAssociated = "cityAndAssociated";
    public final static String associatedCityInfo = "associatedCityInfo";
    public final static String associatedCityCode = "associatedCityCode";
    
    /**
     * Application error names; errorNumber and responseType are held only here.
     */
    public final static String applicationErrorDetail = "applicationErrorDetail";
    public final static String errorNumber = "errorNumber";
    public final static String responseType = "responseType";
    /**
     * responsibleAgency is held only here.
     */
    public final static String responsibleAgency = "responsibleAgency";
    
    /**
     * errorInformation equals Insurance_errorInformation; freeTextQualifier equals
     * Insurance_freeTextQualifier.
     */
    public final static String errorInformation = "errorInformation";
    public final static String freeTextQualifier = "freeTextQualifier";
    
    /* Tags for CSSCar_MultiAvailability ( ETVCar_CarAvailability ) */
    
    public final static String PoweredCar_MultiAvailability = "PoweredCar_MultiAvailability";
    /**
     * Car availability request names; scrolling is a prefix of scrollingInfo, scrollingGroup and
     * scrollingInformation.
     */
    public final static String PoweredCar_SingleAvailability = "PoweredCar_SingleAvailability";
    public final static String scrolling = "scrolling";
    public final static String scrollingInfo = "scrollingInfo";
    /**
     * lastItemsDetails, lastItemIdentifier and actionRequestCode are held only here.
     */
    public final static String lastItemsDetails = "lastItemsDetails";
    public final static String lastItemIdentifier = "lastItemIdentifier";
    public final static String actionRequestCode = "actionRequestCode";
    
    /**
     * providerDetails, carCompany and companyDetails; companyDetails differs from companyDetail by
     * a trailing "s".
     */
    public final static String providerDetails = "providerDetails";
    public final static String carCompany = "carCompany";
    public final static String companyDetails = "companyDetails";
    /**
     * travelSector, accessLevel and stdFqTvNbr; travelSector holds an element name, not the "CAR"
     * code of TRAVEL_SECTOR_CAR.
     */
    public final static String travelSector = "travelSector";
    public final static String accessLevel = "accessLevel";
    public final static String stdFqTvNbr = "stdFqTvNbr";
    
    /**
     * Same value as FREQUENTTRAVELLERINFO_FREQUENTTRAVELLERDETAILS; carrier equals
     * FREQUENTTRAVELLERINFO_FREQUENTTRAVELLERDETAILS_CARRIER.
     */
    public final static String frequentTravellerDetails = "frequentTravellerDetails";
    public final static String carrier = "carrier";
    
    /**
     * customerInfo, customerReferences and referenceQualifier equal CUSTOMERINFO,
     * CUSTOMERINFO_CUSTOMERREFERENCES and CUSTOMERINFO_CUSTOMERREFERENCES_REFERENCEQUALIFIER.
     */
    public final static String customerInfo = "customerInfo";
    public final static String customerReferences = "customerReferences";
    public final static String referenceQualifier = "referenceQualifier";
    
    /**
     * "CD" equals the constant CD, "PC" equals PC, and "FT" equals FT and segmentNameFT; "1" and
     * "11" are distinct strings, and "1" is a prefix of "11".
     */
    public final static String CorporateDiscount = "CD";
    public final static String CustomerDiscount = "1";
    public final static String InclusiveTour = "11";
    public final static String PromotionalCode = "PC";
    public final static String FrequentTraveler = "FT";
    /**
     * referenceNumber equals CUSTOMERINFO_CUSTOMERREFERENCES_REFERENCENUMBER;
     * pickupDropoffLocation, pickupDropoffLocs and pickupDropoffLocations are three distinct
     * values.
     */
    public final static String referenceNumber = "referenceNumber";
    public final static String otherCustomerRef = "otherCustomerRef";    
    public final static String pickupDropoffLocation = "pickupDropoffLocation";
    public final static String pickupDropoffLocs = "pickupDropoffLocs";
    
    /**
     * locationType and locationDescription are held only here.
     */
    public final static String locationType = "locationType";
    public final static String locationDescription = "locationDescription";
    
    /**
     * pickupDropoffTimes with beginDateTime and endDateTime; the latter two equal the
     * REQUESTED_DATES and Insurance constants of the same name.
     */
    public final static String pickupDropoffTimes = "pickupDropoffTimes";
    public final static String beginDateTime = "beginDateTime";
    public final static String endDateTime = "endDateTime";
    
    /**
     * rateCodeInfo through chargeDetails; rateinfo uses a lower-case "i" and differs from rateInfo
     * declared later.
     */
    public final static String rateCodeInfo = "rateCodeInfo";
    public final static String fareCategories = "fareCategories";
    public final static String fareType = "fareType";
    public final static String rateinfo = "rateinfo";
    /**
     * tariffInfo equals Insurance_tariffInfo and HOTELSEGMENT_..._TARIFFINFO; ratePlanIndicator
     * equals the hotel sell constant of the same word.
     */
    public final static String tariffInfo = "tariffInfo";
    public final static String ratePlanIndicator = "ratePlanIndicator";
    public final static String chargeDetails = "chargeDetails";
    
    /**
     * vehicleType and vehiculeType differ by one letter and are separate values; equals never
     * matches them to each other.
     */
    public final static String vehicleType = "vehicleType";
    public final static String vehiculeType = "vehiculeType";
    public final static String vehicleTypeInfo = "vehicleTypeInfo";
    /**
     * vehTypeOptionQualifier is held only here.
     */
    public final static String vehTypeOptionQualifier = "vehTypeOptionQualifier";
    
    /**
     * vehicleRentalNeedType, vehicleTypeOwner and vehicleRentalPrefType each appear once.
     */
    public final static String vehicleRentalNeedType = "vehicleRentalNeedType";
    public final static String vehicleTypeOwner = "vehicleTypeOwner";
    public final static String vehicleRentalPrefType = "vehicleRentalPrefType";
    
    /**
     * userPreferences and codedLanguage equal Insurance_userPreferences and
     * Insurance_codedLanguage.
     */
    public final static String userPreferences = "userPreferences";
    public final static String codedLanguage = "codedLanguage";
    
    /* Tags for CSSCar_SingleAvailabilityReply ( ETVCar_CarSingleAvailabilityReply )*/
    
    public final static String PoweredCar_SingleAvailabilityReply = "PoweredCar_SingleAvailabilityReply";
    /**
     * Car availability reply names; avlScreenHeader and companyLocationInfo are held only here.
     */
    public final static String PoweredCar_MultiAvailabilityReply = "PoweredCar_MultiAvailabilityReply";
    public final static String avlScreenHeader = "avlScreenHeader";
    public final static String companyLocationInfo = "companyLocationInfo";
    /**
     * carCompanyData, locationTimeInfo and marketingText; carCompanyData differs from companyData.
     */
    public final static String carCompanyData = "carCompanyData";
    public final static String locationTimeInfo = "locationTimeInfo";
    public final static String marketingText = "marketingText";
    
    /**
     * availabilityLine and availabiltyLine differ by one letter and are separate values; code
     * matching either spelling needs both constants.
     */
    public final static String availabilityLine = "availabilityLine";
    public final static String availabiltyLine = "availabiltyLine";

    /**
     * companyData through extraRateTypeInfo; rateAmount differs from rateAmountDetails and
     * rateAmountInformation.
     */
    public final static String companyData = "companyData";
    public final static String pickupDropoffLocationQual = "pickupDropoffLocationQual";
    public final static String rateDetailsInfo  ="rateDetailsInfo";
    public final static String rateIdentifier = "rateIdentifier";
    public final static String rateAmount = "rateAmount";
    public final static String rateCurrency = "rateCurrency";
    public final static String rateType = "rateType";
    public final static String rateAmountQualifier = "rateAmountQualifier";
    public final static String rateConvertedQualifier = "rateConvertedQualifier";
    public final static String extraRateTypeInfo = "extraRateTypeInfo";
    

    /**
     * associatedCharges, chargeType and amountQualifier; chargeType differs from chargeDetails.
     */
    public final static String associatedCharges = "associatedCharges";
    public final static String chargeType = "chargeType";
    public final static String amountQualifier = "amountQualifier";

    /**
     * rateStatus and statusCode with the code "NN"; statusCode equals
     * HOTELSEGMENT_RELATEDPRODUCT_STATUSCODE.
     */
    public final static String rateStatus = "rateStatus";
    public final static String statusCode = "statusCode";
    public final static String statusCodeNN = "NN";
    
    /**
     * vehicleInformation through rateFTNumber; ruleInfo differs from ruleDetails and
     * rulesInformation.
     */
    public final static String vehicleInformation = "vehicleInformation";
    public final static String vehicleCharacteristic = "vehicleCharacteristic";
    public final static String ruleInfo = "ruleInfo";
    public final static String rateMarketingInfo = "rateMarketingInfo";
	public final static String rateCustomerInfo = "rateCustomerInfo";
    public final static String rateFTNumber = "rateFTNumber";
    
    /**
     * termsAndConditions, sellFromAvailabilityGroup, validityPeriod and validityTokens each appear
     * once.
     */
    public final static String termsAndConditions = "termsAndConditions";
    public final static String sellFromAvailabilityGroup = "sellFromAvailabilityGroup";
    public final static String validityPeriod = "validityPeriod";
    public final static String validityTokens = "validityTokens";
    
    /**
     * errorSituation and applicationError; applicationErrorInfo and applicationErrorCode differ
     * from applicationErrorDetail.
     */
    public final static String errorSituation = "errorSituation";
    public final static String applicationError = "applicationError";
    public final static String applicationErrorInfo = "applicationErrorInfo";
    public final static String applicationErrorCode = "applicationErrorCode";
    
    /* Tags for CSSCar_Policy ( ETVCar_Policy ) */
    
    public final static String PoweredCar_Policy = "PoweredCar_Policy";
    /**
     * locationAndCompanyGroup and scrollingGroup are held only here.
     */
    public final static String locationAndCompanyGroup = "locationAndCompanyGroup";
    public final static String scrollingGroup = "scrollingGroup";
    
    /* Tags for CSSCar_PolicyReply ( ETVCar_PolicyReply ) */
    
    public final static String PoweredCar_PolicyReply = "PoweredCar_PolicyReply";
    /**
     * Car policy reply names; policyDetails equals Insurance_policyDetails.
     */
    public final static String policyDetails = "policyDetails";
    public final static String policyInfo = "policyInfo";
    public final static String policyType = "policyType";
    
    /**
     * policyName through periodIndicator; maxDaySurcharge and periodIndicator are held only here.
     */
    public final static String policyName = "policyName";
    public final static String policyAmount = "policyAmount";
    public final static String insuranceIndicator = "insuranceIndicator";
    public final static String maxDaySurcharge = "maxDaySurcharge";
    public final static String periodIndicator = "periodIndicator";
    
    /**
     * vehiclePolicyDetails, vehicleIndicator and ruleType; ruleType differs from ruleQualifier.
     */
    public final static String vehiclePolicyDetails = "vehiclePolicyDetails";
    public final static String vehicleIndicator = "vehicleIndicator";
    public final static String ruleType = "ruleType";
    
    /**
     * Rule quantity and text names; ruleQuantityUnit differs from quantityUnit.
     */
    public final static String ruleQuantity = "ruleQuantity";
    public final static String ruleQuantityUnit = "ruleQuantityUnit";
    public final static String ruleQualifier = "ruleQualifier";
    public final static String ruleDescription = "ruleDescription";
    public final static String vehicleFreeText = "vehicleFreeText";
    
    /**
     * vehicleTypeList and vehicleIdentificationInfo; vehicleTypeList differs from vehicleTypeInfo.
     */
    public final static String vehicleTypeList = "vehicleTypeList";
    public final static String vehicleIdentificationInfo = "vehicleIdentificationInfo";
    
    /**
     * policyFreeText and frequency are held only here.
     */
    public final static String policyFreeText = "policyFreeText";
    public final static String frequency =  "frequency";
   
    
   
    /* Tags for CSSCar_RateInformationFromAvailability ( ETVCar_CarRateInformation ) */
    
    public final static String PoweredCar_RateInformationFromAvailability = "PoweredCar_RateInformationFromAvailability";
    /**
     * rateSource and pnrDetails; pnrDetails differs from pnrInfo.
     */
    public final static String rateSource = "rateSource";
    public final static String pnrDetails ="pnrDetails";
	/**
	 * selectionDetails equals HOTELSEGMENT_SELECTIONINFORMATION_SELECTIONDETAILS; rateInfo differs
	 * from rateinfo by the capital "I".
	 */
	public final static String selectionDetails = "selectionDetails";
	public final static String rateInfo = "rateInfo";

    /* Tags for CSSCar_RateInformationFromAvailabilityReply ( ETVCar_RateInformationReply ) */

    public final static String PoweredCar_RateInformationFromAvailabilityReply = "PoweredCar_RateInformationFromAvailabilityReply";
    /**
     * errorWarning, openingHours and phone; errorWarning is a prefix of errorWarningGroup and
     * errorWarningDescription.
     */
    public final static String errorWarning = "errorWarning";
    public final static String openingHours = "openingHours";
	public final static String phone = "phone";
	

    /* Tags for CSSCar_ RateInformationFromBookingReply(ETVCar_ RateInformationReply) */

    public final static String telephoneNumber="telephoneNumber";
    public final static String PHO = "PHO";
    public final static String FAX = "FAX";
	/**
	 * companyIdentification is held only here.
	 */
	public final static String companyIdentification="companyIdentification";
	
	/**
	 * vehicleInfoGroup through vehicleInfo; vehicleInfo is a prefix of vehicleInfoGroup.
	 */
	public final static String vehicleInfoGroup="vehicleInfoGroup";
	public final static String vehicleDetails="vehicleDetails";
	public final static String carModel="carModel";
    public final static String vehicleInfo="vehicleInfo";
    
    /**
     * taxCovSurchargeGroup, taxSurchargeCoverageInfo, periodType and additionalInfo each appear
     * once.
     */
    public final static String taxCovSurchargeGroup="taxCovSurchargeGroup";
    public final static String taxSurchargeCoverageInfo="taxSurchargeCoverageInfo";
    public final static String periodType="periodType";
    public final static String additionalInfo="additionalInfo";
    
 	/**
 	 * numberInParty is held only here.
 	 */
 	public final static String numberInParty="numberInParty";

	/**
	 * Rate code and rule names; rateDetail differs from rateDetails and rateDetailsInfo.
	 */
	public final static String rateCodeGroup="rateCodeGroup";
	public final static String rateDetail="rateDetail";
	public final static String otherRules="otherRules";
	/**
	 * ruleText and textType; textType differs from typeOfRequest and textSubjectQualifier.
	 */
	public final static String ruleText="ruleText";
	public final static String textType="textType";
	/**
	 * daysOfOperation, quantityUnit, comment and amountType are held only here.
	 */
	public final static String daysOfOperation="daysOfOperation";
	public final static String quantityUnit="quantityUnit";
	public final static String comment="comment";
	public final static String amountType="amountType";
	/**
	 * otherRulesGroup and ruleDetails; otherRules is a prefix of otherRulesGroup.
	 */
	public final static String otherRulesGroup="otherRulesGroup";
	public final static String ruleDetails="ruleDetails";
  

    /**
     * Message-only reply names; Text, ErrorCode and LineType start with capitals, so Text does not
     * equal text and ErrorCode does not equal errorCode.
     */
    public final static String MessagesOnly_Reply = "MessagesOnly_Reply";
    public final static String CAPI_Messages = "CAPI_Messages";
    public final static String Text = "Text";
    public final static String ErrorCode = "ErrorCode";
    public final static String LineType = "LineType";
    
    /**
     * otherDataFreeText, freeTextDetail and longFreeText use upper-case "Text", unlike
     * otherDataFreetext, freetextDetail and longFreetext declared earlier.
     */
    public final static String otherDataFreeText = "otherDataFreeText";
    public final static String freeTextDetail = "freeTextDetail";
    public final static String longFreeText= "longFreeText";
    
    /**
     * service is a prefix of serviceClass, serviceRequest, serviceDetails and serviceTattoos; only
     * equals isolates it.
     */
    public final static String service = "service";
    
    /**
     * Code "P04" and segment code "AM"; each is held by one constant.
     */
    public final static String fareDiscountTypeKey = "P04";
    public final static String segmentNameAM = "AM";
    
    /**
     * structuredAddress differs from structuredRemark.
     */
    public final static String structuredAddress = "structuredAddress";
    
    /**
     * Upper-case word code held only here.
     */
    public final static String CAR_RATE_CATEGORY_LEISURE = "LEISURE"; 
    
    
    /**
     * Same value as informationType; the codes that follow are "P24", "P19", "P25", "2" and "P08",
     * and only the billing code is a bare digit.
     */
    public final static String addressInformationType = "informationType";
    public final static String addressInformationTypeHome = "P24";
    public final static String addressInformationTypeMiscellaneous = "P19";
    public final static String addressInformationTypeDelivery = "P25";
    public final static String addressInformationTypeBilling = "2";
    public final static String addressInformationTypeCommon = "P08";
    
    /**
     * The mandatory-part constants hold "optionA1" and "optionTextA1", where the trailing "A1" is
     * part of the element name, not the street code; addressOptionalPartText equals optionText.
     */
    public final static String addressMandatoryPartCode = "optionA1";
    public final static String addressOptionalData = "optionalData";
    public final static String addressMandatoryPartText = "optionTextA1";
    public final static String addressOptionalPartText = "optionText";
    
    /**
     * Two-letter address part codes; "CI" equals segmentNameCI and "ST" equals identifierST,
     * qualifierST and ST, so these values are not unique in the interface.
     */
    public final static String addressPartCode_Street1 = "A1";
    public final static String addressPartCode_Street2 = "A2";
    public final static String addressPartCode_Line1 = "L1";
    public final static String addressPartCode_Line2 = "L2";
    public final static String addressPartCode_City = "CI";
    public final static String addressPartCode_State = "ST";
    public final static String addressPartCode_Country = "CO";
    public final static String addressPartCode_ZipCode = "ZP";
    /**
     * "NA", "CY" and "PO" are held only by these address part constants.
     */
    public final static String addressPartCode_ContactName = "NA";
    public final static String addressPartCode_Company = "CY";
    public final static String addressPartCode_PO_Box = "PO";    
   /**
    * Card payment element names; creditCardCode and approvalCode differ from creditCardNumber and
    * approvalcode.
    */
   public final static String creditCardCode = "creditCardCode";
    public final static String accountNumber = "accountNumber";
    /**
     * currencyCode differs from propertyCurrencyCode and currencyIsoCode.
     */
    public final static String currencyCode = "currencyCode";
    public final static String approvalCode = "approvalCode";
    
    /**
     * fop and formOfPayment; formOfPayment also equals
     * GUARANTEEORDEPOSIT_CREDITCARDINFO_FORMOFPAYMENT and Insurance_formOfPayment.
     */
    public final static String fop = "fop";
    public final static String formOfPayment = "formOfPayment";
    
    /**
     * fopExtension through printedFreeflow; cvData and chdData each appear once.
     */
    public final static String fopExtension = "fopExtension";
    public final static String newFopsDetails = "newFopsDetails";
    public final static String cvData = "cvData";
    public final static String chdData = "chdData";
    public final static String printedFreeflow = "printedFreeflow";
    
    /* Sell tags */
    
    public final static String SELL_FROM_RECO = "PoweredLowestFare_SellFromRecommendation";
    public final static String SELL_FROM_RECO_REPLY = "PoweredLowestFare_SellFromRecommendationReply";
    /**
     * Value "message", a prefix of messageAction and many other values; only equals isolates it.
     */
    public final static String SFR_MESSAGE = "message";
    /**
     * Same values as messageFunctionDetails and messageFunction declared near the end;
     * SFR_ADDITIONAL_MESSAGE_FUNCTION equals additionalMessageFunction.
     */
    public final static String SFR_MESSAGE_FUNCTION_DETAILS = "messageFunctionDetails";
    public final static String SFR_MESSAGE_FUNCTION = "messageFunction";
    public final static String SFR_ADDITIONAL_MESSAGE_FUNCTION = "additionalMessageFunction";
    /**
     * Same value as offpointDetails and AIR_SELL_FROM_AVAIL_OFFPOINT_DETAILS; offPointDetails with
     * a capital "P" is a different value.
     */
    public final static String SFR_OFFPOINT_DETAILS = "offpointDetails";
    /**
     * Code strings "M1" and "183"; each is held by one constant.
     */
    public final static String SFR_ADDITIONAL_MESSAGE_FUNCTION_VALUE_FLAVOUR_M1 = "M1";
    public final static String SFR_MESSAGE_FUNCTION_VALUE = "183";

    /**
     * Air sell message names; the three element constants below repeat the SFR_ element values
     * under other names.
     */
    public final static String AIR_SELL_FROM_AVAIL = "PoweredAir_SellFromAvailability";
    public final static String AIR_SELL_FROM_AVAIL_REPLY = "PoweredAir_SellFromAvailabilityReply";
    public final static String AIR_SELL_FROM_AVAIL_MESSAGE_FUNCTION_DETAILS = "messageFunctionDetails";
    public final static String AIR_SELL_FROM_AVAIL_MESSAGE_FUNCTION = "messageFunction";
    public final static String AIR_SELL_FROM_AVAIL_OFFPOINT_DETAILS = "offpointDetails";

    /**
     * Hotel sell request names; productInformation equals Insurance_productInformation.
     */
    public final static String POWEREDHOTEL_SELL = "PoweredHotel_Sell";
    public final static String PRODUCTINFORMATION = "productInformation";

    /**
     * The long constant names spell a nesting path, but each value is only the last element name,
     * for example "hotelCode"; where an element sits comes from the code that builds it, not from
     * the value.
     */
    public final static String HOTEL_PROPERTY_INFO = "hotelPropertyInfo";
    public final static String HOTEL_PROPERTY_INFO_HOTEL_REFERENCE = "hotelReference";
    public final static String HOTEL_PROPERTY_INFO_HOTEL_REFERENCE_CHAINCODE = "chainCode";
    public final static String HOTEL_PROPERTY_INFO_HOTEL_REFERENCE_CITYCODE = "cityCode";
    public final static String HOTEL_PROPERTY_INFO_HOTEL_REFERENCE_HOTELCODE = "hotelCode";
    
    /**
     * requestedDates and its date parts; the year, month and day values here equal the constants
     * year, month and day and their END and HOTELSEGMENT counterparts.
     */
    public final static String REQUESTED_DATES = "requestedDates";
    /**
     * The value is "businessSemantic", the same as businessSemantic; the constant name's spelling
     * has no effect on it.
     */
    public final static String REQUESTED_DATES_BUISINESS_SEMANTIC = "businessSemantic";
    /**
     * timeMode equals the constant timeMode in the best-fare group.
     */
    public final static String REQUESTED_DATES_TIMEMODE = "timeMode";
    public final static String REQUESTED_DATES_BEGINDATETIME = "beginDateTime";
    public final static String REQUESTED_DATES_BEGINDATETIME_YEAR = "year";    
    public final static String REQUESTED_DATES_BEGINDATETIME_MONTH = "month";
    public final static String REQUESTED_DATES_BEGINDATETIME_DAY = "day";
    
    /**
     * END values match the BEGIN ones above word for word; only the enclosing beginDateTime or
     * endDateTime element tells them apart.
     */
    public final static String REQUESTED_DATES_ENDDATETIME = "endDateTime";
    public final static String REQUESTED_DATES_ENDDATETIME_YEAR = "year";
    public final static String REQUESTED_DATES_ENDDATETIME_MONTH = "month";
    public final static String REQUESTED_DATES_ENDDATETIME_DAY = "day";
    
    /**
     * Room rate detail path constants; roomRateIdentifier equals the hotel pricing constant
     * roomRateIdentifier.
     */
    public final static String ROOMRATEDETAILS = "roomRateDetails";
    public final static String ROOMRATEDETAILS_ROOMINFORMATION = "roomInformation";
    public final static String ROOMRATEDETAILS_ROOMINFORMATION_ROOMRATEIDENTIFIER = "roomRateIdentifier";
    public final static String ROOMRATEDETAILS_ROOMINFORMATION_ROOMRATEIDENTIFIER_ROOMTYPE = "roomType";
    /**
     * ratePlanCode equals ratePlanCode in the hotel pricing group.
     */
    public final static String ROOMRATEDETAILS_ROOMINFORMATION_ROOMRATEIDENTIFIER_RATEPLANCODE = "ratePlanCode";
    /**
     * guestCountDetails, numberOfUnit and unitQualifier; numberOfUnit differs from numberOfUnits
     * by a trailing "s".
     */
    public final static String ROOMRATEDETAILS_ROOMINFORMATION_GUESTCOUNTDETAILS = "guestCountDetails";
    public final static String ROOMRATEDETAILS_ROOMINFORMATION_GUESTCOUNTDETAILS_NUMBEROFUNIT = "numberOfUnit";
    public final static String ROOMRATEDETAILS_ROOMINFORMATION_GUESTCOUNTDETAILS_UNITQUALIFIER = "unitQualifier";
    /**
     * bookingCode equals the hotel pricing constant bookingCode.
     */
    public final static String ROOMRATEDETAILS_ROOMINFORMATION_BOOKINGCODE = "bookingCode";
    
    /**
     * bookingSource path constants; originIdentification equals the earlier constant of the same
     * value.
     */
    public final static String BOOKINGSOURCE = "bookingSource";
    public final static String BOOKINGSOURCE_ORIGINIDENTIFICATION = "originIdentification";
    public final static String BOOKINGSOURCE_ORIGINIDENTIFICATION_ORIGINATORID = "originatorId";
    
    /**
     * Same values as customerInfo, customerReferences, referenceQualifier and referenceNumber in
     * the car availability group.
     */
    public final static String CUSTOMERINFO = "customerInfo";
    public final static String CUSTOMERINFO_CUSTOMERREFERENCES = "customerReferences";
    public final static String CUSTOMERINFO_CUSTOMERREFERENCES_REFERENCEQUALIFIER = "referenceQualifier";
    public final static String CUSTOMERINFO_CUSTOMERREFERENCES_REFERENCENUMBER = "referenceNumber";
    
    /**
     * Same value as frequentTravellerInfo and retrieve_frequentTravellerInfo; the last part below
     * holds the generic "number".
     */
    public final static String FREQUENTTRAVELLERINFO = "frequentTravellerInfo";
    public final static String FREQUENTTRAVELLERINFO_FREQUENTTRAVELLERDETAILS = "frequentTravellerDetails";
    public final static String FREQUENTTRAVELLERINFO_FREQUENTTRAVELLERDETAILS_CARRIER = "carrier";
    /**
     * "number" also equals the constant number; it is a substring of many values, so only equals
     * isolates it.
     */
    public final static String FREQUENTTRAVELLERINFO_FREQUENTTRAVELLERDETAILS_NUMBER = "number";
    
    /**
     * Guarantee or deposit payment path constants; paymentInfo differs from paymentInformation and
     * paymentDetails.
     */
    public final static String GUARANTEEORDEPOSIT = "guaranteeOrDeposit";
    public final static String GUARANTEEORDEPOSIT_PAYMENTINFO = "paymentInfo";
    public final static String GUARANTEEORDEPOSIT_PAYMENTINFO_PAYMENTDETAILS = "paymentDetails";
    /**
     * formOfPaymentCode, paymentType, serviceToPay and referenceNumber; formOfPaymentCode equals
     * the hotel pricing constant of that name.
     */
    public final static String GUARANTEEORDEPOSIT_PAYMENTINFO_PAYMENTDETAILS_FORMOFPAYMENTCODE = "formOfPaymentCode";
    public final static String GUARANTEEORDEPOSIT_PAYMENTINFO_PAYMENTDETAILS_PAYMENTTYPE = "paymentType";
    public final static String GUARANTEEORDEPOSIT_PAYMENTINFO_PAYMENTDETAILS_SERVICETOPAY = "serviceToPay";
    public final static String GUARANTEEORDEPOSIT_PAYMENTINFO_PAYMENTDETAILS_REFERENCENUMBER = "referenceNumber";   
    
    /**
     * Credit card info path constants; "type" is a generic value also held by
     * TEXTOPTIONS_REMARKDETAILS_TYPE, REFERENCEFORSEGMENT_REFERENCEDETAILS_TYPE, Insurance_type
     * and type.
     */
    public final static String GUARANTEEORDEPOSIT_CREDITCARDINFO = "creditCardInfo";
    public final static String GUARANTEEORDEPOSIT_CREDITCARDINFO_FORMOFPAYMENT = "formOfPayment";
    public final static String GUARANTEEORDEPOSIT_CREDITCARDINFO_FORMOFPAYMENT_TYPE = "type";
    public final static String GUARANTEEORDEPOSIT_CREDITCARDINFO_FORMOFPAYMENT_VENDORCODE = "vendorCode";
    /**
     * creditCardNumber and expiryDate equal the constants creditCardNumber and expiryDate.
     */
    public final static String GUARANTEEORDEPOSIT_CREDITCARDINFO_FORMOFPAYMENT_CREDITCARDNUMBER = "creditCardNumber";
    public final static String GUARANTEEORDEPOSIT_CREDITCARDINFO_FORMOFPAYMENT_EXPIRYDATE = "expiryDate";
    
    /**
     * Text option path constants; remarkDetails equals Insurance_remarkDetails, and source and
     * encoding equal the constants source and encoding.
     */
    public final static String TEXTOPTIONS = "textOptions";
    public final static String TEXTOPTIONS_REMARKDETAILS = "remarkDetails";
    public final static String TEXTOPTIONS_REMARKDETAILS_TYPE = "type";
    public final static String TEXTOPTIONS_REMARKDETAILS_FREETEXT = "freetext";
    public final static String TEXTOPTIONS_REMARKDETAILS_BUSINESSFUNCTION = "businessFunction";
    public final static String TEXTOPTIONS_REMARKDETAILS_LANGUAGE = "language";
    public final static String TEXTOPTIONS_REMARKDETAILS_SOURCE = "source";
    public final static String TEXTOPTIONS_REMARKDETAILS_ENCODING = "encoding";
    
    /**
     * Same value as referenceForSegment; the last part below is the generic "value".
     */
    public final static String REFERENCEFORSEGMENT = "referenceForSegment";
    public final static String REFERENCEFORSEGMENT_REFERENCEDETAILS = "referenceDetails";
    public final static String REFERENCEFORSEGMENT_REFERENCEDETAILS_TYPE = "type";
    public final static String REFERENCEFORSEGMENT_REFERENCEDETAILS_VALUE = "value";
    
    /**
     * Hotel sell reply path constants; reservation and controlNumber equal the constants of the
     * same value.
     */
    public final static String POWEREDHOTEL_SELLREPLY = "PoweredHotel_SellReply";
    public final static String RESERVATIONINFO = "reservationInfo";
    public final static String RESERVATIONINFO_RESERVATION = "reservation";
    public final static String RESERVATIONINFO_RESERVATION_CONTROLNUMBER = "controlNumber";
    public final static String RESERVATIONINFO_RESERVATION_CONTROLTYPE = "controlType";

    /**
     * The HOTELSEGMENT_ names below repeat whole paths, yet many values repeat plain words such as
     * "year" or "hotelCode"; two constants with the same last word compare equal.
     */
    public final static String HOTELSEGMENT = "hotelSegment";
    public final static String HOTELSEGMENT_BOOKINGIDENTIFIER = "bookingIdentifier";
    public final static String HOTELSEGMENT_BOOKINGIDENTIFIER_REFERENCETYPE = "referenceType";
    /**
     * Same value as UNIQUE_REFERENCE and uniqueReference.
     */
    public final static String HOTELSEGMENT_BOOKINGIDENTIFIER_UNIQUEREFERENCE = "uniqueReference";
    public final static String HOTELSEGMENT_RELATEDPRODUCT = "relatedProduct";
    public final static String HOTELSEGMENT_RELATEDPRODUCT_STATUSCODE = "statusCode";
    public final static String HOTELSEGMENT_SELECTIONINFORMATION = "selectionInformation";
    public final static String HOTELSEGMENT_SELECTIONINFORMATION_SELECTIONDETAILS = "selectionDetails";
    public final static String HOTELSEGMENT_SELECTIONINFORMATION_SELECTIONDETAILS_OPTION = "option";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO = "hotelReservationInfo";
    /**
     * Nested requested-date path; the year, month and day values repeat "year", "month" and "day".
     */
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_REQUESTEDDATES = "requestedDates";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_REQUESTEDDATES_BEGINDATETIME = "beginDateTime";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_REQUESTEDDATES_BEGINDATETIME_YEAR = "year";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_REQUESTEDDATES_BEGINDATETIME_MONTH = "month";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_REQUESTEDDATES_BEGINDATETIME_DAY = "day";    
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_REQUESTEDDATES_ENDDATETIME = "endDateTime";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_REQUESTEDDATES_ENDDATETIME_YEAR = "year";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_REQUESTEDDATES_ENDDATETIME_MONTH = "month";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_REQUESTEDDATES_ENDDATETIME_DAY = "day";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_HOTELPROPERTYINFO = "hotelPropertyInfo";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_HOTELPROPERTYINFO_HOTELREFERENCE = "hotelReference";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_HOTELPROPERTYINFO_HOTELREFERENCE_CHAINCODE = "chainCode";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_HOTELPROPERTYINFO_HOTELREFERENCE_CITYCODE = "cityCode";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_HOTELPROPERTYINFO_HOTELREFERENCE_HOTELCODE = "hotelCode";
    /**
     * "hotelName" equals the hotel pricing constant hotelName.
     */
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_HOTELPROPERTYINFO_HOTELNAME = "hotelName";
    /**
     * bookingSource path repeated under hotelReservationInfo with identical values to
     * BOOKINGSOURCE and its children.
     */
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_BOOKINGSOURCE = "bookingSource";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_BOOKINGSOURCE_ORIGINIDENTIFICATION = "originIdentification";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_BOOKINGSOURCE_ORIGINIDENTIFICATION_ORIGINATORID = "originatorId";    
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_ROOMRATEDETAILS = "roomRateDetails";
    /**
     * The constant name says TARIFDETAILS, but the value is "tariffDetails" with two "f"s.
     */
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_ROOMRATEDETAILS_TARIFDETAILS = "tariffDetails";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_ROOMRATEDETAILS_TARIFDETAILS_TARIFFINFO = "tariffInfo";
    /**
     * amount and currency equal the constants amount and currency; ratePlanIndicator and
     * rateChangeIndicator equal their earlier namesakes.
     */
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_ROOMRATEDETAILS_TARIFDETAILS_TARIFFINFO_AMOUNT = "amount";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_ROOMRATEDETAILS_TARIFDETAILS_TARIFFINFO_CURRENCY = "currency";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_ROOMRATEDETAILS_TARIFDETAILS_TARIFFINFO_RATEPLANINDICATOR = "ratePlanIndicator";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_ROOMRATEDETAILS_TARIFDETAILS_TARIFFINFO_RATECHANGEINDICATOR = "rateChangeIndicator";    
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_ROOMRATEDETAILS_ROOMINFORMATION = "roomInformation";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_ROOMRATEDETAILS_ROOMINFORMATION_ROOMRATEIDENTIFIER = "roomRateIdentifier";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_ROOMRATEDETAILS_ROOMINFORMATION_ROOMRATEIDENTIFIER_ROOMTYPE = "roomType";
    /**
     * The constant name ends in NBRE, but the value is "confirmationNbr".
     */
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_CONFIRMATIONNBRE = "confirmationNbr";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_CONFIRMATIONNBRE_RESERVATION = "reservation";
    /**
     * companyId equals the constant companyId; controlType and controlNumber equal their earlier
     * namesakes.
     */
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_CONFIRMATIONNBRE_RESERVATION_COMPANYID = "companyId";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_CONFIRMATIONNBRE_RESERVATION_CONTROLTYPE = "controlType";
    public final static String HOTELSEGMENT_HOTELRESERVATIONINFO_CONFIRMATIONNBRE_RESERVATION_CONTROLNUMBER = "controlNumber";
    
    /**
     * elementErrorText, alternatePropertyList and alternatePropertyIndicator;
     * alternatePropertyList is a prefix-related but distinct value from
     * alternatePropertyIndicator.
     */
    public final static String elementErrorText	=	"elementErrorText";
    public final static String alternatePropertyList	=	"alternatePropertyList";
    public final static String alternatePropertyIndicator	=	"alternatePropertyIndicator";
    
    
    /* Air_FlightInfo */
    public final static String PoweredAir_FlightInfo = "PoweredAir_FlightInfo";
    
    /**
     * Flight info request names; flightDate differs from departureDate.
     */
    public final static String flightDate = "flightDate";
    
    /**
     * trueLocationId is held only here.
     */
    public final static String trueLocationId = "trueLocationId";
    
    /**
     * boardPointDetails and offPointDetails use capital "P" and differ from boardpointDetail,
     * offpointDetail and offpointDetails.
     */
    public final static String boardPointDetails = "boardPointDetails";
    public final static String offPointDetails = "offPointDetails";
    
    /**
     * marketingCompany, operatingCompany, flightNumber and operationalSuffix each appear once.
     */
    public final static String marketingCompany = "marketingCompany";
    public final static String operatingCompany = "operatingCompany";
    public final static String flightNumber = "flightNumber";
    public final static String operationalSuffix = "operationalSuffix";
    
    /**
     * generalFlightInfo differs from flightInfo and basicFlightInfo.
     */
    public final static String generalFlightInfo = "generalFlightInfo";
    
    /* Air_FlightInfoReply */
    
    public final static String PoweredAir_FlightInfoReply = "PoweredAir_FlightInfoReply";
    
    /**
     * group1, group2 and group4 end in a digit that is part of each value.
     */
    public final static String group1 = "group1";
    /**
     * responseError is held only here.
     */
    public final static String responseError = "responseError";
    public final static String group2 = "group2";
    
    /**
     * flightScheduleDetails, additionalProductDetails and interactiveFreeText each appear once.
     */
    public final static String flightScheduleDetails = "flightScheduleDetails";
    public final static String additionalProductDetails = "additionalProductDetails";
    public final static String interactiveFreeText = "interactiveFreeText";
    
    public final static String group4 = "group4";
    /**
     * boardPointAndOffPointDetails is held only here.
     */
    public final static String boardPointAndOffPointDetails = "boardPointAndOffPointDetails";
    
    /**
     * arrivalDate and arrivalTime differ from arrDate and arrTime.
     */
    public final static String arrivalDate = "arrivalDate";
    public final static String arrivalTime = "arrivalTime";
    
    /**
     * productIdDetails and legDetails; legDetails differs from legDateTime and legDuration.
     */
    public final static String productIdDetails = "productIdDetails";
    public final static String legDetails = "legDetails";
    
    /**
     * numberOfStops and duration; duration is a suffix of legDuration only in lower case, so
     * endsWith("duration") is false for "legDuration".
     */
    public final static String numberOfStops = "numberOfStops";
    public final static String duration = "duration";
    
    /**
     * productInfo and bookingClassDetails; productInfo differs from productInformation.
     */
    public final static String productInfo = "productInfo";
    public final static String bookingClassDetails = "bookingClassDetails";
    
    /**
     * Same value as bookingClass declared in the rebook group.
     */
    public final static String BOOKING_CLASS = "bookingClass";
    /**
     * designator and specialService; designator is a suffix of classDesignator only in lower case,
     * so "classDesignator".endsWith("designator") is false.
     */
    public final static String designator = "designator";
    public final static String specialService = "specialService";
    
    /**
     * facilitiesInformation, equipmentInfo and cabinClassDetails each appear once.
     */
    public final static String facilitiesInformation = "facilitiesInformation";
    public final static String equipmentInfo = "equipmentInfo";
    public final static String cabinClassDetails = "cabinClassDetails";
    
    /**
     * numberOfSeats differs from numberOfSeatsInfo; classDesignator is held only here.
     */
    public final static String numberOfSeats = "numberOfSeats";
    public final static String classDesignator = "classDesignator";
    
    /* Beta Powered Service */
    
    public final static String Beta_CreditCardAttributeDataUpdateReply = "Beta_CreditCardAttributeDataUpdateReply";
    /**
     * Reply names with the "Beta_" prefix; Beta_CreditCardCheckReply is a different string from
     * CreditCardCheckReply.
     */
    public final static String Beta_AuthenticationDataReply = "Beta_AuthenticationDataReply";
    public final static String Beta_CreditCardCheckReply = "Beta_CreditCardCheckReply";
    
    /* Basic 3D Powered Service Request Tags */
    
    public final static String CreditCardAttributeDataUpdate = "Powered3DTicket_CreditCardAttributeDataUpdate";
    /**
     * Request values start with "Powered3DTicket_", except CreditCardCheck, whose value starts
     * with "PoweredTicket_".
     */
    public final static String AuthenticationData = "Powered3DTicket_AuthenticationData";
    public final static String CreditCardCheck = "PoweredTicket_CreditCardCheck";
    
    /* Basic 3D Powered Service Reply Tags */
    
    public final static String CreditCardAttributeDataUpdateReply = "Powered3DTicket_CreditCardAttributeDataUpdateReply";
    /**
     * Reply names pair with the requests above; CreditCardCheckReply equals
     * PoweredTicket_CreditCardCheckReply.
     */
    public final static String AuthenticationDataReply = "Powered3DTicket_AuthenticationDataReply";
    public final static String CreditCardCheckReply = "PoweredTicket_CreditCardCheckReply";
    
    /* 3D Plus Service Request Tags */
    
    public final static String CreditCardEnrollmentAuthentication = "Powered3DTicket_CCEnrollmentAuthentication";
    /**
     * Request and reply values here abbreviate "CreditCard" to "CC" in the middle, so they do not
     * equal names built from the constant names.
     */
    public final static String CreditCardEnrollmentAuthenticationReply = "Powered3DTicket_CCEnrollmentAuthenticationReply";
    public final static String CreditCardValidationAuthentication = "Powered3DTicket_CCValidationAuthentication";
    public final static String CreditCardValidationAuthenticationReply = "Powered3DTicket_CCValidationAuthenticationReply";
    public final static String CreditCardAuthorization = "Powered3DTicket_CreditCardAuthorization";
    public final static String CreditCardAuthorizationReply = "Powered3DTicket_CreditCardAuthorizationReply";
    
    /* 3D AXML Service Request Tags */
    
    public final static String CreditCardAuthorization1AXML = "Ticket_3DCCAuthorization";
    public final static String CreditCardAuthorization1AXMLReply = "Ticket_3DCCAuthorizationReply";
    
    /**
     * recloc differs from rloc and recordLocator; each is a separate string.
     */
    public final static String recloc = "recloc";
    public final static String paxSegAssociation = "paxSegAssociation";
    /**
     * fopSeqNumber differs from fopSequenceNumber declared later.
     */
    public final static String fopSeqNumber = "fopSeqNumber";
    /**
     * hiddenData and authenticationCode are held only here.
     */
    public final static String hiddenData = "hiddenData";
    public final static String authenticationCode = "authenticationCode";
    
	/******************** 3D positional TAGS **********************/
	public final static String transactionIdentifier = "transactionIdentifier";
	/**
	 * merchantURL is held only here.
	 */
	public final static String merchantURL = "merchantURL";
	/**
	 * The value is "dateTimeInformation", longer than the constant name suggests.
	 */
	public final static String dateTimeInfo = "dateTimeInformation";
	/**
	 * communicationDetails and commAddress each appear once.
	 */
	public final static String communicationDetails = "communicationDetails";
	public final static String commAddress = "commAddress";
	/**
	 * transactionAmount, terminalIdentification and creditCardAttribute; creditCardAttribute
	 * differs from creditCardAttributeDataUpdate names.
	 */
	public final static String transactionAmount = "transactionAmount";
	public final static String terminalIdentification = "terminalIdentification";
	public final static String creditCardAttribute = "creditCardAttribute"; 
	/**
	 * addressVerification and authenticationResponseMessage are held only here.
	 */
	public final static String addressVerification = "addressVerification";
	public final static String authenticationResponseMessage = "authenticationResponseMessage";


    /**
     * Same value as FREQUENTTRAVELLERINFO and retrieve_frequentTravellerInfo.
     */
    public final static String frequentTravellerInfo = "frequentTravellerInfo";
    /**
     * customerReference differs from customerReferences by a trailing "s"; tierLevel and
     * tierDescription equal retrieve_FF_tierLevel and retrieve_FF_tierDescription.
     */
    public final static String customerReference = "customerReference";
    public final static String tierLevel = "tierLevel";
    public final static String tierDescription = "tierDescription";
    /**
     * dataLength, dataType and binaryData each appear once.
     */
    public final static String dataLength = "dataLength";
    public final static String dataType = "dataType";
    public final static String binaryData = "binaryData";
    
    //Fop positional Tags
    public final static String dummy = "dummy";
    /**
     * FOP element names through gwtIndicator; fopInformationGroup and fopOtherDetails are held
     * only here.
     */
    public final static String fopInformationGroup = "fopInformationGroup";
    public final static String fopOtherDetails = "fopOtherDetails";
    /**
     * fopDetails and the fop code names; fopCode is a prefix of none of the others because each
     * continues with a different word.
     */
    public final static String fopDetails = "fopDetails";
    public final static String fopCode = "fopCode";
    public final static String fopEdiCode = "fopEdiCode";
    public final static String fopBillingCode = "fopBillingCode";
    /**
     * saleIndicator differs from salesIndicator by one letter.
     */
    public final static String saleIndicator = "saleIndicator";
    public final static String fopStatus = "fopStatus";
    /**
     * fopMapTable through fopElecTicketingCode each appear once.
     */
    public final static String fopMapTable = "fopMapTable";
    public final static String fopReportingCode = "fopReportingCode";
    public final static String fopPrintedCode = "fopPrintedCode";
    public final static String fopElecTicketingCode = "fopElecTicketingCode";
    /**
     * cardDescription and cardDetail; cardDetail differs from cardDescription and
     * creditCardDescription.
     */
    public final static String cardDescription = "cardDescription";
    public final static String cardDetail = "cardDetail";
    /**
     * ccInfo, vendorCode, cardNumber and expiryDate; vendorCode equals Insurance_vendorCode.
     */
    public final static String ccInfo = "ccInfo";
    public final static String vendorCode = "vendorCode";
    public final static String cardNumber = "cardNumber";
    public final static String expiryDate = "expiryDate";

    /**
     * "approvalcode" all lower-case differs from approvalCode under equals.
     */
    public final static String approvalcode = "approvalcode";
    public final static String sourceOfApproval = "sourceOfApproval";
    /**
     * extendedPayment, securityId and securityIdReference; securityId equals Insurance_securityId.
     */
    public final static String extendedPayment = "extendedPayment";
    public final static String securityId = "securityId";
    public final static String securityIdReference = "securityIdReference";
    /**
     * startDate and issueNumber are held only here.
     */
    public final static String startDate = "startDate";
    public final static String issueNumber = "issueNumber";
    /**
     * freeFlowFop, freeTextDetails and textSubjectQualifier; freeTextDetails differs from
     * freeTextDetail by a trailing "s".
     */
    public final static String freeFlowFop = "freeFlowFop";
    public final static String freeTextDetails = "freeTextDetails";
    public final static String textSubjectQualifier = "textSubjectQualifier";
    /**
     * source, encoding and freeText; freeText also equals freeTextFF and Insurance_freeText.
     */
    public final static String source = "source";
    public final static String encoding = "encoding";
    public final static String freeText = "freeText";
    public final static String qantasAttributeInfo = "qantasAttributeInfo";
    /**
     * onoData and gwtData with their indicators; each value appears once.
     */
    public final static String onoData = "onoData";
    public final static String gwtData = "gwtData";
    /**
     * ccHolderName and companyName each appear once.
     */
    public final static String ccHolderName = "ccHolderName";
    public final static String companyName = "companyName";
    public final static String onoIndicator = "onoIndicator";
    public final static String gwtIndicator = "gwtIndicator";
    
    //best Fare creation tags
    public final static String creationTypeData = "creationTypeData";
    /**
     * Best-fare creation names; criteriaSetType has codes "ATN" and "AUT" held only by the two
     * constants that follow it.
     */
    public final static String bestFareCreationIndicator = "bestFareCreationIndicator";
    public final static String dataAndSwitchMap = "dataAndSwitchMap";
    public final static String criteriaSetType = "criteriaSetType";
    public final static String criteriaSetTypeATN = "ATN";
    public final static String criteriaSetTypeAUT = "AUT";
    /**
     * criteriaDetails, attributeType and the code "26"; attributeType equals ATTRIBUTE_TYPE.
     */
    public final static String criteriaDetails = "criteriaDetails";
    public final static String attributeType = "attributeType";
    public final static String custinstAttributeType = "26";
    /**
     * attributeDescription, authorisationGroup and merchantInformation; authorisationGroup is
     * spelled with "s", a different string from any "authorization" value.
     */
    public final static String attributeDescription = "attributeDescription";
    public final static String authorisationGroup = "authorisationGroup";
    public final static String merchantInformation = "merchantInformation";
    /**
     * companyCode equals Insurance_companyCode; monetarytInformation keeps the letters
     * "monetaryt", so it does not equal monetaryInformation.
     */
    public final static String companyCode = "companyCode";
    public final static String monetarytInformation = "monetarytInformation";
    /**
     * monetaryDetails and otherMonetaryDetails equal their Insurance_ counterparts.
     */
    public final static String monetaryDetails = "monetaryDetails";
    public final static String otherMonetaryDetails = "otherMonetaryDetails";
    /**
     * typeQualifier, amount and currency equal Insurance_typeQualifier, Insurance_amount and
     * Insurance_currency.
     */
    public final static String typeQualifier = "typeQualifier";
    public final static String amount = "amount";
    public final static String currency = "currency";
    /**
     * transactionInformation and transactionDetails; transactionDetails differs from
     * transactionIdentifier.
     */
    public final static String transactionInformation = "transactionInformation";
    public final static String transactionDetails = "transactionDetails";
    /**
     * code and type are short generic values; code equals Insurance_code and type equals several
     * path constants.
     */
    public final static String code = "code";
    public final static String type = "type";
    /**
     * issueIndicator, transmissionControlNumber and transactionChannel each appear once.
     */
    public final static String issueIndicator = "issueIndicator";
    public final static String transmissionControlNumber = "transmissionControlNumber";
    public final static String transactionChannel = "transactionChannel";
    /**
     * distributionChannelField differs from distributionChannel.
     */
    public final static String distributionChannelField = "distributionChannelField";
    /**
     * localDateTime and dateTime; dateTime equals Insurance_dateTime.
     */
    public final static String localDateTime = "localDateTime";
    public final static String dateTime = "dateTime";
    /**
     * Date and time part names; year, month and day equal REQUESTED_DATES_BEGINDATETIME_YEAR and
     * the other day, month and year constants, and Insurance_year, Insurance_month and
     * Insurance_day.
     */
    public final static String year = "year";
    public final static String month = "month";
    public final static String day = "day";
    /**
     * hour, minutes and seconds are held only here; "minutes" and "seconds" are plural, unlike
     * hour.
     */
    public final static String hour = "hour";
    public final static String minutes = "minutes";
    public final static String seconds = "seconds";
    /**
     * timeMode equals REQUESTED_DATES_TIMEMODE.
     */
    public final static String timeMode = "timeMode";
    /**
     * authorizationDataMap through authenticationData; authenticationData differs from
     * AuthenticationData, whose value is a full message name.
     */
    public final static String authorizationDataMap = "authorizationDataMap";
    public final static String authenticationGroup = "authenticationGroup";
    public final static String authenticationResultData = "authenticationResultData";
    public final static String authenticationData = "authenticationData";
    /**
     * veres and pares are held only here.
     */
    public final static String veres = "veres";
    public final static String pares = "pares";
    /**
     * creditCardCompany, authenticationIndicator and caavAlgorithm each appear once.
     */
    public final static String creditCardCompany = "creditCardCompany";
    public final static String authenticationIndicator = "authenticationIndicator";
    public final static String caavAlgorithm = "caavAlgorithm";
    /**
     * authenticationBlobs, transIdentifier and authCode; transIdentifier differs from
     * transactionIdentifier.
     */
    public final static String authenticationBlobs = "authenticationBlobs";
    public final static String transIdentifier = "transIdentifier";
    public final static String authCode = "authCode";
    public final static String fortKnoxId = "fortKnoxId";
    /**
     * Same value as UNIQUE_REFERENCE and Insurance_uniqueReference.
     */
    public final static String uniqueReference = "uniqueReference";
    /**
     * actionCategory differs from actionCode and actionRequestCode.
     */
    public final static String actionCategory = "actionCategory";
    /**
     * fopSequenceNumber and sequenceDetails; number is a generic value also held by
     * FREQUENTTRAVELLERINFO_FREQUENTTRAVELLERDETAILS_NUMBER.
     */
    public final static String fopSequenceNumber = "fopSequenceNumber";
    public final static String sequenceDetails = "sequenceDetails";
    public final static String number = "number";
    /**
     * fopReference, referenceDetails and value; referenceDetails equals Insurance_referenceDetails
     * and value equals Insurance_value.
     */
    public final static String fopReference = "fopReference";
    public final static String referenceDetails = "referenceDetails";
    public final static String value = "value";
    
    /**
     * recordLocatorInformation, reservation and controlNumber; reservation and controlNumber equal
     * many path constants.
     */
    public final static String recordLocatorInformation = "recordLocatorInformation";
    public final static String reservation = "reservation";
    public final static String controlNumber = "controlNumber";
    
    /**
     * Address names; addressUsageDetails and purpose are held only here.
     */
    public final static String addressInformation = "addressInformation";
    public final static String addressUsageDetails = "addressUsageDetails";
    public final static String purpose = "purpose";
    /**
     * addressDetails and format equal Insurance_addressDetails and Insurance_format.
     */
    public final static String addressDetails = "addressDetails";
    public final static String format = "format";
	/**
	 * line1 to line6 end in a digit that is part of each value; line1 and line2 also equal
	 * Insurance_line1 and Insurance_line2.
	 */
	public final static String line1 = "line1";
	public final static String line2 = "line2";
	public final static String line3 = "line3";
	public final static String line4 = "line4";
	public final static String line5 = "line5";
	public final static String line6 = "line6";
	/**
	 * city, zipCode and countryCode equal Insurance_city, Insurance_zipCode and
	 * Insurance_countryCode.
	 */
	public final static String city = "city";
	public final static String zipCode = "zipCode";
	public final static String countryCode = "countryCode";
	/**
	 * disChannel and initiatorId each appear once.
	 */
	public final static String disChannel = "disChannel";
	public final static String initiatorId = "initiatorId";
	
	/**
	 * distributionChannel, subGroupField and typeOfAccessField; distributionChannel differs from
	 * distributionChannelField.
	 */
	public final static String distributionChannel = "distributionChannel";
	public final static String subGroupField = "subGroupField";
	public final static String typeOfAccessField = "typeOfAccessField";
    /**
     * riskManagement is a prefix of riskManagementScore.
     */
    public final static String riskManagement = "riskManagement";
	public final static String riskManagementScore = "riskManagementScore";
	/**
	 * Same value as retrieve_FF_qualifier and Insurance_qualifier.
	 */
	public final static String qualifier = "qualifier";
	/**
	 * valueRange and unit; unit is a substring of many values, so only equals isolates it.
	 */
	public final static String valueRange = "valueRange";
	public final static String unit = "unit";
	/**
	 * The value keeps "EMailAdress" exactly, with a capital "M" and one "d"; matching needs that
	 * sequence.
	 */
	public final static String cardHolderEMailAdress = "cardHolderEMailAdress";
	/**
	 * phoneOrEmailType and emailAddress equal their Insurance_ counterparts.
	 */
	public final static String phoneOrEmailType = "phoneOrEmailType";
	public final static String emailAddress = "emailAddress";
	/**
	 * iPAddress, deviceIdentification and address; address is a suffix or substring of many
	 * values.
	 */
	public final static String iPAddress = "iPAddress";
	public final static String deviceIdentification = "deviceIdentification";
	public final static String address = "address";
	/**
	 * shopperSession, workstationId and deliveringSystem each appear once.
	 */
	public final static String shopperSession = "shopperSession";
	public final static String workstationId = "workstationId";
	public final static String deliveringSystem = "deliveringSystem";
	
	/**
	 * companyId equals HOTELSEGMENT_..._COMPANYID; creditCardDescription is held only here.
	 */
	public final static String companyId = "companyId";
	public final static String creditCardDescription = "creditCardDescription";
	
	/**
	 * Error group names; errorDetails, errorCategory and errorCode equal their Insurance_
	 * counterparts.
	 */
	public final static String errorGroup = "errorGroup";
	public final static String returnCodeInformation = "returnCodeInformation";
	public final static String errorDetails = "errorDetails";
	public final static String errorCategory = "errorCategory";
	public final static String errorCode = "errorCode";
	/**
	 * errorDetail differs from errorDetails by a trailing "s"; errorTextInformation is held only
	 * here.
	 */
	public final static String errorDetail = "errorDetail";
	public final static String errorTextInformation = "errorTextInformation";

	//Payment Segment Tags
	public final static String originatorDetails = "originatorDetails";
	public final static String inHouseIdentification1 = "inHouseIdentification1";

	//TKT segment Tags
	public final static String valCarrier  = "valCarrier";
	public final static String recordLocator = "recordLocator";
	public final static String ccFop = "ccFop";
	/**
	 * creditCardNumber equals Insurance_creditCardNumber; "FV" is a code held only by
	 * segmentNameFV.
	 */
	public final static String creditCardNumber = "creditCardNumber";
	public final static String segmentNameFV = "FV";
	/**
	 * ticketingCarrier and addressCode each appear once.
	 */
	public final static String ticketingCarrier = "ticketingCarrier";
	public final static String addressCode = "addressCode";

	
	/**
	 * attributeData, priceInfo and avsInfo; priceInfo differs from pricingInformation.
	 */
	public final static String attributeData = "attributeData";
	public final static String priceInfo = "priceInfo";
	public final static String avsInfo = "avsInfo";
	
	/**
	 * commonCcData is held only here.
	 */
	public final static String commonCcData = "commonCcData";
	
    
    /**
     * PNR name update request and reply, written as two separate literals.
     */
    public final static String PoweredPNR_NameUpdate = "PoweredPNR_NameUpdate";
    public final static String PoweredPNR_NameUpdateReply = "PoweredPNR_NameUpdateReply";
    /**
     * passengerDetails equals Insurance_passengerDetails.
     */
    public final static String passengerDetails = "passengerDetails";

	
	////////////////////// PNR add frequent flyer element ///////////////////////
	
	
    public final static String PoweredPNR_AddFrequentFlyer = "PoweredPNR_AddFrequentFlyer";
    public final static String PoweredPNR_AddFrequentFlyerReply = "PoweredPNR_AddFrequentFlyerReply";
    public final static String pnrInfo = "pnrInfo";
    /**
     * reservationInFqtv, controlNumberInFqtv and surnameInFQTV hold the plain values
     * "reservation", "controlNumber" and "surname", equal to other constants with those values.
     */
    public final static String reservationInFqtv = "reservation";
    public final static String controlNumberInFqtv = "controlNumber";
    /**
     * paxInfoGroup, paxInfo and paxDetails; paxInfo is a prefix of paxInfoGroup.
     */
    public final static String paxInfoGroup = "paxInfoGroup";
    public final static String paxInfo = "paxInfo";
    public final static String paxDetails = "paxDetails";
    public final static String surnameInFQTV = "surname";
    /**
     * otherPaxDetails, otherPaxNamesDetails and givenName each appear once.
     */
    public final static String otherPaxDetails = "otherPaxDetails";
    public final static String otherPaxNamesDetails = "otherPaxNamesDetails";
    public final static String givenName = "givenName";
    /**
     * title and uniqueCustomerIdentifier are held only here.
     */
    public final static String title = "title";    
    public final static String uniqueCustomerIdentifier = "uniqueCustomerIdentifier";
    
    
	/**
	 * fqtvGroup and fqtvData; fqtvData differs from frequentTravellerData.
	 */
	public final static String fqtvGroup = "fqtvGroup";
	public final static String fqtvData = "fqtvData";
	/**
	 * actionRequest through redemptionInformation; the extra tabs and spaces around the equals
	 * signs have no effect on the values.
	 */
	public final static String actionRequest	= "actionRequest";
	public final static String frequentTravellerId = "frequentTravellerId";
	public final static String accountDetails = "accountDetails";
	public final static String accountHolderDetails = "accountHolderDetails";
	public final static String redemptionReason		=	"redemptionReason";
	public final static String redemptionInformation       =       "redemptionInformation";
	
	/**
	 * Same value as freeText, under a second name.
	 */
	public final static  	String  	freeTextFF   ="freeText";
		/**
		 * versionNumber is held only here.
		 */
		public final static  	String  versionNumber       =       "versionNumber";
		
	/**
	 * segInfo is a prefix of segInfoGroup; only equals separates them.
	 */
	public final static  	String  segInfo        ="segInfo";
		
		public final static  	String  segInfoGroup    = "segInfoGroup";
		
	/**
	 * tier and rateClass; tier is a prefix of tierLevel and tierDescription.
	 */
	public final static  	String  tier   ="tier";
		
	public final static  	String  rateClass    ="rateClass";
	
	/**
	 * Redemption request and reply names, each written as a full literal.
	 */
	public final static     String  PoweredPNR_AddRedemption = "PoweredPNR_AddRedemption";
    public final static     String  PoweredPNR_AddRedemptionReply = "PoweredPNR_AddRedemptionReply";
    public final static     String  PoweredPNR_UpgradeRedemption = "PoweredPNR_UpgradeRedemption";
    public final static     String  PoweredPNR_UpgradeRedemptionReply = "PoweredPNR_UpgradeRedemptionReply";
    /**
     * Queue placement names through subQueueInfoDetails; queueNumber and queueDetails differ from
     * queue.
     */
    public final static 	String PoweredQueue_PlacePNR = "PoweredQueue_PlacePNR";
    public final static 	String placementOption = "placementOption";
    public final static 	String targetDetails = "targetDetails";
    public final static 	String targetOffice = "targetOffice";
    public final static 	String sourceType = "sourceType";
    public final static 	String sourceQualifier1 = "sourceQualifier1";
    public final static 	String queueNumber = "queueNumber";
   	public final static 	String queueDetails = "queueDetails";
    public final static 	String categoryDetails = "categoryDetails";
    public final static 	String subQueueInfoDetails = "subQueueInfoDetails";
	/**
	 * identificationType is held only here.
	 */
	public final static String identificationType = "identificationType";
    		
    		//PriceInfo Details tags
    		
    		public final static  	String  PoweredHotel_StructuredPricing       =       "PoweredHotel_StructuredPricing";
    		
    		/**
    		 * Hotel pricing names; bookingPeriod and bookingCode differ from bookingClass and
    		 * bookingSource.
    		 */
    		public final static  	String  bookingPeriod       =       "bookingPeriod";
    		
    		public final static  	String  bookingCode       =       "bookingCode";
    		
    		/**
    		 * foreignCurrencyInformation, conversionRateDetails and conversionType; the last two
    		 * equal Insurance_conversionRateDetails and Insurance_conversionType.
    		 */
    		public final static  	String  foreignCurrencyInformation       =       "foreignCurrencyInformation";
    		
    		public final static  	String  conversionRateDetails       =       "conversionRateDetails";
    		
    		public final static  	String  conversionType       =       "conversionType";
    		/**
    		 * Reply name written out in full, with the extra spaces only in the source layout.
    		 */
    		public final static  	String        PoweredHotel_StructuredPricingReply     =       "PoweredHotel_StructuredPricingReply";
    		/**
    		 * hotelPricingSection and hotelName; hotelName equals HOTELSEGMENT_..._HOTELNAME.
    		 */
    		public final static  	String  hotelPricingSection      =       "hotelPricingSection";
    		public final static  	String  hotelName     =     "hotelName";
    		/**
    		 * occupancyLevel differs from occupancy; quantityDetails is held only here.
    		 */
    		public final static  	String  occupancyLevel     =     "occupancyLevel";
    		public final static  	String  quantityDetails    =     "quantityDetails";
    		/**
    		 * unitQualifier and numberOfUnit equal the ROOMRATEDETAILS guest count constants.
    		 */
    		public final static  	String  unitQualifier    =     "unitQualifier";
    		public final static  	String  numberOfUnit    =     "numberOfUnit";
    		/**
    		 * hotelPricingCategorySection through ratePlanCode; roomRateIdentifier and
    		 * ratePlanCode equal the ROOMRATEDETAILS path constants.
    		 */
    		public final static  	String  hotelPricingCategorySection    =     "hotelPricingCategorySection";
    		public final static  	String  rateInformationSection    =     "rateInformationSection";
    		public final static  	String  roomRateInfoSection    =     "roomRateInfoSection";
    		public final static  	String  roomRateIdentifier    =     "roomRateIdentifier";
    		public final static  	String  ratePlanCode	      =     "ratePlanCode";
    		/**
    		 * bookingRequirementsSection and guaranteeDepositStatusInfo each appear once.
    		 */
    		public final static  	String  bookingRequirementsSection	      =     "bookingRequirementsSection";
            public final static  	String  guaranteeDepositStatusInfo	      =     "guaranteeDepositStatusInfo";
            /**
             * indicator with the code "P02", and action; indicator and action are short values
             * that occur inside many longer names.
             */
            public final static  	String  indicator	      =     "indicator";
            public final static  	String  indicatorP02	      =     "P02";
            public final static  	String  action	      =     "action"; 
            /**
             * Rules names; rulesSection and rulesInformation differ from ruleDetails and ruleInfo.
             */
            public final static  	String  rulesSection	      =     "rulesSection";
            public final static  	String  rulesInformation	      =     "rulesInformation";
            /**
             * statusDetails and serviceDetails each appear once.
             */
            public final static  	String  statusDetails	      =     "statusDetails";
            public final static  	String  serviceDetails	      =     "serviceDetails";
            /**
             * Converted amount names; convertedMonetaryAmounts and convertedValueAmount are
             * distinct.
             */
            public final static  	String  rateAmountInformation	      =     "rateAmountInformation";
            public final static  	String  convertedMonetaryAmounts	      =     "convertedMonetaryAmounts";
            public final static  	String  convertedValueAmount	      =     "convertedValueAmount";  
            /**
             * rateChangeSection, rateChangeText and pricingCategory each appear once.
             */
            public final static  	String  rateChangeSection	      =     "rateChangeSection";
            public final static  	String  rateChangeText	      =     "rateChangeText";
            public final static  	String  pricingCategory	      =     "pricingCategory";
            /**
             * itemDescriptionType differs from itemDescription.
             */
            public final static  	String  itemDescriptionType	      =     "itemDescriptionType";
            /**
             * infoMsgAndCancelPolicies, taxSection and totalAmountInformation each appear once.
             */
            public final static  	String  infoMsgAndCancelPolicies	      =     "infoMsgAndCancelPolicies";
            public final static  	String  taxSection	      =     "taxSection";
            public final static  	String  totalAmountInformation	      =     "totalAmountInformation";
            /**
             * convertedTotalAmount and otherInfoSection are held only here.
             */
            public final static  	String  convertedTotalAmount	      =     "convertedTotalAmount";           
            public final static  	String  otherInfoSection	      =     "otherInfoSection";
            /**
             * cancellationPoliciesSection and taxFeeInformation; taxFeeInformation differs from
             * taxInformation.
             */
            public final static  	String  cancellationPoliciesSection	      =     "cancellationPoliciesSection";
            public final static  	String  taxFeeInformation	      =     "taxFeeInformation";
            /**
             * includedInAmount, perPerson, timeUnit, percentage and longName each appear once.
             */
            public final static  	String  includedInAmount	      =     "includedInAmount";
            public final static  	String  perPerson	      =     "perPerson";
            public final static  	String  timeUnit	      =     "timeUnit";
            public final static  	String  percentage	      =     "percentage";
            public final static  	String  longName	      =     "longName";
            /**
             * convertedTaxAmount, taxFeeValidity and taxFeeDescription are held only here.
             */
            public final static  	String  convertedTaxAmount	      =     "convertedTaxAmount";
            public final static  	String  taxFeeValidity	      =     "taxFeeValidity";
            public final static  	String  taxFeeDescription	      =     "taxFeeDescription";
            /**
             * Check-in and check-out names; checkInTimeLimitation and checkOutTimeLimitation
             * differ from checkInDate and checkOutDate.
             */
            public final static  	String  checkInOutTimeAndExpressInfo	      =     "checkInOutTimeAndExpressInfo";
            public final static  	String  expressCheckIn	      =     "expressCheckIn";
            public final static  	String  expressCheckOut	      =     "expressCheckOut";
            public final static  	String  checkInTimeLimitation	      =     "checkInTimeLimitation";           
            public final static  	String  checkOutTimeLimitation	      =     "checkOutTimeLimitation";
            /**
             * checkDescription and roomRateDescription each appear once.
             */
            public final static  	String  checkDescription	      =     "checkDescription";
            public final static  	String  roomRateDescription	      =     "roomRateDescription";
            /**
             * paymentInformation and paymentDetails; paymentDetails equals
             * GUARANTEEORDEPOSIT_PAYMENTINFO_PAYMENTDETAILS.
             */
            public final static  	String  paymentInformation	      =     "paymentInformation";
            public final static  	String  paymentDetails	      =     "paymentDetails";
            /**
             * formOfPaymentCode equals
             * GUARANTEEORDEPOSIT_PAYMENTINFO_PAYMENTDETAILS_FORMOFPAYMENTCODE.
             */
            public final static  	String  formOfPaymentCode	      =     "formOfPaymentCode";
            /**
             * creditCardInformation, formOfPaymentDescription and rulesDescription each appear
             * once.
             */
            public final static  	String  creditCardInformation	      =     "creditCardInformation";
            public final static  	String  formOfPaymentDescription	      =     "formOfPaymentDescription";
            public final static  	String  rulesDescription	      =     "rulesDescription";           
            /**
             * requestedCategories and cancellation names; cancellationFee and cancelConvertedFees
             * use different stems.
             */
            public final static  	String  requestedCategories	      =     "requestedCategories";
            public final static  	String  cancellationDateTime	      =     "cancellationDateTime";
            public final static  	String  cancellationFee	      =     "cancellationFee";
            public final static  	String  cancelConvertedFees	      =     "cancelConvertedFees";           
            /**
             * cancellationNights and ratePlanInformation; ratePlanId differs from ratePlanCode.
             */
            public final static  	String  cancellationNights	      =     "cancellationNights";
            public final static  	String  ratePlanInformation	      =     "ratePlanInformation";
            public final static  	String  ratePlanId	      =     "ratePlanId";
            /**
             * totalAmount equals Insurance_totalAmount; rateStatusInformation differs from
             * rateStatus.
             */
            public final static  	String  totalAmount	      =     "totalAmount";
            public final static  	String  rateStatusInformation	      =     "rateStatusInformation";           
            /**
             * Commission names; commission is a prefix of the others that follow it.
             */
            public final static  	String  commission	      =     "commission";
            public final static  	String  commissionSection	      =     "commissionSection";
            public final static  	String  commissionInfo	      =     "commissionInfo";
            public final static  	String  commissionDetails	      =     "commissionDetails";
            /**
             * rate is a prefix of many values; only equals isolates it.
             */
            public final static  	String  rate	      =     "rate";
            /**
             * commissionConvertedAmnt and chgOfRateConvertedAmnt end in "Amnt", not "Amount".
             */
            public final static  	String  commissionConvertedAmnt	      =     "commissionConvertedAmnt";
            public final static  	String  commissionDescription	      =     "commissionDescription";           
            /**
             * rateChangeAmountInformation differs from rateAmountInformation.
             */
            public final static  	String  rateChangeAmountInformation	      =     "rateChangeAmountInformation";
            public final static  	String  chgOfRateConvertedAmnt	      =     "chgOfRateConvertedAmnt";
            /**
             * rateChangePeriodInformation, levelOfAccessDetail and dateVariation each appear once.
             */
            public final static  	String  rateChangePeriodInformation	      =     "rateChangePeriodInformation";
            public final static  	String  levelOfAccessDetail	      =     "levelOfAccessDetail";
            public final static  	String  dateVariation	      =     "dateVariation";
            
            /**
             * Rebook request and reply names; the extra tabs in the source are not part of the
             * values.
             */
            public final static  	String  PoweredAir_RebookAirSegment	      =     "PoweredAir_RebookAirSegment";    
            public final static  	String  PoweredAir_RebookAirSegmentReply	      =     "PoweredAir_RebookAirSegmentReply";    
            
            /**
             * documentDetails and dataIndicator each appear once.
             */
            public final static 	String documentDetails = "documentDetails";
            public final static 	String dataIndicator = "dataIndicator";
            /**
             * Same value as BOOKING_CLASS; relatedFlightInfo is held only here.
             */
            public final static String bookingClass = "bookingClass";
            public final static String relatedFlightInfo = "relatedFlightInfo";
            /**
             * offpointDetails equals SFR_OFFPOINT_DETAILS and
             * AIR_SELL_FROM_AVAIL_OFFPOINT_DETAILS.
             */
            public final static String offpointDetails = "offpointDetails";
            /**
             * messageErrorInfo and segmentErrorInfo; messageErrorInfo differs from
             * messageErrorInformation.
             */
            public final static String messageErrorInfo = "messageErrorInfo";
            public final static String segmentErrorInfo = "segmentErrorInfo";
            /**
             * errorCoded and errorDescription each appear once.
             */
            public final static String errorCoded = "errorCoded";
            public final static String errorDescription = "errorDescription";
            /**
             * Same values as FLIGHT_TYPE_DETAILS and FLIGHT_INDICATOR.
             */
            public final static String flightTypeDetails = "flightTypeDetails";
            public final static String flightIndicator = "flightIndicator";
            
            // Price machine response tags
            public final static String bestPricerRecommendation = "bestPricerRecommendation";
            public final static String msg = "msg";
            public final static String paxTattoo = "paxTattoo";

			/**
			 * totalFare and the MCO names; mcoData is a prefix of mcoDocData only in lower case,
			 * so "mcoDocData".startsWith("mcoData") is false.
			 */
			public final static String totalFare = "totalFare";
			public final static String mcoData = "mcoData";
			public final static String mcoDocData = "mcoDocData";
			/**
			 * tktNumber differs from ticketNumber.
			 */
			public final static String tktNumber = "tktNumber";
			
			/**
			 * The constant name is CreateTSM, but the value carries the "PoweredPNR_" prefix.
			 */
			public final static String CreateTSM = "PoweredPNR_CreateTSM";
		    public final static String CreateTSMReply = "PoweredPNR_CreateTSMReply";
		    /**
		     * genInfo, productDateTimeDetails and locationDetails; locationDetails equals
		     * Insurance_locationDetails.
		     */
		    public final static String genInfo = "genInfo";
		    public final static String productDateTimeDetails = "productDateTimeDetails";
		    public final static String locationDetails = "locationDetails";
		    /**
		     * freeTextInfo equals Insurance_freeTextInfo.
		     */
		    public final static String freeTextInfo    = "freeTextInfo";
		    /**
		     * Display and list TSM request and reply names, each written out in full.
		     */
		    public final static String PoweredPNR_DisplayTSM = "PoweredPNR_DisplayTSM";
		    public final static String PoweredPNR_DisplayTSMReply = "PoweredPNR_DisplayTSMReply";
		    
		    public final static String PoweredPNR_ListTSM = "PoweredPNR_ListTSM";
		    public final static String PoweredPNR_ListTSMReply = "PoweredPNR_ListTSMReply";
		    /**
		     * E-ticket processing request name; its reply is declared separately a few names
		     * below.
		     */
		    public final static String PoweredTicket_ProcessETicket = "PoweredTicket_ProcessETicket";
		    /**
		     * msgActionDetails differs from messageActionDetails.
		     */
		    public final static String msgActionDetails = "msgActionDetails";
		    /**
		     * Same values as SFR_MESSAGE_FUNCTION_DETAILS and SFR_MESSAGE_FUNCTION.
		     */
		    public final static String messageFunctionDetails = "messageFunctionDetails";
		    public final static String messageFunction = "messageFunction";
		    /**
		     * ticketInfoGroup and ticket; ticket is a prefix of ticketNumber and many others.
		     */
		    public final static String ticketInfoGroup = "ticketInfoGroup";
		    public final static String ticket = "ticket";
		    /**
		     * Reply name written as its own literal.
		     */
		    public final static String PoweredTicket_ProcessETicketReply = "PoweredTicket_ProcessETicketReply";
		    
		    //Insurance Related Element
		    public final static String Insurance_code = "code";
		    public final static String Insurance_name = "name";
		    public final static String Insurance_type = "type";
		    public final static String Insurance_value = "value";
		    public final static String Insurance_year = "year";
		    public final static String Insurance_month = "month";
		    public final static String Insurance_day = "day";
		    /**
		     * travelAmount is held only here; totalAmount equals the constant totalAmount.
		     */
		    public final static String Insurance_travelAmount = "travelAmount";
		    public final static String Insurance_totalAmount = "totalAmount";
		    public final static String Insurance_monetaryDetails = "monetaryDetails";
		    public final static String Insurance_otherMonetaryDetails = "otherMonetaryDetails";
		    public final static String Insurance_amount = "amount";
		    public final static String Insurance_currency = "currency";
		    /**
		     * confirmationNumber differs from confirmationNbr held by the hotel segment constant.
		     */
		    public final static String Insurance_confirmationNumber = "confirmationNumber";
		    public final static String Insurance_controlNumber = "controlNumber";
		    public final static String Insurance_reservation = "reservation";
		    /**
		     * informationLines and freeFormText each appear once.
		     */
		    public final static String Insurance_informationLines = "informationLines";
		    public final static String Insurance_uniqueReference = "uniqueReference";
		    public final static String Insurance_freeFormText = "freeFormText";
		    public final static String Insurance_freeTextInfo = "freeTextInfo";
		    public final static String Insurance_freeTextQualifier = "freeTextQualifier";
		    public final static String Insurance_language = "language";
		    /**
		     * "frequentTravelerInfo" with one "l" differs from frequentTravellerInfo.
		     */
		    public final static String Insurance_frequentTravelerInfo = "frequentTravelerInfo";
		    public final static String Insurance_company = "company";
		    public final static String Insurance_membershipNumber = "membershipNumber";
		    /**
		     * membershipLevel is held only here; frequentTraveller equals the constant
		     * frequentTraveller.
		     */
		    public final static String Insurance_membershipLevel = "membershipLevel";
		    public final static String Insurance_frequentTraveller = "frequentTraveller";
		    /**
		     * Product section names; insuranceDetails, providerProductSection and
		     * providerProductDetails each appear once.
		     */
		    public final static String Insurance_insuranceDetails = "insuranceDetails";
		    public final static String Insurance_providerProductSection = "providerProductSection";
		    public final static String Insurance_providerProductDetails = "providerProductDetails";
		    public final static String Insurance_companyCode = "companyCode";
		    /**
		     * productSection through productListDetails; productName, productCode and productType
		     * each appear once.
		     */
		    public final static String Insurance_productSection = "productSection";
		    public final static String Insurance_productDetailsInfo = "productDetailsInfo";
		    public final static String Insurance_productName = "productName";
		    public final static String Insurance_productCode = "productCode";
		    public final static String Insurance_productType = "productType";
		    public final static String Insurance_productDetails = "productDetails";
		    public final static String Insurance_productInformation = "productInformation";
		    public final static String Insurance_productListDetails = "productListDetails";
		    /**
		     * productKnowledge, extensionIdentification and productExtension each appear once.
		     */
		    public final static String Insurance_productKnowledge = "productKnowledge";
		    public final static String Insurance_extensionIdentification = "extensionIdentification";
		    public final static String Insurance_productExtension = "productExtension";
		    /**
		     * actionQualifier, referenceQualifier and numberOfItemsDetails; referenceQualifier
		     * equals the unprefixed referenceQualifier.
		     */
		    public final static String Insurance_actionQualifier = "actionQualifier";
		    public final static String Insurance_referenceQualifier = "referenceQualifier";
		    public final static String Insurance_numberOfItemsDetails = "numberOfItemsDetails";
		    /**
		     * Unlike most Insurance_ constants, this value is a full message name with the
		     * "PoweredInsurance_" prefix.
		     */
		    public final static String Insurance_ProductListReply = "PoweredInsurance_ProductListReply";
		    /**
		     * Provider and insurance information names; each value appears once in this interface.
		     */
		    public final static String Insurance_extensionDetails = "extensionDetails";
		    public final static String Insurance_insuranceProviderInformation = "insuranceProviderInformation";
		    public final static String Insurance_providerIdentification = "providerIdentification";
		    public final static String Insurance_providerName = "providerName";
		    public final static String Insurance_insuranceInformationDetails = "insuranceInformationDetails";
		    public final static String Insurance_insuranceInformation = "insuranceInformation";
		    public final static String Insurance_insuranceIdentifier = "insuranceIdentifier";
		    /**
		     * pricingInformation equals the unprefixed constant; insuranceDataResponse is held
		     * only here.
		     */
		    public final static String Insurance_pricingInformation = "pricingInformation";
		    public final static String Insurance_insuranceDataResponse = "insuranceDataResponse";
		    /**
		     * Passenger association names; passengerDetails and passengerReference equal their
		     * unprefixed namesakes.
		     */
		    public final static String Insurance_passengerDetails = "passengerDetails";
		    public final static String Insurance_passengerAssociation = "passengerAssociation";
		    public final static String Insurance_travelerValueDetails = "travelerValueDetails";
		    public final static String Insurance_passengerReference = "passengerReference";
		    public final static String Insurance_referenceDetails = "referenceDetails";
		    /**
		     * Premium and tariff names; premiumPerpaxInfo keeps a lower-case "p" in "pax".
		     */
		    public final static String Insurance_premiumPerpaxInfo = "premiumPerpaxInfo";
		    public final static String Insurance_premiumPerTariffPerPax = "premiumPerTariffPerPax";
		    public final static String Insurance_tariffInfo = "tariffInfo";
		    public final static String Insurance_tariffCode = "tariffCode";
		    public final static String Insurance_tariffCodeDetails = "tariffCodeDetails";
		    public final static String Insurance_tariffCodeInfo = "tariffCodeInfo";
		    /**
		     * The value is "tariffcodePerPaxAmount" with a lower-case "c", unlike the constant
		     * name.
		     */
		    public final static String Insurance_tariffCodePerPaxAmount = "tariffcodePerPaxAmount";
		    /**
		     * Coverage names; coverage is a prefix of the coverage names that follow it.
		     */
		    public final static String Insurance_travelerDocInfo = "travelerDocInfo";
		    public final static String Insurance_coverage = "coverage";
		    public final static String Insurance_coverageValues = "coverageValues";
		    public final static String Insurance_coverageDetails = "coverageDetails";
		    public final static String Insurance_coverageInfo = "coverageInfo";
		    public final static String Insurance_coverageIndicator = "coverageIndicator";
		    public final static String Insurance_coveredPassenger = "coveredPassenger";
		    /**
		     * policyDetails equals the unprefixed policyDetails; coverageDates with beginDateTime
		     * and endDateTime follows.
		     */
		    public final static String Insurance_policyDetails = "policyDetails";
		    public final static String Insurance_coverageDates = "coverageDates";
		    public final static String Insurance_beginDateTime = "beginDateTime";
		    public final static String Insurance_endDateTime = "endDateTime";
		    /**
		     * dateOfBirthInfo differs from dateOfBirth; dateTime equals the unprefixed constant.
		     */
		    public final static String Insurance_dateOfBirthInfo = "dateOfBirthInfo";
		    public final static String Insurance_dateTime = "dateTime";
		    /**
		     * planTypeDetails, planType and the country names; countryCode equals the unprefixed
		     * countryCode.
		     */
		    public final static String Insurance_planTypeDetails = "planTypeDetails";
		    public final static String Insurance_planType = "planType";
		    public final static String Insurance_countryInfo = "countryInfo";
		    public final static String Insurance_countryCode = "countryCode";
		    /**
		     * travelValue, travelCost and typeQualifier; typeQualifier equals the unprefixed
		     * constant.
		     */
		    public final static String Insurance_travelValue = "travelValue";
		    public final static String Insurance_travelCost = "travelCost";
		    public final static String Insurance_typeQualifier = "typeQualifier";
		    /**
		     * planCostInfo, tripType and contactDetails each appear once.
		     */
		    public final static String Insurance_planCostInfo = "planCostInfo";
		    public final static String Insurance_tripType = "tripType";
		    public final static String Insurance_contactDetails = "contactDetails";
		    /**
		     * supplementaryInfo and remarkDetails; remarkDetails equals TEXTOPTIONS_REMARKDETAILS.
		     */
		    public final static String Insurance_supplementaryInfo = "supplementaryInfo";
		    public final static String Insurance_remarkDetails = "remarkDetails";
		    /**
		     * Phone and email names; phoneOrEmailType, telephoneNumber and emailAddress equal
		     * their unprefixed namesakes.
		     */
		    public final static String Insurance_phoneNumberDetails = "phoneNumberDetails";
		    public final static String Insurance_telephoneNumberDetails = "telephoneNumberDetails";
		    public final static String Insurance_phoneOrEmailType = "phoneOrEmailType";
		    public final static String Insurance_telephoneNumber = "telephoneNumber";
		    public final static String Insurance_emailAddress = "emailAddress";
		    /**
		     * Subscriber address names; nameDetails and nameInformation each appear once.
		     */
		    public final static String Insurance_subscriberAddressSection = "subscriberAddressSection";
		    public final static String Insurance_nameDetails = "nameDetails";
		    public final static String Insurance_nameInformation = "nameInformation";
		    /**
		     * addressInfo, addressDetails, format, line1, line2, city and zipCode equal the
		     * unprefixed constants of the same values.
		     */
		    public final static String Insurance_addressInfo = "addressInfo";
		    public final static String Insurance_addressDetails = "addressDetails";
		    public final static String Insurance_format = "format";
		    public final static String Insurance_line1 = "line1";
		    public final static String Insurance_line2 = "line2";
		    public final static String Insurance_city = "city";
		    public final static String Insurance_zipCode = "zipCode";
		    /**
		     * locationDetails, qualifier and regionDetails equal the unprefixed constants.
		     */
		    public final static String Insurance_locationDetails = "locationDetails";
		    public final static String Insurance_qualifier = "qualifier";
		    public final static String Insurance_regionDetails = "regionDetails";
		    /**
		     * Form-of-payment names; insuranceFopSection and formOfPaymentSection each appear
		     * once.
		     */
		    public final static String Insurance_insuranceFopSection = "insuranceFopSection";
		    public final static String Insurance_formOfPaymentSection = "formOfPaymentSection";
		    public final static String Insurance_formOfPayment = "formOfPayment";
		    /**
		     * creditCardNumber, expiryDate, vendorCode, approvalCode and securityId equal their
		     * unprefixed namesakes.
		     */
		    public final static String Insurance_creditCardNumber = "creditCardNumber";
		    public final static String Insurance_expiryDate = "expiryDate";
		    public final static String Insurance_vendorCode = "vendorCode";
		    public final static String Insurance_approvalCode = "approvalCode";
		    /**
		     * fopAttributeData, transactionInfo, extraReference and fopExtendedData each appear
		     * once.
		     */
		    public final static String Insurance_fopAttributeData = "fopAttributeData";
		    public final static String Insurance_securityId = "securityId";
		    public final static String Insurance_transactionInfo = "transactionInfo";
		    public final static String Insurance_extraReference = "extraReference";
		    public final static String Insurance_fopExtendedData = "fopExtendedData";
		    /**
		     * otherStatusDetails, conversionRateDetails and conversionType equal unprefixed
		     * constants; fareCurrencyInfo is held only here.
		     */
		    public final static String Insurance_otherStatusDetails = "otherStatusDetails";
		    public final static String Insurance_fareCurrencyInfo = "fareCurrencyInfo";
		    public final static String Insurance_conversionRateDetails = "conversionRateDetails";
		    public final static String Insurance_conversionType = "conversionType";
		    /**
		     * languageCode is held only here; userPreferences and codedLanguage equal the car
		     * group constants.
		     */
		    public final static String Insurance_languageCode = "languageCode";
		    public final static String Insurance_userPreferences = "userPreferences";
		    public final static String Insurance_codedLanguage = "codedLanguage";
		 
		    /**
		     * Error names; errorResponse is held only here, the rest equal unprefixed constants.
		     */
		    public final static String Insurance_errorResponse = "errorResponse";
		    public final static String Insurance_errorCode = "errorCode";
		    public final static String Insurance_errorCategory = "errorCategory";
		    public final static String Insurance_errorCodeOwner = "errorCodeOwner";
		    public final static String Insurance_errorDetails = "errorDetails";
		    public final static String Insurance_errorInformation = "errorInformation";
		    public final static String Insurance_errorFreeText = "errorFreeText";
		    public final static String Insurance_freeText = "freeText";
		    public final static String Insurance_textSubjectQualifier = "textSubjectQualifier";
		    public final static String Insurance_freeTextQualification = "freeTextQualification";
		    /**
		     * Request and reply pairs with the "PoweredInsurance_" prefix, each written as its own
		     * literal.
		     */
		    public final static String PoweredInsurance_Pricing= "PoweredInsurance_Pricing";
		    public final static String PoweredInsurance_PricingReply= "PoweredInsurance_PricingReply";
		    
		    public final static String PoweredInsurance_Booking= "PoweredInsurance_Booking";
		    public final static String PoweredInsurance_BookingReply= "PoweredInsurance_BookingReply";
		    public final static String PoweredInsurance_Features = "PoweredInsurance_Features";
		    public final static String PoweredInsurance_FeaturesReply = "PoweredInsurance_FeaturesReply";
		    public final static String PoweredInsurance_Proposal = "PoweredInsurance_Proposal";
		    public final static String PoweredInsurance_ProposalReply = "PoweredInsurance_ProposalReply";
		    public final static String PoweredInsurance_ModifyPricing = "PoweredInsurance_ModifyPricing";
		    public final static String PoweredInsurance_ModifyPricingReply = "PoweredInsurance_ModifyPricingReply";
		    
		    /**
		     * The same operations again, with the "Insurance_" prefix in the values; these do not
		     * equal the PoweredInsurance_ strings above.
		     */
		    public final static String Insurance_Booking = "Insurance_Booking";
		    public final static String Insurance_Pricing = "Insurance_Pricing";
		    public final static String Insurance_ModifyPricing = "Insurance_ModifyPricing";
		    public final static String Insurance_Proposal = "Insurance_Proposal";
		    public final static String Insurance_PricingReply = "Insurance_PricingReply";
		    public final static String Insurance_ProposalReply = "Insurance_ProposalReply";
		    /**
		     * The value is just "Error", with a capital "E"; it does not equal the constant error,
		     * which holds "error".
		     */
		    public final static String Insurance_ErrorReply = "Error";
		    public final static String Insurance_BookingReply = "Insurance_BookingReply";
		    
		    public final static String INSURANCE_PRODUCT_TYPE_ANN = "ANN";   //Annual Insurance Product Code 
		    public final static String INSURANCE_PRODUCT_TYPE_ANC = "ANC";   //Ancillary Insurance Product Code
		    
		    /**
		     * passengerData and enhancedPassengerData; enhancedTravellerInformation differs from
		     * enhancedTravellerNameInfo.
		     */
		    public final static String passengerData = "passengerData";
		    public final static String enhancedPassengerData = "enhancedPassengerData";
		    public final static String enhancedTravellerInformation = "enhancedTravellerInformation";
		    /**
		     * dateOfBirthInEnhancedPaxData differs from dateOfBirth and birthDate.
		     */
		    public final static String dateOfBirthInEnhancedPaxData = "dateOfBirthInEnhancedPaxData";
		    
		    // Ticket changer eligibility tags
		    public final static String PoweredTktChangerElg_CheckEligibilityReply = "PoweredTktChangerElg_CheckEligibilityReply";
		    /**
		     * Eligibility reply names; eTicketInfo keeps a lower-case "e" followed by capital "T".
		     */
		    public final static String eligibilityInfo = "eligibilityInfo";
		    public final static String eTicketInfo = "eTicketInfo";
		    /**
		     * ticketNumberDetails, requestedSegmentRef and referencingDetail each appear once.
		     */
		    public final static String ticketNumberDetails = "ticketNumberDetails";
		    public final static String requestedSegmentRef = "requestedSegmentRef";
		    public final static String referencingDetail = "referencingDetail";
		    /**
		     * passengerIndicators through travellerTypeInfo; fareTypeCode and fareTypeInfo differ
		     * from fareType.
		     */
		    public final static String passengerIndicators = "passengerIndicators";
		    public final static String fareTypeCode = "fareTypeCode";
		    public final static String fareTypeInfo= "fareTypeInfo";
		    public final static String travellerTypeInfo = "travellerTypeInfo";
		    /**
		     * generalEligibilityInfo and the eligibility id, type and value names each appear
		     * once.
		     */
		    public final static String generalEligibilityInfo = "generalEligibilityInfo";
		    public final static String eligibilityId = "eligibilityId";
		    public final static String eligibilityType = "eligibilityType";
		    public final static String eligibilityValue = "eligibilityValue";		    
		    /**
		     * fareCompEligibilityInfo and couponEligibilityInfo are held only here.
		     */
		    public final static String fareCompEligibilityInfo = "fareCompEligibilityInfo";
		    public final static String couponEligibilityInfo = "couponEligibilityInfo";
		    
		    /**
		     * Request name; paxReference below equals PAX_REFERENCE.
		     */
		    public final static String PoweredTktChangerElg_CheckEligibility = "PoweredTktChangerElg_CheckEligibility";
		    public final static String paxReference = "paxReference";
		    /**
		     * fareOptions, ticketChangeInfo, numberOfUnits and typeOfUnit; numberOfUnits differs
		     * from numberOfUnit.
		     */
		    public final static String fareOptions = "fareOptions";
		    public final static String ticketChangeInfo = "ticketChangeInfo";
		    public final static String numberOfUnits = "numberOfUnits";
		    public final static String typeOfUnit = "typeOfUnit";
		    /**
		     * unitNumberDetail, ptc, ref and priceType; ref is a prefix of many values, so only
		     * equals isolates it.
		     */
		    public final static String unitNumberDetail =  "unitNumberDetail";
		    public final static String ptc =  "ptc";
		    public final static String ref =  "ref";
		    public final static String priceType =  "priceType";
		    // Pricing ticketing tags
		    public final static String pricingTicketing =  "pricingTicketing";
		    /**
		     * pricingTickInfo and the corporate names; corporate is a prefix of corporateId and
		     * corporateQualifier.
		     */
		    public final static String pricingTickInfo =  "pricingTickInfo";
		    public final static String corporate = "corporate";
		    public final static String corporateId = "corporateId";
		    public final static String corporateQualifier = "corporateQualifier";
		    /**
		     * identity is held only here.
		     */
		    public final static String identity = "identity";
		    
		    /**
		     * itineraryFreetext differs from itineraryfreeFormText; referenceForSegment equals
		     * REFERENCEFORSEGMENT.
		     */
		    public final static String itineraryFreetext = "itineraryFreetext";
		    public final static String referenceForSegment = "referenceForSegment";
		    
		    
		    /**
		     * typicalCarData, deliveryAndCollection and addressDeliveryCollection each appear
		     * once.
		     */
		    public final static String typicalCarData = "typicalCarData";
		    public final static String deliveryAndCollection = "deliveryAndCollection";
		    public final static String addressDeliveryCollection = "addressDeliveryCollection";
		    /**
		     * regionDetails equals Insurance_regionDetails.
		     */
		    public final static String regionDetails = "regionDetails";
		    
		
		    
		    /**
		     * Hotel product names; property is a prefix of many property* values.
		     */
		    public final static String hotelProduct = "hotelProduct";
		    public final static String property = "property";
		    /**
		     * providerName equals Insurance_providerName; hotelRoom and typeCode each appear once.
		     */
		    public final static String providerName = "providerName";
		    public final static String hotelRoom = "hotelRoom";
		    public final static String typeCode = "typeCode";
		    /**
		     * otherHotelInfo differs from otherHotelInformation; negotiated is held only here.
		     */
		    public final static String otherHotelInfo = "otherHotelInfo";
		    public final static String negotiated = "negotiated";
		    
		    
		    /**
		     * Upper-case keys "BED_TYPE", "CODE", "NAME", "GDS_ROOM_TYPE" and "BED_COUNT"; CODE
		     * and NAME are upper-case and do not equal code and name.
		     */
		    public final static String BED_TYPE = "BED_TYPE";
		    public final static String BED_TYPE_CODE = "CODE";
		    public final static String BED_TYPE_NAME = "NAME";
		    public final static String GDS_ROOM_TYPE = "GDS_ROOM_TYPE";
		    public final static String BED_COUNT = "BED_COUNT";
		    
		    /**
		     * Command-style codes; "FA", "FH", "FHE" and "FO" equal segmentNameFA, segmentNameFH,
		     * segmentNameFHE and segmentNameFO, and "FH" is a prefix of "FHA", "FHM" and "FHE".
		     */
		    public final static String FA_CMD = "FA";
		    public final static String FH_CMD = "FH";
		    public final static String FHA_CMD = "FHA";
		    public final static String FHM_CMD = "FHM";
		    public final static String FHE_CMD = "FHE";
		    /**
		     * "FN" and "FB" are held only by FN_CMD and FB_CMD.
		     */
		    public final static String FN_CMD = "FN";
		    public final static String FO_CMD = "FO";
		    public final static String FB_CMD = "FB";
		    /**
		     * Upper-case key held only here.
		     */
		    public final static String WEB_FARE = "WEB_FARE";


		    	/* Seat SSR tags */
		    	
		    public final static String seatRequestFunction = "seatRequestFunction";
		    /**
		     * Seat configuration names; seatSpace, coachType and seatEquipment each appear once.
		     */
		    public final static String seatConfiguration = "seatConfiguration";
		    public final static String seatSpace = "seatSpace";
		    public final static String coachType = "coachType";
		    public final static String seatEquipment = "seatEquipment";
		    /**
		     * seatPosition and seatDirection each appear once.
		     */
		    public final static String seatPosition = "seatPosition";
		    public final static String seatDirection = "seatDirection";

		    
		    /**
		     * seatDeck through cabinOccupancy; berthDeck and seatDeck are distinct.
		     */
		    public final static String seatDeck = "seatDeck";
		    public final static String specialPassengerType = "specialPassengerType";
		    public final static String berthDeck = "berthDeck";
		    public final static String cabinPosition = "cabinPosition";
		    public final static String cabinShareType = "cabinShareType";
		    public final static String cabinOccupancy = "cabinOccupancy";
		   	
		    /**
		     * Rail names; railInfo, railLeg and openSegment each appear once.
		     */
		    public final static String railInfo = "railInfo";
		    public final static String railLeg = "railLeg";
		    public final static String openSegment = "openSegment";
		    /**
		     * tripDetails and trainProductInfo are held only here.
		     */
		    public final static String tripDetails = "tripDetails";
		    public final static String trainProductInfo = "trainProductInfo";
		    
		        
		    /**
		     * railCompany is held only here.
		     */
		    public final static String railCompany = "railCompany";
	
		    /**
		     * trainDetails through railSeatDetails; legReference differs from legDetails.
		     */
		    public final static String trainDetails = "trainDetails";
		    public final static String legDateTime = "legDateTime";
		    public final static String depLocation = "depLocation";
		    public final static String arrLocation = "arrLocation";
		    public final static String legReference = "legReference";
		    /**
		     * itemNumberDetails differs from itemNumber.
		     */
		    public final static String itemNumberDetails = "itemNumberDetails";
		    public final static String railSeatDetails = "railSeatDetails";
		      
		    		   		
		    /**
		     * Rail seat reference names; seatNumber, coachNumber and deckNumber each appear once.
		     */
		    public final static String railSeatReferenceInformation = "railSeatReferenceInformation";
		    public final static String railSeatReferenceDetails = "railSeatReferenceDetails";
		    public final static String seatNumber = "seatNumber";
		    public final static String coachNumber = "coachNumber";
		    public final static String deckNumber = "deckNumber";
			/**
			 * longTextString and textStringDetails are held only here.
			 */
			public final static String longTextString = "longTextString";
			public final static String textStringDetails = "textStringDetails";
			
			 /*  Tags For PoweredHotel_CompleteReservationDetails Request*/
			public final static String PoweredHotel_CompleteReservationDetails = "PoweredHotel_HotelCompleteReservationDetails";
			/**
			 * retrievalKey is a prefix of retrievalKeyGroup.
			 */
			public final static String retrievalKey = "retrievalKey";
		    public final static String retrievalKeyGroup = "retrievalKeyGroup";
		    /**
		     * The value is "tattooID" with a double "t", not the spelling in the constant name.
		     */
		    public final static String tatooID = "tattooID";
		    /**
		     * controlType equals the RESERVATIONINFO and HOTELSEGMENT control type constants.
		     */
		    public final static String controlType = "controlType";
		    
		    
		  
		    /**
		     * Response name ending in "Response", not "Reply", and again carrying the repeated
		     * "Hotel".
		     */
		    public final static String PoweredHotel_CompleteReservationDetailsResponse = "PoweredHotel_HotelCompleteReservationDetailsResponse";
		    /**
		     * Upper-case-prefixed constant names here hold plain camel-case element names.
		     */
		    public final static String PoweredHotel_HotelSalesRequirementsSection = "hotelSalesRequirementsSection";
		    public final static String itemDescription = "itemDescription";
		    public final static String PoweredHotel_HotelSalesRequCategorySection = "hotelSalesRequCategorySection";
		    /**
		     * currencyDetails, currencyQualifier and currencyIsoCode each appear once.
		     */
		    public final static String currencyDetails = "currencyDetails";
		    public final static String currencyQualifier = "currencyQualifier";
		    public final static String currencyIsoCode = "currencyIsoCode";
		    /**
		     * "/" and "-" are not regular-expression metacharacters outside a character class, so
		     * String.split treats both literally.
		     */
		    public final static String ticketingFreetextSplitter = "/";
		    public final static String ticketingNumberSplitter = "-";
		    /**
		     * Code "RCI" held only here.
		     */
		    public final static String ticketETCKConfirmationIndicator = "RCI";
		    /**
		     * Every ticketType* value below is two characters long, matching this size.
		     */
		    public final static int ticketTypeSize = 2;
		    /**
		     * Starts with "*", which is a quantifier in regular expressions, so using this value
		     * as a pattern throws PatternSyntaxException; contains and indexOf treat it literally.
		     */
		    public final static String ticketEndorsmentManualIndicator = "*M*";
		    /**
		     * "INF" equals passengerInfant.
		     */
		    public final static String passengerTypeINF = "INF";
		    /**
		     * Matches the {3} letter count at the start of currencyAndAmountRegex; changing one
		     * leaves the two out of step.
		     */
		    public final static int currencyTypeSize = 3;
		    /**
		     * Three ASCII letters, one or more digits, then an optional dot with at least one
		     * digit. With matches, "EUR125.50" passes and "EUR125." fails, because a dot needs a
		     * digit after it. Repeated groups keep only their last pass, so for "EUR125.50" group
		     * 1 is "5", group 2 ".50" and group 3 "0".
		     */
		    public final static String currencyAndAmountRegex = "[a-zA-Z]{3}(\\d)+([.](\\d)+)?";
		    /**
		     * "/C" followed by a comma-separated list of one to three digit numbers, each
		     * optionally with a "-" range. With matches, "/C1-2,4" passes and "/C1234" fails
		     * because a fourth digit needs a "-" or "," first; find would still accept the "/C123"
		     * prefix.
		     */
		    public final static String couponNumberRegex = "/C(\\d){1,3}(-(\\d){1,3})?(,(\\d){1,3}(-(\\d){1,3})?)*";
		    /**
		     * Two digits, three word characters, two digits, seven in all; \w accepts letters,
		     * digits and underscore, so an all-digit seven-character string also matches.
		     */
		    public final static String ticketingDateFormat = "\\d{2}\\w{3}\\d{2}";
		    /**
		     * Two-letter ticket type codes; ticketTypeET equals detailET, and ticketTypeEV,
		     * ticketTypePV, ticketTypeDT, ticketTypeDV and ticketTypeDR equal the document type
		     * constants.
		     */
		    public final static String ticketTypeET = "ET";
		    public final static String ticketTypePT = "PT";
		    public final static String ticketTypeLT = "LT";
		    public final static String ticketTypeEV = "EV";
		    public final static String ticketTypePV = "PV";
		    public final static String ticketTypeLV = "LV";
		    public final static String ticketTypeER = "ER";
		    public final static String ticketTypePR = "PR";
		    public final static String ticketTypeLR = "LR";
		    public final static String ticketTypeEP = "EP";
		    public final static String ticketTypeVT = "VT";
		    public final static String ticketTypeVV = "VV";
		    public final static String ticketTypeVR = "VR";
		    public final static String ticketTypeVP = "VP";
		    public final static String ticketTypeDT = "DT";
		    public final static String ticketTypeDV = "DV";
		    public final static String ticketTypeDR = "DR";
		    
		    /**
		     * optionElement, optionElementInfo and individualSecurity each appear once.
		     */
		    public final static String optionElement = "optionElement";
		    public final static String optionElementInfo = "optionElementInfo";
		    public final static String individualSecurity = "individualSecurity";
			/**
			 * Date pattern letters are case-sensitive: "MM" is month while "mm" would be minutes.
			 * The pattern has no separators and yields eight characters.
			 */
			public final static String DATE_OF_BIRTH_API_FORMAT = "ddMMyyyy";
			
		   
		    
		    /**
		     * "NG" and "CBBG" are held only by these two constants.
		     */
		    public final static String segmentNameNG = "NG";
		    public final static String CBBG = "CBBG";
		    
			/**
			 * "EXST" is held only here.
			 */
			public final static String EXST = "EXST";
			/**
			 * int constants 0 to 3, usable directly as switch case labels since they are
			 * compile-time constants.
			 */
			public final static  int no_Infant = 0;
			public final static int infantIndicator_One = 1;
			public final static int infantIndicator_Two = 2;
			public final static  int infantIndicator_Three = 3;
			/**
			 * computeMarkups, errorData and rates; rates differs from rate.
			 */
			public final static String computeMarkups = "computeMarkups";
			public final static String errorData = "errorData";
			public final static String rates= "rates";
			/**
			 * pickupDropoffLocations, discountNumbers and loyaltyNumbersList each appear once.
			 */
			public final static String pickupDropoffLocations= "pickupDropoffLocations";
			public final static String discountNumbers= "discountNumbers";
			public final static String loyaltyNumbersList= "loyaltyNumbersList";
			/**
			 * customerReferenceInfo differs from customerReference and customerReferences.
			 */
			public final static String customerReferenceInfo= "customerReferenceInfo";
			/**
			 * "CD" equals CorporateDiscount and "PC" equals PromotionalCode; "ID" and "RC" are
			 * two-letter codes, with "RC" also equal to segmentNameRC.
			 */
			public final static String CD= "CD";
			public final static String ID= "ID";
			public final static String PC= "PC";
			public final static String RC= "RC";
			
			/**
			 * "IT" equals itIndicator and "FT" equals FrequentTraveler and segmentNameFT.
			 */
			public final static String IT = "IT";
	        public final static String FT = "FT";
	        /**
	         * imageURL and rentalLocation each appear once.
	         */
	        public final static String imageURL = "imageURL";
	        public final static String rentalLocation = "rentalLocation";
	        /**
	         * Same values as refQualifier and refNumber.
	         */
	        public final static String pax_refQualifier = "refQualifier";
	        public final static String pax_refNumber = "refNumber";
			
			/**
			 * "P" and "PI" are distinct codes; "PI" does not equal the "INF" held by
			 * passengerInfant and passengerTypeINF.
			 */
			public final static String PAX_TYPE_P = "P";	
			public final static String PAX_TYPE_INF = "PI";	
			/**
			 * Reduce-NIP request and reply names; reduceNumber is held only here.
			 */
			public final static String PoweredPNR_ReduceNIP = "PoweredPNR_ReduceNIP";
			public final static String PoweredPNR_ReduceNIPReply = "PoweredPNR_ReduceNIPReply";
			public final static String reduceNumber = "reduceNumber";
			
			/**
			 * Split request name with the constant-name prefix "TAGS_", which is not part of any
			 * value.
			 */
			public final static String TAGS_PoweredPNR_Split = "PoweredPNR_Split";
			public final static String TAGS_splitDetails = "splitDetails";
			/**
			 * "tattoo" is a prefix of tattooOfTSM and tattooAndTypeOfTSM.
			 */
			public final static String TAGS_tattoo = "tattoo";

			/**
			 * These values start with a capital letter: "RetrievalData", "PNRInformation" and
			 * "RegistrationRecordLocator".
			 */
			public final static String TAGS_RetrievalData = "RetrievalData";
			public final static String TAGS_PNRInformation = "PNRInformation";
			public final static String TAGS_RegistrationRecordLocator = "RegistrationRecordLocator";
			
			//PNR_security and secondRpinfo
			public final static String securityInformation = "securityInformation";
			public final static String secondRpInformation = "secondRpInformation";		
			public final static String queue = "queue";
			// Tags for DeleteTSM
			
			public final static String Ticket_DeleteTSMP  = "Ticket_DeleteTSMP";
			public final static String criteriaTattoo  = "criteriaTattoo";
			public final static String Ticket_DeleteTSMPReply  = "Ticket_DeleteTSMPReply";

			// Tags for ListAllTSMPQuotation
			public final static String tsmTattoos  = "tsmTattoos";
			/**
			 * The value is "Ticket_RetrieveListOfQuotation", not a string built from the constant
			 * name.
			 */
			public final static String listPricingRecord  = "Ticket_RetrieveListOfQuotation";
			public final static String typeFilter  = "typeFilter";

	         /* To retrieve List of Quotation Reply */

	        public final static String detailsOfRetrievedPQRs  = "detailsOfRetrievedPQRs";
	        /**
	         * pqrTattoo, pqrDisplayNumber and pqrIndicators each appear once.
	         */
	        public final static String pqrTattoo  = "pqrTattoo";
	        public final static String pqrDisplayNumber  = "pqrDisplayNumber";
	        public final static String pqrIndicators  = "pqrIndicators";
	        /**
	         * productReference is held only here.
	         */
	        public final static String productReference  = "productReference";
	        /**
	         * The value is "linkedPqrTattoo"; it does not equal tstReference or TST_REFERENCE,
	         * whose name differs by one letter.
	         */
	        public final static String tsmReference  = "linkedPqrTattoo";
	        
	        
	        /**
	         * additionalData is held only here.
	         */
	        public final static String additionalData  = "additionalData";
	        
	       
	        
			 /**
			  * security is a prefix of securityInfo, securityDetails, securityId and others; only
			  * equals isolates it.
			  */
			 public final static String security = "security";
			 public final static String securityInfo = "securityInfo";

    		
    		/**
    		 * pnrSecurity is held only here.
    		 */
    		public final static String pnrSecurity = "pnrSecurity";
    		
	        
	 // Send SMS tags
			public final static String agentCode = "agentCode";
		   	public final static String travelAgencyName = "travelAgencyName";
		   	/**
		   	 * time is a substring of many values; pointOfCommencement and leg each appear once.
		   	 */
		   	public final static String time = "time";
		   	public final static String pointOfCommencement = "pointOfCommencement";
		   	public final static String leg = "leg";
		   	/**
		   	 * infoGroup, docInfo, docDetailsGroup and couponGroup each appear once.
		   	 */
		   	public final static String infoGroup = "infoGroup";
		   	public final static String docInfo = "docInfo";
		   	public final static String docDetailsGroup = "docDetailsGroup";
		   	public final static String couponGroup = "couponGroup";
		   	
		   	/**
		   	 * sysProvider, textInfo and docGroup each appear once.
		   	 */
		   	public final static String sysProvider = "sysProvider";
		   	public final static String textInfo = "textInfo";
		   	public final static String docGroup = "docGroup";
	     
   // Delete feature tags
		public final static String attributeFunction = "attributeFunction";		
		public final static String sbrAttributes = "sbrAttributes";
	/**
	 * creationOfficeId differs from officeId.
	 */
	public final static String creationOfficeId = "creationOfficeId";
		/**
		 * typeOfPnrElement, responsibilityInformation and elementReference each appear once.
		 */
		public final static String typeOfPnrElement = "typeOfPnrElement";
		public final static String responsibilityInformation = "responsibilityInformation";
		public final static String elementReference = "elementReference";
		/**
		 * The value "pnrHeaderTag" includes the "Tag" suffix and does not equal pnrHeader.
		 */
		public final static String pnrHeaderTag= "pnrHeaderTag";
		/**
		 * Code "CGB" held only here.
		 */
		public final static String GDS_INDICATOR_CHARGEABLE= "CGB";
	    /**
	     * dataElementsStruct differs from dataElementsMaster and dataElementsIndiv.
	     */
	    public final static String dataElementsStruct = "dataElementsStruct";
	    
	/**
	 * dcsLegInfo, accregReason, reasons and "ARC"; reasons is held only here.
	 */
	public final static String dcsLegInfo = "dcsLegInfo";
	 public final static String accregReason = "accregReason";
	 public final static String reasons = "reasons";
	 public final static String ARC = "ARC";
	 
	 /**
	  * referenceForStructDataElement differs from referenceForDataElement.
	  */
	 public final static String referenceForStructDataElement = "referenceForStructDataElement";
	 /**
	  * "ST" and "PT" equal identifierST, qualifierST and addressPartCode_State, and identifierPT,
	  * qualifierPT and ticketTypePT.
	  */
	 public final static String ST = "ST";
	 public final static String PT = "PT";
		/**
		 * dcsPaxSection and activePNRimage each appear once; activePNRimage has a lower-case "i".
		 */
		public final static String dcsPaxSection = "dcsPaxSection";
		public final static String activePNRimage="activePNRimage";
		
		
		 /**
		  * Reply name with the "PNR_" prefix and no "Powered".
		  */
		 public final static String PNR_RetrieveAndDisplayReply = "PNR_RetrieveAndDisplayReply";
		 
		 /**
		  * offerGroup is held only here.
		  */
		 public final static String  offerGroup	=	"offerGroup";
		 
		 /**
		  * "ERR" is held only by this constant.
		  */
		 public final static String  ERROR_STATUS="ERR";
}
