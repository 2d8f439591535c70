/*
 * Checks that PricingOptionsServiceFactory.getInstance gives the same carrier code (OZ) and
 * corporate code (123456) whether it is built from a pricing entry string or from a mock site
 * context. The string tests pass the entry directly. The other tests first call siteContext(),
 * which sets the two default parameters, hands the context to the fare mocking setup and loads a
 * static mock configuration, and then pass that context to the factory.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.impl.configuration.StaticMockConfiguration;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptionsSiteMockingUtils;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * JUnit for PricingOptionsServiceFactory.
 */
public class TestPricingOptionsServiceFactory extends ExtendedTestCase {

	/**
	 * Holds the context built by the latest siteContext() call; each call replaces it with a new
	 * mock.
	 */
	MockSiteContext m_mockSiteContext;

	/**
	 * Constructor.
	 * 
	 * @param testName
	 *            - the testcase name
	 */
	public TestPricingOptionsServiceFactory(final String testName) {
		super(testName);
	}

	/**
	 * Method defining the Site Context for the unit tests.
	 * 
	 * @return MockSiteContext
	 */
	public MockSiteContext siteContext() {
		this.m_mockSiteContext = new MockSiteContext("WhateverSiteCode",
				"WhateverLanguageCode");

		// These two values are what the tests without a pricing entry expect back from the
		// service.
		this.m_mockSiteContext.putParameter("SITE_DEFAULT_CARRIER_CODE", "OZ");
		this.m_mockSiteContext.putParameter("SITE_DEFAULT_CORPO_CODE",
				"123456");

		// Both default parameters are put before this call.
		FareCommandsAndOptionsSiteMockingUtils
				.setUpSiteContext(this.m_mockSiteContext);

		/**
		 * Mode API configuration
		 */
		StaticMockConfiguration
				.loadConfiguration("<Properties><com><amadeus><ocg><util><api></api></util></ocg></amadeus></com></Properties>");
		return this.m_mockSiteContext;
	}

	/**
	 * Test the rule return code.
	 */
	public void testGetCarrierCodeWithRMPricingEntry() {

		// The expected carrier OZ is the text after "/M" in this entry.
		String rmPricingEntry = "FXP/R,U123456/MOZ";
		final IPricingOptionsService currentService = PricingOptionsServiceFactory
				.getInstance(rmPricingEntry);

		final String receivedResult = currentService.getCarrierCode();

		final String expectedResult = "OZ";

		assertEquals(expectedResult, receivedResult);
	}

	/**
	 * Test the rule return code.
	 */
	public void testGetCorporateCodeWithRMPricingEntry() {

		// The expected corporate code 123456 is the digits after "U" in the same entry string.
		String rmPricingEntry = "FXP/R,U123456/MOZ";
		// The cast assumes the factory returns a PricingOptionsService for a string entry; any
		// other class throws ClassCastException and fails the test.
		final PricingOptionsService currentService = (PricingOptionsService) PricingOptionsServiceFactory
				.getInstance(rmPricingEntry);

		final String receivedResult = currentService.getCorporateCode();

		final String expectedResult = "123456";

		assertEquals(expectedResult, receivedResult);
	}

	/**
	 * Test the rule return code.
	 */
	public void testGetCarrierCodeWithoutRMPricingEntry() {

		// With no pricing entry, OZ can only come from SITE_DEFAULT_CARRIER_CODE, set in
		// siteContext().
		final IPricingOptionsService currentService = PricingOptionsServiceFactory
				.getInstance(this.siteContext());

		final String receivedResult = currentService.getCarrierCode();

		final String expectedResult = "OZ";

		assertEquals(expectedResult, receivedResult);
	}

	/**
	 * Test the rule return code.
	 */
	public void testGetCorporateCodeWithoutRMPricingEntry() {

		// Here 123456 can only come from SITE_DEFAULT_CORPO_CODE, set in siteContext().
		final IPricingOptionsService currentService = PricingOptionsServiceFactory
				.getInstance(this.siteContext());

		final String receivedResult = currentService.getCorporateCode();

		final String expectedResult = "123456";

		assertEquals(expectedResult, receivedResult);
	}

}
