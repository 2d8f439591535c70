/*
 * Holds the string keys that the request builders in this package, such as PricingInfo,
 * FareRulesRQ, ClassifiedFare and PrivateFares, use for element and attribute names in their data
 * maps. Interface fields are implicitly public static final, so callers reach them as
 * TagsPassApi.X. Several names share one value (FareType and FARE_TYPE, Office and OFFICE,
 * CorporateCode and CORPORATE_CODE, Flight and FLIGHT, Cabin and CABIN, AirlineCode and
 * AIRLINE_CODE, SegmentIDRef and SEGMENT_ID_REF, Code and CODE), so either name yields the same
 * key. Changing a value changes the tag in every request that uses it.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.input;

/**
 * All the TAGS corresponding to the XML passed in the request.
 */
public interface TagsPassApi {

	public static final String PNRCreateRQ = "PNRCreateRQ";

	public static final String CompletePNRElements = "CompletePNRElements";

	public static final String Flight = "Flight";

	public static final String Itinerary = "Itinerary";

	/**
	 * The name ends in Id, but the tag written is AssociationID.
	 */
	public static final String AssociationId = "AssociationID";

	public static final String FARE_SEARCH_RQ = "FareSearchRQ";

	public static final String FARE_SEARCH_MP_RQ = "FareSearchMPRQ";

	public static final String SALE_INFO = "SaleInfo";

	public static final String TICKETING_INFO = "TicketingInfo";

	/**
	 * The value is spelled TravelerInfo with one l, although the constant name has two.
	 */
	public static final String TRAVELLER_INFO = "TravelerInfo";

	/**
	 * Type is also the value of DiscountType, so both name the same attribute key.
	 */
	public static final String TRAVELLER_TYPE = "Type";

	public static final String ORIGIN_DESTINATION = "OriginDestination";

	/**
	 * PricingInfo uses this both as its root tag and as the element that carries its FareType,
	 * BestPricing, Price, StorePrice, SendPlatingCarrier and ETicketReqd attributes.
	 */
	public static final String PRICING_INFO = "PricingInfo";

	/**
	 * PricingInfo sets Price, StorePrice and SendPlatingCarrier to Y or N from a boolean.
	 */
	public static final String PRICE = "Price";

	public static final String STORE_PRICE = "StorePrice";

	public static final String SEND_PLATING_CARRIER = "SendPlatingCarrier";

	public static final String ETICKET_REQD = "ETicketReqd";

	public static final String PREFERENCES = "Preferences";

	public static final String FARE_TYPE = "FareType";

	public static final String TRIP_TYPE = "TripType";

	/**
	 * PricingInfo writes this only for a price above zero, and stores it as an Integer rather than
	 * as text.
	 */
	public static final String PRICE_TO_BEAT = "PriceToBeat";

	/**
	 * The constant is named BEST_PRICE, but the attribute written is BestPricing.
	 */
	public static final String BEST_PRICE = "BestPricing";

	/**
	 * PricingInfo uses this name, and ClassifiedGroup uses SegmentIDRef; both give the same key.
	 */
	public static final String SEGMENT_ID_REF = "SegmentIDRef";

	public static final String FLIGHT_PRICE_RQ = "FlightPriceRQ";

	public static final String FLIGHT_PRICE_SV_RQ = "FlightPriceSVRQ";

	public static final String FLIGHT = "Flight";

	/**
	 * This is the root tag given by the no-argument FareRulesRQ constructor.
	 */
	public static final String FareRulesRQ = "FareRulesRQ";

	public static final String FareRulesMRQ = "FareRulesMRQ";

	/**
	 * FareRulesRQ writes DepartureCity and ArrivalCity; the CityCode variants have different
	 * values and are distinct tags.
	 */
	public static final String DepartureCity = "DepartureCity";

	public static final String DepartureCityCode = "DepartureCityCode";

	public static final String ArrivalCity = "ArrivalCity";

	public static final String ArrivalCityCode = "ArrivalCityCode";

	public static final String DepartureDate = "DepartureDate";

	public static final String ReturnDate = "ReturnDate";

	public static final String FareBasisCode = "FareBasisCode";

	public static final String AirlineCode = "AirlineCode";

	public static final String BookingCode = "BookingCode";

	public static final String Cabin = "Cabin";

	public static final String FareIndicator = "FareIndicator";

	public static final String TextIndicator = "TextIndicator";

	/**
	 * FareRulesRQ writes this as a child element, while PricingInfo writes FARE_TYPE as an
	 * attribute.
	 */
	public static final String FareType = "FareType";

	/**
	 * FareRulesRQ puts one Category entry under Rule for each setCategory call.
	 */
	public static final String Rule = "Rule";

	public static final String Category = "Category";

	public static final String FareOptions = "FareOptions";

	/**
	 * Under FareOptions, each CorporateCode entry gets its own Office attribute.
	 */
	public static final String CorporateCode = "CorporateCode";

	public static final String Office = "Office";

	public static final String DiscountPricing = "DiscountPricing";

	public static final String DiscountGroup = "DiscountGroup";

	public static final String TourCode = "TourCode";

	public static final String TicketDesignator = "TicketDesignator";

	/**
	 * DiscountGroup writes the discount type as a Type attribute on the Discount element.
	 */
	public static final String DiscountType = "Type";

	public static final String Discount = "Discount";

	public static final String GlobalIndicator = "GlobalIndicator";

	/**
	 * FareRulesRQ nests a Date child, keyed by DATE, under this element.
	 */
	public static final String TicketedDateTime = "TicketedDateTime";

	public static final String CITY_CODE = "CityCode";

	public static final String COUNTRY_CODE = "CountryCode";

	public static final String CURRENCY_CODE = "CurrencyCode";

