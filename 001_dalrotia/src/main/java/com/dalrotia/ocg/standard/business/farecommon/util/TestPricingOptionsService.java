package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.impl.configuration.StaticMockConfiguration;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptionsSiteMockingUtils;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.List;

/**
 * JUnit for PricingOptionsService.
 */
public class TestPricingOptionsService extends ExtendedTestCase {

	/**
	 * Filled by the setUp... methods below, which each test calls itself; the names do not match
	 * JUnit's setUp, so nothing runs them before a test.
	 */
	private PricingOptionsService pricingOptionsServiceWithPricingEntry;
	private PricingOptionsService pricingOptionsServiceWithoutPricingEntry;

	/**
	 * Initialize the testcase.
	 * 
	 * @param testName
	 *            - the name of the testcase
	 * 
	 */
	public TestPricingOptionsService(final String testName) {
		super(testName);
	}

	/**
	 * Test configuration.
	 * 
	 */
	public void setUpServiceWithPricingEntry() {
		// The tests below expect this entry to yield passenger type PTCod, corporate fare type U,
		// corporate code 123456, carrier OZ, point of sale ICN and point of ticketing FRA.
		String rmPricingEntry = "FXP/R PTCod,U123456/MOZ, ICN.FRA";
		this.pricingOptionsServiceWithPricingEntry = new PricingOptionsService(
				rmPricingEntry);
	}

	/**
	 * Test configuration.
	 * 
	 */
	public void setUpServiceWithoutPricingEntry() {
		// Only the carrier and corporate defaults are put in the site context, so every other
		// getter of the service built here is expected to return null.
		MockSiteContext m_mockSiteContext = new MockSiteContext(
				"WhateverSiteCode", "WhateverLanguageCode");
		m_mockSiteContext.putParameter("SITE_DEFAULT_CARRIER_CODE", "OZ");
		m_mockSiteContext.putParameter("SITE_DEFAULT_CORPO_CODE", "123456");
		// The service without a pricing entry takes its values from this context, so it must be
		// fully set up before the constructor call below.
		FareCommandsAndOptionsSiteMockingUtils
				.setUpSiteContext(m_mockSiteContext);

		/**
		 * Mode API configuration
		 */
		StaticMockConfiguration
				.loadConfiguration("<Properties><com><amadeus><ocg><util><api></api></util></ocg></amadeus></com></Properties>");

		/**
		 * Construction of the current service.
		 */
		this.pricingOptionsServiceWithoutPricingEntry = new PricingOptionsService(
				m_mockSiteContext);
	}

	/**
	 * Test the rule return code.
	 */
	public void testGetCarrierCode() {

		// Test with a PRICE COMMAND
		this.setUpServiceWithPricingEntry();
		final String receivedPricingEntryResult = this.pricingOptionsServiceWithPricingEntry
				.getCarrierCode();
		// The site default is also OZ, so this assertion alone does not tell whether the value
		// came from the entry or from the default.
		final String expectedPricingEntryResult = "OZ";
		assertEquals(expectedPricingEntryResult, receivedPricingEntryResult);

		// Test without a PRICE COMMAND
		this.setUpServiceWithoutPricingEntry();
		final String receivedNoPricingEntryResult = this.pricingOptionsServiceWithoutPricingEntry
				.getCarrierCode();
		final String expectedNoPricingEntryResult = "OZ";
		assertEquals(expectedNoPricingEntryResult, receivedNoPricingEntryResult);
	}

	/**
	 * Test the rule return code.
	 */
	public void testGetCorporateCode() {

		// Test with a PRICE COMMAND
		this.setUpServiceWithPricingEntry();
		final String receivedPricingEntryResult = this.pricingOptionsServiceWithPricingEntry
				.getCorporateCode();
		final String expectedPricingEntryResult = "123456";
		assertEquals(expectedPricingEntryResult, receivedPricingEntryResult);

		// Test without a PRICE COMMAND
		this.setUpServiceWithoutPricingEntry();
		final String receivedNoPricingEntryResult = this.pricingOptionsServiceWithoutPricingEntry
				.getCorporateCode();
		final String expectedNoPricingEntryResult = "123456";
		assertEquals(expectedNoPricingEntryResult, receivedNoPricingEntryResult);
	}

