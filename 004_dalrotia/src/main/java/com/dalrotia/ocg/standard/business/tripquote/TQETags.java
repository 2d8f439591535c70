/*
 * Collects string literals and a few numbers as shared constants. These include camelCase names
 * such as "recommendation" and "paxFareProduct", upper-case keys such as "LIST_RECOMMENDATION" and
 * "ERROR_NUMBER", short codes, separators, two line-length limits and month abbreviations. The
 * interface has no methods and no state. Each field is implicitly public, static and final, and
 * each is a compile-time constant. Java inlines such constants into the classes that read them, so
 * a changed value reaches a caller only after that caller is recompiled.
 */
package com.dalrotia.ocg.standard.business.tripquote;

/**
 * Interface to define TQ engine constants.
 */

public interface TQETags
{

	public static final String PRICING_MESSAGE = "pricingMessage";

	public static final String DESCRIPTION = "description";

	public static final String FREE_TEXT_QLF = "freeTextQualification";

	public static final String MSG_QLF = "messageQualifier";

	public static final String LTD = "LTD";

	public static final String FARE_DETAILS = "fareDetails";

	public static final String PRODUCT_INFO = "productInformation";

	public static final String SEGMENT_REF = "segmentRef";

	public static final String PAX_FARE_PRODUCT = "paxFareProduct";

	public static final String FARE = "fare";

	public static final String PAX_FARE_DETAIL = "paxFareDetail";

	public static final String TOTAL_TAX_AMT = "totalTaxAmount";

	public static final String TOTAL_FARE_AMT = "totalFareAmount";

	public static final String PAX_FARE_NUM = "paxFareNum";

	public static final String SEGMENT_FLIGHT_REF = "segmentFlightRef";

	public static final String PAX_REFERENCE = "paxReference";

	public static final String TICKET_GROUP = "ticketGroup";

	/**
	 * Mixed case with underscores, unlike the camelCase names around it; the exact case is part of
	 * the value.
	 */
	public static final String TQS_ENGINE_SEARCH_REPLY = "TQS_Engine_SearchReply";

	public static final String RECOMMENDATION = "recommendation";

	public static final String TQSE_ERROR_INFORMATION = "TQSE_Error_Information";

	public static final String ERROR_DESCRIPTION = "errorDescription";

	/**
	 * Despite the lower-case name, its value "errorNumber" differs from ERROR_NUMBER's
	 * "ERROR_NUMBER", so the two constants are not interchangeable.
	 */
	public static final String errorNumber = "errorNumber";

	public static final String TYPE = "TYPE";

	public static final String ERROR_CODE = "E";

	/**
	 * Held as a six-character String rather than an int, so it matches only identical text, not an
	 * equal number.
	 */
	public static final String GENERIC_ERROR_NUMBER = "110001";

	public static final String ERROR_NUMBER = "ERROR_NUMBER";

	public static final String ERROR_TEXT = "ERROR_TEXT";

	public static final String LIST_MSG_API = "LIST_MSG_API";

	public static final String TIMATIC_REMARKS = "timaticRemarks";

	public static final String FLIGHT_INDEX = "flightIndex";

	public static final String LIST_RECOMMENDATION = "LIST_RECOMMENDATION";

	public static final String RECOMMENDATION_ID = "RECOMMENDATION_ID";

	public static final String LIST_STANDARD_AIR_RULE = "LIST_STANDARD_AIR_RULE";

	public static final String RULE_ID = "RULE_ID";

	public static final String FARING_DETAIL = "FARING_DETAIL";

	public static final String LIST_FARING_VALUES = "LIST_FARING_VALUES";

	public static final String FARE_COMMAND_ID = "FARE_COMMAND_ID";

	public static final String FARE_COMMAND = "FARE_COMMAND";

	public static final String COMMAND = "COMMAND";

	public static final String ACTION_CODE = "ACTION_CODE";

	public static final String RM = "RM";

	public static final String SCENARIO = "SCENARIO";

	public static final String BOOK = "BOOK";

	/**
	 * Upper-case twin of DESCRIPTION: "DESCRIPTION" and "description" are different strings, so
	 * neither can stand in for the other.
	 */
	public static final String DESCRIPTION_UC = "DESCRIPTION";

	public static final String CONTENT = "CONTENT";

	public static final String TIMATIC_REF = "timaticRef";

	public static final String TIMATIC_MESSAGE = "timaticMessage";

	public static final String TIMATIC_MSG_NUM = "timaticMsgNum";

	/**
	 * Three characters, a space followed by two hyphens; SMALL_SEPARATOR is a lone hyphen with no
	 * space.
	 */
	public static final String BIG_SEPARATOR = " --";

	public static final String COMMA = ",";

	public static final String FARE_PRODUCT_DETAIL = "fareProductDetail";

