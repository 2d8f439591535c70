package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Tests how award fare basis names are parsed, using a mock fare context whose site allows tax to
 * be paid in miles.
 */
public class TestAwardFareCalculationService extends
		ExtendedTestCase {

	protected MockFareContext mockFareContext = null;
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		
		// Rebuilt before each test so site parameters set here never leak between tests.
		mockFareContext = new MockFareContext();
		MockSiteContext mockSiteContext = new MockSiteContext("5AHC5AHC", "GB");
		mockFareContext.setSiteContext(mockSiteContext);

		// Set tax in miles specs
		mockSiteContext.putParameter("SITE_ALLOW_TAX_IN_MILES", "TRUE");
		// Per-passenger tax in miles is given as a string, as the site context stores parameters
		// as text.
		mockSiteContext.putParameter("SITE_TAX_IN_MILES_PER_PAX", "5000");
	}
	
	/**
	 * Constructor for TestAwardFareCalculationService.
	 * @param name
	 */
	public TestAwardFareCalculationService(String name) {
		super(name);
	}	

	/**
	 * Test parsing of miles XXX format in fare basis name
	 * @throws Exception
	 */
	public void testParseMilesFromFareBasis() throws Exception
	{
		AwardFareCalculationService awardFareCalcService = new AwardFareCalculationService();
		String fareBasisName = new String("XXX028T");
		int miles = awardFareCalcService.parseMilesFromFareBasis(fareBasisName);
	
		// The three digits after the prefix count thousands of miles: "028" gives 28 × 1000 =
		// 28000.
		assertEquals(28000, miles);
	}
	/**
	 * Test parsing of suffix XXX format in fare basis name
	 * @throws Exception
	 */
	public void testParseSuffixFromFareBasis() throws Exception
	{
		AwardFareCalculationService awardFareCalcService = new AwardFareCalculationService();
		String fareBasisName = new String("XXX028T");
		String suffix = awardFareCalcService.parseSuffixFromFareBasis(fareBasisName);
	
		// The suffix is the trailing letter after the miles digits, compared without regard to
		// case.
		assertTrue(suffix.equalsIgnoreCase("T"));
	}
}
