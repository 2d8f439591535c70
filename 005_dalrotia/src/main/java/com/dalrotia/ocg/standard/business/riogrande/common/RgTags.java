/*
 * Declares RgTags, an interface holding only String constants that name tags, with no methods or
 * mutable state. Most constants hold their own name as their value, so RgTags.SITE is "SITE", but
 * several hold a different string and a few share a value with another constant. Every field of an
 * interface is implicitly public, static and final. Because each value is a string literal, Java
 * inlines it into the classes that read it, so changing a value here reaches those classes only
 * when they are recompiled.
 */
package com.dalrotia.ocg.standard.business.riogrande.common;

/**
 * RioGrande tags Standard ProductSpecBlock, A specific ProductSpecBlock, and A /
 * Bus Specific ProductSpecBlock.
 *
 */
public interface RgTags {

	// FIRST XCT
	public static final String			WORKFLOW_NAME									= "WORKFLOW_NAME";

	/**
	 * Since interface fields are implicitly public static final, the mix of "public static final"
	 * and "public final static" in this interface has no effect on any constant.
	 */
	public static final String			SITE											= "SITE";

	public static final String			LANGUAGE										= "LANGUAGE";

	public static final String			EJB_STFL_HANDLE									= "EJB_STFL_HANDLE";

	public static final String			HOST_NAME										= "HOST_NAME";

	/**
	 * CODE holds "CODE", and PTC_DISCOUNT further down holds the very same string. Equal string
	 * literals are interned, so the two constants compare equal under both equals and ==, and
	 * either one reaches the same entry wherever these strings serve as keys.
	 */
	public static final String			CODE											= "CODE";

	/**
	 * NAME, CODE, NUMBER, TYPE and TEXT are short generic values that other tags extend, such as
	 * CITY_NAME or ERROR_TYPE. String comparison is case-sensitive, so "NAME" and "name" would not
	 * match.
	 */
	public static final String			NAME											= "NAME";

	public static final String			FQ_TRACE_ON										= "FQ_TRACE_ON";

	public static final String			TX_STATUS										= "TX_STATUS";

	public static final String			LIST_MSG										= "LIST_MSG";

	public static final String			LIST_MSG_API									= "LIST_MSG_API";

	/**
	 * The ERROR_ prefixed forms are distinct strings from the bare NUMBER, TYPE and TEXT below, so
	 * a value stored under one form is not found under the other.
	 */
	public static final String			ERROR_NUMBER									= "ERROR_NUMBER";

	public static final String			ERROR_TYPE										= "ERROR_TYPE";

	public static final String			ERROR_TEXT										= "ERROR_TEXT";

	public static final String			FOUND_ERROR										= "FOUND_ERROR";

	public static final String			NUMBER											= "NUMBER";

	public static final String			TYPE											= "TYPE";

	public static final String			TEXT											= "TEXT";

	/** White flight error ID */
	public static final String			FARE_ERROR_ID									= "FARE_ERROR_ID";

	/**
	 * If search location return multiple cities, this tag is set to Y otherwise
	 * FALSE
	 */
	public static final String			MULTIPLE_CITIES_MATCH							= "MULTIPLE_CITIES_MATCH";

	/**
	 * INCLUDED_AND_PREFERRED_AIRLINES and EXCLUDED_AND_PREFERRED_AIRLINES differ only in their
	 * first word. Both are plain Strings, so the type system cannot catch a caller that passes one
	 * where the other is meant.
	 */
	public static final String			INCLUDED_AND_PREFERRED_AIRLINES					= "INCLUDED_AND_PREFERRED_AIRLINES";

	public static final String			EXCLUDED_AND_PREFERRED_AIRLINES					= "EXCLUDED_AND_PREFERRED_AIRLINES";

	public static final String			MORE_THAN_THREE_PREFERRED						= "MORE_THAN_THREE_PREFERRED";

	/**
	 * LOCATION_CODE and LOCATION_NAME match the final segments of the DECODED_ paths further down.
	 * "/B_LOCATION/LOCATION_CODE" is spelled out as one literal rather than built from these
	 * constants, so renaming a value here would leave those paths unchanged.
	 */
	public static final String			LOCATION_CODE									= "LOCATION_CODE";

	public static final String			LOCATION_NAME									= "LOCATION_NAME";

	public static final String			CITY_CODE										= "CITY_CODE";

