/*
 * Defines the tag names that the query builders use as keys when they fill request DataMaps, along
 * with the names of the request, the reply and the reply's elements. Every field of a Java
 * interface is implicitly public, static and final, so each tag is a compile-time String constant
 * read as TagsAPIv2.NAME. The only state is these constants. Query elements such as TaxInfoQuery
 * and TravelFlightInfoQuery put their sub-maps under these keys, for example TAX_INFO and
 * TRAVEL_FLIGHT_INFO, so a changed value changes the structure those builders produce.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

/**
 * The tags of the API (version 2) .
 */
public interface TagsAPIv2
{
    /*
     * Requests
     */

    String  QUERY_NAME =                 "PoweredLowestFare_Search";

    /*
     * Responds
     */

    String  RESULT_NAME =                "PoweredLowestFare_SearchReply";

    /**
     * Tag in DICT2A.
     */
    String  MESSAGESONLY_REPLY =        "MessagesOnly_Reply";

    /**
     * CAPI_MESSAGES, ERROR_CODE and TEXT start with a capital letter, like MESSAGESONLY_REPLY,
     * while most tags below use lower camel case; a tag spelled with different case is a different
     * String, so keep each value exactly as written.
     */
    String  CAPI_MESSAGES =              "CAPI_Messages";
    String  ERROR_CODE =                 "ErrorCode";
    String  TEXT =                       "Text";


    /**
     * ERROR_MESSAGE, ERROR_MESSAGE_TEXT and ERROR_MESSAGE_DETAIL have similar names but three
     * different values, so using one in place of another names a different tag.
     */
    String  ERROR_MESSAGE =              "errorMessage";
    String  APPLICATION_ERROR =          "applicationError";
    String  APPLICATION_ERROR_DETAIL =   "applicationErrorDetail";
    String  ERROR =                      "error";
    String  ERROR_MESSAGE_TEXT =         "errorMessageText";
    String  ERROR_MESSAGE_DETAIL =       "errorMessageDetail";
    String  FREE_TEXT_QUALIFICATION =    "freeTextQualification";
    String  DESCRIPTION =                "description";

    /**
     * FEE_REDUCTION, FEE_REFERENCE and FEE_REF (declared further down as "feeRef") are three
     * separate tags, and FEE_REF_NUMBER differs again from both REF_NUMBER and REFERENCE_NUMBER.
     */
    String  FEE_REDUCTION =              "feeReduction";

    String  FEE_REFERENCE =              "feeReference";
    String  FEE_REF_NUMBER =             "feeRefNumber";

    String  FEE_INFORMATION =            "feeInformation";
    String  FEE_TYPE =                   "feeType";
    String  FEE_AMOUNT =                 "feeAmount";

    String  FEE_PARAMETERS =             "feeParameters";
    String  FEE_PARAMETER =              "feeParameter";
    String  FEE_PARAMETER_TYPE =         "feeParameterType";
    String  FEE_PARAMETER_DESCRIPTION =  "feeParameterDescription";

    /**
     * FLIGHT_INDEX, SEG_REF and SEGMENT_NUMBER differ from SEGMENT_REF and REQ_SEGMENT_REF further
     * down; the values are "segRef" and "segmentRef", so the short and long forms are not
     * interchangeable.
     */
    String  FLIGHT_INDEX =               "flightIndex";
    String  SEG_REF =                    "segRef";
    String  SEGMENT_NUMBER =             "segmentNumber";

    String  GROUP_OF_FLIGHTS =           "groupOfFlights";

    String  PROP_FLIGHT_GR_DETAIL =      "propFlightGrDetail";
    String  FLIGHT_PROPOSAL =            "flightProposal";
    String  UNIT_QUALIFIER =             "unitQualifier";

    String  FLIGHT_DETAILS =             "flightDetails";

    String  FLIGHT_INFORMATION =         "flightInformation";

    /**
     * Departure and arrival date and time each have their own tag, and DATE_VARIATION is separate
     * from them; none of these shares a value with DATE or TIME further down.
     */
    String  PRODUCT_DATE_TIME =          "productDateTime";
    String  DATE_OF_DEPARTURE =          "dateOfDeparture";
    String  TIME_OF_DEPARTURE =          "timeOfDeparture";
    String  DATE_OF_ARRIVAL =            "dateOfArrival";
    String  TIME_OF_ARRIVAL =            "timeOfArrival";
    String  DATE_VARIATION =             "dateVariation";

