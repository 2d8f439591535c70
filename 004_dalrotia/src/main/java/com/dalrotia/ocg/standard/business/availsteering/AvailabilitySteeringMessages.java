/*
 * Integer error codes for availability steering, numbered consecutively from 13200 to 13202.
 */
package com.dalrotia.ocg.standard.business.availsteering;

public interface AvailabilitySteeringMessages {

	Integer AVAIL_STEERING_INVALID_INPUT   = 13200;
	Integer AVAIL_STEERING_SYSTEM_ERROR    = 13201;
	Integer AVAIL_STEERING_INVALID_ROUTE   = 13202;

}