	public static final String			CITY_NAME										= "CITY_NAME";

	public static final String			STATE_CODE										= "STATE_CODE";

	public static final String			STATE_NAME										= "STATE_NAME";

	public static final String			COUNTRY_CODE									= "COUNTRY_CODE";

	public static final String			COUNTRY_NAME									= "COUNTRY_NAME";

	/**
	 * LIST_DESTINATION, LIST_DESTINATION_EJB and LIST_DESTINATION_OUT are three distinct strings
	 * sharing one base, each holding its own name.
	 */
	public static final String			LIST_DESTINATION								= "LIST_DESTINATION";

	public static final String			LIST_DESTINATION_EJB							= "LIST_DESTINATION_EJB";

	public static final String			LIST_DESTINATION_OUT							= "LIST_DESTINATION_OUT";

	/**
	 * TRIP_TYPE_OUT and CABIN_OUT keep the _OUT suffix in their values, for example "CABIN_OUT".
	 * OPERATING_AIRLINE_OUT further down does not: its value drops the suffix.
	 */
	public static final String			TRIP_TYPE										= "TRIP_TYPE";

	public static final String			TRIP_TYPE_OUT									= "TRIP_TYPE_OUT";

	public static final String			CABIN											= "CABIN";

	public static final String			CABIN_OUT										= "CABIN_OUT";

	public static final String			PLUS_DATE_RANGE									= "PLUS_DATE_RANGE";

	public static final String			MINUS_DATE_RANGE								= "MINUS_DATE_RANGE";

	/**
	 * The B_ and E_ constants come in pairs that differ only in the leading letter, such as
	 * B_SEARCH_RANGE with E_SEARCH_RANGE and B_DATE with E_DATE. The pairing continues for
	 * DISTANCE, LOCATION, TERMINAL and MULTI_CITY.
	 */
	public static final String			B_SEARCH_RANGE									= "B_SEARCH_RANGE";

	public static final String			E_SEARCH_RANGE									= "E_SEARCH_RANGE";

	public static final String			E_DATE											= "E_DATE";

	public static final String			B_DATE											= "B_DATE";

	public final static String			B_TIME											= "B_TIME";

	public final static String			B_ANYTIME										= "B_ANYTIME";

	public static final String			B_DISTANCE										= "B_DISTANCE";

	public static final String			E_DISTANCE										= "E_DISTANCE";

	public static final String			B_USE_TIME_WINDOW								= "B_USE_TIME_WINDOW";

	/**
	 * AVAILABILITY_RANGE_POST_CHECK does not hold its own name but the shorter
	 * "AVAIL_RANGE_POST_CHECK". Any code that writes the literal instead of using the constant
	 * must spell it that way.
	 */
	public static final String			AVAILABILITY_RANGE_POST_CHECK					= "AVAIL_RANGE_POST_CHECK";

	public static final String			B_TIME_WINDOW									= "B_TIME_WINDOW";

	/**
	 * B_USE_TIME_WINDOW, B_TIME_WINDOW and B_USER_TIME_WINDOW differ by a single word, and each
	 * holds its own name as three separate strings.
	 */
	public static final String			B_USER_TIME_WINDOW								= "B_USER_TIME_WINDOW";

	public final static String			B_LOCATION										= "B_LOCATION";

	public static final String			B_LOCATION_OUT									= "B_LOCATION_OUT";

	public final static String			E_LOCATION										= "E_LOCATION";

	public static final String			E_LOCATION_OUT									= "E_LOCATION_OUT";

	public final static String			AIRPORT_QUALIFIER								= "AIRPORT_QUALIFIER";

	public static final String			LIST_B_MULTI_CITY								= "LIST_B_MULTI_CITY";

	public static final String			LIST_E_MULTI_CITY								= "LIST_E_MULTI_CITY";

	public static final String			DISTANCE_UNIT									= "DISTANCE_UNIT";

	public static final String			PRICE_TO_BEAT									= "PRICE_TO_BEAT";

	public static final String			TAXES_REQUIREMENTS								= "TAXES_REQUIREMENTS";

	public static final String			SURCHARGES_REQUIREMENTS							= "SURCHARGES_REQUIREMENTS";

	/**
	 * LIST_TRAVELLER has _PRICING and _API variants that follow the same suffix pattern as
	 * LIST_MSG_API and LIST_DESTINATION_EJB. TRAVELLER_COUNT stands apart from these lists as its
	 * own tag.
	 */
	public static final String			TRAVELLER_COUNT									= "TRAVELLER_COUNT";

