/*
 * Translates between the spec XML's short code strings and the local rule-service enums, dates,
 * times and hotel amenity codes. Every method is static, and the private constructor prevents
 * instances, so callers use the class as a library of conversion functions. Enum conversions are
 * if-else chains over the string constants. Hotel facility, business, recreation and physically
 * challenged codes go through four HashMaps that the static initializer fills once and that only
 * lookups read afterwards. Unparseable input to the boolean, date and time readers is logged
 * through the shared logger and replaced by a fallback value instead of being thrown.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import com.dalrotia.jcp.objectmodel.ruleservice.BookingStepEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.CoachTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.MealTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.PaymentTypeCodeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.ProfileTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.RuleLocationTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.RuleTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.SeatDirectionTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.SeatTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.TravelSectorEnum;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.hotel.enumeration.AreaEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * This class does the conversion between the spec XML data and the local data
 */
public final class Conversion {

	/**
	 * Only deserializeBoolean, deserializeDate and deserializeTime write to this logger, and only
	 * at warn level when their input cannot be parsed; those methods still return a value.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(Conversion.class);
	// XML values of the local enum values
	// Profile Types
	private static final String XML_PROFILE_TYPE_TRAVELLER = "1";
	/**
	 * serializeProfileTypeEnum and deserializeProfileTypeEnum both read these profile codes, so
	 * changing one changes both the accepted input and the written output; for example "25" reads
	 * as AGENCY and AGENCY writes back as "25".
	 */
	private static final String XML_PROFILE_TYPE_AGENCY = "25";
	private static final String XML_PROFILE_TYPE_COMPANY = "3";

	// Travel Sectors
	private static final String XML_TRAVEL_SECTOR_AIR = "1";
	/**
	 * Travel sector codes are used in both directions; no constant is defined between "3" and "7",
	 * so an input such as "4" matches nothing and deserializes to null.
	 */
	private static final String XML_TRAVEL_SECTOR_CAR = "2";
	private static final String XML_TRAVEL_SECTOR_HOTEL = "3";
	private static final String XML_TRAVEL_SECTOR_RAIL = "7";

	// Rule Types
	private static final String XML_RULE_TYPE_AVAIL_PREFERENCE = "1";
	/**
	 * Rule type codes are only read, never written; any value outside "1" to "5" makes
	 * deserializeRuleTypeEnum return null.
	 */
	private static final String XML_RULE_TYPE_AVAIL_EXCLUSION = "2";
	private static final String XML_RULE_TYPE_AVAIL_BIASING = "3";
	private static final String XML_RULE_TYPE_CUSTOMER_INFORMATION = "4";
	private static final String XML_RULE_TYPE_AVAIL_INFORMATION = "5";

	// Payment types
	private static final String XML_PMT_CASH = "1";
	/**
	 * Payment codes are declared in no numeric order, and deserializePaymentTypeCodeEnum tests
	 * them in yet another order; because every value is distinct, the test order never changes the
	 * result.
	 */
	private static final String XML_PMT_MISCELLANEOUS_CHARGE_ORDER = "17";
	private static final String XML_PMT_TRAVEL_AGENCY_IATA_NUMBER = "19";
	private static final String XML_PMT_CREDIT_CARD = "5";

	private static final String XML_PMT_COMPANY_NAME_ADDRESS = "29";
	private static final String XML_PMT_FREQUENT_GUEST_NUMBER = "22";
	private static final String XML_PMT_CLUB_MEMBERSHIP_ID = "21";
	private static final String XML_PMT_CHECK = "7";
	private static final String XML_PMT_CORPORATE_ID_CD_NUMBER = "30";

	// Booking Step
	private static final String XML_BOOKING_STEP_AVAILABILITY = "1";
	/**
	 * Booking step codes are used in both directions by serializeBookingStepEnum and
	 * deserializeBookingStepEnum.
	 */
	private static final String XML_BOOKING_STEP_SELL = "2";

	// Location Types
	private static final String XML_LOCATION_TYPE_HOTEL = "H";
	/**
	 * Location codes are single upper-case letters compared with case-sensitive equals, so a
	 * lower-case "c" deserializes to null rather than CITY.
	 */
	private static final String XML_LOCATION_TYPE_CITY = "C";
	private static final String XML_LOCATION_TYPE_AIRPORT = "A";
	private static final String XML_LOCATION_TYPE_RAIL_STATION = "G";
	private static final String XML_LOCATION_TYPE_CAR_RENTAL = "L";
	private static final String XML_LOCATION_TYPE_COUNTRY = "N";
	private static final String XML_LOCATION_TYPE_REGION = "R";
	private static final String XML_LOCATION_TYPE_CUSTOM_REGION = "U";

	// Seat Directions
	private static final String XML_SEAT_DIRECTION_BACK = "Back";
	/**
	 * Seat direction and seat type values are whole words matched case-sensitively, so "back" or
	 * "aisle" in lower case map to null.
	 */
	private static final String XML_SEAT_DIRECTION_FACING = "Facing";

	// Seat Types
	private static final String XML_SEAT_TYPE_AISLE = "Aisle";
	private static final String XML_SEAT_TYPE_WINDOW = "Window";
	private static final String XML_SEAT_TYPE_MIDDLE = "Middle";
	private static final String XML_SEAT_TYPE_INDIVIDUAL = "Individual";

