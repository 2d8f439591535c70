package com.dalrotia.ocg.standard.business.multiplepricing;

import com.dalrotia.ocg.standard.business.multiplepricing.todictionary.TestTripListMultiplePricingSolutionDataMapBuilder;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * 
 * This class is the test suite for MultiplePricing unit test classes.
 * 
 */
public class TestSuiteBusinessMultiplePricing extends ExtendedTestSuite{

    /**
     * Return the suite of MultiplePricing tests.
     * 
     * @return the suite of tests.
     */
    public static Test suite() {
        // Built as this ExtendedTestSuite subclass rather than a plain TestSuite, so that base
        // class's behaviour applies to the added tests.
        TestSuite suite = new TestSuiteBusinessMultiplePricing();
        // Only this class is registered; other test classes in the package run through this suite
        // only once added here.
        suite.addTest(new TestSuite(TestTripListMultiplePricingSolutionDataMapBuilder.class));
        return suite;
    }
}
