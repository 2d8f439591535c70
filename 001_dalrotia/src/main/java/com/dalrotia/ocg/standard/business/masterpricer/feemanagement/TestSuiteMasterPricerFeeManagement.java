package com.dalrotia.ocg.standard.business.masterpricer.feemanagement;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This is the JUnit TestSuite class which adds a set of TestCases to itself.
 */
public class TestSuiteMasterPricerFeeManagement extends ExtendedTestSuite {
/**
 * Only the classes added here run through this suite.
 */
public static Test suite() {
    TestSuite suite = new TestSuiteMasterPricerFeeManagement();

    suite.addTest(new TestSuite(TestMasterPricerMarkupDiscount.class));

    return suite;
}
}
