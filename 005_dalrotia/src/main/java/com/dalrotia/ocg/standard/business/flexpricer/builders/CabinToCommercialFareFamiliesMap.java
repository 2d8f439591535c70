package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;

/**
 * Resolves the commercial fare families for a cabin on a city pair and panel type. The default
 * implementation reads them from the site database.
 */
public interface CabinToCommercialFareFamiliesMap
{
	/**
	 * interface method to map origin, destination, panel type and commercial cabin to commercial fare families.
	 * @param siteContext site context
	 * @param cabin cabin
	 * @param destination destination
	 * @param panelType panel type
	 * @return List of Commercial Fare Families (normally one CFF per List entry, or two CFF's per entry in case of 2CFF minifare construction)
	 * @throws FareSystemException 
	 */	
	public String[] mapCabinToCommercialFareFamilies(SiteContext siteContext, String cabin, Destination destination, int panelType) throws FareSystemException;
}
