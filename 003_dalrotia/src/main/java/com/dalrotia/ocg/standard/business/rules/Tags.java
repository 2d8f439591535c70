package com.dalrotia.ocg.standard.business.rules;

/** Dictionary of names for the standard OCG reference
 * 
 */
public interface Tags {

	/** begin location to be displayed in application form	 */
	String B_LOCATION = "B_LOCATION";
	
	/** end location to be displayed in application form	 */
	String E_LOCATION = "E_LOCATION";
	
	/** begin location type for special orientation information to be displayed in application form	 */
	String B_LOCATION_TYPE = "B_LOCATION_TYPE";
	
	/** end location type for special orientation information to be displayed in application form	 */
	String E_LOCATION_TYPE = "E_LOCATION_TYPE";
	
	/** begin location train to be displayed in application form	 */
	String B_LOCATION_RAIL = "B_LOCATION_RAIL";
	
	/** begin date to be displayed in application form	 */
	String B_DATE = "B_DATE";
	
	/** indicator of begin anytime to be displayed in application form	 */
	String B_ANY_TIME = "B_ANY_TIME";
	
	/** end date to be displayed in application form	 */
	String E_DATE = "E_DATE";
	
	/** indicator of end anytime to be displayed in application form	 */
	String E_ANY_TIME = "E_ANY_TIME";
	
	/** security type for request correlation	 */
	String TYPE = "TYPE";
	
	/** VRS class	 */
	String CLASS = "CLASS";
	
	/** VRS transmission mode	 */
	String TRANSMISSION = "TRANSMISSION";
	
	/** VRS air conditioning information	 */
	String AIR_CONDITIONING = "AIR_CONDITIONING";
	
	/** company display type for application interface	 */
	String DISPLAY_TYPE = "DISPLAY_TYPE";
	
	/** company list for application interface	 */
	String LIST_COMPANY = "LIST_COMPANY";
	
	/** unlimited mileage information for application interface	 */
	String UNLIMITED_MILEAGE = "UNLIMITED_MILEAGE";
	
	/** flight information for housing application form	 */
	String FLIGHT_INFO = "FLIGHT_INFO";
	
	/** product line applicable for housing application form	 */
	String LIST_PRODUCT_LINE = "LIST_PRODUCT_LINE";
	
	/** product line selected for housing application form	 */
	String PRODUCT_LINE = "PRODUCT_LINE";
	
	/** hotel booking portal site parameter	 */
	String HOTEL_BOOKING_PORTAL = "SITE_HOTEL_BOOKING_PORTAL";
	
	/** list of card code in emissary mode	 */
	String LIST_CARD = "LIST_CARD";
	
	/** base price currency code in hotel application	 */
	String PRICE_IN_EURO = "PRICE_IN_EURO";
	
	/** title of emissary information	 */
	String TITLE = "TITLE";
	
	/** first name of emissary information	 */
	String FIRST_NAME = "FIRST_NAME";
	
	/** last name of emissary information	 */
	String LAST_NAME = "LAST_NAME";
	
	/** traveller type of emmissary profile	 */
	String TRAVELLER_TYPE = "TRAVELLER_TYPE";
	
	/** list of traveller applicable for profile information	 */
	String LIST_TRAVELLER = "LIST_TRAVELLER";
	
	/** hotel occupancy	 */
	String OCCUPANCY = "OCCUPANCY";
	
	/** list of hotel name	 */
	String LIST_HOTEL_NAME = "LIST_HOTEL_NAME";
	
	/** maximun budget displayed in application form	 */
	String MAX_BUDGET = "MAX_BUDGET";
	
	/** minimum budget displayed in application form	 */
	String MIN_BUDGET = "MIN_BUDGET";
	
	/** category information in application form	 */
	String CATEGORY = "CATEGORY";
	
	/** area code to be displayed in application interface	 */
	String AREA = "AREA";

	/** bed type to be displayed in application interface	 */
	String BED_TYPE = "BED_TYPE";
	
	/** sort criteria information for application form	 */
	String SORT_CRITERIA = "SORT_CRITERIA";
	
	/** maximum hotel per page information	 */
	String MAX_HOTEL_PER_PAGE = "MAX_HOTEL_PER_PAGE";
	
	/** maximum number of hotels in application form	 */
	String NUMBER_OF_HOTELS = "NUMBER_OF_HOTELS";
	
	/** hotel rate information displayed in application form	 */
	String LIST_SPECIAL_RATE = "LIST_SPECIAL_RATE";
	
	/** hotel rate information displayed in application form	 */
	String LIST_STANDARD_RATE = "LIST_STANDARD_RATE";
	
	/** hotel facility information for application form	 */
	String LIST_FACILITY = "LIST_FACILITY";
	
	/** access level information	 */
	String ACCESS_LEVEL = "ACCESS_LEVEL";
	
	/** hotel status information information	 */
	String HOTEL_STATUS = "HOTEL_STATUS";
	