	public static final String			LIST_TRAVELLER									= "LIST_TRAVELLER";

	public static final String			LIST_TRAVELLER_PRICING							= "LIST_TRAVELLER_PRICING";

	public static final String			LIST_TRAVELLER_API								= "LIST_TRAVELLER_API";

	public static final String			TRAVELLER_TYPE									= "TRAVELLER_TYPE";

	/**
	 * Tag to store the passenger type after having converted the requested
	 * passenger type.
	 */
	public static final String			PRICED_TRAVELLER_TYPE							= "PRICED_TRAVELLER_TYPE";

	/**
	 * REQUESTED_PTC and PRICED_PTC mirror the TRAVELLER_TYPE and PRICED_TRAVELLER_TYPE pair but
	 * are different strings. A value held under one pair is therefore not visible under the other.
	 */
	public static final String			REQUESTED_PTC									= "REQUESTED_PTC";

	public static final String			PRICED_PTC										= "PRICED_PTC";

	public static final String			REF												= "REF";

	public static final String			HAS_INFANT										= "HAS_INFANT";

	public static final String			TITLE											= "TITLE";

	public static final String			FIRST_NAME										= "FIRST_NAME";

	public static final String			LAST_NAME										= "LAST_NAME";

	/**
	 * Tag to store true if the PTC (CHD) was broken down to two PTC (ADT and
	 * INF)
	 */
	public static final String			DIFFERENT_PRICED_PTC							= "DIFFERENT_PRICED_PTC";

	public static final String			LIST_RBD										= "LIST_RBD";

	public static final String			LIST_PTC_DISCOUNT								= "LIST_PTC_DISCOUNT";

	/**
	 * PTC_DISCOUNT holds "CODE", not "PTC_DISCOUNT", and is equal to CODE in every comparison.
	 * Changing either value would split the two tags apart.
	 */
	public static final String			PTC_DISCOUNT									= "CODE";

	public static final String			LIST_REQUESTED_DISCOUNT							= "LIST_REQUESTED_DISCOUNT";

	/**
	 * DISCOUNT_APPLIED holds "PTC_DISCOUNTED", not its own name, so a literal lookup must use
	 * "PTC_DISCOUNTED".
	 */
	public static final String			DISCOUNT_APPLIED								= "PTC_DISCOUNTED";

	/**
	 * NUM_RECOMM_REQ, NUM_RECOMM_AVAIL, NUM_RECOMM_PER_PAGE and TOTAL_NUM_RECOMM_AVAIL below are
	 * four distinct strings despite their shared stem.
	 */
	public static final String			NUM_RECOMM_REQ									= "NUM_RECOMM_REQ";

	public static final String			NUM_RECOMM_AVAIL								= "NUM_RECOMM_AVAIL";

	public static final String			NUM_RECOMM_PER_PAGE								= "NUM_RECOMM_PER_PAGE";

	public static final String			RECOMM_PAGE_INDICATOR							= "RECOMM_PAGE_INDICATOR";

	public final static String			SORT_BY											= "SORT_BY";

	/**
	 * LIST_USER_INCL_AIRLINE and LIST_INCL_AIRLINE differ only by the USER_ word. Both hold their
	 * own names, so they never collide.
	 */
	public static final String			LIST_USER_INCL_AIRLINE							= "LIST_USER_INCL_AIRLINE";

	public static final String			LIST_INCL_AIRLINE								= "LIST_INCL_AIRLINE";

	public static final String			LIST_EXCL_AIRLINE								= "LIST_EXCL_AIRLINE";

	public static final String			LIST_FAV_AIRLINE								= "LIST_FAV_AIRLINE";

	public static final String			AIRLINE_CODE									= "AIRLINE_CODE";

	public static final String			AIRLINE_NAME									= "AIRLINE_NAME";

	/**
	 * The four _FILTER constants in this run pair with LIST_..._BOX constants further down for
	 * airline, time window and flight duration. No box constant exists for STOPS_FILTER.
	 */
	public static final String			AIRLINE_FILTER									= "AIRLINE_FILTER";

	public static final String			STOPS_FILTER									= "STOPS_FILTER";

	public static final String			TIME_WIN_FILTER									= "TIME_WIN_FILTER";

