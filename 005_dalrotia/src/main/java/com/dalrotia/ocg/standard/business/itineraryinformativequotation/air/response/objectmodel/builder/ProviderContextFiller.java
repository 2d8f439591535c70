package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.response.objectmodel.builder;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.standard.access.interfaces.fare.MultipleTicketPricingProposalResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.farecommon.access.ProviderBinding;

/**
 * Builds the provider context of one ticket from the fare line at the given solution index.
 */
public class ProviderContextFiller
{
	/** Private Constructor since this is a fill-in-class object */
	private ProviderContextFiller()
	{
		super();
	}
	
	/**
	 * Fill in the provider context providerContext, a new one is created if null
	 * @param providerContext - provider context to be filled-in
	 * @param accessMultipleTicketPricingProposalResponse - the access pricing response
	 * @param pricingSolutionIndex - the solutionIndex
	 * @param provider - provider set as source system
	 * @return the filled provider context
	 */
	public static ProviderContext fillProviderContext(
		ProviderContext providerContext,
		MultipleTicketPricingProposalResponse accessMultipleTicketPricingProposalResponse,
		int pricingSolutionIndex,
		Provider provider)
	{
		// Initialize
		ProviderContext providerContextTarget = (providerContext != null) ? providerContext : new ProviderContext();
		
		// Fill the object model with other values
		providerContextTarget.setBackendId(accessMultipleTicketPricingProposalResponse.getFareLineNumber(pricingSolutionIndex));
		
		// Fill the sources systems in the context
		SourceSystemPath sourcePath = new SourceSystemPath();
		// A fresh path holding only this provider replaces any source already on a given context,
		// so repeated calls do not pile up systems.
		sourcePath.addSystem(ProviderBinding.toMiddlewareSystem(provider));
		providerContextTarget.setSource(sourcePath);
		
		return providerContextTarget;
	}
}
