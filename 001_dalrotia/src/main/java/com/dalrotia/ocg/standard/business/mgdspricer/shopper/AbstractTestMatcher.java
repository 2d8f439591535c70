/*
 * Base test case that gives every matcher test a fresh trip pricing item, rebuilt in setUp before
 * each test method, for airline QF with booking class A and fare basis AXPOEU.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;

public class AbstractTestMatcher extends ExtendedTestCase {

	protected static final String QF = "QF"; //$NON-NLS-1$

	protected AirFareGlobalPricingInfo m_priceItem;

	public void setUp() throws Exception {
		super.setUp();
		m_priceItem = new AirFareTripPricingInfo();
		m_priceItem.setAirline(MatcherTestHelper.createCodeDescriptor(QF));
		m_priceItem.setRbdCode("A"); //$NON-NLS-1$
		m_priceItem.setFareBasis("AXPOEU"); //$NON-NLS-1$
	}
}
