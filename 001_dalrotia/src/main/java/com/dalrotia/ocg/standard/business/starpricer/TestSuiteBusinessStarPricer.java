/*
 * Groups three star pricer test classes into one JUnit 3 suite: suite() creates an instance of
 * this class and adds a TestSuite built from each test class, in the order validation, panel
 * filler, request implementation.
 */
package com.dalrotia.ocg.standard.business.starpricer;

import com.dalrotia.ocg.standard.business.starpricer.frompnr.filler.TestStarPricerFromPNRPanelFiller;
import com.dalrotia.ocg.standard.business.starpricer.frompnr.validation.TestStarPricerFromPNRValidation;
import com.dalrotia.ocg.standard.business.starpricer.request.TestStarPricerRequestImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteBusinessStarPricer
        extends ExtendedTestSuite {

    public static Test suite() {
        // The container is an instance of this class rather than a plain TestSuite.
        TestSuite suite = new TestSuiteBusinessStarPricer();

        suite.addTest(new TestSuite(TestStarPricerFromPNRValidation.class));
        suite.addTest(new TestSuite(TestStarPricerFromPNRPanelFiller.class));
        suite.addTest(new TestSuite(TestStarPricerRequestImpl.class));
        return suite;
    }
}
