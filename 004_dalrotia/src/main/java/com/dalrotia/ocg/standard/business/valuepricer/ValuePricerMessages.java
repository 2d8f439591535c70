package com.dalrotia.ocg.standard.business.valuepricer;

/**
 * Boxed Integer codes from 3100 to 3310. Authorization uses 3410–3450 and throttle 3400–3401, so
 * new codes here should stay clear of those. Compare with equals: == on Integer values above 127
 * can be false for equal numbers.
 */
public interface ValuePricerMessages
{
	/**
	 * Value Pricer traveller type upgrade warning.
	 */
	final Integer VALUE_PRICER_TRAVELLER_TYPE_UPGRADE_WARNING = 3100;

	/**
	 * Some alternate fares were found.
	 */
	final Integer ALTERNATE_FARES_FOUND = 3200;
	
	/**
	 * No alternate fares were found.
	 */
	final Integer ALTERNATE_FARES_NOT_FOUND =  3201;
	
	/**
	 * The airline code is missing.
	 */
	final Integer MISSING_YY_INCL_AIRLINE_CODE = 3202;
	
	/**
	 * The airline code is invalid.
	 */
	final Integer INVALID_AIRLINE_CODE  = 3203;
	
	/**
	 * Airline not allowed.
	 */
	final Integer AIRLINE_NOT_ALLOWED = 3204;
	
	/**
	 * The time is needed when close dates are requested.
	 */
	final Integer TIME_NEEDED_WHEN_CLOSE_DATES_REQUESTED = 3205;
	
	/**
	 * The value pricer is not allowed in complex itinerary
	 */
	final Integer COMPLEX_ITINERARY_NOT_ALLOWED_IN_VP = 3206;
	
	/**
	 * No Itinerary for Value Pricer.
	 */
	final Integer NO_ITINERARY_FOUND = 3250;
	
	/**
	 * All recommendations were filtered out.
	 */
	final Integer ALL_RECOMMENDATION_FILTERED_OUT = 3255;
	
	/**
	 * No fare was found.
	 */
	final Integer NO_FARE_FOUND = 3300;

	
	/**
	 * No Direct Flights found.
	 */
	final Integer NO_DIRECT_FLIGHT_FOUND = 3310;

}
