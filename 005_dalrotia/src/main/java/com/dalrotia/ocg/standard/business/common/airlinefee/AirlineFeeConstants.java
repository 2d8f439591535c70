package com.dalrotia.ocg.standard.business.common.airlinefee;

/**
 * Global contants for management of OB Fees in Fare & Pricing product
 */
public class AirlineFeeConstants {
	/**
	 * Name of global list to get supported OB Fee codes by site
	 */
	public static final String GET_SUPPORTED_OB_FEE_CODES="PLSiteSupportedOBFee";
	/**
	 * Name of global list to get OB Fee codes entered by command PL or PLAFF
	 */
	public static final String GET_ELIGIBLE_OB_FEE_CODES="PLOBFee";
	/**
	 * Name of global list to get commercial names of supported OB fee codes by site.
	 */
	public static final String GET_LANGUAGE_OB_FEE_COMMERCIAL_NAME="PLSiteLanguageOBFee";
	/**
	 * Maximum number of OB Fee codes that can be managed by Fare & Pricing.
	 */
	public static final int MAX_OB_FEE_CODE_SUPPORTED = 3;

	/**
	 * One-letter OB fee type codes, compared as plain strings.
	 */
	public static final String OBFEE_TYPE_T = "T";
	public static final String OBFEE_TYPE_R = "R";
	public static final String OBFEE_TYPE_F = "F";

	/**
	 * Accepted values of the TKT_FEES_ACTIVATION site parameter. CITP also enables CITP support at
	 * booking level.
	 */
	public static final String TKT_FEES_ACTIVATION_DEFAULT = "DEFAULT";
	public static final String TKT_FEES_ACTIVATION_CITP = "CITP";
}
