/*
 * Constant XML element and attribute names used as keys into response data maps. Response classes
 * implement this interface so they can use the names unqualified, as the fare rule and retrieve
 * responses do. Several names are read along nested paths, for example FareGroup, then
 * TravelerGroup, then FareRules, then FareInfo, and some serve both as element keys and as
 * attribute names.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output;

/**
 * Used as base XmlTags for each Response
 *  
 */
public interface XMLTags {
	
	/** Common element for fare */
	public static final String XML_TEXT = "Text";
	/**
	 * Read directly from a fare info or fare rule component, and also from the Carrier map of a
	 * Flight when the retrieve response falls back to the flight segment for the airline.
	 */
	public static final String XML_AIRLINE_CODE = "AirlineCode";
	/**
	 * Feeds the TRAVEL part of the generated rule header and the departure date of a fare info.
	 */
	public static final String XML_DEPARTURE_DATE = "DepartureDate";
	public static final String XML_FARE_BASIS_CODE = "FareBasisCode";
	public static final String XML_INFO_GROUP = "InfoGroup";
	public static final String XML_FOR_INFO = "ForInfo";
	public static final String XML_ERROR = "Error";
	/**
	 * Fetched as a single map under each TravelerGroup entry, not as a list; the FareInfo list
	 * sits inside it.
	 */
	public static final String XML_FARE_RULES = "FareRules";
	/**
	 * When this list is absent, the retrieve response's decodeResponse returns -1. The count and
	 * type lookups only ever read its first entry, while the per-fare-info getters index it by
	 * fareGroupIndex.
	 */
	public static final String XML_FARE_GROUP = "FareGroup";
	/**
	 * Indexed by ticketImageIndex; each entry carries the TypePriced attribute.
	 */
	public static final String XML_TRAVELER_GROUP = "TravelerGroup";
	public static final String XML_TRAVELER_COUNT = "TravelerCount";
	public static final String XML_FARE_INFO = "FareInfo";
	public static final String XML_DEPARTURE_CODE = "DepartureCode";
	public static final String XML_ARRIVAL_CODE = "ArrivalCode";
	/**
	 * Only the first RelatedSegment entry of a fare info is used to find its flight.
	 */
	public static final String XML_RELATED_SEGMENT = "RelatedSegment";
	/**
	 * Trimmed and parsed as an Integer before matching, so " 3" matches an ElementNumber of "3"; a
	 * non-numeric value throws, is logged, and yields null.
	 */
	public static final String XML_SEGMENT_ID_REF = "SegmentIDRef";
	public static final String XML_CARRIER = "Carrier";
	public static final String XML_AIR_GROUP = "AirGroup";
	public static final String XML_FLIGHT = "Flight";
	/**
	 * Compared as an Integer against SegmentIDRef for each Flight of the first AirGroup; the first
	 * match supplies the carrier airline code.
	 */
	public static final String XML_ELEMENT_NUMBER = "ElementNumber";
	/**
	 * Read as an attribute of a TravelerGroup entry, not as a child element.
	 */
	public static final String XML_TYPE_PRICED = "TypePriced";
	public static final String XML_FARE_TYPE = "FareType";
	public static final String XML_TOTAL_PRICE = "TotalPrice";
	public static final String XML_CURRENCY_CODE = "CurrencyCode";
	public static final String XML_NUMBER_OF_DECIMALS = "NumberOfDecimals";
	public static final String XML_TYPE_REQUESTED = "TypeRequested";
	public static final String XML_TYPE_COUNT = "TypeCount";
	public static final String XML_TYPE_TOTAL_PRICE = "TypeTotalPrice";
	public static final String XML_PRICE = "Price";
	public static final String XML_TOTAL = "Total";
	public static final String XML_BASE_FARE = "BaseFare";
	public static final String XML_AMOUNT = "Amount";
	public static final String XML_TAXES = "Taxes";
	public static final String XML_DESIGNATOR = "Designator";
	public static final String XML_NATIURE = "Nature";
	public static final String XML_DESCRIPTION = "Description";
	public static final String XML_TICKET_BY_DATE = "TicketByDate";
	public static final String XML_CORPORATE_FARES = "CorporateFares";
	public static final String XML_ACCOUNT_NUMBER = "AccountNumber";
	public static final String XML_REMARK = "Remark";
	public static final String XML_CABIN = "Cabin";
	public static final String XML_CLASS_OF_SERVICE = "ClassOfService";
	public static final String XML_BAGGAGE_ALLOWANCE = "BaggageAllowance";
	public static final String XML_ARRIVAL = "Arrival";
	public static final String XML_DEPARTURE = "Departure";
	public static final String XML_AIRPORT_CODE = "AirportCode";
	public static final String XML_DATE = "Date";
	public static final String XML_FLIGHT_NUMBER = "FlightNumber";
	public static final String XML_TIME = "Time";
	public static final String XML_TICKETING_FEES = "TicketingFees";
	public static final String XML_MAX_AMOUNT = "MaxAmount";
	public static final String XML_TICKETING_FEE = "TicketingFee";
	public static final String XML_SERVICE_TYPE = "ServiceType";
	public static final String XML_FUNCTION_CODE = "FunctionCode";
	public static final String XML_ACCOUNT_DATA = "AccountData";
	public static final String XML_STATUS = "Status";

	public static final String XML_ID = "Id";
	
	/** For DisplayFareRules */

