/*
 * Builds a JUnit 3 suite that runs the fare service tests registered in suite(). These are seven
 * test classes from the award subpackage plus two from this package, the flight-information test
 * and the infant price nullification test. A test class in this package runs with this suite only
 * if it is added here.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.services.award.TestAwardFareCalculationService;
import com.dalrotia.ocg.standard.business.fare.services.award.TestItineraryMilesCostService;
import com.dalrotia.ocg.standard.business.fare.services.award.TestRebookingOCSetterCommand;
import com.dalrotia.ocg.standard.business.fare.services.award.TestSetterCommand;
import com.dalrotia.ocg.standard.business.fare.services.award.TestSetterCommandFactory;
import com.dalrotia.ocg.standard.business.fare.services.award.TestTaxesInMilesService;
import com.dalrotia.ocg.standard.business.fare.services.award.TestUserMilesValidationService;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFareServices extends ExtendedTestSuite {

	public static Test suite() {
		// The suite is an instance of this ExtendedTestSuite subclass rather than a plain
		// TestSuite, so behaviour from ExtendedTestSuite applies to every class added below.
		TestSuite suite = new TestSuiteFareServices();

        suite.addTestSuite(TestItineraryMilesCostService.class);
        suite.addTestSuite(TestUserMilesValidationService.class);
        suite.addTestSuite(TestSetterCommand.class);
        suite.addTestSuite(TestSetterCommandFactory.class);
        suite.addTestSuite(TestRebookingOCSetterCommand.class);
        suite.addTestSuite(TestAwardFareCalculationService.class);
        suite.addTestSuite(TestTaxesInMilesService.class);
        suite.addTestSuite(TestFlifoService.class);
        suite.addTestSuite(TestNullifyInfantPriceService.class);
		return suite;
	}

}
