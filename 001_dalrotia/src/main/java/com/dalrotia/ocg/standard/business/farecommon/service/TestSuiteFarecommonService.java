/*
 * Groups five farecommon service test classes, including the blacklist cache loader and service
 * tests, into one JUnit 3 style suite.
 */
package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.standard.business.farecommon.service.blacklist.TestBlacklistedCarriersCacheLoader;
import com.dalrotia.ocg.standard.business.farecommon.service.blacklist.TestBlacklistedCarriersService;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFarecommonService extends ExtendedTestSuite {

    /**
     * JUnit 3 runners look up this static suite() method, so a test class runs as part of this
     * suite only once it is added here.
     */
    public static Test suite() {
	TestSuite suite = new TestSuiteFarecommonService();
	suite.addTestSuite(TestFareCacheService.class);
	suite.addTestSuite(TestCabinSwitchWarningService.class);
	suite.addTestSuite(TestBlacklistedCarriersCacheLoader.class);
    suite.addTestSuite(TestBlacklistedCarriersService.class);
    suite.addTestSuite(TestCO2EmissionCalculationService.class);

	return suite;
    }
}