    String  LOCATION =                   "location";
    String  TERMINAL =                   "terminal";

    /**
     * MARKETING_CARRIER and OPERATING_CARRIER are separate tags from CARRIER_ID and
     * COMPANY_IDENTITY, which the carrier lists in TravelFlightInfoQuery use.
     */
    String  COMPANY_ID =                 "companyId";
    String  MARKETING_CARRIER =          "marketingCarrier";
    String  OPERATING_CARRIER =          "operatingCarrier";
    String  FLIGHT_NUMBER =              "flightNumber";

    String  PRODUCT_DETAIL =             "productDetail";
    String  EQUIPMENT_TYPE =             "equipmentType";

    String  OPERATING_DAY =              "operatingDay";

    String  TECH_STOP_NUMBER =           "techStopNumber";

    String  TECHNICAL_STOP =             "technicalStop";
    String  STOP_DETAILS =               "stopDetails";
    String  DATE_QUALIFIER =             "dateQualifier";

    String  ADD_PRODUCT_DETAIL =         "addProductDetail";
    String  LAST_SEAT_AVAILABLE =        "lastSeatAvailable";
    String  LEVEL_OF_ACCESS =            "levelOfAccess";
    String  ELECTRONIC_TICKETING =       "electronicTicketing";
    /**
     * The avail data source is sent as productDetailQualifier.
     */
    String  AVAIL_DATA_SOURCE =          "productDetailQualifier";

    /**
     * ITEM_NUMBER and ITEM_NUMBER_ID are distinct, and NUMBER and TYPE are short generic names;
     * search the other constants for exact duplicates before adding a tag with a name this short.
     */
    String  RECOMMENDATION =             "recommendation";
    String  ITEM_NUMBER =                "itemNumber";
    String  ITEM_NUMBER_ID =             "itemNumberId";
    String  NUMBER =                     "number";
    String  TYPE =                       "type";

    String  WARNING_MESSAGE =            "warningMessage";
    String  MESSAGE_QUALIFIER =          "messageQualifier";
    String  MESSAGE_CODE =               "messageCode";
    String  LANGUAGE =                   "language";

    /**
     * REC_PRICE_INFO, MONETARY_DETAIL, AMOUNT_TYPE and AMOUNT are separate from TOTAL_FARE_AMOUNT,
     * TOTAL_TAX_AMOUNT and FEE_AMOUNT, which each have their own value.
     */
    String  REC_PRICE_INFO =             "recPriceInfo";
    String  MONETARY_DETAIL =            "monetaryDetail";
    String  AMOUNT_TYPE =                "amountType";
    String  AMOUNT =                     "amount";

    String  MINI_RULE =                  "miniRule";

    String  RESTRICTION_TYPE =           "restrictionType";

String CATEGORY =           "category";
    String  INDICATOR =                  "indicator";

    /**
     * MINI_RULES ("miniRules") differs from MINI_RULE ("miniRule") only by the trailing s, so a
     * typo here silently picks the other tag.
     */
    String  MINI_RULES =                 "miniRules";
    String  INTERPRETATION =             "interpretation";
    String  VALUE =                      "value";

    /**
     * REFERENCING_DETAIL is used with REF_QUALIFIER and REF_NUMBER; these differ from REF,
     * FEE_REF_NUMBER and REFERENCE_NUMBER.
     */
    String  SEGMENT_FLIGHT_REF =         "segmentFlightRef";
    String  REFERENCING_DETAIL =         "referencingDetail";
    String  REF_QUALIFIER =              "refQualifier";
    String  REF_NUMBER =                 "refNumber";

    String  PAX_FARE_PRODUCT =           "paxFareProduct";
    String  PAX_FARE_DETAIL =            "paxFareDetail";
    String  PAX_FARE_NUM =               "paxFareNum";
    String  TOTAL_FARE_AMOUNT =          "totalFareAmount";
    String  TOTAL_TAX_AMOUNT =           "totalTaxAmount";

    /**
     * CODE_SHARE_DETAILS has the value "CodeShareDetails" with capitals, while
     * CODE_SHARE_DETAILS_OP below is "codeshareDetails"; the two constants name different tags
     * despite their similar names.
     */
    String CODE_SHARE_DETAILS ="CodeShareDetails";
    String TRANSPORT_STAGE_QUALIFIER = "transportStageQualifier";
    	String COMPANY = "company";

    String  FEE_REF =                    "feeRef";

