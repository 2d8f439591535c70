package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
 * Description: AtC Pricing Constraint validation implementation
 */
public final class PricingEntryDecommissionUtility {

	public static final String	PTC					= "PTC";
	public static final String	FARE_TYPE			= "FAR";
	public static final String	CORPORATE_CODE		= "COR";
	public static final String	POS_POT				= "PST";
	/**
	 * One or more underscores form one separator, so "PTC__FAR" splits into PTC and FAR just as
	 * "PTC_FAR" does.
	 */
	private static final String	DELIMITER_REGEX		= "[_]+";

	/**
	 * Generic method to check whether certain options is decommissioned or not
	 * 
	 * The decommission data as a string. if the data become empty string/null means no items in pricing entry was
	 * decommissioned
	 * 
	 * @param fareContext
	 * @param option
	 * @return true if the pricing entry option is decommissioned; false, vice versa
	 */
	public static boolean isOptionDecommissioned(FareContext fareContext, String option) {
		if ((null == option) || (option.isEmpty())) {
			return false;
		}
		if (null == fareContext) {
			return false;
		}

		String[] elements = readDecommissioningLevel(fareContext);
		for (int i = 0; i < elements.length; i++) {
			String item = elements[i];
			// Only the option is trimmed, so an entry with spaces in the parameter never matches.
			if (item.equalsIgnoreCase(option.trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param fareContext
	 * @return an array of decommissioned pricing entry options
	 */
	private static String[] readDecommissioningLevel(FareContext fareContext) {
		String[] result = new String[0];
		// A missing parameter leaves the empty array, so nothing counts as decommissioned.
		String decommissioningLevel = FareDatabaseHandler.getStringParameter(fareContext.getSiteContext(),
				"SITE_ATC_DECOM_PRICIN_RM");
		if (null != decommissioningLevel) {
			result = decommissioningLevel.split(DELIMITER_REGEX);
		}
		return result;
	}
}
