/*
 * A single test builds a FlightPriceSVRQ request from a mock pricing request and a mock Galileo
 * verb handler. It only asserts that the expected root and child elements exist; no values are
 * compared.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.MockGalileoVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.MockInformativePricingRequest;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

/**
 * Tests the request building of the FlightPrice command implementation
 * for the FlightPriceSVRQ request.
 */
public class TestFlightPriceSVCommandImpl extends ExtendedTestCase {

	public void testBuildRequest() throws FunctionalException, BadClassInitException {
		// Prepare context
		MockInformativePricingRequest mockInformativePricingRequest = new MockInformativePricingRequest(null, null, null, null);
		// The name given to the command is the same key looked up as the root of the result below.
		FlightPriceCommandImpl flightPriceCommandImpl = new FlightPriceCommandImpl("FlightPriceSVRQ");
		MockGalileoVerbHandler galileoVerbHandler = new MockGalileoVerbHandler();
		galileoVerbHandler.setPCC("TEST");

		// Call method
		DataMap result = flightPriceCommandImpl.buildRequest(mockInformativePricingRequest, galileoVerbHandler);

		// Check result
		assertNotNull("The request has to contain the <FlightPriceSVRQ> tag", result.getDataMap("FlightPriceSVRQ"));
		// Each assertion fetches the root map again; TravelerInfo and OriginDestination are read
		// as lists, and the other children as single maps.
		assertNotNull("The request has to contain the <SaleInfo> tag", result.getDataMap("FlightPriceSVRQ").getDataMap("SaleInfo"));
		assertNotNull("The request has to contain the <TicketingInfo> tag", result.getDataMap("FlightPriceSVRQ").getDataMap("TicketingInfo"));
		assertNotNull("The request has to contain the <TravelerInfo> tag", result.getDataMap("FlightPriceSVRQ").getDataList("TravelerInfo"));
		assertNotNull("The request has to contain the <OriginDestination> tag", result.getDataMap("FlightPriceSVRQ").getDataList("OriginDestination"));
		assertNotNull("The request has to contain the <PricingInfo> tag", result.getDataMap("FlightPriceSVRQ").getDataMap("PricingInfo"));
		// Restrictions is expected nested inside PricingInfo rather than directly under the root.
		assertNotNull("The request has to contain the <Restrictions> tag", result.getDataMap("FlightPriceSVRQ").getDataMap("PricingInfo")
				.getDataMap("Restrictions"));
	}
}
