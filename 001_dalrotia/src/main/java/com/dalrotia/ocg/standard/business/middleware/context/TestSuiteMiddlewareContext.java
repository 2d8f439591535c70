package com.dalrotia.ocg.standard.business.middleware.context;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This class bundles the middleware context test classes into a test suite.
 */
public class TestSuiteMiddlewareContext extends ExtendedTestSuite {

    /**
     * This method creates the test suite.
     * 
     * @return the test suite.
     */
    public static Test suite() {
        TestSuite suite = new TestSuiteMiddlewareContext();

        // Each middleware context test class is added here to run as part of this suite.
        suite.addTest(new TestSuite(TestEntityPath.class));

        return suite;
    }
}
