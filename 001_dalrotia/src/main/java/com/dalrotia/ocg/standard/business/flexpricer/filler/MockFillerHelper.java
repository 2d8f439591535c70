package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

/**
 * Filler helper for tests; both constructors pass false as the last argument to the FillerHelper
 * constructor.
 */
public class MockFillerHelper extends FillerHelper
{

	/**
	 * Takes the decode cache and context from the caller, for test cases that depend on
	 * configuration.
	 */
	public MockFillerHelper(FareDrivenResponse p_response, DecodeCache p_decodeCache, FlexPricerContext p_context, FlexPricerRequest p_request) throws FareFunctionalException
	{
		super(p_response, p_decodeCache, p_context, p_request, false);
	}

	/**
	 * This is a Constructor with default context and decode cache; warning: these parameters should only be used when testing cases are not relative to the
	 * configuration: a new DecodeCache and mock Flex Pricer Context should be enough
	 * 
	 * @param p_response the FlexPricer response
	 * @param p_request the FlexPricer request
	 * @throws FareFunctionalException on conversion problem
	 */
	public MockFillerHelper(FareDrivenResponse p_response, FlexPricerRequest p_request) throws FareFunctionalException
	{
		super(p_response, new DecodeCache(), new MockFlexPricerContext("site", "language"), p_request, false);
	}

	/**
	 * Reads only the number of fare families from the response to size a local array.
	 */
	protected void process(FareDrivenResponse p_response, CommonFareDrivenRequest p_request)
	{
		FareFamilyCS[] m_fareFarray = new FareFamilyCS[p_response.getNumberOfFareFamilies()];
	}

}
