/*
 * Builds one test suite from the orchestrated availability process tests and the two special-case
 * test classes, so they run together.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase.TestAlternativeConnectorSpecialCase;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase.TestMultiAirportLookupSpecialCase;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteAvailabilityProcess extends ExtendedTestSuite {

	/**
	 * Each class is wrapped in its own TestSuite, which collects that class's test methods.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuiteAvailabilityProcess();
		suite.addTest(new TestSuite(TestOrchestratedAvailabilityProcess.class));
		suite.addTest(new TestSuite(TestAlternativeConnectorSpecialCase.class));
		suite.addTest(new TestSuite(TestMultiAirportLookupSpecialCase.class));
		return suite;
	}

}