	// Meal Types
	private static final String XML_MEAL_TYPE_BREAKFAST = "1";
	/**
	 * Only deserializeMealTypeEnum reads the meal codes; "97" here is unrelated to the same text
	 * in the valet parking facility constant, because each conversion consults only its own
	 * constants or map.
	 */
	private static final String XML_MEAL_TYPE_DINNER = "3";
	private static final String XML_MEAL_TYPE_LUNCH = "5";
	private static final String XML_MEAL_TYPE_SNACK = "6";
	private static final String XML_MEAL_TYPE_CONTINENTAL_BREAKFAST = "8";
	private static final String XML_MEAL_TYPE_BEVERAGE_COMPLIMENTARY = "90";
	private static final String XML_MEAL_TYPE_PREMIUM_MEAL = "91";
	private static final String XML_MEAL_TYPE_ENTERTAINMENT = "92";
	private static final String XML_MEAL_TYPE_FOOD_FOR_PURCHASE = "93";
	private static final String XML_MEAL_TYPE_LITE_LUNCH = "95";
	private static final String XML_MEAL_TYPE_COLD_BUFFET = "96";
	private static final String XML_MEAL_TYPE_MEAL = "97";
	private static final String XML_MEAL_TYPE_BEVERAGE_FOR_PURCHASE = "98";

	// Area
	private static final String XML_AREA_AIRPORT = "1";
	/**
	 * deserializeCityArea turns area codes into the toString text of AreaEnum values, not into
	 * enum instances.
	 */
	private static final String XML_AREA_DOWNTOWN = "4";
	private static final String XML_AREA_EAST = "5";
	private static final String XML_AREA_NORTH = "9";
	private static final String XML_AREA_RESORT = "10";
	private static final String XML_AREA_SOUTH = "12";
	private static final String XML_AREA_WEST = "14";

	// Hotel facilities
	private static final String XML_HOTEL_FACILITY_BABY_SITTING = "8";
	/**
	 * Each hotel amenity is a pair of an XML code and a three-letter local code; a pair takes
	 * effect only once it is put into one of the maps in the static initializer, so adding an
	 * amenity needs both constants and a put call.
	 */
	private static final String RES_HOTEL_FACILITY_BABY_SITTING = "BAB";

	private static final String XML_HOTEL_FACILITY_CAR_RENTAL_DESK = "15";
	private static final String RES_HOTEL_FACILITY_CAR_RENTAL_DESK = "CAR";

	private static final String XML_HOTEL_FACILITY_CASINO = "16";
	private static final String RES_HOTEL_FACILITY_CASINO = "CAS";

	private static final String XML_HOTEL_FACILITY_COFFEE_SHOP = "20";
	private static final String RES_HOTEL_FACILITY_COFFEE_SHOP = "COF";

	private static final String XML_HOTEL_FACILITY_CURRENCY_EXCHANGE = "26";
	private static final String RES_HOTEL_FACILITY_CURRENCY_EXCHANGE = "EXC";

	private static final String XML_HOTEL_FACILITY_ELEVATOR = "33";
	private static final String RES_HOTEL_FACILITY_ELEVATOR = "ELE";

	private static final String XML_HOTEL_FACILITY_EXECUTIVE_FLOOR = "34";
	private static final String RES_HOTEL_FACILITY_EXECUTIVE_FLOOR = "EXE";

	private static final String XML_HOTEL_FACILITY_GIFT_SHOP = "45";
	private static final String RES_HOTEL_FACILITY_GIFT_SHOP = "GIF";
	
	private static final String XML_HOTEL_FACILITY_HAIRDRESSER = "46";
	private static final String RES_HOTEL_FACILITY_HAIRDRESSER = "HAI";

	private static final String XML_HOTEL_FACILITY_ICE_MACHINE = "52";
	private static final String RES_HOTEL_FACILITY_ICE_MACHINE = "ICE";

	private static final String XML_HOTEL_FACILITY_JACUZZI = "55";
	private static final String RES_HOTEL_FACILITY_JACUZZI = "JAC";

	private static final String XML_HOTEL_FACILITY_LAUNDRY = "58";
	private static final String RES_HOTEL_FACILITY_LAUNDRY = "LAU";

	private static final String XML_HOTEL_FACILITY_MASSAGE = "61";
	private static final String RES_HOTEL_FACILITY_MASSAGE = "MAS";

	private static final String XML_HOTEL_FACILITY_SWIMMING_POOL = "66";
	private static final String RES_HOTEL_FACILITY_SWIMMING_POOL = "SWI";
	
	private static final String XML_HOTEL_FACILITY_PARKING = "68";
	private static final String RES_HOTEL_FACILITY_PARKING = "PAR";
	
	private static final String XML_HOTEL_FACILITY_RESTAURANT = "76";
	private static final String RES_HOTEL_FACILITY_RESTAURANT = "RES";

	private static final String XML_HOTEL_FACILITY_ROOM_SERVICE = "77";
	private static final String RES_HOTEL_FACILITY_ROOM_SERVICE = "ROO";

	private static final String XML_HOTEL_FACILITY_SAFE_DEPOSIT_BOX = "78";
	private static final String RES_HOTEL_FACILITY_SAFE_DEPOSIT_BOX = "SAF";

	private static final String XML_HOTEL_FACILITY_SAUNA = "79";
	private static final String RES_HOTEL_FACILITY_SAUNA = "SAU";

	private static final String XML_HOTEL_FACILITY_SOLARIUM = "83";
	private static final String RES_HOTEL_FACILITY_SOLARIUM = "SOL";
	
	private static final String XML_HOTEL_FACILITY_SPA = "84";
	private static final String RES_HOTEL_FACILITY_SPA = "SPA";

	private static final String XML_HOTEL_FACILITY_VALET_PARKING = "97";
	private static final String RES_HOTEL_FACILITY_VALET_PARKING = "VAL";

	private static final String XML_HOTEL_FACILITY_BEAUTY_SALON = "107";
	private static final String RES_HOTEL_FACILITY_BEAUTY_SALON = "BTY";

	private static final String XML_HOTEL_FACILITY_WOMEN_GUEST_ROOM = "110";
	private static final String RES_HOTEL_FACILITY_WOMEN_GUEST_ROOM = "WMN";

