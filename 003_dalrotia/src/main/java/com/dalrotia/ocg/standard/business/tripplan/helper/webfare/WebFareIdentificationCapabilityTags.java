package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

/**
 * Keys for identification capabilities. Each holds a boolean saying whether that capability is
 * supported.
 */
public interface WebFareIdentificationCapabilityTags {
	/**
	 * This is a boolean stating whether or not this service is supported.
	 */
	public static final String IS_USER_ACCOUNT_SUPPORTED = "IS_USER_ACCOUNT_SUPPORTED";
	/**
	 * This is a boolean stating whether or not this service is supported.
	 */
	public static final String IS_USER_PASSWORD_SUPPORTED = "IS_USER_PASSWORD_SUPPORTED";
}
