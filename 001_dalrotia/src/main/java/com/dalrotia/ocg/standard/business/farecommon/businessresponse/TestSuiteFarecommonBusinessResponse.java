package com.dalrotia.ocg.standard.business.farecommon.businessresponse;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The test suite for the farecommon business response tests.
 */
public class TestSuiteFarecommonBusinessResponse extends ExtendedTestSuite
{
    /**
     * Returns the test suite with the tests.
     * 
     * @return the test suite with the tests.
     */
    public static Test suite()
    {
        TestSuite suite = new TestSuiteFarecommonBusinessResponse();

        // Only TestFlowSignature runs through this suite. Other test classes must be added here
        // with addTestSuite to be included.
        suite.addTestSuite(TestFlowSignature.class);

        return suite;
    }
}