	public static final String			FLIGHT_DURATION_FILTER							= "FLIGHT_DURATION_FILTER";

	public static final String			MAX_CONNECTIONS									= "MAX_CONNECTIONS";

	public static final String			INDEX											= "INDEX";

	public static final String			LIST_AIRLINE_FILTER_BOX							= "LIST_AIRLINE_FILTER_BOX";

	public static final String			LIST_FLIGHT_DURATION_BOX						= "LIST_FLIGHT_DURATION_BOX";

	/**
	 * Each _UNFORMATTED_BOX constant sits beside a plain _BOX constant for the same filter, as two
	 * distinct strings.
	 */
	public static final String			LIST_FLIGHT_DURATION_UNFORMATTED_BOX			= "LIST_FLIGHT_DURATION_UNFORMATTED_BOX";

	public static final String			LIST_TIME_WIN_FILTER_BOX						= "LIST_TIME_WIN_FILTER_BOX";

	public static final String			LIST_TIME_WIN_FILTER_UNFORMATTED_BOX			= "LIST_TIME_WIN_FILTER_UNFORMATTED_BOX";

	public static final String			MIN_HOUR										= "MIN_HOUR";

	public static final String			MAX_HOUR										= "MAX_HOUR";

	public static final String			VALUE											= "VALUE";

	public static final String			FARE_OPTIONS									= "FARE_OPTIONS";

	public static final String			FARE_TYPE										= "FARE_TYPE";

	public final static String			LIST_FARE_TYPE									= "LIST_FARE_TYPE";

	/**
	 * point of sale => ID of the user (<b>!= COUNTRY</b>)
	 */
	public final static String			POINT_OF_SALE									= "POINT_OF_SALE";

	/**
	 * point of ticketing => BY DEFAULT Gpsid : i.e COUNTRY CODE
	 */
	public final static String			POINT_OF_TICKETING								= "POINT_OF_TICKETING";

	/**
	 * LIST_CORPORATE, CORP_QUALIFIER and CORP_IDENTITY use CORP_ while CORPORATE_ID further down
	 * spells the word out. All four strings are different.
	 */
	public static final String			LIST_CORPORATE									= "LIST_CORPORATE";

	public static final String			CORP_QUALIFIER									= "CORP_QUALIFIER";

	public static final String			CORP_IDENTITY									= "CORP_IDENTITY";

	public static final String			LIST_CONVERSION_CURRENCY						= "LIST_CONVERSION_CURRENCY";

	// TAG for WEB
	/** ID of total number of recommendations available */
	public final static String			TOTAL_NUM_RECOMM_AVAIL							= "TOTAL_NUM_RECOMM_AVAIL";

	/** ID of LIST_AVAILABILITY XCT */
	public static final String			LIST_AVAILABILITY								= "LIST_AVAILABILITY";

	/** public-id of recommendation XCT */
	public static final String			LIST_RECOMMENDATION								= "LIST_RECOMMENDATION";

	/** params public-id for accessing to recommendations within servlets */
	public static final String			LIST_RECOMMENDATION_API							= "LIST_RECOMMENDATION_API";

	public static final String			LIST_RECOMMENDATION_GROUP						= "LIST_RECOMMENDATION_GROUP";

	/**
	 * RECOMM_INDEX holds the lower camel case "recommIndex". Together with REQ_SEG_INDEX
	 * ("reqSegIndex") and FLIGHT_INDEX ("flightIndex"), these are the three values here that are
	 * not upper case, and the case-sensitive string "RECOMM_INDEX" does not equal it.
	 */
	public final static String			RECOMM_INDEX									= "recommIndex";

	public static final String			RECOMM_REF										= "RECOMM_REF";

	public static final String			RECOMM_CARRIER									= "RECOMM_CARRIER";

	public final static String			REQUESTED_SEGMENT								= "REQUESTED_SEGMENT";

	public final static String			REQ_SEG_INDEX									= "reqSegIndex";

	public static final String			REQ_SEG_REF										= "REQ_SEG_REF";

	/** public-id of flight XCT */
	public final static String			LIST_FLIGHTS									= "LIST_FLIGHTS";

	/**
	 * LIST_FLIGHT and LIST_FLIGHTS above differ by one trailing letter and are separate strings.
	 */
	public final static String			LIST_FLIGHT										= "LIST_FLIGHT";

	public static final String			LIST_FLIGHT_API									= "LIST_FLIGHT_API";

