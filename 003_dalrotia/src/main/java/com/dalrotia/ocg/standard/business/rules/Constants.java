package com.dalrotia.ocg.standard.business.rules;

/** Constants used by OCG reference for business rules evaluations
 * 
 */
public interface Constants {

	/** default distance reference for geographic distance toward current location 
	 */
	String DEFAULT_DISTANCE_DISPLAY = "K";

	/** value of distance unit matching a language dependant configuration	 */
	String LANGUAGE_DEPENDANT_UNIT = "LANG";

	/** language of US	 */
	String LANGUAGE_US = "US";

	/** max number of car companies to be displayed in search criteria form	 */
	int MAX_CAR_COMPANIES = 5;
	
	/** default pickup hour for car */
	int PICK_UP_DEFAULT_HOUR = 8;
		
	/** default dropoff hour for car	 */
	int DROP_OFF_DEFAULT_HOUR = 20;
	
	/** maximum number of hotel chain to be displayed in search criteria form	 */
	int MAX_HOTEL_CHAIN = 60;

	/** name of search servlet in the context of a non selfcare customer	 */
	String SEARCH_SERVLET = "SEARCH";
	
	/** name of avail servlet in the context of a self care customer	 */
	String AVAIL_SERVLET = "AVAIL";

	/** passenger type chosen when no other type is available or possible  */
	String DEFAULT_PASSENGER_TYPE = "ADT";

	/** code airline of Air France  */
	String AIR_FRANCE_CODE = "AF";

	/** discount code used for specific discount format in Prime/business segment */
	String BILLET_PRIME_DISCOUNT_CODE = "BP";
	
	/** Default begin date time for ANY Time selection */
	String ANY_TIME = "ANY";
	
	/** Aergo community label */
	String AERGO_COMMUNITY = "CORPORATION";
	
	/** Default number of hotels per page for AErgO portal */
	Integer DEFAULT_AERGO_NB_HOTELS_PER_PAGE = new Integer(20);	
}
