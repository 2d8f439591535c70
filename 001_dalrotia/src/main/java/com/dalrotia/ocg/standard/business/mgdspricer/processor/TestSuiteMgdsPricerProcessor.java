/*
 * Builds a JUnit 3 suite that runs every test method of TestAvailabilityOutputUpdater.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.TestSuite;

public class TestSuiteMgdsPricerProcessor extends ExtendedTestSuite
{
    public static TestSuite suite()
    {
        TestSuite suite = new TestSuiteMgdsPricerProcessor();
        suite.addTest(new TestSuite(TestAvailabilityOutputUpdater.class));

        return suite;
    }
}
