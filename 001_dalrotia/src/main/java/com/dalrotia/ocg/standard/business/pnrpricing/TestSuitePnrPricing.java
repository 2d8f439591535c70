package com.dalrotia.ocg.standard.business.pnrpricing;

import com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.TestSuitePnrPricingStrategy;
import com.dalrotia.ocg.standard.business.pnrpricing.datacheck.TestPricePnrWithBookingClassCheck;
import com.dalrotia.ocg.standard.business.pnrpricing.todictionary.TestSuitePnrpricingTodictionary;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This class is the test suite for PnrPricing unit test classes.
 */
public class TestSuitePnrPricing extends ExtendedTestSuite {

    /**
     * Return the suite of PnrPricing tests.
     * 
     * @return the suite of tests.
     */
    public static Test suite() {
        // A plain TestSuite, not the ExtendedTestSuite subclass, is the container here.
        TestSuite suite = new TestSuite("Test for com.dalrotia.ocg.standard.business.pnrpricing");

		// This class is added directly, while the other two bring in their own ready-built suites.
		suite.addTestSuite(TestPricePnrWithBookingClassCheck.class);
        suite.addTest(TestSuitePnrPricingStrategy.suite());
        suite.addTest(TestSuitePnrpricingTodictionary.suite());
        return suite;
    }

}
