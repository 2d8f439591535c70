package com.dalrotia.ocg.standard.action.fare.awardquotation;

/**
 * Interface for the constants to be used by the award action.
 * 
 */
public interface Constants
{
	/**
	 * Constants for standard error codes.
	 */
	static interface Errors
	{
		/**
		 * Zero equals the int default, so an error code field never assigned reads the same as
		 * this one.
		 */
		public static final int AWARD_CREATE_ERROR = 0;

		public static final int INVALID_CATOLOGUE_REQUEST = 26570;

		public static final int DEFAULT_SYSTEM_ERROR = 9102;
	}

	/**
	 * Constants for site parameters.
	 */
	static interface SiteParameter
	{
		/**
		 * Site parameter for the airline publishing the miles.
		 */
		public static final String AWARD_SUPPLIER_CODE = "SITE_PUBLISH_MILES_AIRLIN";

		/**
		 * Site parameter for the award corporate code.
		 */
		public static final String AWARD_CORPORATE_CODE = "SITE_AWD_CORPORATE_CODE";
	}

	/**
	 * Permissions related to this action
	 */
	static interface Permissions
	{
		/**
		 * The permission string equals the constant name. Keep both in step if either is renamed.
		 */
		public final static String AWARD_CREATE = "AWARD_CREATE";
	}
	
	/**
	 * Session-related constants.
	 */
	static interface Session
	{
		/**
		 * The name of the session parameter to store the result of
		 * the award query request in.
		 */
		public static final String PNR_INFORMATIVE_AWARD_QUOTATION_OUTPUT = "PNR_INFORMATIVE_AWARD_QUOTATION_OUTPUT";
	}
	
	/**
	 * Other constants.
	 */
	public static final String FQTR = "FQTR";
	public static final String ERR_PARAM_FQTXELEMENT = "FQTXELEMENT";
}
