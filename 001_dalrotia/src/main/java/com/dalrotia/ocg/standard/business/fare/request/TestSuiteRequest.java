package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test Suite for the Fare Request Package unit test
 */
public class TestSuiteRequest extends ExtendedTestSuite
{

    public static Test suite()
    {
        TestSuite suite = new TestSuiteRequest();

        // Only TestPriceRequest is added, so this suite runs that class's tests alone.
        suite.addTest(new TestSuite(TestPriceRequest.class));

        return suite;
    }

}
