package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This is a JUnit test suite containing the fare datacheck tests.
 */
public class TestSuiteFareDatacheck extends ExtendedTestSuite {
    
    /**
     * Default constructor
     *
     * Doesn't do anything except calling the super class' constructor (the
     * parent class of this class is ExtendedTestSuite)
     */
    public TestSuiteFareDatacheck() {
        super();
    }
    
    /**
     * Setups our test suite
     * 
     * @return the Test object
     */
    public static Test suite() {
        // Building the suite as this class means ExtendedTestSuite's behaviour applies to every
        // test added to it.
        TestSuite suite = new TestSuiteFareDatacheck();

        // Each TestSuite(Class) collects the public test methods of that class. A test class in
        // this package runs here only if it is added to this list.
        suite.addTest(new TestSuite(TestExcludedRouteCheck.class));   
        suite.addTest(new TestSuite(TestTaxExemptionDataCheck.class));
        suite.addTest(new TestSuite(TestRedemptionMilesCostCheck.class));
        suite.addTest(new TestSuite(TestPromotionCodeDataCheck.class));
        suite.addTest(new TestSuite(TestDirectFareInputCheck.class));
        suite.addTest(new TestSuite(TestBookedTripCheck.class));
        suite.addTest(new TestSuite(TestElementUpdateCheck.class));
        suite.addTest(new TestSuite(TestSliceAndDiceInfoCheckUtilities.class));
        suite.addTest(new TestSuite(TestSliceAndDiceInfoCheck.class));

        return suite;
    }
}
