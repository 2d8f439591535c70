/*
 * Shared base for the informative pricing adaptors. It holds the id mapper they pass into each
 * pricing request and narrows a pricing response to the fares matching given patterns.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.adaptor;

import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output.InformativePricingFunctionalResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output.PricingGroupFareFilter;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output.PricingGroupFareMatcher;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.List;

public class AbstractFareInformativePricingCommandAdaptor {
	
	protected IdMapper m_idMap;
	
	/**
	 * Subclasses pass m_idMap into every request they build, so set it before execute. A null
	 * mapper is rejected with IllegalArgumentException.
	 */
	public void setIdMap(IdMapper idMap){
		if(idMap  == null){
			throw new IllegalArgumentException("Cannot send any null references in the constructor");
		}
		m_idMap = idMap;
	}
	
	protected void filterByFarePattern(List<String> farePatterns,
			InformativePricingFunctionalResponse functionalResponse) {
		PricingGroupFareFilter filter = new PricingGroupFareFilter(
				new PricingGroupFareMatcher(farePatterns));
		// When no group matches the patterns, only a log entry is written and no exception is
		// raised.
		if(!filter.filterLowestGroupFromResponse(functionalResponse)){

			FunctionalLogger.log(this, 7, "", -1, "No fare matching fare patterns found in TIPNRQ response.");
		}
	}
}
