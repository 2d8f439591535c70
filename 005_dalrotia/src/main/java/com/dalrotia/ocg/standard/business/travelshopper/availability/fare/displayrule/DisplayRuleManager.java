package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.displayrule;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.LowFareSearchProcess;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Interface defining the methods expected when using a DisplayRuleManager
 *
 */
public interface DisplayRuleManager {

	/**
	 * Process Filter
	 * 
	 * @param lowFareSearchProcess
	 *            the process
	 * @param ejbInput
	 *            the input Map
	 * @param dictionary
	 *            the dictionary
	 * @param siteContext
	 *            the siteContext
	 * @exception TravelShopperException
	 * @return the output
	 */
	DataMap process(LowFareSearchProcess lowFareSearchProcess, DataMap ejbInput, DictionaryList dictionary,
			SiteContext siteContext) throws TravelShopperException;
}