	/** list of currency information	 */
	String LIST_CURRENCY = "LIST_CURRENCY";
	
	/** currency information	 */
	String CURRENCY = "CURRENCY";
	
	/** currency code applicable for user cockpit information	 */
	String CODE = "CODE";
	
	/** list information name	 */
	String NAME = "NAME";
	
	/** default user currency information	 */
	String USER_CURRENCY = "USER_CURRENCY";
	
	/** location name associated with location code	 */
	String LOCATION_NAME = "LOCATION_NAME";
	
	/** location code (among Geography, CRS, VRS, and iTravel code)	 */
	String LOCATION_CODE = "LOCATION_CODE";
	
	/** facility name for map location information	 */
	String FACILITY_NAME = "FACILITY_NAME";
	
	/** facility code for map location information	 */
	String FACILITY_CODE = "FACILITY_CODE";
	
	/** city name for map location information	 */
	String CITY_NAME = "CITY_NAME";
	
	/** city code for map location information	 */
	String CITY_CODE = "CITY_CODE";
	
	/** state name for map location information	 */
	String STATE_NAME = "STATE_NAME";
	
	/** state code for map location information	 */
	String STATE_CODE = "STATE_CODE";
	
	/** country name for map location information	 */
	String COUNTRY_NAME = "COUNTRY_NAME";
	
	/** country code for map location information	 */
	String COUNTRY_CODE = "COUNTRY_CODE";
	
	/** zip code for map location information	 */
	String ZIP_CODE = "ZIP_CODE";
	
	/** street address for map location information	 */
	String STREET_ADDRESS = "STREET_ADDRESS";
	
	/** user special rate information	 */
	String LIST_USER_SPECIAL_RATE = "LIST_USER_SPECIAL_RATE";

	/** list of company numbers in search criteria	 */
	String LIST_CORPORATE_NUMBER = "LIST_CORPORATE_NUMBER";
	
	/** list of companies associated with their corporate number for check of same company use 	 */
	String LIST_COMPANY_FOR_CORPORATE_NUMBER_CHECK = "LIST_COMPANY_FOR_CORPORATE_NUMBER_CHECK";	
	
	/** used car availability type (used cars, new cars or both)	 */
	String AVAILABILITY_TYPE = "AVAILABILITY_TYPE";
	
	/** distance unit for proximity to geographic location in search criteria	 */
	String DISTANCE_UNIT = "DISTANCE_UNIT";
	
	/** distance value for proximity to geographic location in search criteria	 */
	String DISTANCE_VALUE = "DISTANCE_VALUE";
	
	/** unit information for distance or date information	 */
	String UNIT = "UNIT";
	
	/** value information for distance or date information	 */
	String VALUE = "VALUE";
	
	/** Country code associated with the position of reference	 */
	String POR_COUNTRY_CODE = "POR_COUNTRY_CODE";
	
	/** Point of interest near the position of reference	 */
	String POI_NAME = "POI_NAME";
	
	/** City name near the position of reference	 */
	String POR_CITY_NAME = "POR_CITY_NAME";
	
	/** State code near the position of reference	 */
	String POR_STATE_CODE = "POR_STATE_CODE";
	
	/** latitude of position of reference	 */
	String POR_LATITUDE = "POR_LATITUDE";
	
	/** longitude of position of reference	 */
	String POR_LONGITUDE = "POR_LONGITUDE";
	
	/** category of position of reference	 */
	String POR_CATEGORY = "POR_CATEGORY";	
	
	/** latitude for map location associated with location code	 */
	String LATITUDE = "LATITUDE";
	
	/** longitude for map location associated with location code	 */
	String LONGITUDE = "LONGITUDE";
	
	/** Item id for awarded ticket	 */
	String ITEM_ID = "ITEM_ID";

	/** Page ticket field for air award	 */
	String PAGE_TICKET = "PAGE_TICKET";

	/** Rate field for air award	 */
	String RATE = "RATE";

	/** Airline field	 */
	String AIRLINE = "AIRLINE";
	
	/** list of preference for FLIGHT to be displayed on the control panel */
	String LIST_FLIGHT_PREFERENCE = "LIST_FLIGHT_PREFERENCE";

	/** index of frequent fyler discount card of user	 */
	String FREQUENT_FLYER_DISCOUNT_CARD_INDEX = "FREQUENT_FLYER_DISCOUNT_CARD_INDEX";

	/** list of frequent flyer discount card of user	 */
	String LIST_FREQUENT_FLYER_DISCOUNT_CARD = "LIST_FREQUENT_FLYER_DISCOUNT_CARD";

	/** discount card id of user	 */
	String DISCOUNT_CARD_DISCOUNT_CARD_ID = "DISCOUNT_CARD_ID";
	
	/** company of user	 */
	String COMPANY = "COMPANY";
	
	/** expiration date of frequent flyer discount card of user	 */
	String EXPIRATION_DATE = "EXPIRATION_DATE";
	