	/**
	 * Restrictions sets the four attributes below on this element, and PricingInfo copies each one
	 * only when it is present.
	 */
	public static final String RESTRICTIONS = "Restrictions";

	public static final String MINIMUM_STAY = "MinimumStay";

	public static final String MAXIMUM_STAY = "MaximumStay";

	public static final String ADVANCE = "Advance";

	public static final String PENALTY = "Penalty";

	public static final String PRIVATE_FARES = "PrivateFares";

	public static final String CORPORATE_CODE = "CorporateCode";

	public static final String OFFICE = "Office";

	public static final String PROVIDER = "Provider";

	/**
	 * Each Corporate map holds an Account, optionally marked with Code set to Y, and an optional
	 * Contract.
	 */
	public static final String CORPORATE = "Corporate";

	public static final String ACCOUNT = "Account";

	public static final String CONTRACT = "Contract";

	public static final String INCLUDE = "Include";

	public static final String EXCLUDE = "Exclude";

	/**
	 * FareRulesRQ places the caller's list under ClassOfService inside a new Classes map,
	 * replacing any earlier Classes map.
	 */
	public static final String CLASS_OF_SERVICE = "ClassOfService";

	public static final String CLASSES = "Classes";

	public static final String CABIN = "Cabin";

	public static final String TIME = "Time";

	public static final String TIME_WINDOW = "TimeWindow";

	public static final String DAY_WINDOW = "DayWindow";

	public static final String AIRLINE = "Airline";

	public static final String CONNECTION = "Connection";

	public static final String ALLIANCE_CODE = "AllianceCode";

	public static final String FLIGHT_TYPE = "FlightType";

	/**
	 * The FLIGHT_TYPE_ constants hold values rather than tag names, and the multi-airline ones
	 * spell out Multiple in the value.
	 */
	public static final String FLIGHT_TYPE_NO_STOP_DIRECT = "NoStopDirect";

	public static final String FLIGHT_TYPE_STOP_DIRECT = "StopDirect";

	public static final String FLIGHT_TYPE_ONE_CONNECT_SINGLE_AIRLINE = "OneConnectSingleAirline";

	public static final String FLIGHT_TYPE_TWO_CONNECT_SINGLE_AIRLINE = "TwoConnectSingleAirline";

	public static final String FLIGHT_TYPE_THREE_CONNECT_SINGLE_AIRLINE = "ThreeConnectSingleAirline";

	public static final String FLIGHT_TYPE_ONE_CONNECT_MULTI_AIRLINE = "OneConnectMultipleAirline";

	public static final String FLIGHT_TYPE_TWO_CONNECT_MULTI_AIRLINE = "TwoConnectMultipleAirline";

	public static final String FLIGHT_TYPE_THREE_CONNECT_MULTI_AIRLINE = "ThreeConnectMultipleAirline";

	public static final String DEPARTURE = "Departure";

	public static final String ARRIVAL = "Arrival";

	public static final String FILTERS = "Filters";

	public static final String MAX_DOMESTIC_CNX = "MaximumDomesticConnection";

	public static final String MAX_DOMESTIC_GATEWAY = "MaximumDomesticGateway";

	public static final String MAX_INTERNATIONAL_GATEWAY = "MaximumInternationalGateway";

	public static final String SORT = "Sort";

	public static final String MULTI_AIRPORT = "MultiAirport";

	public static final String MULTI_AIRPORT_ORIG = "MultiAirportOrig";

	public static final String MULTI_AIRPORT_DEST = "MultiAirportDest";

	public static final String DAYS_BEFORE = "DaysBefore";

	public static final String DAYS_AFTER = "DaysAfter";

	/**
	 * FareRulesRQ uses Date as the child key inside TicketedDateTime.
	 */
	public static final String DATE = "Date";

	public static final String QUALIFIER = "Qualifier";

	public static final String HOURS_BEFORE = "HoursBefore";

	public static final String HOURS_AFTER = "HoursAfter";

	public static final String HOURS_TOTAL = "HoursTotal";

	public static final String AIRPORT_CODE = "AirportCode";

	public static final String AIRLINE_CODE = "AirlineCode";

	public static final String TAX_INCLUDE = "TaxInclude";

	public static final String FLIGHT_NUMBER = "FlightNumber";

	public static final String SUFFIX = "Suffix";

	public static final String FARE_QUOTE_RQ = "FareQuoteRQ";

	public static final String FARE_QUOTE_RS = "FareQuoteRS";

	/**
	 * The boolean setters in PricingInfo and Restrictions write only Y or N, and PrivateFares uses
	 * Y for the Account Code attribute.
	 */
	public static final String Y = "Y";

	public static final String N = "N";

	public static final String CODE = "Code";

	/**
	 * ClassifiedFare keeps a list of ClassifiedGroup maps and a list of TravellerIDRef strings,
	 * and creates each list on its first add.
	 */
	public static final String ClassifiedFare = "ClassifiedFare";

	public static final String ClassifiedGroup = "ClassifiedGroup";

	public static final String SegmentIDRef = "SegmentIDRef";

	public static final String FareBasisPattern = "FareBasisPattern";

	/**
	 * ClassifiedGroup stores FareBasisCode, FareBasisPattern and PseudoCityCode as single values.
	 */
	public static final String PseudoCityCode = "PseudoCityCode";

	/**
	 * This value has two l's, unlike the TravelerInfo value.
	 */
	public static final String TravellerIDRef = "TravellerIDRef";

	public static final String PNRViewRS = "PNRViewRS";

	public static final String InfoGroup = "InfoGroup";

	public static final String Error = "Error";

	public static final String Code = "Code";

	public static final String Text = "Text";

	public static final String PNRRetrieveRQ = "PNRRetrieveRQ";

	public static final String RecordLocator = "RecordLocator";

}
