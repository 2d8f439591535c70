/*
 * Collects, as string constants, the error codes an XXS reply can carry, grouped by catalog. Most
 * are five digits: the first two name the catalog (01 air, 02 car, 03 hotel catalog, 04 hotel
 * create, 05 currency, 06 fare, 07 airline code) and the last three number the error within it.
 * The 08 and 09 groups use the same layout without a heading. Callers compare a received code with
 * these strings by value, so equal text means the same error whatever the constant is called.
 */
package com.dalrotia.ocg.standard.access.mgds.util;

/**
 * Interface fields are implicitly public, static and final, so the explicit modifiers change
 * nothing. Any class implementing the interface can use the names unqualified.
 */
public interface FErrorXXS
{	
	/*
		Air catalog from XXS 
	*/
	
	public final static String X01001_NO_PREVIOUS_AVAILABILITY = "01001"; 
	
	/**
	 * INVALID_AIRPORT_CITY_CODE also appears as 06002 in the fare catalog. The prefix, not the
	 * name, tells which one a reply means.
	 */
	public final static String X01002_INVALID_AIRPORT_CITY_CODE = "01002"; 
	
	public final static String X01003_INVALID_AIR_INFORMATION = "01003"; 
	
	public final static String X01004_INVALID_CLASS_OF_SERVICE = "01004"; 
	
	public final static String X01005_INVALID_DATE = "01005"; 
	
	public final static String X01006_INVALID_AIR_SEGMENT_INFORMATION = "01006"; 
	
	public final static String X01007_NOT_ALLOWED_FOR_CARRIER = "01007"; 

	/*	
		Car catalog from XXS
	*/

	public final static String X02001_INVALID_VENDOR_CODE = "02001"; 
	
	public final static String X02002_INVALID_CAR_TYPE = "02002"; 
	
	public final static String X02003_INVALID_RATE_TYPE = "02003"; 
	
	/**
	 * X02004 and X02006 share a name suffix but hold different codes, so each has to be checked on
	 * its own.
	 */
	public final static String X02004_INVALID_PICK_UP_AIRPORT_CITY_CODE = "02004"; 
		
	public final static String X02005_INVALID_DROP_OFF_LOCATION_CODE = "02005"; 
	
	public final static String X02006_INVALID_PICK_UP_AIRPORT_CITY_CODE = "02006"; 
	
	public final static String X02007_INVALID_PICKUP_DATE = "02007"; 

	public final static String X02008_INVALID_DROPOFF_DATE = "02008"; 
	
	public final static String X02009_INVALID_CHECK_DROPOFF_DATE = "02009"; 

	public final static String X02010_INVALID_NO_LOCATIONS_FOUND_AT_AIRPORT = "02010"; 
	
	public final static String X02011_INVALID_CLOSED_AT_TIME_SPECIFIED = "02011"; 
	
	public final static String X02012_INVALID_CORP_ACCOUNT_NUMBER = "02012"; 
	
	public final static String X02013_DROPOFF_LOCATION_CLOSED_AT_RETURN_TIME = "02013"; 

	public final static String X02014_LOCATION_CLOSED_AT_RETURN_TIME = "02014"; 

	public final static String X02015_NOT_MATCHING_FREQUENT_RENTER_NUMBER = "02015"; 
	
	public final static String X02016_INVALID_FREQUENT_RENTER_NUMBER = "02016"; 
	
	public final static String X02017_RESIDENCY_RESTRICTIONS_NOT_MET = "02017"; 		
	
	public final static String X02018_NO_RATES_QUALIFY = "02018"; 
	
	public final static String X02019_CAR_SPECIAL_EQUIPMENT_NOT_AVAILABLE = "02019"; 
	
	/**
	 * These two hotel-named codes carry the 02 prefix, so the prefix alone does not separate car
	 * errors from hotel errors.
	 */
	public final static String X02020_HOTEL_INVALID_FREQUENT_GUEST_NUMBER = "02020";
	
	public final static String X02021_HOTEL_INVALID_CORPORATE_NUMBER_FIELD = "02021";
	
	public final static String X02022_CAR_BRANCH_NOT_AVAILABLE_AT_REQ_TIME = "02022";
	
	public final static String X02023_CAR_STN_CLOSED_AT_REQ_TIME = "02023";
	
	public final static String X02024_CAR_RTRN_TIME_NEAR_CLOSE_NOT_ALLOWED = "02024";

	public final static String X02025_CAR_ONE_WAY_RENTAL_IS_NOT_ALLOWED = "02025";
	
	public final static String X02026_CAR_NO_VALID_PRODUCTS = "02026";
	
	public final static String X02027_CAR_NEED_VENDOR_CODE_WITH_DROP_OFF = "02027";
	
	/*
		Hotel catalog from XXS
	*/
	
	public final static String X03001_INVALID_CHAIN_CODE = "03001"; 
	
	public final static String X03002_INVALID_PROPERTY_CODE = "03002"; 
	
	public final static String X03003_INVALID_ARRIVAL_DATE = "03003"; 
	
	public final static String X03004_VERIFY_NUMBER_OF_NIGHTS = "03004"; 
	
	/**
	 * INVALID_INPUT recurs as 08003 and 09001, so matching on the name suffix would merge three
	 * distinct codes.
	 */
	public final static String X03005_INVALID_INPUT = "03005";
	
	/**
	 * X03002 and X03006 have the same name suffix but distinct values.
	 */
	public final static String X03006_INVALID_PROPERTY_CODE = "03006"; 
	
