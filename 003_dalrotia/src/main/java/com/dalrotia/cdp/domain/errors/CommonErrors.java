package com.dalrotia.cdp.domain.errors;

/**
 * Provides a list of all common errors managed in the
 * system.
 */
public final class CommonErrors {

	/**
	 * Codes are zero-padded strings, so compare them as text, not as numbers.
	 */
	public static final String ERROR_COMMON_UNHANDLED = "999";
	
	public static final String ERROR_COMMON_SIGNIN = "001";

	public static final String ERROR_COMMON_INACTIVITY_TIME_OUT = "002";
	
	/**
	 * Private constructor to prevent instantiation of this class
	 */
	private CommonErrors() {} 
}
