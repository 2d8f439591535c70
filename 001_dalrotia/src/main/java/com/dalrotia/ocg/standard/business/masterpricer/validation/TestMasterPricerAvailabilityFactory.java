/*
 * Checks that two calls to getMasterPricerInstance return the very same factory object.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Tests the Factories.
 */
public class TestMasterPricerAvailabilityFactory extends ExtendedTestCase {

    /**
     * Test singleton.
     */
    public void testGetInstance() {
	MasterPricerAvailabilityFactory factory1 = MasterPricerAvailabilityFactory.getMasterPricerInstance();
	MasterPricerAvailabilityFactory factory2 = MasterPricerAvailabilityFactory.getMasterPricerInstance();
	// The == operator compares identity, so two distinct but equal factories would fail this
	// check.
	assertTrue(factory1 == factory2);
    }
}