	public static final String XML_FARE_RULE_RERSPONSE = "FareRulesRS";
	public static final String XML_FARE_RULE_MULTIRESP = "FareRulesMRS";
	/**
	 * Attribute of each Rule entry that decides whether its text goes first, becomes the header,
	 * or is appended to the tail as a list of lines.
	 */
	public static final String XML_CATEGORY = "Category"; 
	/**
	 * A component without this list produces an empty rule string, which the caller replaces with
	 * a "RULES NOT AVAILABLE" line.
	 */
	public static final String XML_RULE = "Rule";
	/**
	 * Together with ArrivalCity, used only when no header rule is present, to build the FROM and
	 * TO parts of the header.
	 */
	public static final String XML_DEPARTURE_CITY = "DepartureCity";
	public static final String XML_ARRIVAL_CITY = "ArrivalCity";
	/** For Retrieve */
	public static final String XML_PNR_VIEW_RESPONSE = "PNRViewRS";
	/**
	 * Each entry counts as one non-infant passenger; its Type attribute gives that passenger's
	 * type.
	 */
	public static final String XML_TRAVELER = "Traveler";
	public static final String XML_TRAVELER_TYPE = "Type";
	/**
	 * Nested list under a traveler; the infant count sums its element counts over all travelers
	 * that contain it.
	 */
	public static final String XML_TRAVELER_INFANT = "Infant";
	/**
	 * Text of a rule with this category is placed before the header in the built rule text.
	 */
	public static final String XML_CATEGORY_MINI = "XXX";
	/**
	 * A rule with this category replaces the header otherwise generated from the fare data.
	 */
	public static final String XML_CATEGORY_HAEDER = "HEA";

	/** FlightPriceRS/FlightPriceSVRS */ 
	public final static String XML_FLIGHT_PRICE_RERSPONSE = "FlightPriceRS";
	public final static String XML_FLIGHT_PRICE_SV_RESPONSE = "FlightPriceSVRS";

	public final static String XML_SURCHARGES = "Surcharges";
	public final static String XML_SURCHARGE = "Surcharge";
	public final static String XML_ATTRIBUTE_PRICED = "Priced";

	/**
	 * Holds the same value as XML_PNR_VIEW_RESPONSE; the retrieve response passes this name to its
	 * superclass.
	 */
	public final static String XML_PNR_VIEW_RS = "PNRViewRS";
	public final static String XML_SEGMENT_ELEMENT_NUMBER = "SegmentElementNumber";
	public final static String XML_TAX = "Tax";
	
	/** Fare search, multiple passenger types */
	public final static String XML_FARE_SEARCH_MP_RESPONSE = "FareSearchMPRS";

	/** Fare search, single passenger type */
	public final static String XML_FARE_SEARCH_RESPONSE = "FareSearchRS";

	/**
	 * Interface fields are implicitly public, static and final, so these constants behave the same
	 * as the earlier ones declared without final first.
	 */
	public final static String XML_INFO_GROUP2 = "InfoGroup2";
	public final static String XML_OFFICE = "Office";
	public final static String XML_PENALTY = "Penalty"; 
	public final static String XML_TICKET_IS_NON_REFUNDABLE = "TicketIsNonRefundable"; 
	public final static String XML_DEPOSIT_REQUIRED = "DepositRequired"; 
	public final static String XML_DEPOSIT_IS_NON_REFOUNDABLE = "DepositIsNonRefundable"; 
	public final static String XML_TICKET_TEXT = "TicketText";
	public final static String XML_FEE_APPLIES = "FeeApplies";
	public final static String XML_FAILURE_TO_CONFIRM = "FailureToConfirm"; 
	public final static String XML_CANCELLATION = "Cancellation"; 
	public final static String XML_REPLACE_TICKET = "ReplaceTicket";
	public final static String XML_CHANGE_ITINARY = "ChangeItinary";
	public final static String XML_CHANGE = "Change";
	public final static String XML_CANCEL = "Cancel";
	public final static String XML_FAILURE = "Failure";
	public final static String XML_REPLACE = "Replace";
	public final static String XML_ORIGIN_DESTINATION = "OriginDestination";
	public final static String XML_JOURNEY_TIME = "JourneyTime";
	
	/** Segment Information */
	public final static String XML_SEGMENT = "Segment";
	public final static String XML_NUMBER = "Number";
	public final static String XML_CHANGE_OF_AIRPORT = "ChangeOfAirport";
	public final static String XML_AIRPORT_NAME = "AirportName";
	public final static String XML_TERMINAL = "Terminal";
	public final static String XML_CHANGE_OF_DAY = "ChangeOfDay";
	public final static String XML_OPERATING_CARRIER = "OperatingCarrier";
	public final static String XML_AIRLINE_NAME = "AirlineName";
	public final static String XML_SUFFIX = "Suffix";
	public final static String XML_EQUIPMENT = "Equipment";
	public final static String XML_CODE = "Code";
	public final static String XML_NAME = "Name";
	public final static String XML_NUMBER_OF_STOPS = "NumberOfStops";
	public final static String XML_MEALS = "Meals";
	public final static String XML_FREQUENCY = "Frequency";
	public final static String XML_FLIGHT_DURATION = "FlightDuration";
	public final static String XML_ON_TIME_INFO = "OnTimeInfo";
	public final static String XML_ELECTRONIC_TICKETING = "ElectronicTicketing";
	public final static String XML_TRAFFIC_RESTRICTIONS = "TrafficRestrictions";
	
	public final static String XML_CLASSES = "Classes";
}
