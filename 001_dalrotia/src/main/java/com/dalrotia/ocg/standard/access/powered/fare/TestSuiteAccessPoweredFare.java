package com.dalrotia.ocg.standard.access.powered.fare;

import com.dalrotia.ocg.standard.access.powered.fare.common.TestSuitePoweredFareCommon;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.TestSuitePoweredFareFlexPricer;
import com.dalrotia.ocg.standard.access.powered.fare.informativepricing.TestSuitePoweredFareInformativePricing;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.TestSuitePoweredFareMasterPricer;
import com.dalrotia.ocg.standard.access.powered.fare.ticketreference.TestTicketReferenceCommandImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/** Contains all the test of the package fare driven and master pricer powered accesses. */
public class TestSuiteAccessPoweredFare extends ExtendedTestSuite {

    /**
     * Creates the test suite.
     * 
     * @return The test suite.
     */
    public static Test suite() {

        // JUnit runs nested suites in the order they are added: common, FD, MP, informative
        // pricing, then the two single-class suites.
        TestSuite suite = new TestSuiteAccessPoweredFare();

        // Add the tests of common fields to FD and MP.
        suite.addTest(TestSuitePoweredFareCommon.suite());

        // Add the tests of the FD part.
        suite.addTest(TestSuitePoweredFareFlexPricer.suite());

        // Add the tests of the MP part.
        suite.addTest(TestSuitePoweredFareMasterPricer.suite());
        
        // Add the tests of the InformativePricing part
        suite.addTest(TestSuitePoweredFareInformativePricing.suite());

        // Add a test for the retrieve response object
        suite.addTest(new TestSuite(TestRetrieveResponseImpl.class));
        
        // Add a test for the ticket reference command object
        suite.addTest(new TestSuite(TestTicketReferenceCommandImpl.class));

        return suite;
    }
}
