/*
 * Collects tests of this package into one JUnit 3 style suite through the static suite() method,
 * adding five test classes to an instance of this suite class.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * 
 *	TestCase for com.dalrotia.ocg.standard.business.farecommon.init package
 */
public class TestSuiteFarecommonInit extends ExtendedTestSuite {

    /**
     * Builds the suite of tests of this package
     */
    public static Test suite() {
        // The suite is created as this subclass of ExtendedTestSuite rather than a plain
        // TestSuite, so any behaviour of that base class applies to the tests added.
        final TestSuite suite = new TestSuiteFarecommonInit();
        suite.addTestSuite(TestMilesCostCatalogInitImpl.class);
        suite.addTestSuite(TestDateRangeInitImpl.class);
        suite.addTestSuite(TestTripListInitImpl.class);
        suite.addTestSuite(TestAmountInitImpl.class);
        suite.addTestSuite(TestElementActionGroupInitImpl.class);
        return suite;
    }
}
