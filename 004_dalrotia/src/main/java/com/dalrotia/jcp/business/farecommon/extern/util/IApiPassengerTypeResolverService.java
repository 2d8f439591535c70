/*
 * Resolves a specific passenger type code from a discount code, and holds the passenger type codes
 * involved as shared constants.
 */
package com.dalrotia.jcp.business.farecommon.extern.util;

public interface IApiPassengerTypeResolverService {
	public static final String CORPORATE_DISCOUNT_PAX_TYPE = "TN";
	public static final String SENIOR_DISCOUNT_PAX_TYPE = "CD";
	public static final String CHILD_DISCOUNT_PAX_TYPE = "CH";

	public static final String CHILD_AGE_DISCOUNT_PAX_TYPE = "CNN";

	/**
	 * Gathers the four discount passenger type constants above into one array.
	 */
	public static final String[] DISCOUNT_PAX_TYPES = { CORPORATE_DISCOUNT_PAX_TYPE, SENIOR_DISCOUNT_PAX_TYPE,
			CHILD_DISCOUNT_PAX_TYPE, CHILD_AGE_DISCOUNT_PAX_TYPE };

	/*
	 * Pax types used for AF subscribers return :
	 */
	public static final String AF_SUBSCRIBER_FM_PAX_TYPE = "CFM";
	public static final String AF_SUBSCRIBER_DOM_TOM_PAX_TYPE = "CCH";
	public static final String AF_SUBSCRIBER_FM_AND_DOM_TOM_PAX_TYPE = "CDT";

	/**
	 * Gathers the three subscriber passenger type constants above into one array.
	 */
	public static final String[] FIXED_PAX_TYPE = { AF_SUBSCRIBER_FM_PAX_TYPE, AF_SUBSCRIBER_DOM_TOM_PAX_TYPE,
			AF_SUBSCRIBER_FM_AND_DOM_TOM_PAX_TYPE };

	public String getSpecificPaxTypeCode(final String discountCode);
}