	/**
	 * Test the rule return code.
	 */
	public void testGetPtcCode() {

		// Test with a PRICE COMMAND
		this.setUpServiceWithPricingEntry();
		final String receivedPricingEntryResult = this.pricingOptionsServiceWithPricingEntry
				.getPtcCode();
		final String expectedPricingEntryResult = "PTCod";
		assertEquals(expectedPricingEntryResult, receivedPricingEntryResult);

		// Test without a PRICE COMMAND
		this.setUpServiceWithoutPricingEntry();
		final String receivedNoPricingEntryResult = this.pricingOptionsServiceWithoutPricingEntry
				.getPtcCode();
		// No site default exists for the passenger type, so null is expected rather than an empty
		// string.
		final String expectedNoPricingEntryResult = null;
		assertEquals("No default parameter yet defined in the database",
				expectedNoPricingEntryResult, receivedNoPricingEntryResult);
	}

	/**
	 * Test the rule return code.
	 */
	public void testGetPointOfSale() {

		// Test with a PRICE COMMAND
		this.setUpServiceWithPricingEntry();
		final String receivedPricingEntryResult = this.pricingOptionsServiceWithPricingEntry
				.getPointOfSale();
		final String expectedPricingEntryResult = "ICN";
		assertEquals(expectedPricingEntryResult, receivedPricingEntryResult);

		// Test without a PRICE COMMAND
		this.setUpServiceWithoutPricingEntry();
		final String receivedNoPricingEntryResult = this.pricingOptionsServiceWithoutPricingEntry
				.getPointOfSale();
		final String expectedNoPricingEntryResult = null;
		assertEquals("No default parameter yet defined in the database",
				expectedNoPricingEntryResult, receivedNoPricingEntryResult);
	}

	/**
	 * Test the rule return code.
	 */
	public void testGetPointOfTicketing() {

		// Test with a PRICE COMMAND
		this.setUpServiceWithPricingEntry();
		final String receivedPricingEntryResult = this.pricingOptionsServiceWithPricingEntry
				.getPointOfTicketing();
		final String expectedPricingEntryResult = "FRA";
		assertEquals(expectedPricingEntryResult, receivedPricingEntryResult);

		// Test without a PRICE COMMAND
		this.setUpServiceWithoutPricingEntry();
		final String receivedNoPricingEntryResult = this.pricingOptionsServiceWithoutPricingEntry
				.getPointOfTicketing();
		final String expectedNoPricingEntryResult = null;
		assertEquals("No default parameter yet defined in the database",
				expectedNoPricingEntryResult, receivedNoPricingEntryResult);
	}

	/**
	 * Test the rule return code.
	 */
	public void testGetCorporateFareType() {

		// Test with a PRICE COMMAND
		this.setUpServiceWithPricingEntry();
		final String receivedPricingEntryResult = this.pricingOptionsServiceWithPricingEntry
				.getCorporateFareType();
		final String expectedPricingEntryResult = "U";
		assertEquals(expectedPricingEntryResult, receivedPricingEntryResult);

		// Test without a PRICE COMMAND
		this.setUpServiceWithoutPricingEntry();
		final String receivedNoPricingEntryResult = this.pricingOptionsServiceWithoutPricingEntry
				.getCorporateFareType();
		final String expectedNoPricingEntryResult = null;
		assertEquals("No default parameter yet defined in the database",
				expectedNoPricingEntryResult, receivedNoPricingEntryResult);
	}

	/**
	 * Test the rule return code.
	 */
	public void testGetListFareType() {

		// Test with a PRICE COMMAND
		String rmPricingEntry = "FXP/R,ZO-60A,UP,FRA.FRA/ET";
		// A local service is used because this entry differs from the shared one; the local
		// variable hides the field of the same name.
		PricingOptionsService pricingOptionsServiceWithPricingEntry = new PricingOptionsService(
				rmPricingEntry);
		final List<String> fareTypeWithPricingEntry = pricingOptionsServiceWithPricingEntry
				.getListFareType();
		// The option UP is expected to give two fare types, in the order written: U first, then P.
		assertEquals("U", fareTypeWithPricingEntry.get(0));
		assertEquals("P", fareTypeWithPricingEntry.get(1));

		// Test without a PRICE COMMAND
		this.setUpServiceWithoutPricingEntry();
		final List<String> fareTypeWithoutPricingEntry = this.pricingOptionsServiceWithoutPricingEntry
				.getListFareType();
		// With no entry and no default, the list itself is null, not an empty list.
		assertEquals("No default parameter yet defined in the database", null,
				fareTypeWithoutPricingEntry);
	}
}
