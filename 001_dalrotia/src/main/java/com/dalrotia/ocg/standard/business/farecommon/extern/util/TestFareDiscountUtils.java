/*
 * Checks FareDiscountUtils.getSpanishExtendedTerritoryCodes against a mock site context. setUp
 * registers a table of code pairs under a stored-procedure name, and the test looks up each
 * discount code and expects back the first-column codes paired with it.
 */
package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.List;

/**
 * Test Fare Discount Utils
 * 
 */
public class TestFareDiscountUtils extends ExtendedTestCase {

	private MockSiteContext m_siteContext;

	/**
	 * Create the test case
	 */
	public TestFareDiscountUtils(String testName) {
		super(testName);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		m_siteContext = new MockSiteContext("-AUV-AUV", "GB");

		// Each row pairs a territory code with a discount code; RM appears in two rows, so it is
		// the only lookup expected to return two codes.
		String[][] extendedTerritoryDiscountArray = new String[][] {{"CN", "RC"}, {"CN", "DC"}, {"IB", "BP"},
				{"IB", "BI"}, {"MLN", "RM"}, {"JCU", "RM"}};

		m_siteContext.putDoubleStoreProcFromArray("NO_SL_EXTENDED_TERRITORY_DISCOUNT_SPAIN",
				extendedTerritoryDiscountArray);
	}

	public void testGetSpanishExtendedTerritoryCodes() {

		List codeList = FareDiscountUtils.getSpanishExtendedTerritoryCodes("RC", m_siteContext);

		assertTrue(codeList.size() == 1);
		assertTrue(((String) codeList.get(0)).equals("CN"));

		codeList = FareDiscountUtils.getSpanishExtendedTerritoryCodes("DC", m_siteContext);

		assertTrue(codeList.size() == 1);
		assertTrue(((String) codeList.get(0)).equals("CN"));

		codeList = FareDiscountUtils.getSpanishExtendedTerritoryCodes("BP", m_siteContext);

		assertTrue(codeList.size() == 1);
		assertTrue(((String) codeList.get(0)).equals("IB"));

		codeList = FareDiscountUtils.getSpanishExtendedTerritoryCodes("BI", m_siteContext);

		assertTrue(codeList.size() == 1);
		assertTrue(((String) codeList.get(0)).equals("IB"));

		codeList = FareDiscountUtils.getSpanishExtendedTerritoryCodes("RM", m_siteContext);

		// The two RM rows are MLN then JCU, but the assertion accepts either order, so the
		// lookup's ordering is not relied on.
		assertTrue(codeList.size() == 2);
		assertTrue(((String) codeList.get(0)).equals("JCU") && ((String) codeList.get(1)).equals("MLN")
				|| ((String) codeList.get(1)).equals("JCU") && ((String) codeList.get(0)).equals("MLN"));
	}
}
