package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This class bundles the middleware decode test classes into a test suite.
 */
public class TestSuiteMiddlewareDecode extends ExtendedTestSuite {

    /**
     * This method creates the test suite.
     * 
     * @return the test suite.
     */
    public static Test suite() {
        TestSuite suite = new TestSuiteMiddlewareDecode();

        // Each middleware decode test class is added here so that it runs as part of this suite.
        suite.addTest(new TestSuite(TestAbstractMultipleDecoder.class));
        suite.addTest(new TestSuite(TestMultipleTravellerDecoder.class));

        return suite;
    }
}
