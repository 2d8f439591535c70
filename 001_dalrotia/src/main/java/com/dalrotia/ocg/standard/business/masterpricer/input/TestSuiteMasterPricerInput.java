/*
 * Builds the JUnit 3 suite for the master pricer input update tests by wrapping four test classes,
 * each in its own TestSuite, inside one instance of this ExtendedTestSuite subclass.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteMasterPricerInput extends ExtendedTestSuite {

	public static Test suite() {
		
		final TestSuite suite = new TestSuiteMasterPricerInput();
		
		//Update Core Availability Input
		suite.addTest(new TestSuite(TestCoreAvailabilityInputUpdateService.class));
		suite.addTest(new TestSuite(TestSpecificTimeSameDayHandler.class));
		
		//Update Pricing Options
		suite.addTest(new TestSuite(TestPricingOptionUpdateService.class));
		
		//Update Transportation Availability Preference
		suite.addTest(new TestSuite(TestTransportationAvailabilityPreferenceUpdateService.class));
		
		return suite;
	}
}
