/*
 * Groups the fare-driven output tests into one JUnit suite, built as this suite class and holding
 * only the CO2 emission updater test class.
 */
package com.dalrotia.ocg.standard.business.faredriven.output;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test Suite for the Fare Driven output module.
 */
public class TestSuiteFareDrivenOutput extends ExtendedTestSuite {

	public static Test suite() {

		TestSuite suite = new TestSuiteFareDrivenOutput();

		suite.addTestSuite(TestFareDrivenCO2EmissionOutputUpdater.class);

		return suite;
	}

}
