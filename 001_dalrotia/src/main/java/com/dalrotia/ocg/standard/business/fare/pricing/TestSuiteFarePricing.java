/*
 * Gathers TestRetrieveAndBookPricing into one ExtendedTestSuite, so that the fare pricing tests
 * can be run together as a JUnit suite.
 */
package com.dalrotia.ocg.standard.business.fare.pricing;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFarePricing extends ExtendedTestSuite
{

    public static Test suite()
    {

        TestSuite suite = new TestSuiteFarePricing();
        suite.addTestSuite(TestRetrieveAndBookPricing.class);
        return suite;

    }

}