	public final static String			FLIGHT_INDEX									= "flightIndex";

	/** public-id of recomm price XCT */
	public static final String			RECOMM_PRICE									= "RECOMM_PRICE";

	public static final String			RECOMM_PRICE_API								= "RECOMM_PRICE_API";

	/**
	 * RECOMM_AMOUNT, AMOUNT, RECOMM_AMOUNT_WITHOUT_TAX and AMOUNT_WITHOUT_TAX are four separate
	 * strings, pairing a RECOMM_ prefixed form with a bare form.
	 */
	public static final String			RECOMM_AMOUNT									= "RECOMM_AMOUNT";

	public static final String			AMOUNT											= "AMOUNT";

	public static final String			CURRENCY										= "CURRENCY";

	public final static String			LIST_CURRENCY									= "LIST_CURRENCY";

	public static final String			RECOMM_AMOUNT_WITHOUT_TAX						= "RECOMM_AMOUNT_WITHOUT_TAX";

	public final static String			AMOUNT_WITHOUT_TAX								= "AMOUNT_WITHOUT_TAX";

	public final static String			RECOMM_TAX										= "RECOMM_TAX";

	public static final String			TAX												= "TAX";

	public static final String			NUM_TECH_STOPS									= "NUM_TECH_STOPS";

	/**
	 * ELECTRONIC_TICKETING holds "E_TICKETING", so its value starts with the same E_ prefix as
	 * E_DATE or E_LOCATION while its name does not.
	 */
	public static final String			ELECTRONIC_TICKETING							= "E_TICKETING";

	/** Operating Airline [Airline XCT] */
	public static final String			OPERATING_AIRLINE								= "OPERATING_AIRLINE";

	/**
	 * OPERATING_AIRLINE_OUT holds "OPERATING_AIRLINE", exactly the value of OPERATING_AIRLINE.
	 * Unlike CABIN_OUT or CURRENCY_OUT, this _OUT form is indistinguishable from its base at run
	 * time.
	 */
	public static final String			OPERATING_AIRLINE_OUT							= "OPERATING_AIRLINE";

	public static final String			MAJORITY_CARRIER								= "MAJORITY_CARRIER";

	/** Flag indicating source of the avail (eg XA, EW, DA) */
	public static final String			AVAIL_DATA_SOURCE								= "AVAIL_DATA_SOURCE";

	/** Elapsed Flight Time in Seconds */
	public static final String			ELAPSED_FLIGHT_TIME								= "ELAPSED_FLIGHT_TIME";

	/**
	 * SEG_CARRIER, CARRIER, AIRLINE, OTHER_AIRLINE and AIRLINE_OUT hold five different strings,
	 * each equal to its own name.
	 */
	public static final String			SEG_CARRIER										= "SEG_CARRIER";

	/** Carrier Airline XCT */
	public static final String			CARRIER											= "CARRIER";

	public static final String			AIRLINE											= "AIRLINE";

	public static final String			OTHER_AIRLINE									= "OTHER_AIRLINE";

	public static final String			AIRLINE_OUT										= "AIRLINE_OUT";

	public static final String			FLIGHT_NUMBER									= "FLIGHT_NUMBER";

	public final static String			OP_FLAG											= "OP_FLAG";

	public static final String			MONETARY_DETAILS								= "MONETARY_DETAILS";

	/**
	 * CURRENCY_OUT keeps its suffix in the value "CURRENCY_OUT", so it stays separate from
	 * CURRENCY.
	 */
	public final static String			CURRENCY_OUT									= "CURRENCY_OUT";

	public static final String			LAST_TICKET_DATE								= "LAST_TICKET_DATE";

	public static final String			LIST_FLIGHT_PROPOSAL							= "LIST_FLIGHT_PROPOSAL";

	/**
	 * FLIGHT_PROPOSAL_REF belongs to a group of _REF tags, along with RECOMM_REF, REQ_SEG_REF,
	 * PROPOSED_SEGMENT_REF and FEE_REF. Each is distinct from the bare REF.
	 */
	public static final String			FLIGHT_PROPOSAL_REF								= "FLIGHT_PROPOSAL_REF";

	/** PAX_FARE [PAX_FARE XCT] */
	public final static String			PAX_FARE										= "PAX_FARE";

	/** TXT : ADT/INF/... -> PAX_TYPE in HB; PAX_QUALIFIER in EW; */
	public static final String			PAX_TYPE										= "PAX_TYPE";

