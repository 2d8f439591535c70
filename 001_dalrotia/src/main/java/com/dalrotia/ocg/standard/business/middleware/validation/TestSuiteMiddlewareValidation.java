/*
 * Groups six middleware validator test classes into one JUnit 3 suite. The static suite() method,
 * which JUnit runners look up, wraps each class in a TestSuite that runs all of that class's test
 * methods.
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test suite for middleware validation.
 */
public class TestSuiteMiddlewareValidation extends ExtendedTestSuite {

    /** Tests: suite
     * @return test
     */
    public static Test suite() {
        // create the suite
        TestSuite suite = new TestSuiteMiddlewareValidation();
        // add tests
        suite.addTest(new TestSuite(TestDepartureLocationValidator.class));
        // The requested transportation element tests run as the second group; each of their
        // methods gets its own instance, which resets the shared mock clock.
        suite.addTest(new TestSuite(TestRequestedTransportationElementValidator.class));
        suite.addTest(new TestSuite(TestRequestedTransportationElementGroupValidator.class));
        suite.addTest(new TestSuite(TestTravellerGroupValidator.class));
        suite.addTest(new TestSuite(TestSuppliersValidator.class));
        suite.addTest(new TestSuite(TestCoreAvailabilityInputValidator.class));
        return suite;
    }

}
