package com.dalrotia.ocg.standard.business.fare;

/**
 * This interface declares messages as integers over which the common error messages can be constructed
 *
 */
public interface CommonMessages {
	
	/**Business error  */
	public static final Integer BUSINESS_ERROR= 0;
	/**Common errors  */
	public static final Integer COMMON_ERROR= 1;
	/**API Connector error */
	public static final Integer API_CONNECTION_ERROR = 2;
	/**Invalid configuration error */
	public static final Integer INVALID_CONFIG = 3;
	/**SQL error */
	public static final Integer SQL_ERROR= 5;
	
	/**Error messages */
	public static final Integer WARNING_FQ_TRACEID= 6;
	
	/**UAPI connector warning */
	public static final Integer API_WARNING= 7;
	/**UAPI connector error */
	public static final Integer API_CONNECTION_TY_INAVAILABLE= 11;
	
	
	/**Site Configuration Errors & Messages */
	public static final Integer WARNING_SERVICE_NOT_REACHABLE= 20;
	/**
	 * Codes here are sparse (0 to 3, 5 to 7, 11, 20, 100, 300, 500), and the currency and family
	 * pricer messages start at 7000. A new code must avoid all of these values so each message
	 * stays distinguishable.
	 */
	public static final Integer ERROR_MAX_CORPORATE_NUMBERS_EXCEEDED= 100;

	/** MCT-Fare Parsing Error */
	public static final Integer MCT_PARSING_ERROR = 300;
	
	/**Common error */
	public static final Integer ERROR_CLIENT_SITE_CONFIGURATION= 500;

	
}
