package com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;

import java.util.Collection;

/**
 * The interface
 * {@link com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response.IFareDrivenAvailabilityProposalHelper} 
 * is intended to define a set of specific operations which some of the high level 
 * components of the framework need to have on the 
 * {@link com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal}
 * object type.
 */
public interface IFareDrivenAvailabilityProposalHelper {
	
	/**
	 * Calculates the prices of the given availability proposal.
	 * 
	 * @param proposal is the specific availability proposal we want to (re)price. 
	 * 
	 * @param type is a string parameter with various possible values. 
	 * 
	 * @param siteContext is the site context of the request.
	 * 
	 * @return the calculated prices
	 */
	public Collection calculatePrices (FareDrivenAvailabilityProposal proposal, String type, SiteContext siteContext);

}
