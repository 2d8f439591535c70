package com.dalrotia.ocg.standard.business.fare.servicefee;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * TestSuite for the {@link com.dalrotia.ocg.standard.business.fare.servicefee package}.
 * 
 */
public class TestSuiteServiceFeeManager extends ExtendedTestSuite {
    /**
     * Creates and return the test suite
     * 
     * @return the test suite
     */
    public static Test suite() {
        // Only TestServiceFeeManager is added, so running this suite runs that class's tests
        // alone.
        TestSuite suite = new TestSuiteServiceFeeManager();
        suite.addTestSuite(TestServiceFeeManager.class);
        return suite;
    }
}
