/*
 * Gathers the context builder, site settings and transaction counter test classes into one JUnit 3
 * suite, wrapping each class so all its test methods run under the ExtendedTestSuite container.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.context;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteMgdsPricerContext extends ExtendedTestSuite
{
    public static Test suite()
    {
        TestSuite suite = new TestSuiteMgdsPricerContext();
        suite.addTest(new TestSuite(TestMgdsPricerContextBuilder.class));
        suite.addTest(new TestSuite(TestMgdsPricerSiteSettings.class));
        suite.addTest(new TestSuite(TestMgdsPricerTransactionCounter.class));
        return suite;
    }

}
