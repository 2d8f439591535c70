package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Mock for PartialMGDSContextPricingStrategy.
 * 
 *
 */
public class MockPartialMGDSContextPricingStrategy extends
		PartialMGDSContextPricingStrategy {

	/**
	 * Holds whatever the constructor receives, null included.
	 */
	private RetrieveResponse m_retrieveResponse =null;
	
	/**
	 * Constructor.
	 * 
	 * @param request
	 *            DataMap containing all information sent by the caller
	 * @param siteContext
	 *            The site context
	 * @param retrieveResponse
	 *            The response returned by retrievePnr
	 * @see com.dalrotia.ocg.framework.sitecontext.MockSiteContext
	 * @see com.dalrotia.ocg.framework.sitecontext.SiteContext
	 */
	public MockPartialMGDSContextPricingStrategy(DataMap request,
			SiteContext siteContext, RetrieveResponse retrieveResponse) {
		super(request, siteContext);
		
		m_retrieveResponse = retrieveResponse;
	}

	/**
	 * Returns the retrieve response given at construction instead of retrieving the PNR.
	 *
	 * @return the preset retrieve response
	 * @throws FareBaseException
	 * @throws CommandException
	 */
	public RetrieveResponse retrievePnr() throws FareBaseException,
			CommandException {
		
		// No PNR is retrieved; every call returns the same response, or null if null was given.
		return m_retrieveResponse;
		
	}



}