	public static final String			PAX_PRODUCT										= "PAX_PRODUCT";

	/** AVAIL_PRODUCT */
	public static final String			AVAIL_PRODUCT									= "AVAIL_PRODUCT";

	/** TXT : F,A,Y,J,... -> RBD_CODE avec HB; RBD_QUAL ...ABACUS; */
	public static final String			RBD												= "RBD";

	/**
	 * AVAIL_STATUS, TX_STATUS and STATUS further down are three different strings.
	 */
	public static final String			AVAIL_STATUS									= "AVAIL_STATUS";

	public static final String			FARE_PRODUCT									= "FARE_PRODUCT";

	public static final String			FARE_BASIS										= "FARE_BASIS";

	/** PRODUCT_INFO */
	public final static String			PRODUCT_INFO									= "PRODUCT_INFO";

	/** FARE_DETAILS */
	public final static String			FARE_DETAILS									= "FARE_DETAILS";

	public static final String			SUMMARY_GRID									= "SUMMARY_GRID";

	public static final String			LIST_VIA_POINTS									= "LIST_VIA_POINTS";

	public static final String			VIA_POINT										= "VIA_POINT";

	/**
	 * DURATION_RANGE_MIN and DURATION_RANGE_MAX hold their own names and do not share values with
	 * MIN_HOUR or MAX_HOUR.
	 */
	public final static String			DURATION_RANGE_MIN								= "DURATION_RANGE_MIN";

	public final static String			DURATION_RANGE_MAX								= "DURATION_RANGE_MAX";

	public final static String			COMPARISON_RANGE								= "COMPARISON_RANGE";

	/**
	 * COL_HEADER_NAME and ROW_HEADER_NAME pair with LIST_COL_NAME and LIST_ROW_NAME below, as four
	 * separate strings.
	 */
	public final static String			COL_HEADER_NAME									= "COL_HEADER_NAME";

	public final static String			ROW_HEADER_NAME									= "ROW_HEADER_NAME";

	public final static String			LIST_COL_NAME									= "LIST_COL_NAME";

	public final static String			LIST_ROW_NAME									= "LIST_ROW_NAME";

	public final static String			LIST_PRICE_VALUES								= "LIST_PRICE_VALUES";

	/**
	 * LIST_PRICES, LIST_PRICE_VALUES and PRICE differ, so code reading a price list must choose
	 * the matching one.
	 */
	public final static String			LIST_PRICES										= "LIST_PRICES";

	public final static String			PRICE											= "PRICE";

	/** boolean */
	public final static String			PAGE_TICKET										= "PAGE_TICKET";

	/** AVAILABILITY XCTs */
	/** ProductID within AVAILABILITY XCTs */
	public final static String			RECOMM_GROUP_ID									= "GROUP_ID";

	/** SequenceID within AVAILABILITY XCTs - Linked to TQE SequenceID */
	public final static String			FARE_QUOTE_GROUP_ID								= "FARE_QUOTE_GROUP_ID";

	/**
	 * PLANITGO_SUBGROUPING_CRITERIA holds "GROUPING_CRITERIA", and RECOMM_GROUP_ID above holds
	 * "GROUP_ID". In both, the value is shorter than the constant name.
	 */
	public final static String			PLANITGO_SUBGROUPING_CRITERIA					= "GROUPING_CRITERIA";

	public final static String			PROPOSED_SEGMENT_REF							= "PROPOSED_SEGMENT_REF";

	/** SPECIFIC RIOGRANDE */
	/**
	 * Specific RioGRande BLOCK -- 'DECODED_' tags used to send to PlanIT, all
	 * codes are decoded in EJB layer
	 */

	/** B_LOCATION tag, public-id for decoding code in name */
	public static final String			DECODED_B_LOCATION_PATH							= "/B_LOCATION/LOCATION_CODE";

	/** B_LOCATION tag, public-id for decoding code in name */
	public static final String			DECODED_B_LOCATION_NAME_PATH					= "/B_LOCATION/LOCATION_NAME";

	/** E_LOCATION tag, public-id for decoding code in name */
	public static final String			DECODED_E_LOCATION_PATH							= "/E_LOCATION/LOCATION_CODE";

	/** E_LOCATION tag, public-id for decoding code in name */
	public static final String			DECODED_E_LOCATION_NAME_PATH					= "/E_LOCATION/LOCATION_NAME";

