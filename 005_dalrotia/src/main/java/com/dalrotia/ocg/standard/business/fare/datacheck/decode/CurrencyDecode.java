/*
 * Adds a currency's display name. It reads CODE from the CURRENCY sub-map of the given map, looks
 * the name up through FareDatabaseHandler for the site, and stores it as NAME in that same
 * sub-map.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class CurrencyDecode implements SimpleDataChecking {

	/**
	 * Constructor.
	 */
	public CurrencyDecode() {

	}

	@Override
	public boolean doCheck(
		DataMap currency,
		ErrorList errorList,
		SiteContext siteContext,
		DataMap outputDataMap) {
		Log.info(this, "doCheck(DataMap, ErrorList, SiteContext, DataMap)");

		// The map must hold a CURRENCY sub-map; this method has no branch for one being absent.
		String currencyCode =
			currency.getDataMap("CURRENCY").getString("CODE");
		String currencyName =
			FareDatabaseHandler.getCurrencyName(siteContext, currencyCode);

		currency.getDataMap("CURRENCY").put("NAME", currencyName);

		// Always returns true and never writes to errorList, so a failed lookup does not make the
		// check fail.
		return true;
	}

	/**
	 * Is invoked at the start
	 */
	@Override
	public void startCheck() {
		// Nothing to do
	}

	/**
	 * Is invoked at the end
	 */
	@Override
	public void endCheck() {
		// Nothing to do
	}
}
