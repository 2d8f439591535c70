/*
 * Collects the shared codes of the fare module as interface fields, which Java makes implicitly
 * public, static and final, so any class can reference them directly. Most are int or String
 * compile-time constants, and the compiler copies these into each class that uses them, so a
 * changed value reaches those classes only after they are recompiled. A few Integer fields instead
 * take their values from FlowSignature or ListMessageHandler when the interface initializes, which
 * happens on first access to such a field. Many short codes repeat across groups, so a value has
 * meaning only within its own group.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface Constants {

	/**
	 * Fields of a nested interface are also static, so this id is read as
	 * Constants.TransactionId.SEGMENT_STANDALONE_AVAILABILITY without any instance.
	 */
	interface TransactionId {
		public static final String SEGMENT_STANDALONE_AVAILABILITY = "SegmentStandaloneAvailability";
	}

	/**
	 * Process ids are not declared in value order. Taken together they are 0 to 8, 10 to 16, 20 to
	 * 22, 30 to 33, 40, 80 and 81, and no value appears twice, so a switch over them has no
	 * clashing labels. Check the whole group before you add a new id.
	 */
	public static final int FARING_PROCESS = 0;
	public static final int VALUE_PRICER_PROCESS = 1;
	public static final int PNR_PRICING_PROCESS = 2;
	public static final int FARE_NOTES_PROCESS = 3;
	public static final int FARE_NOTES_PROCESS_AT_BOOKING = 8;
	public static final int CURRENCY_CONVERSION_PROCESS = 4;
	public static final int FAMILY_PRICER_PROCESS = 5;
	public static final int MASTER_PRICER_PROCESS = 6;
	public static final int TRAVEL_SHOPPER_PROCESS = 7;
	public static final int FAMILY_PRICER_CREATION_FOR_REBOOK_PROCESS = 10;
	public static final int FAMILY_PRICER_REBOOK_PROCESS = 11;
	public static final int SIMPLE_REBOOK_PROCESS = 12;
	public static final int TICKET_CHANGER_FARE_PROCESS = 13;
	public static final int TICKET_CHANGER_PNR_PRICING_PROCESS = 14;
	public static final int AUTOMATIC_TICKET_UPDATE_PROCESS = 16;
	public static final int UNUSED_TICKET_FARE_PROCESS = 15;
	public static final int DIRECT_FARE_PROCESS = 30;
	public static final int TRAVELSHOPPER_AVAIL_THEN_FARE_PROCESS = 40;
	/**
	 * Bound ids start at zero and reuse values of the process group, so a process code and a bound
	 * id cannot be told apart by value alone.
	 */
	public static final int OUTBOUND_ID = 0;
	public static final int INBOUND_ID = 1;
	/**
	 * 65535 is 2^16 - 1, the largest unsigned 16-bit value, which keeps it well apart from the
	 * outbound 0 and inbound 1.
	 */
	public static final int NOBOUND_ID = 65535;
	public static final int FARE_DETAILS_WITH_SCHEDULE = 80;
	public static final int FARE_DETAILS_WITH_FLEXPRICER = 81;
	public static final int FLEX_PRICER_PROCESS = 20;
	public static final int FLEX_PRICER_CREATION_FOR_REBOOK_PROCESS = 21;
	public static final int FLEX_PRICER_REBOOK_PROCESS = 22;
	public static final int FARE_LESS_PROCESS = 31;
	public static final int FARELESS_PNR_CREATION_PROCESS = 32;
	public static final int PNR_RETRIEVE_PROCESS = 33;

	/**
	 * Voucher kinds are numbered 0 to 2, which again overlaps the process and bound ids.
	 */
	public static final int VOUCHER_GIFT = 0;
	public static final int VOUCHER_COMPENSATION = 1;
	public static final int VOUCHER_UNUSED_TICKET = 2;
	
	/**
	 * Integer.valueOf(1) gives a boxed value. Compare it with equals, because == tests references
	 * and matches here only because small Integer values are cached.
	 */
	public static final Integer TRANSACTION_FARING = Integer.valueOf(1);
	/**
	 * These copy their values from FlowSignature, so they are not compile-time constants. They are
	 * read when this interface initializes and follow FlowSignature without recompiling callers.
	 */
	public static final Integer INITIAL_PRODUCT_SCHEDULE = FlowSignature.INITIAL_PRODUCT_SCHEDULE;
	public static final Integer BOOKING_TYPE_BOOKING = FlowSignature.BOOKING_TYPE_BOOKING;
	public static final Integer BOOKING_TYPE_REBOOKING = FlowSignature.BOOKING_TYPE_REBOOKING;
	public static final Integer FEATURE_MILES_REDEMPTION = FlowSignature.FEATURE_MILES_REDEMPTION;

	/**
	 * A passenger type code must be between 2 and 6 characters long by the two length fields. The
	 * count limits are 3, and 6 across all travellers together.
	 */
	public static final int NBR_MAX_PTC = 3;
	public static final int PTC_MAX_LENGTH = 6;
	public static final int PTC_MIN_LENGTH = 2;
	public static final int NBR_MAX_PTC_ALL_TRAVELLERS = 6;
	/**
	 * NINE is the single source of the traveller limit, so NBR_MAX_TRAVELLERS changes whenever it
	 * does.
	 */
	public static final int NINE = 9;
	public static final int NBR_MAX_TRAVELLERS = NINE;

	/**
	 * These cabin letters overlap the API codes below. "F" is also API_FIRST_CABIN and "M" is also
	 * API_ECONOMY_RESTRICTED_SUBCABIN, so find out which code set a string comes from before you
	 * compare it.
	 */
	public static final String ECONOMY_CABIN = "E";
	public static final String NEW_ECONOMY_CABIN = "N";
	public static final String ECONOMY_RESTRICTED_CABIN = "R";
	public static final String BUSINESS_CABIN = "B";
	public static final String FIRST_CABIN = "F";
	public static final String MIXED_CABIN = "M";

	/**
	 * MA cabin restriction codes... used in MC01 /AQ
	 */
	public static final int FIRST_UNRESTRICTED = 0;
	/**
	 * The codes run 0 to 11. First, business and economy form unrestricted/restricted pairs at
	 * 0-1, 2-3 and 4-5. New economy and restricted economy follow at 7-8 and 9-10, and MIXED
	 * stands alone at 6 with its restricted form at 11.
	 */
	public static final int FIRST_RESTRICTED = 1;
	public static final int BUSINESS_UNRESTRICTED = 2;
	public static final int BUSINESS_RESTRICTED = 3;
	public static final int ECONOMY_UNRESTRICTED = 4;
	public static final int ECONOMY_RESTRICTED = 5;
	public static final int MIXED = 6;
	public static final int NEW_ECONOMY_UNRESTRICTED = 7;
	public static final int NEW_ECONOMY_RESTRICTED = 8;
	public static final int RESTRICTED_ECONOMY_UNRESTRICTED = 9;
	public static final int RESTRICTED_ECONOMY_RESTRICTED = 10;
	/**
	 * MIXED_UNRESTRICTED is an alias of MIXED, so both names give 6 and a switch may list only one
	 * of them.
	 */
	public static final int MIXED_UNRESTRICTED = MIXED;
	public static final int MIXED_RESTRICTED = 11;
	public static final String MIXED_CABIN_UNIQUE = "MIXED_CABIN_UNIQUE";

	/**
	 * API Cabin/Sub-Cabin codes
	 */
	public static final String API_ECONOMY_CABIN = "Y";
	/**
	 * Economy is "Y" in this API set but "E" in the cabin letters above, so the two sets cannot be
	 * compared directly.
	 */
	public static final String API_BUSINESS_CABIN = "C";
	public static final String API_FIRST_CABIN = "F";
	public static final String API_ECONOMY_COACH_PREMIUM_SUBCABIN = "W";
	public static final String API_ECONOMY_RESTRICTED_SUBCABIN = "M";

	/**
	 * API cabins are numbered from 1 for first to 3 for economy. 4 and 5 are the two economy
	 * sub-cabins named below.
	 */
	public static final int API_FIRST = 1;
	public static final int API_BUSINESS = 2;
	public static final int API_ECONOMY = 3;

	public static final int API_ECONOMY_COACH_PREMIUM = 4;
	public static final int API_ECONOMY_RESTRICTED = 5;
	public static final String SUPERSONIC_EQUIPMENT = "SSC";
	/**
	 * YES is "Y" and NO is "N". "N" is also NEW_ECONOMY_CABIN and NON_STOP_SERVICE.
	 */
	public static final String YES = "Y";
	public static final String NO = "N";

	/**
	 * TX_STATUS_SUCCESS equals COMMAND_EXECUTION_STATUS_SUCCESS ("SUCCESS"), but the failure
	 * values differ ("FAIL" against "FAILURE"). Check a status against the constant of its own
	 * group.
	 */
	public final static String TX_STATUS_FAIL = "FAIL";
	public final static String TX_STATUS_SUCCESS = "SUCCESS";
	public static final String TX_STATUS_FAIL_NOT_ALL_RESULTS = "FAIL-NOT-ALL-RESULTS";
	public final static String REVENUE = "REVENUE";
	public final static String AWARD = "AWARD";

	/**
	 * The string values do not always repeat the field names. SHOW_UNSPEC_AIRLINE holds
	 * "SITE_DISP_UNSPEC_AIRLINE" and SHOW_STOP_DETAILS holds "SITE_DF_STOP_DETAILS", so search by
	 * value when you trace a key.
	 */
	public static final String SHOW_MEAL_IN_FARES = "SITE_SHOW_MEAL_IN_FARES";
	public static final String SHOW_ET_IN_FARES = "SITE_SHOW_ET_IN_FARES";
	public static final String SHOW_STOP_CITIES = "SITE_SHOW_STOP_CITIES";
	public static final String SHOW_UNSPEC_AIRLINE = "SITE_DISP_UNSPEC_AIRLINE";
	public static final String SHOW_STOP_DETAILS = "SITE_DF_STOP_DETAILS";

	/**
	 * "M" and "X" here have the same values as INCLUSION_IDENTIFIER and EXCLUSION_IDENTIFIER
	 * below, so strings from the two groups compare equal for the same letter.
	 */
	public static final String MANDATORY_AIRLINES = "M";
	public static final String PREFERRED_AIRLINES = "F";
	public static final String EXCLUDED_AIRLINES = "X";
	public static final String DIRECT_SERVICE = "D";
	public static final String NON_STOP_SERVICE = "N";
	public static final String CONNECTING_SERVICE = "C";
	public static final String INCLUSION_IDENTIFIER = "M";
	public static final String EXCLUSION_IDENTIFIER = "X";
	public static final String ITINERARY_DATE_TIME_QUALIFER_ARRIVAL = "TA";
	public static final String ITINERARY_DATE_TIME_QUALIFER_DEPARTURE = "TD";
	/**
	 * The date range letters are "M" for minus, "P" for plus and "C" for both ways. The backup
	 * range uses the words AFTER and BEFORE instead.
	 */
	public static final String DATE_RANGE_MINUS = "M";
	public static final String DATE_RANGE_PLUS = "P";
	public static final String DATE_RANGE_PLUS_MINUS = "C";
	public static final String BACKUP_DATE_RANGE_AFTER = "AFTER";
	public static final String BACKUP_DATE_RANGE_BEFORE = "BEFORE";

	/**
	 * These two-letter codes are separate from WITHHOLD_TAXES and WITHHOLD_SURCHARGES further
	 * down, which hold words rather than letters.
	 */
	public static final String WITHOLD_TAXES = "WT";
	public static final String WITHOLD_SURCHARGE = "WQ";
	public static final String WITHOLD_TAXES_AND_SURCHARGE = "WW";
	// Corporate Fares Codes
	public final static String FARE_PUBLISHED = "RP";
	public final static String FARE_UNIFARE = "RU";
	/**
	 * Deprecated codes keep their values, so a new corporate fare code should not reuse "RN" or
	 * "RC".
	 */
	@Deprecated
	public final static String FARE_NEGO = "RN";
	public final static String FARE_CORP_UNIFARE = "RW";
	@Deprecated
	public final static String FARE_CORP_NEGO = "RC";
	public final static String FARE_USELESS_RECO = "URC";

	// Trip Type
	public static final String TRIP_TYPE_ONE_WAY = "O";
	public static final String TRIP_TYPE_ROUND_TRIP = "R";
	public static final String TRIP_TYPE_COMPLEX_STEP_BY_STEP = "C";
	public static final String TRIP_TYPE_COMPLEX_ONE_SHOT = "M";

	/**
	 * Both default passenger categories are "DN", so the value alone does not show which discount
	 * picked it.
	 */
	public final static String RESIDENT_DISCOUNT_DEFAULT_PAX_CATEGORY = "DN";
	public final static String FAMILIA_NUMEROSA_DEFAULT_PAX_CATEGORY = "DN";

	public final static String DISCOUNT_NAME_SPANISH_RESIDENT = "SPANISH_RESIDENT";
	public final static String DISCOUNT_NAME_FAMILIA_NUMEROSA = "FAMILIA_NUMEROSA";

	public final static String REFUNDABLE_RBDS = "SITE_REFUNDABLE_RBDS";

	/**
	 * ANY and ANY_EXCEPT_MIX are plain characters. In a regular expression "*" is a quantifier,
	 * unlike the escaped upsell wildcards further down.
	 */
	public static final String ANY = "*";
	public static final String ANY_EXCEPT_MIX = "#";

	/**
	 * Fee type ids are spread across the file. 0 to 13, 15 and 16 to 21 are in use, several of
	 * them by fields declared far apart, so scan every fee *_TYPE field before you choose a new
	 * number.
	 */
	public static final int MARKUP_TYPE = 0;
	public static final int DISCOUNT_TYPE = 1;
	public final static int REBOOK_FEE_TYPE = 5;
	public final static int REBOOK_FEE_TAX_TYPE = 6;
	public final static int REDEMPTION_FEE_TYPE = 7;

	public static final int BK_SERVICE_FEE_TYPE = 8;
	public static final String BK_SERVICE_FEE_NAME = "BKSERVICE";

	public static final int AGENT_FEE_TYPE = 13;

	public static final int OBFEE_TYPE = 12;
	public static final String OBFEE_NAME = "OBFEES";

	public static final int MAX_CCFEE_TYPE = 16;
	public static final int MIN_CCFEE_TYPE = 17;
	public static final int MAX_DCFEE_TYPE = 18;
	public static final int MIN_DCFEE_TYPE = 19;
	public static final int MAX_OVERALLFEE_TYPE = 20;
	public static final int MIN_OVERALLFEE_TYPE = 21;
	public static final String BK_AGENT_FEE_NAME = "BKAGENT";

	/**
	 * "C" in this action group is also CONNECTING_SERVICE, CLOSED and other codes. INTEGRATE is
	 * the only action longer than one letter.
	 */
	public static final String CHANGE = "C";
	public static final String KEEP = "K";
	public static final String IGNORE = "I";
	public static final String INTEGRATE = "INT";
	public static final String UPGRADE = "U";

	public static final int TKT_SERVICE_FEE_TYPE = 2;
	public static final String TKT_SERVICE_FEE_NAME = "TKTSERVICE";

	public static final int EXP_SERVICE_FEE_TYPE = 3;
	public static final String EXP_SERVICE_FEE_NAME = "EXPSERVICE";

	public static final int CREDIT_CARD_SURCHARGE_FEE_TYPE = 9;
	public static final String CREDIT_CARD_SURCHARGE_NAME = "CREDIT_CARD_SURCHARGE";
	
	public final static int PROMOTION_DISCOUNT_ZAPOFF_TYPE = 10;

	public final static String PRICE_ALL = "PRICE_ALL";
	public final static String PRICE_WITHOUT_INFANT = "PRICE_WITHOUT_INFANT";
	public final static String PRICE_INFANT_ONLY = "PRICE_INFANT_ONLY";

	public static final int MILES_REBOOK_FEE_TYPE = 11;

	/**
	 * AMOUNT_TYPE and PERCENTAGE_TYPE reuse the 0 and 1 of MARKUP_TYPE and DISCOUNT_TYPE but form
	 * a separate group.
	 */
	public final static int AMOUNT_TYPE = 0;
	public final static int PERCENTAGE_TYPE = 1;

	public static final int REDEMPTION_FEE_BALANCED_CATEGORY = 0;
	public static final int REDEMPTION_FEE_NOT_BALANCED_CATEGORY = 1;

	/**
	 * Partitions are digit strings, not ints, so compare them with equals against "0" or "1".
	 */
	public static final String CABIN_FARE_PARTITION = "0";
	public static final String FARE_FAMILY_FARE_PARTITION = "1";

	public static final String STANDARD_FARING = "STD";
	public static final String PRICING_BY_FARE_BASIS = "PBFB";

	/**
	 * "F" pairs with the schedule-driven "S" declared just below.
	 */
	public static final String MKP_FARE_DRIVEN_FLOW = "F";
	/**
	 * Markup/Discount flow for a schedule driven PNR.
	 */
	public static final String MKP_SCHEDULE_DRIVEN_FLOW = "S";

	/**
	 * Discount applicability and passenger/PNR applicability are two independent pairs that both
	 * use 0 and 1.
	 */
	public static final int BASE_FARE_DISCOUNT_APPLICABILITY = 0;
	public static final int TOTAL_FARE_DISCOUNT_APPLICABILITY = 1;

	public static final int PASSENGER_APPLICABILITY = 0;
	public static final int PNR_APPLICABILITY = 1;
	/**
	 * INFANT_TRAVELLER_TYPE and TRAVELLER_TYPE_INFANT both hold "INF", while the APIV2 form is the
	 * two-letter "IN".
	 */
	public final static String INFANT_TRAVELLER_TYPE = "INF";
	public final static String APIV2_INFANT_TRAVELLER_TYPE = "IN";
	public final static String AWD_REBOOKABLE = "AWD_REBOOKABLE";
	public final static String AWD_CHEAPEST = "AWD_CHEAPEST";

	public final static String LOCATION_TYPE_AIRPORT = "A";
	public final static String LOCATION_TYPE_CITY = "C";

	/**
	 * The value lists the digits one to nine, once each. WAIT_LISTED_AIR uses "0", which it does
	 * not contain, so a containment test on HAS_SEAT is false for "0".
	 */
	public static final String HAS_SEAT = "123456789";
	public static final String ON_REQUEST = "R";
	public static final String WAIT_LISTED_AIR = "0";
	public static final String WAIT_LISTED = "L";
	public static final String CANCELLED = "X";
	public static final String CLOSED = "C";
	public static final String SOLD = "S";
	public static final String FULL = "N";

	public static final int ELIGIBLE_REBOOK_FEE_TYPE = 4;
	public static final String ELIGIBLE_REBOOK_FEE_NAME = "ELIGIBLE_REBOOK_FEE";

	/**
	 * A same-day PNR is 0 and a normal PNR is 1.
	 */
	public static final int PNR_TYPE_SAME_DAY = 0;
	public static final int PNR_TYPE_NORMAL = 1;

	public static final String AWARD_ACCOUNT_LEVEL_HON = "HON";
	public static final String AWARD_ACCOUNT_LEVEL_SEN = "SEN";
	public static final String AWARD_MEMBER_CODE = "MEMBER";

	public static final String EXPRESS_PAPER_TICKET = "EXPML";
	public static final String GERMAN_COUNTRY = "DE";

	/**
	 * The value is computed when the interface initializes, by calling
	 * ListMessageHandler.getUserErrorCode. If that call throws, initialization fails with
	 * ExceptionInInitializerError, and later accesses to any non-constant field here throw
	 * NoClassDefFoundError.
	 */
	public static final Integer NO_FARE_USER_ERROR_CODE = ListMessageHandler.getUserErrorCode(FareMessages.NO_FARE_FOUND);

	/* Submodule Logs for Affinity */
	public static final String LOG_SUBMODULE_AFFINITY_SEARCH = "AffinitySearch";
	public static final String LOG_SUBMODULE_AFFINITY_SETUP = "AffinitySetup";
	public static final String LOG_SUBMODULE_AFFINITY_LOCATIONGUIDE = "AffinityLocationGuide";

	/* Submodule Logs for Shopper */
	public static final String LOG_SUBMODULE_AVAIL_THEN_FARE = "AvailThenFare";
	public static final String LOG_SUBMODULE_FAMILY_PRICER = "FamilyPricer";

	public static final String LOG_SUBMODULE_FLEX_PRICER = "FlexPricer";
	public static final String LOG_SUBMODULE_FLEX_PRICER_AFFINITY = "FlexPricerAffinity";
	public static final String LOG_SUBMODULE_FLEX_PRICER_CERTIFICATE = "FlexPricerCertificate";
	public static final String LOG_SUBMODULE_MASTER_PRICER = "MasterPricer";
	public static final String LOG_SUBMODULE_VALUE_PRICER = "ValuePricer";

	public static final String LOG_SUBMODULE_MARKUP_DISCOUNT = "Markup-discount";

	/* Submodule Logs for Availability Individual Framework */
	public static final String LOG_SUBMODULE_FARING = "Faring";
	public static final String LOG_SUBMODULE_PRICING = "Pricing";
	public static final String LOG_SUBMODULE_REBOOKING = "Rebooking";
	public static final String LOG_SUBMODULE_NOTES = "FareNotes";
	public static final String LOG_SUBMODULE_AVAILABILITY = "Availability";
	public static final String LOG_SUBMODULE_TRAVELSHOPPER = "TravelShopper";
	public static final String LOG_SUBMODULE_TICKET_CHANGER_INFORMATIVE_UPGRADE_AVAILTHENFARE = "TicketChangerInformativeUpgradeAvailThenFare";

	public static final String LOG_SUBMODULE_UTILS = "UnitConversion";

	public static final String LOG_SUBMODULE_REFARING = "Refaring";

	public static final String LOG_SUBMODULE_RETRIEVE_PRICING_OPTIONS = "RetrievePricingOptions";

	public static final String LOG_SUBMODULE_AWARDPRICER = "AwardPricer";

	public final static String LIST_INVOLVED_AIRLINES = "LIST_INVOLVED_AIRLINES";

	public final static String AIRIMP_TABLE_DATA = "AIRIMP_TABLE_DATA";
	public final static String AIRIMP_TABLE_INDEXES = "AIRIMP_TABLE_INDEXES";
		/**
		 * Each row pairs a key string with a Class object: DataMap for the first row, then
		 * DataList. final fixes only the array reference, so the rows and cells can still be
		 * reassigned, and every user shares this single instance.
		 */
		public final static Object[][] DATAMAP_PATH_FARE_HOST_COMMANDS_IN_PRICING = {
		{ "TRIP_PRICING", DataMap.class },
		{ "LIST_PNR", DataList.class } };

	public static final String PRICING_TYPE_CITY_PAIR = "C";
	public static final String PRICING_TYPE_ITINERARY = "I";
	public static final String PRICING_TYPE_ONE_WAY_DISPLAY = "O";


	/**
	 * Redemption modes are two letters except EBMS, which has four.
	 */
	public static final String REDEMPTION_MILES_MODE_FLEXOUTPUT = "FP";
	public static final String REDEMPTION_MILES_MODE_INPUT = "IN";
	public static final String REDEMPTION_MILES_MODE_OPEN_CONNECTOR = "OC";
	public static final String REDEMPTION_MILES_MODE_FARE_BASIS = "FB";
	public static final String REDEMPTION_MILES_MODE_EBMS = "EBMS";

	/* Ptc defines */
	public static final String TRAVELLER_TYPE_ADULT = "ADT";
	public static final String TRAVELLER_TYPE_ADULT_WITH_COMPANION = "CMA";
	public static final String TRAVELLER_TYPE_HEAD_OF_FAMILY = "HOF";
	public static final String TRAVELLER_TYPE_CHILD = "CHD";
	public static final String TRAVELLER_TYPE_INFANT = "INF";
	/**
	 * ";" has no special meaning in a regular expression, so String.split with this separator
	 * splits on it literally.
	 */
	public static final String AIRLINE_SEPARATOR = ";";

	/**
	 * 60 * 1000 = 60000. Multiplied by a minute count as an int, the product passes
	 * Integer.MAX_VALUE (2147483647) from 35792 minutes (35792 × 60000 = 2147520000), so widen to
	 * long first for long spans.
	 */
	public static final int MILLIS_PER_MINUTE = 60 * 1000;

	public static final int WEB_EFF_OPTION_AVAILABLE_FROM_PHASE_1 = 1;
	public static final int WEB_EFF_OPTION_AVAILABLE_FROM_PHASE_2 = 2;
	public static final int WEB_EFF_OPTION_AVAILABLE_FROM_PHASE_3 = 3;

	/**
	 * "0P" (zero pieces) and "0" (zero kilos) differ only by the unit letter, so a prefix test on
	 * "0" matches both.
	 */
	public static final String BAGGAGE_ALLOWANCE_PIECE_CONCEPT = "PC";
	public static final String BAGGAGE_ALLOWANCE_NUMBER_OF_PIECES = "N";
	public static final String BAGGAGE_ALLOWANCE_NO = "NO";
	public static final String BAGGAGE_ALLOWANCE_ZERO_PIECES = "0P";
	public static final String BAGGAGE_ALLOWANCE_ZERO_KILOS = "0";

	/**
	 * A ticket designator is capped at 11 characters and a fare basis at 14.
	 */
	public static final int TICKET_DESIGNATOR_MAX_LENGTH = 11;
	public static final int FAREBASIS_MAX_LENGTH = 14;

	public static final String TICKET_DESIGNATOR_WILDCARD = "*";
	/**
	 * Mode values are phrases with spaces and must be compared as whole strings.
	 */
	public static final String MODE_FIRST_SEGMENT_ONLY = "FIRST SEGMENT ONLY";
	public static final String MODE_ALL_SEGMENTS = "ALL SEGMENTS";
	public static final String MODE_FIRST_BOUND = "FIRST BOUND";

	public static final String PAX_TRAVELLER_TYPE = "PAX";

	public static final String SLASH_PAX_OPTION = "/PAX";

	public static final String EXEMPT_TAXES = "EXEMPT";

	/**
	 * WITHHOLD_TAXES and WITHHOLD_SURCHARGES both hold "WITHHOLD", so an equality test against one
	 * also matches the other.
	 */
	public static final String WITHHOLD_TAXES = "WITHHOLD";

	public static final String WITHHOLD_SURCHARGES = "WITHHOLD";
	
	public static final String FARE_TAX_CONCAT = "SITE_FARE_TAX_CONCAT";

	public static final String GLOBAL_AVAIL_FOR_ACTIVE_PNR = "ALL";

	public static final String PARTIAL_AVAIL_FOR_ACTIVE_PNR = "SEG";
	
	public static final String BEST_PNR_RECOMMENDATION_FLAG = "PNR";
	
	public static final String OVERRIDE_RESIDENT_DISCOUNT_LIST = "SITE_RESIDENT_DISCOUNT_PTC_CORPORATE";
	
	// indexes for SITE_RESIDENT_DISCOUNT_PTC_CORPORATE
	public static final int OVERRIDE_RESIDENT_DISCOUNT_PTC_CODE_COLUMN = 2;
	public static final int OVERRIDE_RESIDENT_DISCOUNT_CORPORATE_CODE_COLUMN = 3;

	// indexes for SITE_DISABLE_OVERRIDE_RESIDENT_LIST
	public static final int OVERRIDE_RESIDENT_DISCOUNT_COUNTRYOFRESIDENCE_COLUMN = 0;
	public static final int OVERRIDE_RESIDENT_DISCOUNT_COUNTRYOFDEPARTURE_COLUMN = 1;

	// SITE_ACTIVE_RBD_DISPLAY_MODE Elements	
	public static final String POJO_ACTIVE_NONE = "0";
	public static final String POJO_ACTIVE_INBOUND = "1";
	public static final String POJO_ACTIVE_ALL = "2";

	//DisplayMode Value
	public static final Integer DISPLAY_MODE_WITH_TAXES = 0;
	public static final Integer DISPLAY_MODE_WITHOUT_TAXES = 1;

	public static final String COMMAND_EXECUTION_STATUS_SUCCESS = "SUCCESS";
	public static final String COMMAND_EXECUTION_STATUS_FAILURE = "FAILURE";

	/**
	 * List of fare influences ID only relative to Fare workflow
	 */
	public static final int FARE_COMMAND_ID_UNKNOWN = -1;
	public static final int TYPE_OF_CORPORATE_FARE_UNIFARE = 2;
	@Deprecated
	public static final int TYPE_OF_CORPORATE_FARE_NEGOTIATED = 1;
	public static final int TYPE_OF_CORPORATE_FARE_UNKNOWN = -1;
	public static final int TYPE_OF_FARE_DISABLED = -2;
	public static final int TYPE_OF_FARE_UNKNOWN = -1;
	public static final int TYPE_OF_FARE_PUBLISHED = 0;
	@Deprecated
	public static final int TYPE_OF_FARE_NEGOTIATED = 1;
	public static final int TYPE_OF_FARE_UNIFARE = 2;
	@Deprecated
	public static final int TYPE_OF_FARE_LOWEST_PUBLISHED_NEGOTIATED = 3;
	public static final int TYPE_OF_FARE_LOWEST_PUBLISHED_UNIFARE = 4;

	/**
	 * The default booking fare command is the string "0", not the int.
	 */
	public static final String DEFAULT_BOOKING_FARE_CMD = "0";

	public static final String ALL_AIRLINES = "X";

	public static final String ANY_QUALIFIER_IN_UPSELL_RULES = "#";

	/**
	 * As Java literals these hold a backslash followed by ? or *, which a regular expression reads
	 * as that literal character. For example, "A?B".replaceAll(WILD_CHAR_ANY_CHAR_IN_UPSELL_RULES,
	 * ".") gives "A.B".
	 */
	public static final String WILD_CHAR_ANY_CHAR_IN_UPSELL_RULES = "\\?";

	public static final String WILD_CHAR_ANY_STRING_IN_UPSELL_RULES = "\\*";

	/**
	 * The value is wrapped in double hash signs, which keeps it apart from the single "#" of
	 * ANY_QUALIFIER_IN_UPSELL_RULES.
	 */
	public static final String MIXED_VALUE="##MIXED##";

	
	public static final String KEEP_FARE="KF";

	/**
	 * This limit of six is independent of NB_MAX_FMF_SEGMENTS and NBR_MAX_PTC_ALL_TRAVELLERS,
	 * which also equal 6.
	 */
	public static final int NUMBER_OF_CORPORATE_CODES_LIMIT=6;
	
	public static final String SOLDOUT_FLIGHT_INDICATION = "SOLDOUT";

	
	public static final String AIR_FRANCE_SUBSCRIBER_AIRLINE = "AF";

	/**
	 * Blacklist behaviours are full words: EXCLUDE, HIGHLIGHT or NONE.
	 */
	public static final String BLACKLIST_BEHAV_EXCLUDE = "EXCLUDE";
	
	public static final String BLACKLIST_BEHAV_HIGHLIGHT = "HIGHLIGHT";
	
	public static final String BLACKLIST_BEHAV_NONE = "NONE";

	public final static String TRANSPORT_QUALIFIER_O = "O";

	public static final String OB_FEE_TYPE_INFO = "OB";
	
	public static final String TRAVELSHOPPER_MGDSPRICER_CONNECTOR = "MGDSPRICER";

	public static final String PREVIOUS_SELECTED = "PREV";
	
	/**
	 * CALENDAR_PANEL equals TYPE_CALENDAR ("C"), but FAMILY_PANEL is "F" while TYPE_FAMILY_PANEL
	 * is "FP", so the two family codes do not compare equal.
	 */
	public static final String CALENDAR_PANEL = "C";
	
	public static final String FAMILY_PANEL = "F";
	
	public static final int TPC_FEE_TYPE = 15;

	/**
	 * Fare type letters: "P" is published, "U" is unifare and "C" is corporate. R_TYPE stands
	 * apart as "R".
	 */
	public final static String R_TYPE = "R";
	public static final String FARE_TYPE_PUBLISHED = "P";
	public final static String FARE_TYPE_UNIFARE = "U";
	public final static String FARE_TYPE_CORPORATE = "C";

	
	public static final String CXR_AGREEMENT_QUALIFIER = "CC";
	
	public static final String AMOUNT_TYPE_NON_DISCOUNTED_FARE= "BFA";
	public static final String AMOUNT_TYPE_PTC_NON_DISCOUNTED= "PND";
	
	public final static String FORM_OF_PAYMENT_FEES_MAY_APPLY = "FORM OF PAYMENT FEES MAY APPLY";
	
	public static final int WAITLISTED_MAX_RATIO = 100;
	
	public static final String WEB_ONLY_INDICATOR = "W";
	
	/**
	 * The pattern matches text such as "UP TO EUR 12.50 MAY APPLY PER CARD PAYMENT": three capital
	 * letters, an optional minus, digits and an optional fraction. Because "\\.\\d*" allows no
	 * digits after the point, "12." also matches. The pattern has no anchors, so Matcher.find can
	 * locate it inside longer text, while String.matches needs the whole string to fit.
	 */
	public static final String UP_TO_XXX_MAY_APPLY_PER_CARD_PAYMENT = "UP TO\\s+[A-Z]{3}\\s+-?\\d+(\\.\\d*)?\\s+MAY APPLY PER CARD PAYMENT";
	
	public static final String OBFCA_CODE = "OBFCA";
	
	/**
	 * The type codes are one or two letters: "C", "FP", "U", "A" and "EC".
	 */
	public static final String TYPE_CALENDAR="C";
	
	public static final String TYPE_FAMILY_PANEL="FP";
	
	public static final String TYPE_UPSELL="U";
	
	public static final String TYPE_ALL="A";
	
	public static final String LIST_BOUND = "LIST_BOUND";
	
	public static final String TYPE_EXTENDED_CALENDAR = "EC";	
	
    public static final String OUTPUT_STRUCTURE_RECOMMENDATION = "RECOMMENDATION";
    public static final String OUTPUT_STRUCTURE_DAY_PROPOSAL = "DAY_PROPOSAL";
    
	public static final int ONE_RECO = 1;
	
	public static final int NB_MAX_FMF_SEGMENTS = 6;
	
	/**
	 * The request markers are -2 and -1, negative unlike counts such as ONE_RECO.
	 */
	public static final int INITIAL_RECOMMENDATION_REQUESTED = -2;
	public static final int PREVIOUS_RECOMMENDATION_REQUESTED = -1;
	
	public static final int MIXED_CABIN_TYPE_ID_VALUE = 100;
	
	/**
	 * "+" is a quantifier in regular expressions, so String.split("+") throws
	 * PatternSyntaxException. Split with "\\+" or Pattern.quote instead.
	 */
	public static final String AFFINITY_SETUP_MULTIPLE_AIRPORT_INDICATOR = "+";

	 public static final String ADULT = "ADULT";

    /**
     * The two fare sources are three-letter codes, "GDF" and "ADF".
     */
    public static final String GLOBAL_DISTRIBUTION_FARE = "GDF";
    public static final String AIRLINE_DIRECT_FARE = "ADF";
	
	/**
	 * Eligibility reasons are readable phrases rather than short codes, so compare them as whole
	 * strings.
	 */
	interface Eligibility
	{
		public static final String NON_ELIGIBLE_TO_UPGRADE_REASON_NO_RBD_AVAILABLE = "No RBD available";
		public static final String NON_ELIGIBLE_TO_UPGRADE_REASON_MULTIPLE_RBD = "Multiples RBDs";
		
	}
}