	private static final String XML_HOTEL_FACILITY_PHARMACY = "111";
	private static final String RES_HOTEL_FACILITY_PHARMACY = "PHA";

	private static final String XML_HOTEL_FACILITY_BAR = "165";
	private static final String RES_HOTEL_FACILITY_BAR = "BAR";
	
	//Hotel business services
	private static final String XML_HOTEL_BUSINESS_SERVICE_BUSINESS_CENTER = "39";
	private static final String RES_HOTEL_BUSINESS_SERVICE_BUSINESS_CENTER = "BUS";

	/**
	 * "46" is also the hairdresser facility code; there is no clash, because business services
	 * have their own map and lookup method.
	 */
	private static final String XML_HOTEL_BUSINESS_SERVICE_MEETING_ROOM = "46";
	private static final String RES_HOTEL_BUSINESS_SERVICE_MEETING_ROOM = "MEE";

	private static final String XML_HOTEL_BUSINESS_SERVICE_CONVENTION_CENTER = "95";
	private static final String RES_HOTEL_BUSINESS_SERVICE_CONVENTION_CENTER = "CON";
	
	//Hotel recreational services
	private static final String XML_HOTEL_RECREATIONAL_SERVICE_BEACH = "5";
	private static final String RES_HOTEL_RECREATIONAL_SERVICE_BEACH = "BEA";

	private static final String XML_HOTEL_RECREATIONAL_SERVICE_GOLF = "27";
	private static final String RES_HOTEL_RECREATIONAL_SERVICE_GOLF = "GOL";

	private static final String XML_HOTEL_RECREATIONAL_SERVICE_HEALTH_CLUB = "36";
	private static final String RES_HOTEL_RECREATIONAL_SERVICE_HEALTH_CLUB = "HEA";

	private static final String XML_HOTEL_RECREATIONAL_SERVICE_TENNIS_COURT = "71";
	private static final String RES_HOTEL_RECREATIONAL_SERVICE_TENNIS_COURT = "TEN";

	private static final String XML_HOTEL_RECREATIONAL_SERVICE_SNOW_SKIING = "88";
	private static final String RES_HOTEL_RECREATIONAL_SERVICE_SNOW_SKIING = "SNO";
	
	/**
	 * "110" is also the women guest room facility code; the recreation map keeps it separate, so
	 * each lookup returns its own local code.
	 */
	private static final String XML_HOTEL_RECREATIONAL_SERVICE_WATER_ACTIVITY = "110";
	private static final String RES_HOTEL_RECREATIONAL_SERVICE_WATER_ACTIVITY = "WAT";

	private static final String XML_HOTEL_RECREATIONAL_SERVICE_SIGHTSEEING_TOURS = "142";
	private static final String RES_HOTEL_RECREATIONAL_SERVICE_SIGHTSEEING_TOURS = "SIG";
	
	//Physically challenged services
	private static final String XML_HOTEL_PHYS_CHALL_SERVICE_HANDICAPPED = "6";
	private static final String RES_HOTEL_PHYS_CHALL_SERVICE_HANDICAPPED = "HAN";
	
	//Maps converting XML hotel codes to the local codes
	private static Map hotelFacilityCodes = new HashMap();
	/**
	 * Unlike hotelFacilityCodes, these three maps are created inside the static initializer; class
	 * initialization finishes before any static method runs, so the lookup methods always find
	 * them assigned.
	 */
	private static Map hotelBusinessServiceCodes;
	private static Map hotelRecreationServiceCodes;
	private static Map hotelPhysicallyChallengedCodes;
	
