package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * DESCRIPTION: ============ Test Suite to be used when you run test of Fare.
 * Add your new test class here if you want it to be included into the build.
 */

public class TestSuiteFareFiller extends ExtendedTestSuite
{
	/**
	 * Returns the test suite containing one or more tests.
	 * 
	 * @return the fare filler test suite
	 */
	public static Test suite()
	{
		final TestSuiteFareFiller suite = new TestSuiteFareFiller();

		// add the test cases
		suite.addTest(new TestSuite(TestTripListPriceRequestFiller.class));
		// A class runs in this suite only if it is added here. Each one is wrapped in a TestSuite
		// that collects its test methods.
		suite.addTest(new TestSuite(TestFrequentFlyerAddRedemptionRequestFiller.class));
		return suite;
	}
}
