/*
 * Builds the JUnit 3 suite for the pricing process package from eleven test classes, one of them
 * from the datacheck package. The classes run in the order they are added.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.business.fare.datacheck.TestTaxExemptionDataCheck;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

@SuppressWarnings("serial")
public class TestSuiteFarePricingProcess extends ExtendedTestSuite {

    public static Test suite() {

        // A suite subclass is used so that the suite gets the behaviour of ExtendedTestSuite.
        TestSuite suite = new TestSuiteFarePricingProcess();

        // Each TestSuite built from a class collects that class's public test methods.
        suite.addTest(new TestSuite(TestFareCommandsAndOptions.class));
        suite.addTest(new TestSuite(TestTaxExemptionProfileSolver.class));
        suite.addTest(new TestSuite(TestTaxExemptionDataCheck.class));
        suite.addTest(new TestSuite(TestDiscountPaxSolver.class));
        suite.addTest(new TestSuite(TestFareCommandInImpl.class));
        suite.addTest(new TestSuite(TestCorporateCodeGlobalList.class));
        suite.addTest(new TestSuite(TestOBFeeSolver.class));
        suite.addTest(new TestSuite(TestAirPricing.class));
        suite.addTest(new TestSuite(TestExtendedParameterGlobalList.class));
        suite.addTest(new TestSuite(TestPtcDiscountCodeGlobalList.class));
        suite.addTest(new TestSuite(TestBookedItineraryPricingRequester.class));
        return suite;
    }
}
