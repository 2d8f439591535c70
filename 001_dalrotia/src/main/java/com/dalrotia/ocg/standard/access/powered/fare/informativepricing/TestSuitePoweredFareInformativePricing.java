/*
 * Groups tests into one JUnit suite through the static suite method; only the suite returned by
 * TestSuiteInformativePricingRequest.suite() is added.
 */
package com.dalrotia.ocg.standard.access.powered.fare.informativepricing;

import com.dalrotia.ocg.standard.access.powered.fare.informativepricing.request.TestSuiteInformativePricingRequest;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuitePoweredFareInformativePricing extends ExtendedTestSuite {

    public static Test suite() {
        TestSuite suite = new TestSuitePoweredFareInformativePricing();
        suite.addTest(TestSuiteInformativePricingRequest.suite());
        return suite;
    }

}
