package com.dalrotia.ocg.standard.business.pnrpricing;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.TripListBusinessResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Interface to support pricing command mainframe and desktop
 */
public interface ProcessPnrPricingInterface
{
	/**
	 * Process the request for buyer to receive a price response from the
	 * connector.
	 * 
	 * @param cmd - current command
	 * @param processIputDataMap - fare data map
	 * @param siteContext - current site context
	 * @return Price solution
	 */
	public DataMap process(VerbHandler cmd, DataMap processIputDataMap, SiteContext siteContext);

	/**
	 * Process the request for buyer receive a price response from the connector
	 * 
	 * @param cmd - current command
	 * @param priceInputDataMap - fare data map inputs
	 * @param tripListResult - trip List result
	 * @param siteContext - current site context
	 * @return TripListBusinessResponseInterface - trip List result
	 */
	public TripListBusinessResponseInterface process(VerbHandler cmd, DataMap priceInputDataMap, TripList tripListResult, SiteContext siteContext);
}
