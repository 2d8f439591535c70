/*
 * Gathers the master pricer validation tests into one suite by wrapping each test class in a JUnit
 * TestSuite, which collects its public test methods. The classes are added in the order shown: the
 * availability and settings validators first, then the precheck and currency conversion checks.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test Suite for Master Pricer validation
 */

public class TestSuiteMasterPricerValidation extends ExtendedTestSuite {

	/**
	 * @return Test
	 */
	public static Test suite() {
		TestSuite suite = new TestSuiteMasterPricerValidation();

		suite.addTest(new TestSuite(TestMasterPricerCoreAvailabilityInputDeltaValidator.class));
		suite.addTest(new TestSuite(TestMasterPricerRequestedDatesSequenceValidator.class));
		suite.addTest(new TestSuite(TestMasterPricerFareSelectionValidator.class));
		suite.addTest(new TestSuite(TestMasterPricerTransportationElementAvailabilityPreferenceValidator.class));

		suite.addTest(new TestSuite(TestITAPrecheckValidation.class));
		suite.addTest(new TestSuite(TestFareConversionCurrencyCodeValidation.class));

		return suite;
	}
}