    String  FARE =                       "fare";
    String  PRICING_MESSAGE =            "pricingMessage";
    String  FARE_DETAILS =               "fareDetails" ;



    /**
     * dictionnary 2A
     */
    String  PRODUCT_INFORMATION =           "productInformation";
    /**
     * The constants in this group are declared after the "dictionnary 2A" comment above; their
     * values use the same lower camel case as the tags earlier in the interface.
     */
    String  AVL_PRODUCT_DETAILS =           "avlProductDetails";
    String  RBD =                           "rbd";
    String  BOOKING_MODIFIER =              "bookingModifier";
    String  AVL_STATUS =                    "avlStatus";
    String  FARE_PRODUCT_DETAIL =           "fareProductDetail";
    String  FARE_BASIS =                    "fareBasis";
    String  PASSENGER_TYPE =                "passengerType";
    String  FARE_TYPE =                     "fareType";
    String  COMMERCIAL_AGREEMENT =          "commercialAgreement";
    String  CODE_SHARE_DETAILS_OP =         "codeshareDetails";
    /**
     * FLIGHT_NUMBER_OP holds the same value as FLIGHT_NUMBER, "flightNumber", so both constants
     * name the same tag, and changing one without the other makes them diverge.
     */
    String  FLIGHT_NUMBER_OP =              "flightNumber";






    /*===============================================================+
     | Sub elements
     +==============================================================*/
    String  NUMBER_OF_UNIT =             "numberOfUnit";
    // From API2A layout, "unitNumberDetail" is a parent of
    // "numberOfUnits", "typeOfUnit"
    String  UNIT_NUMBER_DETAIL =         "unitNumberDetail";
    /**
     * NUMBER_OF_UNITS ("numberOfUnits") differs from NUMBER_OF_UNIT ("numberOfUnit") just above
     * only by the trailing s.
     */
    String  NUMBER_OF_UNITS =            "numberOfUnits";
    String  TYPE_OF_UNIT =               "typeOfUnit";
      // From API2A layout, "paxReference" is a parent of
      // "ptc", "traveller"
    String  PAX_REFERENCE =               "paxReference";
    /**
     * PTC and TRAVELLER are listed under PAX_REFERENCE, following the layout comment above; REF
     * and INFANT_INDICATOR follow them directly.
     */
    String  PTC =                        "ptc";
    String  TRAVELLER =                  "traveller";
    String  REF =                        "ref";
    String  INFANT_INDICATOR =           "infantIndicator";

    String  FARE_OPTIONS =               "fareOptions";
    /**
     * PRICING_TICK_INFO ("pricingTickInfo") and PRICING_TICKETING ("pricingTicketing") have
     * different values even though the names look alike.
     */
    String  PRICING_TICK_INFO =          "pricingTickInfo";
    String  PRICING_TICKETING =          "pricingTicketing";
    String  PRICE_TYPE =                 "priceType";

    String  TICKETING_DATE =             "ticketingDate";
    String  DATE =                       "date";

    String  SELLING_POINT =              "sellingPoint";
    String  LOCATION_ID =                "locationId";
    String  COUNTRY =                    "country";

    String  TICKETING_POINT =            "ticketingPoint";

    String  CORPORATE =                  "corporate";
    String  CORPORATE_ID =               "corporateId";
    String  CORPORATE_QUALIFIER =        "corporateQualifier";

    String  TICKETING_PRICE_SCHEME =     "ticketingPriceScheme";

    String  REFERENCE_NUMBER =           "referenceNumber";
    String  IDENTITY =                   "identity";

    String  CONVERSION_RATE =            "conversionRate";
    String  CONVERSION_RATE_DETAIL =     "conversionRateDetail";
    String  CURRENCY =                   "currency";

    String  PRICE_TO_BEAT =              "priceToBeat";
    String  MONEY_INFO =                 "moneyInfo";
    /**
     * TAX_INFO is the key under which TaxInfoQuery puts its sub-map; that sub-map holds
     * WITHHOLD_TAX_SURCHARGE set to WW, WT or WQ, or stays empty when neither requirement is
     * WITHHOLD after EXEMPT has been turned into WITHHOLD.
     */
    String  TAX_INFO =                   "taxInfo";
    String  WITHHOLD_TAX_SURCHARGE =     "withholdTaxSurcharge";