	/** TAGS LIST de SEGMENT */
	public final static String			LIST_ITINERARY									= "LIST_ITINERARY";

	/**
	 * SEARCH_DATA and ELEMENT below are generic single-purpose strings equal to their names.
	 */
	public static final String			SEARCH_DATA										= "SEARCH_DATA";

	public final static String			LIST_SEGMENT									= "LIST_SEGMENT";

	public static final String			ELEMENT											= "ELEMENT";

	public final static String			FLIGHT_TIME										= "FLIGHT_TIME";

	/** NUM_TECH_STOPS tag doublon */
	public static final String			NUMBER_OF_STOPS									= "NUMBER_OF_STOPS";

	public static final String			STATUS											= "STATUS";

	public static final String			B_TERMINAL										= "B_TERMINAL";

	public static final String			E_TERMINAL										= "E_TERMINAL";

	/**
	 * EQUIPMENT_TYPE, LIST_EQUIPMENT_TYPE and EQUIPMENT further down are three distinct strings.
	 */
	public static final String			EQUIPMENT_TYPE									= "EQUIPMENT_TYPE";

	public static final String			LIST_EQUIPMENT_TYPE								= "LIST_EQUIPMENT_TYPE";

	public static final String			LIST_DETAILED_FARE								= "LIST_DETAILED_FARE";

	/**
	 * LIST_B_LOCATION and LIST_E_LOCATION are distinct from B_LOCATION and E_LOCATION and from the
	 * DECODED_ path values.
	 */
	public static final String			LIST_B_LOCATION									= "LIST_B_LOCATION";

	public static final String			LIST_E_LOCATION									= "LIST_E_LOCATION";

	public final static String			ARRIVE_BY										= "ARRIVE_BY";

	// STATIC RIOGRANDE TAG for EJB
	public static final String			EQUIPMENT										= "EQUIPMENT";

	/**
	 * LIST_CABIN differs from CABIN, CABIN_OUT, LIST_RECOMMS_CABINS and LIST_RECO_CABINS. These
	 * five strings share a stem but never collide.
	 */
	public static final String			LIST_CABIN										= "LIST_CABIN";

	public final static String			CORPORATE_ID									= "CORPORATE_ID";

	/**
	 * RIOGRANDE_HANDLE and EJB_STFL_HANDLE near the top are separate strings that both end in
	 * _HANDLE.
	 */
	public static final String			RIOGRANDE_HANDLE								= "RIOGRANDE_HANDLE";

	/** Tag to store FareCommand id used by PlanIT to connect to super EJB */
	public static final String			FARE_COMMAND_ID									= "FARE_COMMAND_ID";

	/** Tag to store different modes of seacrh creation */
	public static final String			CREATION_MODE									= "CREATION_MODE";

	/** Restriction */
	public final static String			LIST_RESTRICTION_TYPE							= "LIST_RESTRICTION_TYPE";

	/** RECOMMENDATIONS */
	public static final String			LIST_RECOMMS_CABINS								= "LIST_RECOMMS_CABINS";

	/**
	 * LIST_RECOMMS_AIRLINES and LIST_RECO_AIRLINES below differ only by "MMS". Each is its own
	 * string, as are the matching CABINS pair.
	 */
	public static final String			LIST_RECOMMS_AIRLINES							= "LIST_RECOMMS_AIRLINES";

	/** Outbound departure city codes & in recommendations */
	public final static String			LIST_RECOMMS_OUTBOUND_DEPARTURE_CITIES			= "LIST_RECOMMS_OUTBOUND_DEPARTURE_CITIES";

	/** Outbound arrival city codes & in recommendations */
	public final static String			LIST_RECOMMS_OUTBOUND_ARRIVAL_CITIES			= "LIST_RECOMMS_OUTBOUND_ARRIVAL_CITIES";

	/** Outbound departure country codes & in recommendations */
	public final static String			LIST_RECOMMS_OUTBOUND_DEPARTURE_COUNTRIES		= "LIST_RECOMMS_OUTBOUND_DEPARTURE_COUNTRIES";

	/** Outbound arrival country codes & in recommendations */
	public final static String			LIST_RECOMMS_OUTBOUND_ARRIVAL_COUNTRIES			= "LIST_RECOMMS_OUTBOUND_ARRIVAL_COUNTRIES";

