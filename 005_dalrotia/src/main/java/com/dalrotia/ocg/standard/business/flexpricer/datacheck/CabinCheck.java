package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A data field check for the CabinCode
 */
public class CabinCheck extends DataFieldCheck {

	/**
	 * Constructor of the class <b>CabinCheck</b>.
	 * 
	 */
	public CabinCheck(boolean mandatory) {
		// The value is read from the CABIN tag.
		super("CABIN", mandatory);
	}

	/*
	 * Allows only one cabin value.
	 * 
	 * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
	 *      com.dalrotia.ocg.framework.error.ErrorList,
	 *      com.dalrotia.ocg.framework.sitecontext.SiteContext,
	 *      com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList,
			SiteContext ctx, DataMap outputDataMap) {
		// A missing or blank cabin passes here, whatever the mandatory flag says.
		String strCabin = dataMap.getString(getTag());

		// tag not found
		if (strCabin == null || strCabin.trim().length() == 0) {
			return true;
		}

		// After trimming, exactly one of these upper-case letters is accepted, so "e" or "EB"
		// fails.
		strCabin = strCabin.trim();

		// check the single cabin value
		if ("E".equals(strCabin)
				|| "B".equals(strCabin)
				|| "F".equals(strCabin)
				|| "R".equals(strCabin)
				|| "N".equals(strCabin)
				|| "M".equals(strCabin)) {
			return true;
		}
		// error : invalid cabin
		DataList listErrorField = new DataList();
		// The error is attached to the CABIN field.
		listErrorField.add(getTag());
		ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_INVALID_CABIN, "Invalid cabin: "
				+ strCabin, errorList, listErrorField);

		return false;
	}

}
