package com.dalrotia.cdp.domain.errors.comcoreerrors;

/**
 * Error code constants for ComCore errors.
 */
public class ComCoreErrorsConstant {
	/**
	 * Held as a string, matching the string codes ComCoreErrors returns from getCode.
	 */
	public static final String ERROR_COMCORE_INVALID = "15";

}