	/** carrier of frequent flyer discount card of user (old)	 */
	String DISCOUNT = "DISCOUNT";
	
	/** carrier of frequent flyer discount card of user	 */
	String DISCOUNT_NAME = "DISCOUNT_NAME";
	
	/** list of frequent flyer discount card of user	 */
	String LIST_DISCOUNT_CARD = "LIST_DISCOUNT_CARD";	

	/** number of frequent flyer discount card of user (old)	 */
	String NUMBER = "NUMBER";
	
	/** tier level of frequent flyer discount card of user (add)	 */
	String TIER_LEVEL = "TIER_LEVEL";
	
	/** index of used discount card of user	 */
	String DISCOUNT_CARD_INDEX = "DISCOUNT_CARD_INDEX";
	
	/** Award availability field	 */
	String AWARD_AVAILABILITY = "AWARD_AVAILABILITY";

	/** Default cabin field for train	 */
	String TRAIN_DEFAULT_CABIN = "TRAIN_DEFAULT_CABIN";
	
	/** Default site parameter for SD	 */
	String SITE_SD_AVAIL_BY_FF_INFO = "SITE_SD_AVAIL_BY_FF_INFO";
	
	/** Default billet SD	 */
	String SD_AVAIL_BY_FF_INFO = "SD_AVAIL_BY_FF_INFO";
	
	/** Index of used discount card of user (TRAIN)	 */
	String TRAIN_DISCOUNT_CARD_INDEX = "TRAIN_DISCOUNT_CARD_INDEX";

	/** list of train frequent flyer discount card of user	 */
	String LIST_TRAIN_DISCOUNT_CARD = "LIST_TRAIN_DISCOUNT_CARD";	
	
	/** specific cabin field for hotel user	 */
	String SPECIAL_RATE_MODE = "SPECIAL_RATE_MODE";
	
	/** Same as previous but in user cockpit screen	 */
	String USER_SPECIAL_RATE_MODE = "USER_SPECIAL_RATE_MODE";
	
	/** default cabin field for hotel user	 */
	String STANDARD_RATE_MODE = "STANDARD_RATE_MODE ";
	
	/** Arrange by criteria for air search request	 */
	String ARRANGE_BY = "ARRANGE_BY";

	/** Trip type criteria for air search request	 */
	String TRIP_TYPE = "TRIP_TYPE";
	
	/** list of company corporate numbers for Car Booking	 */
	String LIST_CAR_CORPORATE_NUMBER = "LIST_CAR_CORPORATE_NUMBER";
	
	/** Vendor code : SIXT or AVIS	 */
	String CAR_VENDOR_CODE = "CAR_VENDOR_CODE";
	
	/** Corporate Number for Car Booking	 */
	String CAR_CORPORATE_NUMBER = "CAR_CORPORATE_NUMBER";
	
	/** list of traveler prices	 */
	String LIST_TRIP_PRICE = "LIST_TRIP_PRICE";
	
	/** Default guest name for corporate booking	 */
	String CORPORATE_GUEST = "CORPORATE_GUEST";
	
	/** train station departure field	 */
	String STATION_ORIGIN = "STATION_ORIGIN";
	
	/** train station destination field	 */
	String STATION_DESTINATION = "STATION_DESTINATION";
	
	/** train list routes field	 */
	String LIST_ROUTE = "LIST_ROUTE";

	/** train route field	 */
	String ROUTE = "ROUTE";

	/** validity period field	 */
	String VALIDITY_DATE = "VALIDITY_DATE";
	
	/** train company field	 */
	String TRAIN_COMPANY = "TRAIN_COMPANY";
	
	/** rate type field for train	 */
	String RATE_TYPE = "RATE_TYPE";
	
	/** rate sub type field for train	 */
	String RATE_SUB_TYPE = "RATE_SUB_TYPE";
	
	/** weight field for train	 */
	String WEIGHT = "WEIGHT";
	
	/** birth date of traveller, if age code is CHD or INF	 */
	String DATE_OF_BIRTH = "DATE_OF_BIRTH";
	
	/** airport value returned by task analysis specific value */
	String AIRPORT = "A";

	/** car display rate type (list/table) to be applied for specific location	 */
	String CAR_DISP_RATE_TYPE = "CAR_DISP_RATE_TYPE";

	/** begin city airport/cab code of the search request	 */
	String B_CITY_AREA_CODE = "B_CITY_AREA_CODE";
	
	/** list of traveller preferences for air parsing situation	 */
	String LIST_PREFERENCES = "LIST_PREFERENCES";

	/** list of traveller tag and preference values for air parsing situation	 */
	String LIST_TRAVELLER_PREFERENCE = "LIST_TRAVELLER_PREFERENCE";	
	
	/** user authentification information	 */
	String USER_AUTHENTIFICATION = "USER_AUTHENTIFICATION";
	
	/** user travelling information	 */
	String USER_TRAVELLING = "USER_TRAVELLING";
	
}