	public final static String X03007_INVALID_DEPARTURE_DATE = "03007"; 
		
	/*	
		Hotel create from XXS
	*/
	
	public final static String X04001_INVALID_ADDRESS = "04001"; 

	public final static String X04002_INVALID_EXPIRATION_DATE = "04002"; 
	
	public final static String X04003_INVALID_ZIP_CODE = "04003"; 

	public final static String X04004_HOTEL_INVALID_CREDIT_CARD_INFORMATION = "04004"; 

	public final static String X04005_ENTER_CREDIT_CARD_DATA = "04005"; 
	
	public final static String X04006_NO_CREDIT_CARD_FOR_ELEMENT_NUMBER_IN_PNR = "04006"; 
	
	public final static String X04007_CREDIT_CARD_NOT_ACCEPTED_BY_VENDOR = "04007"; 
	
	/*
		Currency catalog from XXS
	*/
	
	public final static String X05001_MISSING_REQUEST_INFORMATION = "05001"; 

	public final static String X05002_MISSING_FROM_CURRENCY_IN_CURRENCY_REQUEST = "05002";
	
	public final static String X05003_MISSING_TO_CURRENCY_IN_CURRENCY_REQUEST = "05003";
	
	public final static String X05004_MISSING_AMOUNT_CURRENCY_IN_CURRENCY_REQUEST = "05004";
	
	/*
		Fare catalog from XXS
	*/
	
	public final static String X06001_FARE_BASIS_NOT_FOUND_FOR_CITYPAIR_DATE = "06001"; 
	
	public final static String X06002_INVALID_AIRPORT_CITY_CODE = "06002"; 
	
	public final static String X06003_INVALID_FORMAT = "06003";
	
	public final static String X06004_NO_FARES_FOR_MARKET = "06004"; 
	
	public final static String X06005_INVALID_PASSENGER_TYPE = "06005";
	
	public final static String X06006_CHECK_FLIGHT_INFORMATION = "06006";
	
	public final static String X06007_INVALID_DEPARTURE_DATE = "06007";
	
	public final static String X06008_NO_DIRECT_FLIGHTS_FOUND = "06008";

	/*
		check for Air Carrier code	from XXS
	*/

	public final static String X07001_INVALID_AIRLINE_CODE = "07001";
	
	/**
	 * The 08 group mixes air, car, hotel and record errors under one prefix, so here the prefix
	 * does not point to a single product.
	 */
	public final static String X08001_Check_Number_Of_Cars = "08001";
	
	public final static String X08002_Check_Number_In_Party = "08002";
	
	public final static String X08003_INVALID_INPUT = "08003";
	
	public final static String X08004_INVALID_AIR_SEGMENT_INFORMATION = "08004";
	
	public final static String X08005_INVALID_CAR_TYPE = "08005";
	
	public final static String X08006_INVALID_HOTEL_CHAIN = "08006";
	
	public final static String X08007_INVALID_ARRIVAL_DATE = "08007";
	
	public final static String X08008_INVALID_PROPERTY_NUMBER = "08008";
	
	public final static String X08009_CHECK_NAME_FORMAT = "08009";
	
	public final static String X08010_INVALID_PASSENGER_TYPE = "08010";
	
	public final static String X08011_INVALID_RECORD_LOCATOR = "08011";
	
	public final static String X08012_MISSING_RECEIVED_FROM = "08012";
	
	public final static String X08013_INVALID_SEGMENT_NUMBER = "08013";
	
	public final static String X08014_UNABLE_TO_DELETE_SEGMENT = "08014";
	
	public final static String X08015_UNABLE_TO_DELETE_TELEPHONE = "08015";
	
	public final static String X08016_ET_FAILED_SIMULTANEOUS_CHANGES = "08016";
	
	public final static String X08019_UNABLE_TO_VERIFY_CONNECTION_TIME = "08019";
	
	public final static String X08021_FAILED_TO_BOOK_AIR_SEGMENT = "08021";
	
	public final static String X08022_RATE_NOT_AVAILABLE = "08022";
	
	public final static String X08023_ONLY_ONE_CAR_SEGMENT_PERMITTED_FOR_SAME_DAY_SAME_LOCN = "08023";
	
	public final static String X08024_PRE_RESERVED_SEATS_NOT_APPLICABLE = "08024";
	
	public final static String X08025_HOTEL_UNABLE_TO_SEND_CC_DEPOSIT_REQUIRED = "08025";
	
	public final static String X08026_CAR_NO_RATES_ARE_AVAILABLE = "08026";
	
	public final static String X08028_INVALID_FORMAT_ON_OPTIONAL_FIELD = "08028";
	
	public final static String X08029_CAR_INVALID_FREQUENT_RENTER_NUMBER = "08029";

	public final static String X08030_HOTEL_INVALID_ARC_IATA_NUMBER = "08030";
	
	/**
	 * The 09 group reuses meanings from earlier catalogs (input, airline code, city code) under
	 * new values.
	 */
	public final static String X09001_INVALID_INPUT = "09001";

	public final static String X09002_INVALID_AIRLINE_CODE = "09002";

	public final static String X09003_MISSING_CITY_CODE = "09003";

	public final static String X09004_INVALID_CITY_CODE = "09004";

	/**
	 * This is the only code outside the five-digit layout: four characters with a leading letter.
	 * A check that assumes five digits will not match it.
	 */
	public final static String XC00278_GENERAL_ERROR_SABRE = "C278";	
}
