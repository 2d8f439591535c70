package com.dalrotia.ocg.standard.business.farecommon.filter;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test suite class for the objects in this package.
 * 
 */
public class TestSuiteFilter extends ExtendedTestSuite {

    /**
     * Generates the test suite for all test cases in this package.
     * 
     * @return a JUnit suite for the test cases in the package of this suite.
     */
    public static Test suite() {
        TestSuite suite = new TestSuite();

        // Only TestAirlineFilterTool is registered; other test classes in this package run here
        // only if added.
        suite.addTest(new TestSuite(TestAirlineFilterTool.class));

        return suite;
    }

}