    /**
     * TravelFlightInfoQuery builds its sub-map under TRAVEL_FLIGHT_INFO; it can hold CABIN_ID with
     * CABIN_QUALIFIER and CABIN, COMPANY_IDENTITY entries each made of CARRIER_QUALIFIER and
     * CARRIER_ID, and FLIGHT_DETAIL with FLIGHT_TYPE.
     */
    String  TRAVEL_FLIGHT_INFO =         "travelFlightInfo";
    String  CABIN_ID =                   "cabinId";
    String  CABIN_QUALIFIER =            "cabinQualifier";
    String  CABIN =                      "cabin";
    String  COMPANY_IDENTITY =           "companyIdentity";
    /**
     * CARRIER_ID holds a DataList of carrier codes, and the qualifier stored beside it in the same
     * COMPANY_IDENTITY map tells what the list means; TravelFlightInfoQuery writes T, V, W, F, X
     * or M there.
     */
    String  CARRIER_ID =                 "carrierId";
    /**
     * FLIGHT_DETAIL ("flightDetail") is a different tag from FLIGHT_DETAILS ("flightDetails")
     * declared further up; TravelFlightInfoQuery writes only the singular form.
     */
    String  FLIGHT_DETAIL =              "flightDetail";
    /**
     * INCLUSION_DETAIL, EXCLUSION_DETAIL and their identifiers are not written by
     * TravelFlightInfoQuery; it marks included and excluded carriers with the M and X qualifiers
     * on COMPANY_IDENTITY.
     */
    String  INCLUSION_DETAIL =           "inclusionDetail";
    String  INCLUSION_IDENTIFIER =       "inclusionIdentifier";
    String  AIRPORT_CITY_QUALIFIER =     "airportCityQualifier";
    String  EXCLUSION_DETAIL =           "exclusionDetail";
    String  EXCLUSION_IDENTIFIER =       "exclusionIdentifier";

    String  ITINERARY =                  "itinerary";
    String  REQ_SEGMENT_REF =            "requestedSegmentRef";
    String  SEGMENT_REF =                "segmentRef";

    /**
     * The departure and arrival localization groups each have their own point tag, DEPARTURE_POINT
     * and ARRIVAL_POINT_DETAILS, while DISTANCE, LATITUDE and LONGITUDE are declared only once, in
     * the departure group.
     */
    String  LOCATION_FORCING =           "locationForcing";
    String  DEPARTURE_LOCALIZATION =     "departureLocalization";
    String  DEPARTURE_POINT =            "departurePoint";
    String  DISTANCE =                   "distance";
    String  DISTANCE_UNIT =              "distanceUnit";
    String  LATITUDE =                   "latitude";
    String  LONGITUDE =                  "longitude";
    String  DEP_MULTI_CITY =             "depMultiCity";

    String  ARRIVAL_LOCALIZATION =       "arrivalLocalization";
    String  ARRIVAL_POINT_DETAILS =      "arrivalPointDetails";
    String  ARRIVAL_MULTI_CITY =         "arrivalMultiCity";

    /**
     * FIRST_DATE_TIME_DETAIL, TIME_QUALIFIER, TIME and FIRST_TIME are separate tags, and none of
     * them shares a value with TIME_OF_DEPARTURE or TIME_OF_ARRIVAL.
     */
    String  TIME_DETAILS =               "timeDetails";
    String  FIRST_DATE_TIME_DETAIL =     "firstDateTimeDetail";
    String  TIME_QUALIFIER =             "timeQualifier";
    String  TIME =                       "time";
    String  TIME_WINDOW =                "timeWindow";
    String  DAY_QUALIFIER =              "dayQualifier";
    String  DAY_INTERVAL =               "dayInterval";
    String  RANGE_OF_DATE =              "rangeOfDate";
    String  FIRST_TIME =                 "firstTime";

    /**
     * FLIGHT_INFO ("flightInfo") differs from FLIGHT_INFORMATION ("flightInformation") and from
     * TRAVEL_FLIGHT_INFO, so check the full value before reusing one of them.
     */
    String  FLIGHT_INFO =                "flightInfo";
    String  CARRIER_QUALIFIER =          "carrierQualifier";
    /**
     * TravelFlightInfoQuery puts FLIGHT_TYPE inside FLIGHT_DETAIL as a list holding D and N when
     * MAX_CONNECTIONS is 0.
     */
    String  FLIGHT_TYPE =                "flightType";
    String  OVERNIGHT_DISALLOWANCE =     "overnightDisallowance";

}