	public static final String			LIST_RECO_CABINS								= "LIST_RECO_CABINS";

	public static final String			LIST_RECO_AIRLINES								= "LIST_RECO_AIRLINES";

	/**
	 * LIST_FEE, LIST_FEE_DESCRIPTION, FEE_REF and FEE are four different strings, and LIST_VALUE
	 * is distinct from VALUE.
	 */
	public final static String			LIST_FEE										= "LIST_FEE";

	public final static String			LIST_VALUE										= "LIST_VALUE";

	public final static String			LIST_APPLICABLE_MARKUP_DISCOUNT					= "LIST_APPLICABLE_MARKUP_DISCOUNT";

	public final static String			ESTIMATED_DISCOUNT_AMOUNT						= "ESTIMATED_DISCOUNT_AMOUNT";

	public final static String			TOTAL_AMOUNT									= "TOTAL_AMOUNT";

	public final static String			LIST_PRICING_MESSAGE							= "LIST_PRICING_MESSAGE";

	/**
	 * LIST_PRICING_MESSAGE_API follows the same _API suffix pattern as LIST_MSG_API,
	 * LIST_TRAVELLER_API and RECOMM_PRICE_API, each a separate string from its base.
	 */
	public final static String			LIST_PRICING_MESSAGE_API						= "LIST_PRICING_MESSAGE_API";

	/**
	 * MESSAGE and MESSAGE_TYPE are spelled out, while LIST_MSG and LIST_MSG_API near the top use
	 * MSG, so none of them share a value.
	 */
	public final static String			MESSAGE											= "MESSAGE";

	public final static String			DESCRIPTION										= "DESCRIPTION";

	public final static String			MESSAGE_TYPE									= "MESSAGE_TYPE";

	public final static String			LIST_DESCRIPTION								= "LIST_DESCRIPTION";

	/**
	 * DATE is the bare form of B_DATE and E_DATE and is distinct from both.
	 */
	public final static String			DATE											= "DATE";

	/** Allow major cabin indicator '0' don't cross major cabin */
	public final static String			ALLOW_MAJOR_CABIN								= "ALLOW_MAJOR_CABIN";

	/** Ticket Index, value = "00", "01", ... "99" */
	public final static String			TQE_TICKET_INDEX								= "TQE_TICKET_INDEX";

	/** PlanIT will use this to lookup UI messages in Pricing and Restrictions */
	public final static String			RESTRICTED_LOOKUP_CODE							= "RESTRICTED_LOOKUP_CODE";

	/**
	 * Indicates what PREF FARES used to build query. Allowed values : SELECTED
	 * AUTO NONE
	 */
	public static final String			PREFERRED_FARES_USED							= "PREFERRED_FARES_USED";

	/** XA Pricing BLOCK */
	public static final String			PRICE_SCHEME_REFERENCE							= "PRICE_SCHEME_REFERENCE";

	public static final String			LIST_FEE_DESCRIPTION							= "LIST_FEE_DESCRIPTION";

	public static final String			FEE_REF											= "FEE_REF";

	/**
	 * FEE holds "FEE", and FEE_REF above it holds "FEE_REF".
	 */
	public static final String			FEE												= "FEE";

	/** Flag : enforce same airline test at price level */
	public static final String			ENFORCE_SAME_AIRLINE							= "ENFORCE_SAME_AIRLINE";

	/** Block : Validating Suppliers */
	public static final String			LIST_VALIDATING_SUPPLIER						= "LIST_VALIDATING_SUPPLIER";

	// ITA Table Tag.
	public static final String			ITA_PRECHECK_PHASE2_USAGE						= "ITA_PRECHECK_PHASE2_USAGE";

	/**
	 * The four ITA_PRECHECK_PHASE2_ constants share one prefix and differ only in the suffix
	 * USAGE, INCNOBSP, INCBSP or EXCL. Each holds its own name.
	 */
	public static final String			ITA_PRECHECK_PHASE2_INCNOBSP					= "ITA_PRECHECK_PHASE2_INCNOBSP";

	/**
	 * INCBSP and INCNOBSP differ by two letters, so the two values must be matched exactly.
	 */
	public static final String			ITA_PRECHECK_PHASE2_INCBSP						= "ITA_PRECHECK_PHASE2_INCBSP";

	public static final String			ITA_PRECHECK_PHASE2_EXCL						= "ITA_PRECHECK_PHASE2_EXCL";

}
