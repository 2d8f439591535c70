package com.dalrotia.ocg.standard.access.powered.fare.masterpricer;

import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.TestMasterPricerAPIMessageParsing;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The suite containing every unit testcase in this package
 * 
 */
public class TestSuitePoweredFareMasterPricer extends ExtendedTestSuite {

    /**
     * Creates and return an instance of {@link TestSuitePoweredFareMasterPricer}
     * with all unit testcases in this package to be run.
     */
    public static Test suite() {
        // Only the test classes added below are run by this suite.
        TestSuite suite = new TestSuitePoweredFareMasterPricer();
        // add test classes below
        
        suite.addTest(new TestSuite(TestMasterPricerAPIMessageParsing.class));
        
        // Test classes not added above, such as TestMasterPricerParserCommandFaresImpl, are not
        // part of this suite.
        return suite;
    }
}