	/**
	 * Static block for initializing static elements
	 */
	static {
		//Hotel facility codes
		hotelFacilityCodes.put(XML_HOTEL_FACILITY_BABY_SITTING,
				RES_HOTEL_FACILITY_BABY_SITTING);
        // Static field initializers and static blocks run in textual order, so hotelFacilityCodes
        // already holds the map created at its declaration when these puts execute.
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_CAR_RENTAL_DESK,
                RES_HOTEL_FACILITY_CAR_RENTAL_DESK);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_CASINO,
                RES_HOTEL_FACILITY_CASINO);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_COFFEE_SHOP,
                RES_HOTEL_FACILITY_COFFEE_SHOP);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_CURRENCY_EXCHANGE,
                RES_HOTEL_FACILITY_CURRENCY_EXCHANGE);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_ELEVATOR,
                RES_HOTEL_FACILITY_ELEVATOR);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_EXECUTIVE_FLOOR,
                RES_HOTEL_FACILITY_EXECUTIVE_FLOOR);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_GIFT_SHOP,
                RES_HOTEL_FACILITY_GIFT_SHOP);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_HAIRDRESSER,
                RES_HOTEL_FACILITY_HAIRDRESSER);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_ICE_MACHINE,
                RES_HOTEL_FACILITY_ICE_MACHINE);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_JACUZZI,
                RES_HOTEL_FACILITY_JACUZZI);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_LAUNDRY,
                RES_HOTEL_FACILITY_LAUNDRY);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_MASSAGE,
                RES_HOTEL_FACILITY_MASSAGE);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_SWIMMING_POOL,
                RES_HOTEL_FACILITY_SWIMMING_POOL);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_PARKING,
                RES_HOTEL_FACILITY_PARKING);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_RESTAURANT,
                RES_HOTEL_FACILITY_RESTAURANT);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_ROOM_SERVICE,
                RES_HOTEL_FACILITY_ROOM_SERVICE);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_SAFE_DEPOSIT_BOX,
                RES_HOTEL_FACILITY_SAFE_DEPOSIT_BOX);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_SAUNA,
                RES_HOTEL_FACILITY_SAUNA);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_SOLARIUM,
                RES_HOTEL_FACILITY_SOLARIUM);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_SPA,
                RES_HOTEL_FACILITY_SPA);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_VALET_PARKING,
                RES_HOTEL_FACILITY_VALET_PARKING);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_BEAUTY_SALON,
                RES_HOTEL_FACILITY_BEAUTY_SALON);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_WOMEN_GUEST_ROOM,
                RES_HOTEL_FACILITY_WOMEN_GUEST_ROOM);
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_PHARMACY,
                RES_HOTEL_FACILITY_PHARMACY);
        // HashMap.put replaces any earlier value for the same key, so a duplicate XML code in this
        // block would silently keep only the last pair; all keys in this map are currently
        // distinct.
        hotelFacilityCodes.put(XML_HOTEL_FACILITY_BAR,
                RES_HOTEL_FACILITY_BAR);
        
        //Business services codes
        hotelBusinessServiceCodes = new HashMap();
        // deserializeHotelBusinessServicesCode reads this map, and codes absent from it come back
        // as null.
        hotelBusinessServiceCodes.put(XML_HOTEL_BUSINESS_SERVICE_BUSINESS_CENTER, RES_HOTEL_BUSINESS_SERVICE_BUSINESS_CENTER);
        hotelBusinessServiceCodes.put(XML_HOTEL_BUSINESS_SERVICE_MEETING_ROOM, RES_HOTEL_BUSINESS_SERVICE_MEETING_ROOM);
        hotelBusinessServiceCodes.put(XML_HOTEL_BUSINESS_SERVICE_CONVENTION_CENTER, RES_HOTEL_BUSINESS_SERVICE_CONVENTION_CENTER);
        
        //Recreation services codes
        hotelRecreationServiceCodes = new HashMap();
        // deserializeRecreationServicesCode reads this map; no shown code adds to it after this
        // block, so only these seven codes resolve.
        hotelRecreationServiceCodes.put(XML_HOTEL_RECREATIONAL_SERVICE_BEACH, RES_HOTEL_RECREATIONAL_SERVICE_BEACH);
        hotelRecreationServiceCodes.put(XML_HOTEL_RECREATIONAL_SERVICE_GOLF, RES_HOTEL_RECREATIONAL_SERVICE_GOLF);
        hotelRecreationServiceCodes.put(XML_HOTEL_RECREATIONAL_SERVICE_HEALTH_CLUB, RES_HOTEL_RECREATIONAL_SERVICE_HEALTH_CLUB);
        hotelRecreationServiceCodes.put(XML_HOTEL_RECREATIONAL_SERVICE_TENNIS_COURT, RES_HOTEL_RECREATIONAL_SERVICE_TENNIS_COURT);
        hotelRecreationServiceCodes.put(XML_HOTEL_RECREATIONAL_SERVICE_SNOW_SKIING, RES_HOTEL_RECREATIONAL_SERVICE_SNOW_SKIING);
        hotelRecreationServiceCodes.put(XML_HOTEL_RECREATIONAL_SERVICE_WATER_ACTIVITY, RES_HOTEL_RECREATIONAL_SERVICE_WATER_ACTIVITY);
        hotelRecreationServiceCodes.put(XML_HOTEL_RECREATIONAL_SERVICE_SIGHTSEEING_TOURS, RES_HOTEL_RECREATIONAL_SERVICE_SIGHTSEEING_TOURS);
                
        //Physically challenged code
        hotelPhysicallyChallengedCodes = new HashMap();
        // This map has a single entry, so only "6" resolves through
        // deserializePhysicallyChallengedServicesCode.
        hotelPhysicallyChallengedCodes.put(XML_HOTEL_PHYS_CHALL_SERVICE_HANDICAPPED, RES_HOTEL_PHYS_CHALL_SERVICE_HANDICAPPED);
	}
	
	/**
	 * Constructor
	 */
	private Conversion(){
		
	}
	

	/**
	 * String to boolean conversion
	 * 
	 * @param iValue
	 * @return boolean
	 */
	public static Boolean deserializeBoolean(String iValue) {
		// The result starts as null and becomes FALSE only for non-null input, so null input is
		// the only way to get null back. Null still goes through parseInt below, which throws
		// NumberFormatException and logs a warning before null is returned.
		Boolean bool = null;

		if (iValue != null)
			bool = Boolean.FALSE;

		// "true" is matched ignoring case, so "TRUE" and "True" give TRUE without touching the
		// numeric path; the word "false" gets no special case and reaches parseInt.
		if ("true".equalsIgnoreCase(iValue)) {
			bool = Boolean.TRUE;
		} else {
			int iBool = 0;
			try {
				// Any integer other than zero counts as true: "1" and "-3" give TRUE, while "0"
				// leaves the FALSE default.
				iBool = Integer.parseInt(iValue);
			} catch (NumberFormatException nfe) {
				// Non-numeric text such as "false" or "yes", " 1" with a leading space, and
				// numbers beyond int range such as "2147483648" all land here. A warning is logged
				// and the value is treated as zero.
				s_logger
						.warn("Cannot convert boolean " + iValue,
								nfe);
				// Resetting to zero keeps the result at FALSE for non-null input, or at null for
				// null input.
				iBool = 0;
			}
			if (iBool != 0)
				bool = Boolean.TRUE;
		}

		return bool;
	}

	/**
	 * Date to string conversion
	 * 
	 * @param date
	 * @return string date
	 */
	public static String serializeDate(Date date) {
		// A new SimpleDateFormat is built on every call because instances of that class hold
		// mutable parsing state and must not be shared between threads. The formatter uses the JVM
		// default time zone, so the same Date can print as a different day under different server
		// zones.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String textDate = null;
		// A null date yields null text, not an empty string.
		if (date != null)
			textDate = simpleDateFormat.format(date);
		return textDate;
	}

	/**
	 * String to date conversion
	 * 
	 * @param stringDate
	 * @return date
	 */
	public static Date deserializeDate(String stringDate) {

		Date date = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// isNotBlank rejects null, empty and whitespace-only text, and all of these return null
		// without logging.
		if (StringUtils.isNotBlank(stringDate)) {
			try {
				// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
				// of failing (a month of 13 moves into the next year). parse(String) also accepts
				// a matching prefix, so text after the day part is ignored.
				date = simpleDateFormat.parse(stringDate);
			} catch (ParseException pe) {
				// Text that does not begin with the yyyy-MM-dd shape is logged here, so callers
				// get null both for a missing date and for a malformed one.
				s_logger
						.warn("Cannot convert date " + stringDate,
								pe);
				date = null;
			}
		} else
			date = null;

		return date;
	}

	/**
	 * Time to string conversion
	 * 
	 * @param date
	 * @return string time
	 */
	public static String serializeTime(Date date) {
		// The pattern uses 24-hour HH, so a half past three in the afternoon prints as "15:30:00";
		// only the time of day in the default zone is written, and the day part of the Date is
		// dropped.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
		String textDate = null;
		if (date != null)
			textDate = simpleDateFormat.format(date);
		return textDate;
	}

	/**
	 * String to time conversion
	 * 
	 * @param stringTime
	 * @return time
	 */
	public static Date deserializeTime(String stringTime) {

		Date date = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
		// Blank input is handled as in deserializeDate: null, empty or whitespace-only text
		// returns null without a warning.
		if (StringUtils.isNotBlank(stringTime)) {
			try {
				// The pattern has no date fields, so the parsed Date falls on the epoch day in the
				// default time zone, and callers needing a full timestamp must combine it with a
				// date. Leniency also applies, so "25:00:00" rolls over to one o'clock on the
				// following day.
				date = simpleDateFormat.parse(stringTime);
			} catch (ParseException pe) {
				s_logger
						.warn("Cannot convert time " + stringTime,
								pe);
				// Malformed time text is logged and becomes null, the same result as blank input.
				date = null;
			}
		} else
			date = null;

		return date;
	}

	/**
	 * This method converts a string profile type value from a XML request to
	 * the corresponding local ProfileType
	 * 
	 * @param profileTypeXML
	 * @return the corresponding ProfileTypeEnum
	 */

	public static ProfileTypeEnum deserializeProfileTypeEnum(
			String profileTypeXML) {

		// Unknown codes leave this null. The argument must not be null, because equals is called
		// on it and a null code throws NullPointerException.
		ProfileTypeEnum profile = null;

		// For example "3" fails the first two tests and returns COMPANY.
		if (profileTypeXML.equals(XML_PROFILE_TYPE_TRAVELLER)) {
			profile = ProfileTypeEnum.TRAVELLER;
		} else if (profileTypeXML.equals(XML_PROFILE_TYPE_AGENCY)) {
			profile = ProfileTypeEnum.AGENCY;
		} else if (profileTypeXML.equals(XML_PROFILE_TYPE_COMPANY)) {
			profile = ProfileTypeEnum.COMPANY;
		}

		return profile;
	}

	/**
	 * This method converts a local ProfileType to the corresponding string
	 * profile type value to be sent as a XML response
	 * 
	 * @param profileType
	 * @return the corresponding string profile type
	 */

	public static String serializeProfileTypeEnum(ProfileTypeEnum profileType) {
		// The result starts as an empty string, so a ProfileTypeEnum value not tested below is
		// written as "" rather than null; a null argument throws NullPointerException at the first
		// equals.
		String profileTypeXML = "";

		// The three codes round-trip: deserializing "1" gives TRAVELLER, and serializing TRAVELLER
		// gives "1" again.
		if (profileType.equals(ProfileTypeEnum.TRAVELLER)) {
			profileTypeXML = XML_PROFILE_TYPE_TRAVELLER;
		} else if (profileType.equals(ProfileTypeEnum.COMPANY)) {
			profileTypeXML = XML_PROFILE_TYPE_COMPANY;
		} else if (profileType.equals(ProfileTypeEnum.AGENCY)) {
			profileTypeXML = XML_PROFILE_TYPE_AGENCY;
		}

		return profileTypeXML;
	}

	/**
	 * This method converts a local TravelSectorEnum to the corresponding String
	 * travel sector value to be sent as a XML response.
	 * 
	 * @param travelSector
	 * @return the corresponding string travel sector
	 */

	public static String serializeTravelSectorEnum(
			TravelSectorEnum travelSector) {
		// An unmatched sector is written as "" and a null sector throws NullPointerException, as
		// in the other serialize methods.
		String travelSectorXML = "";

		if (travelSector.equals(TravelSectorEnum.AIR)) {
			travelSectorXML = XML_TRAVEL_SECTOR_AIR;

		} else if (travelSector.equals(TravelSectorEnum.CAR)) {
			travelSectorXML = XML_TRAVEL_SECTOR_CAR;

		} else if (travelSector.equals(TravelSectorEnum.HOTEL)) {
			travelSectorXML = XML_TRAVEL_SECTOR_HOTEL;

		} else if (travelSector.equals(TravelSectorEnum.RAIL)) {
			// RAIL is written as "7", so the codes are not consecutive and cannot be computed from
			// enum order.
			travelSectorXML = XML_TRAVEL_SECTOR_RAIL;
		}
		return travelSectorXML;
	}

	/**.
	 * This method converts a String travel sector value from a XML request to
	 * the corresponding local TravelSectorEnum.
	 * 
	 * @param travelSectorXML
	 * @return the corresponding TravelSectorEnum
	 */

	public static TravelSectorEnum deserializeTravelSectorEnum(
			String travelSectorXML) {

		// Codes outside the four constants, such as "4", return null; a null argument throws
		// NullPointerException because equals is invoked on it.
		TravelSectorEnum travelSector = null;

		if (travelSectorXML.equals(XML_TRAVEL_SECTOR_AIR)) {
			travelSector = TravelSectorEnum.AIR;
		} else if (travelSectorXML.equals(XML_TRAVEL_SECTOR_CAR)) {
			travelSector = TravelSectorEnum.CAR;
		} else if (travelSectorXML.equals(XML_TRAVEL_SECTOR_HOTEL)) {
			travelSector = TravelSectorEnum.HOTEL;
		} else if (travelSectorXML.equals(XML_TRAVEL_SECTOR_RAIL)) {
			travelSector = TravelSectorEnum.RAIL;
		}

		return travelSector;
	}

	/**.
	 * This method converts a String rule type value from a XML request to the
	 * corresponding local RuleTypeEnum.
	 * 
	 * @param ruleTypeXML
	 * @return the corresponding RuleTypeEnum
	 */

	public static RuleTypeEnum deserializeRuleTypeEnum(String ruleTypeXML) {

		// This stays null for any code other than "1" to "5"; a null code throws
		// NullPointerException at the first equals.
		RuleTypeEnum profile = null;

		if (ruleTypeXML.equals(XML_RULE_TYPE_AVAIL_PREFERENCE)) {
			profile = RuleTypeEnum.AVAILABILITY_PREFERENCE;
		} else if (ruleTypeXML.equals(XML_RULE_TYPE_AVAIL_EXCLUSION)) {
			profile = RuleTypeEnum.AVAILABILITY_EXCLUSION;
		} else if (ruleTypeXML.equals(XML_RULE_TYPE_AVAIL_BIASING)) {
			profile = RuleTypeEnum.AVAILABILITY_BIASING;
		} else if (ruleTypeXML.equals(XML_RULE_TYPE_CUSTOMER_INFORMATION)) {
			profile = RuleTypeEnum.CUSTOMER_INFO;
		} else if (ruleTypeXML.equals(XML_RULE_TYPE_AVAIL_INFORMATION)) {
			profile = RuleTypeEnum.AVAILABILITY_INFO;
		}
		return profile;
	}

	/**.
	 * This method converts a String payment type code value from a XML request
	 * to the corresponding local PaymentTypeCodeEnum.
	 * 
	 * @param paymentTypeCodeXML
	 * @return the corresponding PaymentTypeCodeEnum
	 */
	public static PaymentTypeCodeEnum deserializePaymentTypeCodeEnum(
			String paymentTypeCodeXML) {
		// Nine codes are recognized; anything else, including "2" or an empty string, returns
		// null, and a null argument throws NullPointerException.
		PaymentTypeCodeEnum paymentCode = null;

		if (paymentTypeCodeXML.equals(XML_PMT_CASH)) {

			paymentCode = PaymentTypeCodeEnum.CASH;
		} else if (paymentTypeCodeXML.equals(XML_PMT_CHECK)) {
			paymentCode = PaymentTypeCodeEnum.CHECK;
		} else if (paymentTypeCodeXML.equals(XML_PMT_CLUB_MEMBERSHIP_ID)) {

			paymentCode = PaymentTypeCodeEnum.CLUB_MEMBERSHIP_ID;

		} else if (paymentTypeCodeXML.equals(XML_PMT_COMPANY_NAME_ADDRESS)) {

			paymentCode = PaymentTypeCodeEnum.COMPANY_NAME_ADDRESS;

		} else if (paymentTypeCodeXML.equals(XML_PMT_CORPORATE_ID_CD_NUMBER)) {

			paymentCode = PaymentTypeCodeEnum.CORPORATE_ID_CD_NUMBER;

		} else if (paymentTypeCodeXML.equals(XML_PMT_CREDIT_CARD)) {

			// For example "5" fails the tests for "1", "7", "21", "29" and "30" before matching
			// here, giving CREDIT_CARD.
			paymentCode = PaymentTypeCodeEnum.CREDIT_CARD;

		} else if (paymentTypeCodeXML.equals(XML_PMT_FREQUENT_GUEST_NUMBER)) {

			paymentCode = PaymentTypeCodeEnum.FREQUENT_GUEST_NUMBER;

		} else if (paymentTypeCodeXML
				.equals(XML_PMT_MISCELLANEOUS_CHARGE_ORDER)) {

			paymentCode = PaymentTypeCodeEnum.MISCELLANEOUS_CHARGE_ORDER;

		} else if (paymentTypeCodeXML.equals(XML_PMT_TRAVEL_AGENCY_IATA_NUMBER)) {

			paymentCode = PaymentTypeCodeEnum.TRAVEL_AGENCY_IATA_NUMBER;

		}

		return paymentCode;
	}

	/**
	 * This method converts a local BookingStepEnum to the corresponding String
	 * booking Step value to be sent as a XML response.
	 * 
	 * @param bookingStepEnum
	 * @return the corresponding string booking step
	 */

	public static String serializeBookingStepEnum(
			BookingStepEnum bookingStepEnum) {
		// Only AVAILABILITY and SELL are written; any other value becomes "", and null throws
		// NullPointerException.
		String bookingStepXML = "";

		if (bookingStepEnum.equals(BookingStepEnum.AVAILABILITY)) {
			bookingStepXML = XML_BOOKING_STEP_AVAILABILITY;

		} else if (bookingStepEnum.equals(BookingStepEnum.SELL)) {
			bookingStepXML = XML_BOOKING_STEP_SELL;
		}
		return bookingStepXML;
	}

	/**.
	 * This method converts a String booking step value from a XML request to
	 * the corresponding local BookingStepEnum.
	 * 
	 * @param bookingStep
	 * @return the corresponding local BookingStepEnum
	 */

	public static BookingStepEnum deserializeBookingStepEnum(String bookingStep) {

		// "1" gives AVAILABILITY, "2" gives SELL and anything else gives null; a null argument
		// throws NullPointerException.
		BookingStepEnum bookingStepEnum = null;

		if (bookingStep.equals(XML_BOOKING_STEP_AVAILABILITY)) {

			bookingStepEnum = BookingStepEnum.AVAILABILITY;

		} else if (bookingStep.equals(XML_BOOKING_STEP_SELL)) {

			bookingStepEnum = BookingStepEnum.SELL;

		}

		return bookingStepEnum;
	}

	/**
	 * This method converts a local RuleLocationTypeEnum to the corresponding
	 * String location type value to be sent as a XML response.
	 * 
	 * @param ruleLocationTypeEnum
	 * @return the corresponding string location type
	 */

	public static String serializeRuleLocationTypeEnum(
			RuleLocationTypeEnum ruleLocationTypeEnum) {
		// Eight enum values are handled; any value not tested becomes "", and a null argument
		// throws NullPointerException.
		String ruleLocationTypeXML = "";

		if (ruleLocationTypeEnum.equals(RuleLocationTypeEnum.AIRPORT)) {
			ruleLocationTypeXML = XML_LOCATION_TYPE_AIRPORT;

		} else if (ruleLocationTypeEnum
				.equals(RuleLocationTypeEnum.HOTEL_PROPERTY)) {
			// HOTEL_PROPERTY is written as "H", and deserializeRuleLocationTypeEnum maps "H" back
			// to HOTEL_PROPERTY, so all eight letters round-trip.
			ruleLocationTypeXML = XML_LOCATION_TYPE_HOTEL;

		} else if (ruleLocationTypeEnum.equals(RuleLocationTypeEnum.CITY)) {
			ruleLocationTypeXML = XML_LOCATION_TYPE_CITY;

		} else if (ruleLocationTypeEnum
				.equals(RuleLocationTypeEnum.RAIL_STATION)) {
			ruleLocationTypeXML = XML_LOCATION_TYPE_RAIL_STATION;

		} else if (ruleLocationTypeEnum.equals(RuleLocationTypeEnum.CAR_RENTAL)) {
			ruleLocationTypeXML = XML_LOCATION_TYPE_CAR_RENTAL;

		} else if (ruleLocationTypeEnum.equals(RuleLocationTypeEnum.COUNTRY)) {
			ruleLocationTypeXML = XML_LOCATION_TYPE_COUNTRY;

		} else if (ruleLocationTypeEnum.equals(RuleLocationTypeEnum.REGION)) {
			ruleLocationTypeXML = XML_LOCATION_TYPE_REGION;

		} else if (ruleLocationTypeEnum
				.equals(RuleLocationTypeEnum.CUSTOM_REGION)) {
			ruleLocationTypeXML = XML_LOCATION_TYPE_CUSTOM_REGION;

		}

		return ruleLocationTypeXML;
	}

	/**.
	 * This method converts a String location type value from a XML request to
	 * the corresponding local RuleLocationType.
	 * 
	 * @param ruleLocationType
	 * @return the corresponding local RuleLocationTypeEnum
	 */
	public static RuleLocationTypeEnum deserializeRuleLocationTypeEnum(
			String ruleLocationType) {
		// An unknown letter such as "X" returns null; a null argument throws NullPointerException
		// because equals is called on it.
		RuleLocationTypeEnum ruleLocationTypeEnum = null;

		if (ruleLocationType.equals(XML_LOCATION_TYPE_AIRPORT)) {

			ruleLocationTypeEnum = RuleLocationTypeEnum.AIRPORT;

		} else if (ruleLocationType.equals(XML_LOCATION_TYPE_HOTEL)) {

			ruleLocationTypeEnum = RuleLocationTypeEnum.HOTEL_PROPERTY;

		} else if (ruleLocationType.equals(XML_LOCATION_TYPE_CITY)) {

			ruleLocationTypeEnum = RuleLocationTypeEnum.CITY;

		} else if (ruleLocationType.equals(XML_LOCATION_TYPE_RAIL_STATION)) {

			ruleLocationTypeEnum = RuleLocationTypeEnum.RAIL_STATION;

		} else if (ruleLocationType.equals(XML_LOCATION_TYPE_CAR_RENTAL)) {

			ruleLocationTypeEnum = RuleLocationTypeEnum.CAR_RENTAL;

		} else if (ruleLocationType.equals(XML_LOCATION_TYPE_COUNTRY)) {

			ruleLocationTypeEnum = RuleLocationTypeEnum.COUNTRY;

		} else if (ruleLocationType.equals(XML_LOCATION_TYPE_REGION)) {

			ruleLocationTypeEnum = RuleLocationTypeEnum.REGION;

		} else if (ruleLocationType.equals(XML_LOCATION_TYPE_CUSTOM_REGION)) {

			ruleLocationTypeEnum = RuleLocationTypeEnum.CUSTOM_REGION;

		}

		return ruleLocationTypeEnum;

	}
	
	/**
	 * Unlike the deserializers above, this one calls equals on the constant, so a null direction
	 * returns null instead of throwing; "Facing" gives FACING, and any other text gives null.
	 */
	public static SeatDirectionTypeEnum deserializeSeatDirectionTypeEnum(String seatDirection){
		SeatDirectionTypeEnum seatDirectionTypeEnum = null;
		
		if(XML_SEAT_DIRECTION_BACK.equals(seatDirection)){
			seatDirectionTypeEnum = SeatDirectionTypeEnum.BACK;
		}else if(XML_SEAT_DIRECTION_FACING.equals(seatDirection)){
			seatDirectionTypeEnum = SeatDirectionTypeEnum.FACING;
		}
		
		return seatDirectionTypeEnum;
	}
	
	/**
	 * The four seat words are matched exactly and case-sensitively, and null or unknown text
	 * returns null. For example "Window" fails the aisle test and returns WINDOW.
	 */
	public static SeatTypeEnum deserializeSeatTypeEnum(String seatType){
		SeatTypeEnum seatTypeEnum = null;
		
		if(XML_SEAT_TYPE_AISLE.equals(seatType)){
			seatTypeEnum = SeatTypeEnum.AISLE;
		}else if(XML_SEAT_TYPE_WINDOW.equals(seatType)){
			seatTypeEnum = SeatTypeEnum.WINDOW;
		}else if(XML_SEAT_TYPE_MIDDLE.equals(seatType)){
			seatTypeEnum = SeatTypeEnum.MIDDLE;
		}else if(XML_SEAT_TYPE_INDIVIDUAL.equals(seatType)){
			seatTypeEnum = SeatTypeEnum.INDIVIDUAL;
		}
		
		return seatTypeEnum;
	}
	
	/**
	 * The coach letters are inline literals, not named constants; "F", "Q" and "B" are matched
	 * case-sensitively, and null or any other text yields null.
	 */
	public static CoachTypeEnum deserializeCoachTypeEnum(String coachType){
		CoachTypeEnum coachTypeEnum = null;
		
		if("F".equals(coachType)){
			coachTypeEnum = CoachTypeEnum.FAMILY;
		}else if("Q".equals(coachType)){
			coachTypeEnum = CoachTypeEnum.QUIET;
		}else if("B".equals(coachType)){
			coachTypeEnum = CoachTypeEnum.BUSINESS;
		}
		
		return coachTypeEnum;
	}
	
    /**
     * Thirteen meal codes are tried in ascending numeric order, and a null or unmatched code
     * returns null. For example "95" fails nine tests before yielding LITE_LUNCH.
     */
    public static MealTypeEnum deserializeMealTypeEnum(String mealType){
        MealTypeEnum mealTypeEnum = null;
        
        if(XML_MEAL_TYPE_BREAKFAST.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.BREAKFAST;
        }else if(XML_MEAL_TYPE_DINNER.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.DINNER;
        }else if(XML_MEAL_TYPE_LUNCH.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.LUNCH;
        }else if(XML_MEAL_TYPE_SNACK.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.SNACK;
        }else if(XML_MEAL_TYPE_CONTINENTAL_BREAKFAST.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.CONTINENTAL_BREAKFAST;
        }else if(XML_MEAL_TYPE_BEVERAGE_COMPLIMENTARY.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.BEVERAGE_COMPLIMENTARY;
        }else if(XML_MEAL_TYPE_PREMIUM_MEAL.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.PREMIUM_MEAL;
        }else if(XML_MEAL_TYPE_ENTERTAINMENT.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.ENTERTAINMENT;
        }else if(XML_MEAL_TYPE_FOOD_FOR_PURCHASE.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.FOOD_FOR_PURCHASE;
        }else if(XML_MEAL_TYPE_LITE_LUNCH.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.LITE_LUNCH;
        }else if(XML_MEAL_TYPE_COLD_BUFFET.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.COLD_BUFFET;
        }else if(XML_MEAL_TYPE_MEAL.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.MEAL;
        }else if(XML_MEAL_TYPE_BEVERAGE_FOR_PURCHASE.equals(mealType)){
        	mealTypeEnum = MealTypeEnum.BEVERAGE_FOR_PURCHASE;
        }
        
        return mealTypeEnum;
    }
    
    /**
     * Looks the XML facility code up in hotelFacilityCodes; for example "76" returns "RES". An
     * unknown code, or null, returns null because no such key is stored.
     */
    public static String deserializeHotelFacilityCode(String facilityCode){
        // The cast cannot fail for the entries put by the static initializer, since every stored
        // value is a String constant.
        return (String) hotelFacilityCodes.get(facilityCode);
    }
    
    /**
     * Business services have their own map, so "46" returns "MEE" here, while the facility lookup
     * returns "HAI" for the same code.
     */
    public static String deserializeHotelBusinessServicesCode(String businessServiceCode){
        return (String) hotelBusinessServiceCodes.get(businessServiceCode);
    }
    
    /**
     * Map city area to AreaEnum
     * 
     * @param area 
     * @return AreaEnum respective string
     */
    public static String deserializeCityArea(String area){
    	// Null or an unlisted code such as "2" leaves this null. For example "12" returns the
    	// toString text of AreaEnum.SOUTH.
    	String areaCode = null;
    	
    	if(XML_AREA_AIRPORT.equals(area)){
    		areaCode = AreaEnum.AIRPORT.toString();
    	}else if(XML_AREA_DOWNTOWN.equals(area)){
    		areaCode = AreaEnum.DOWNTOWN.toString();
    	}else if(XML_AREA_EAST.equals(area)){
    		areaCode = AreaEnum.EAST.toString();
    	}else if(XML_AREA_NORTH.equals(area)){
    		areaCode = AreaEnum.NORTH.toString();
    	}else if(XML_AREA_RESORT.equals(area)){
    		areaCode = AreaEnum.RESORT.toString();
    	}else if(XML_AREA_SOUTH.equals(area)){
    		areaCode = AreaEnum.SOUTH.toString();
    	}else if(XML_AREA_WEST.equals(area)){
    		areaCode = AreaEnum.WEST.toString();
    	}
    	
    	return areaCode;
    }
    /**
     * This map holds only "6", so every other code, and null, yields null.
     */
    public static String deserializePhysicallyChallengedServicesCode(String physChallCode){
        return (String) hotelPhysicallyChallengedCodes.get(physChallCode);
    }

    /**
     * Here "110" returns "WAT", while deserializeHotelFacilityCode maps the same code to "WMN",
     * because each category has its own map.
     */
    public static String deserializeRecreationServicesCode(String recreationServiceCode){
        return (String) hotelRecreationServiceCodes.get(recreationServiceCode);
    }}
