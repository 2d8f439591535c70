package com.dalrotia.ocg.standard.business.rules;

/** Market Parameters and business parameters for search operations
 * 
 */
public interface Parameters {
	
	/** Get the label matching a customer discount code and a locale */
	String GET_DISCOUNT_LABEL = "PSGetDiscountLabel";
	
	/** Get the airport matching a city code */
	String GET_AIRPORT_FROM_CITY_CODE = "PXGetAirportFromCityCode";
	
	/** distance display unit available and default unit among Kilometers(K) and Miles (M) */
	String DISTANCE_DISPLAY = "SITE_CAR_DISP_DISTANCE";
	
	/** parameters to get default search criteria information for car application form	 */
	String CAR_POPULATE_SEARCH = "SITE_POPULATE_SEARCH_CAR";
	
	/** default hour to be displayed in list of pickup hours form for car	 */
	String CAR_BEGIN_DEFAULT_HOUR = "SITE_CAR_PICKUP_DFLT_HOUR";
	
	/** default hour to be displayed in list of dropoff hours form for car	 */
	String CAR_END_DEFAULT_HOUR = "SITE_CAR_DRPOFF_DFLT_HOUR";
	
	/** define the time span in seconds between begin date and end date	 */
	String CAR_MIN_TIME = "SITE_CAR_MINIMAL_TIME";
	
	/** parameters for bed type to be displayed in search criteria for hotel application form	 */
	String HOTEL_BED_TYPE = "SITE_BED_TYPE_CODE";

	/** parameters for sort criteria to be displayed in search criteria for hotel application form	 */
	String SORT_CRITERIA = "SITE_SORT_CRITERIA";
	
	/** parameters to get default search criteria information for hotel application form	 */
	String POPULATE_SEARCH_HTL = "SITE_POPULATE_SEARCH_HTL";
	
	/** indicator for self-care web interface	 */
	String ACCESS_LEVEL = "SITE_ACCESS_LEVEL";
	
	/** indicator for negotiated rate preference	 */
	String NEGOTIATED_RATE = "SITE_NEGOTIATED_RATE";
	
	/** maximum availability date for hotel application form	 */
	String MAX_TIME = "SITE_HOTEL_MAX_AVL_DATE";
	
	/** total booking window start date for hotel application form	 */
	String HOTEL_MIN_TIME = "SITE_HOTEL_MIN_AVL_DATE";
	
	/** parameters of rate filtering display at application start for emissary information	 */
	String RATE_FILTER = "SITE_RATE_FILTER";
	
	/** parameters of user special rate displayed at application start for emissary information	 */
	String USER_SPECIAL_RATE = "USER_SPECIAL_RATE";
	
	/** currency code for user cockpit and hotel price display	 */
	String USER_CURRENCY_CODE = "SITE_USER_CURRENCY_CODE";
	
	/** distance display mechanism available among city criteria and radius with unit	 */
	String CAR_DISP_DISTANCE = "SITE_CAR_DISP_DISTANCE";
	
	/** defines the maximum number of hotels in the search result list	 */
	String NB_OF_HOTELS = "SITE_NB_OF_HOTELS";
	
	/** a choice for company display in car search criteria to display company into a combo list or into radio buttons	 */
	String PL_COMPANY_TYPE = "SITE_PL_COMPANY_TYPE";
	
	/** a choice of display for Rate Class for car search criteria to display mechanism available (list/table)	 */
	String CAR_DISP_RATE_TYPE = "SITE_CAR_DISP_RATE_TYPE";
	
	/** a choice of carrier in search air specific for emissary mode	 */
	String PREFERRED_CARRIER = "SITE_PREFERRED_CARRIER";
	
	/** a choice to decide wether to display override fare/rules informations in air booking	 */
	String ALLOW_OVERRIDE_AIR_REQUEST = "SITE_ALLOW_OVERRIDE_AIR";
	
	/** parameters to get search criteria information for air application form	 */
	String POPULATE_SEARCH_AIR = "SITE_POPULATE_SEARCH_AIR";

	/** default hour to be displayed in list of hours form	 */
	String TIME_DEFAULT_HOUR = "SITE_TIMELIST_DFLT_HOUR";

	/** maximum number of minutes for the scroll up and scroll down hours in time selection list for air	 */
	String AIR_MIN_TIME = "SITE_MIN_AVAIL_DATE_SPAN";
	
	/** maximum number of minutes for the scroll up and scroll down hours in time selection list for rail	 */ 
	String RAIL_MIN_TIME = "SITE_TRAIN_MIN_AVAIL";
	
	/** HARP provider information in property file	 */
	String HARP_PROVIDER = "SITE_HARP_PROVIDER";
	
	/** distance unit default value Miles (M) or Kilometers (K)
	<p> Note: this value is neither related to department information nor to contract type	 */
	String DEFAULT_DISTANCE_UNIT = "SITE_HTL_DFLT_DIST_UNIT";
	
	/** define the time span in seconds between search time for car AVAIL request	 */
	String CAR_ROUND_SRCH_TIMES = "SITE_CAR_ROUND_SRCH_TIMES";

}
