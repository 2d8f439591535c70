package com.dalrotia.cdp.domain.constants;

/**
 * Constants used in handling errors and info
 * 
 * 
 */
public final class ErrorsConstants {

	/**
	 * Constructor.
	 */
	private ErrorsConstants() {
		// Nothing to do here
	}

	/**
	 * Used <b>only</b> to indicate that a complete load failed. The returned
	 * error list has to be considered as <b>ERROR</b>.
	 */
	public static final String TYPE_ERROR = "E";

	/**
	 * Used <b>only</b> to indicate that a complete load failed. The returned
	 * error list has to be considered as <b>INFO</b>.
	 */
	public static final String TYPE_INFO = "I";

	/**
	 * Used <b>only</b> to indicate that a complete load failed. The returned
	 * error list has to be considered as <b>WARNING</b>.
	 */
	public static final String TYPE_WARNING = "W";
	/**
	 * Error codes are held as strings, so compare them with equals against the exact text, not as
	 * numbers.
	 */
	public static final String SIGN_IN_ERROR_CODE_CS = "14";
	/**
	 * A received code with a leading zero or surrounding whitespace will not equal this value.
	 */
	public static final String INACTIVITY_TIME_OUT_ERROR_CODE_CS  = "3959";

	/**
	 * Used by getDS for common core
	 */
	public static final int GET_COM_CORE = 0;

	/**
	 * Used by getDS for adaptation data
	 */
	public static final int CS_ADAPT = 1;

	/**
	 * Currency was asked for a regulated country
	 */
	public static final int CURRENCY = 2;

	/**
	 * Used by getDS for WASH data
	 */
	public static final int WASH = 3;

	/**
	 * Used by getDS for Provider Error data
	 */
	public static final int LOAD_PROVIDER_ERRORS = 4;

}
