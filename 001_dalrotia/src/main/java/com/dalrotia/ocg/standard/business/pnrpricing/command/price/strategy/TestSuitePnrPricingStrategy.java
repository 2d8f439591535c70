package com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * 
 * TestSuitePnrPricingStrategy is the test suite for the
 * com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy package.
 */
public class TestSuitePnrPricingStrategy extends ExtendedTestSuite {

	/**
	 * Returns suite of test cases.
	 * 
	 * @return a not null TestSuite containing all test cases of this package
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite(
				"Test for com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy");

		// Only the JUnit 3 test case is added. The annotated JUnit 4 test classes in this package
		// are not run by this suite.
		suite.addTestSuite(TestPnrItineraryAndBookPricingStrategy.class);
		return suite;
	}
}
