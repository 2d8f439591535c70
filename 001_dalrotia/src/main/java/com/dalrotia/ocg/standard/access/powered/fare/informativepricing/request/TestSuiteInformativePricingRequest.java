/*
 * Builds a JUnit 3 suite for the informative pricing request tests by wrapping each listed test
 * class in its own TestSuite. JUnit finds the test methods of each class by reflection, so a
 * method added to one of these classes joins the run with no change here.
 */
package com.dalrotia.ocg.standard.access.powered.fare.informativepricing.request;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.TestInformativePricingRequestCurrency;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.TestInformativePricingRequestFareType;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.TestInformativePricingRequestGeneralFormOfPayment;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.TestInformativePricingRequestHeader;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.TestInformativePricingRequestItinerary;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.TestInformativePricingRequestPricingOptions;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.TestInformativePricingRequestTaxExempt;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.TestInformativePricingRequestTravellerGroup;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * @hidden
 * 
 * Test suite for &quot;InformativePricingWithoutPNR&quot; API request from the
 * OCG.
 * 
 */
public class TestSuiteInformativePricingRequest extends ExtendedTestSuite {
    /**
     * @hidden
     * 
     * Return a test suite with test cases for the InformativePricingWithoutPNR
     * API request.
     * 
     * @return test suite with InformativePricingWithoutPNR request tests
     */
    public static Test suite() {
        // The outer suite is an instance of this class, so whatever ExtendedTestSuite adds applies
        // to the whole run.
        TestSuite suite = new TestSuiteInformativePricingRequest();

        // Classes run in the order they are added. The suite holds exactly these eight classes,
        // all from the oneaxml request package, so any other test class must be added here to run
        // with them.
        suite.addTest(new TestSuite(TestInformativePricingRequestHeader.class));
        suite
                .addTest(new TestSuite(
                        TestInformativePricingRequestCurrency.class));
        suite.addTest(new TestSuite(
                TestInformativePricingRequestFareType.class));
        suite
                .addTest(new TestSuite(
                        TestInformativePricingRequestTaxExempt.class));
        suite
                .addTest(new TestSuite(
                        TestInformativePricingRequestTravellerGroup.class));
        suite
                .addTest(new TestSuite(
                        TestInformativePricingRequestPricingOptions.class));
        suite.addTest(new TestSuite(
                TestInformativePricingRequestItinerary.class));
        suite
                .addTest(new TestSuite(
                        TestInformativePricingRequestGeneralFormOfPayment.class));
        // The filled suite is handed to the caller, such as a JUnit runner. Nothing runs here.
        return suite;
    }
}
