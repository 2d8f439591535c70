package com.dalrotia.ocg.standard.business.travelshopper;

import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.TestSuiteBasicOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.TestSuiteAvailabilityProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.TestSuiteAvailabilityValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview.TestPricingRequestUpdater;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test suite for business travel shopper package.
 */
public class TestSuiteBusinessTravelShopper extends ExtendedTestSuite {

    /**
     * Returns all the tests included in this test suite. If a test case is added to this package, its test suite must be
     * added to this method.
     *
     * @return The tests included in this test suite.
     */
    public static Test suite() {
        // Tests run in the order they are added. A test case class is wrapped in a plain
        // TestSuite, and a suite is added through its own suite() method.
        final TestSuite suite = new TestSuiteBusinessTravelShopper();
        // Add the needed test suites/cases

        // core
        suite.addTest(TestSuiteAvailabilityProcess.suite());
        
        // orchestrators
        suite.addTest(TestSuiteBasicOrchestrator.suite());

        // processes
        suite.addTest(TestSuiteAvailabilityValidator.suite());
        
        // pricing review
        suite.addTest(new TestSuite(TestPricingRequestUpdater.class));

        // Any new test suite or test case in this package has to be added above, or it never runs
        // from here.
        return suite;
    }

}
