package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDiscountUtils;

public class FaresUtils {

	/**
	 * Gets the fare discount codes for all Spanish Resident Discount passenger types in a request.
	 * 
	 * @param paxTypes the Array of PTC
	 * @param ctx the sitecontext object
	 * @return a String array with the codes
	 */
	public static String[] getSpanishResidentDiscountFareDiscountCodes(String[] paxTypes, SiteContext ctx){
		// Delegates directly to FareDiscountUtils and adds no logic of its own.
		return FareDiscountUtils.getSpanishResidentDiscountFareDiscountCodes(paxTypes, ctx);
	}
}
