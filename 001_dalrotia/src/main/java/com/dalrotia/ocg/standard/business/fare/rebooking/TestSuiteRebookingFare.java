/*
 * Gathers the rebooking fare unit tests into one JUnit suite, so the package's tests can be run
 * together through the static suite() method.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking;

import com.dalrotia.ocg.standard.business.fare.rebooking.services.TestAbstractBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.TestDynamicRebookFeeService;
import com.dalrotia.ocg.standard.business.fare.rebooking.util.TestAbstractBalanceHelper;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Provide the Test suite class for rebooking package
 */
public class TestSuiteRebookingFare extends ExtendedTestSuite {

    /**
     * Get the RebookingFare test suite.
     * 
     * @return TestSuite.
     */
    public static Test suite() {
        // The suite is an instance of this class itself, so it carries whatever ExtendedTestSuite
        // adds around the tests it runs.
        ExtendedTestSuite l_suite = new TestSuiteRebookingFare();

        // Each JUnit TestSuite built from a class collects that class's public test methods, and
        // the added suites run in this order.
        l_suite.addTest(new TestSuite(TestProcessRebookingFare.class));
        l_suite.addTest(new TestSuite(TestAbstractBalanceService.class));
        l_suite.addTest(new TestSuite(TestDynamicRebookFeeService.class));
        l_suite.addTest(new TestSuite(TestAbstractBalanceHelper.class));
        return l_suite;
    }
}