	public static final String PASSENGER_TYPE = "passengerType";

	public static final String PASSENGER = "Passenger";

	public static final String FARE_TYPE = "fareType";

	public static final String RP = "RP";

	public static final String UP = "UP";

	public static final String P = "P";

	public static final String U = "U";

	public static final String TICKET_REF_NUM = "ticketRefNum";

	/**
	 * The value is "tqeTicketIndex", not the "ticketIndex" the name suggests; compare against the
	 * value, not the name.
	 */
	public static final String TICKET_INDEX = "tqeTicketIndex";

	public static final String REFERENCING_DETAIL = "referencingDetail";

	/**
	 * Shorter than SEGMENT_REF: "segRef" and "segmentRef" are separate strings, and SEG_REF_NUM
	 * adds a third, "segRefNum".
	 */
	public static final String SEG_REF = "segRef";

	public static final String REF_NUMBER = "refNumber";

	public static final String FLT_DETAILS_ORDER = "fltDetailsOrder";

	public static final String REQUESTED_SEGMENT_REF = "requestedSegmentRef";

	public static final String GROUP_OF_FLIGHTS = "groupOfFlights";

	public static final String PROP_FLIGHT_GR_DETAIL = "propFlightGrDetail";

	public static final String FLIGHT_PROPOSAL = "flightProposal";

	public static final String REF = "ref";

	public static final String FLIGHT_DETAILS = "flightDetails";

	public static final String FLIGHT_INFORMATION = "flightInformation";

	public static final String LOCATION = "location";

	public static final String LOCATION_ID = "locationId";

	public static final String SMALL_SEPARATOR = "-";

	public static final String TQE_SEARCH_INPUT = "TQE_SEARCH_INPUT";

	/**
	 * A String, not a boolean; it equals what String.valueOf(true) returns, so it matches text
	 * produced from a Java boolean.
	 */
	public static final String TRUE = "true";

	public static final String GLOBAL_FARING_RULE = "GLOBAL_FARING_RULE";

	public static final String AIR_RULES = "AIR_RULES";

	public static final String LIST_INVOLVED_AIRLINES = "LIST_INVOLVED_AIRLINES";

	public static final String PARTIAL_TICKETING_REMARK = "PARTIAL_TICKETING_REMARK";

	public static final String AIR = "AIR";

	public static final String ANY = "ANY";

	public static final String RI = "RI";

	public static final String LIST_PNR = "LIST_PNR";

	public static final String PRICE_BY_INPUT = "PRICE_BY_INPUT";

	public static final String SEGMENT_COMMENT = "segmentComment";

	public static final String SEG_REF_NUM = "segRefNum";

	public static final String PASSENGER_REF_NUM = "passengerRefNum";

	public static final String DESCRIPTION_MESSAGE = "descriptionMessage";

	/**
	 * An int, unlike the String constants around it; 120 is twice LINE_LEN_LIMIT_RI.
	 */
	public static final int LINE_LEN_LIMIT_OTHERS = 120;

	/**
	 * The limit named for RI, 60, is half of LINE_LEN_LIMIT_OTHERS.
	 */
	public static final int LINE_LEN_LIMIT_RI = 60;

	public static final String TQE_XML_STRING = "TQE_XML_STRING";

	public static final String FIRST_NAME_1 = "FIRST_NAME_1";

	public static final String FIRST_NAME_2 = "FIRST_NAME_2";

	/**
	 * A prefix ending in an underscore: FIRST_NAME_ + 2 yields "FIRST_NAME_2", the same text as
	 * FIRST_NAME_2, and FIRST_NAME_ + 1 yields FIRST_NAME_1.
	 */
	public static final String FIRST_NAME_ = "FIRST_NAME_";

	/**
	 * Same pattern as FIRST_NAME_: LAST_NAME_ + 1 yields "LAST_NAME_1", equal to LAST_NAME_1.
	 */
	public static final String LAST_NAME_ = "LAST_NAME_";

	public static final String LAST_NAME_1 = "LAST_NAME_1";

	/**
	 * Three characters with a leading slash; the slash is part of the value.
	 */
	public static final String FIRST_PAX_REF = "/P1";

	public static final String ADT = "ADT";

	/**
	 * Twelve upper-case three-letter month abbreviations follow, JAN through DEC; nothing here
	 * ties them to month numbers or to an order.
	 */
	public static final String JAN = "JAN";

	public static final String FEB = "FEB";

	public static final String MAR = "MAR";

	public static final String APR = "APR";

	public static final String MAY = "MAY";

	public static final String JUN = "JUN";

	public static final String JUL = "JUL";

	public static final String AUG = "AUG";

	public static final String SEP = "SEP";

	public static final String OCT = "OCT";

	public static final String NOV = "NOV";

	public static final String DEC = "DEC";

}
