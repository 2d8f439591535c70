package com.dalrotia.ocg.standard.business.valuepricer.authorization;

/**
 * Codes step by ten from 3410 to 3450, just above the throttle codes at 3400. Compare these
 * Integer values with equals, not ==.
 */
public interface AuthorizationMessages
{
	/**
	 * The value pricer is not allowed for the user.
	 */
	final Integer VALUE_PRICER_NOT_ALLOWED = 3410;
	/**
	 * The value pricer site parameters could not be accessed.
	 */
	final Integer AUTHORIZATION_VP_SITE_PARAMETER_ACCESS_FAILURE = 3420;
	/**
	 * The traveler id user parameters could not be accessed.
	 */
	final Integer AUTHORIZATION_TRAVELER_ID_USER_PARAMETER_ACCESS_FAILURE = 3430;
	/**
	 * The value pricer counter user parameters could not be accessed.
	 */
	final Integer AUTHORIZATION_VP_COUNTER_USER_PARAMETER_ACCESS_FAILURE = 3440;
	/**
	 * Counter Table Data Access Failure, could not get/write counter for user
	 */
	final Integer AUTHORIZATION_DATABASE_ACCESS_FAILURE= 3450;
}
