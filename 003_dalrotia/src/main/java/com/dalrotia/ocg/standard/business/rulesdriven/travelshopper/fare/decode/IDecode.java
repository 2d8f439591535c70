package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * A contract any decoder of the fare shopper engine should have.
 */
public interface IDecode {
	/**
	 * Method to decode the element specific to each IDecode implementation.
	 * 
	 * @param fareErrorsList
	 * @param siteContext
	 */
	public void decode(DataList fareErrorsList, SiteContext siteContext);
}
