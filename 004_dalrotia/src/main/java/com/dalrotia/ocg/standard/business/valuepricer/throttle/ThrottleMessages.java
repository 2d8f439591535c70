package com.dalrotia.ocg.standard.business.valuepricer.throttle;

/**
 * 3400 and 3401 sit just below the authorization codes that start at 3410.
 */
public interface ThrottleMessages
{
	/**
	 * The maximum number of value pricer connections is reached.
	 */
	final Integer VALUE_PRICER_MAX_CONNEXION= 3400;
	/**
	 * The throttle process failed.
	 */
	final Integer THROTTLE_PROCESS_FAILURE= 3401;
}
