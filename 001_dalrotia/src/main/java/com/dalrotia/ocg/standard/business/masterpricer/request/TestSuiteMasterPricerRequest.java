package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Overall tests of the classes in the package
 */
public class TestSuiteMasterPricerRequest extends ExtendedTestSuite {

	/**
	 * Create the list of all tests to run
	 * 
	 * @return The test suite of all tests of the package
	 */
	public static Test suite() {
		// The suite is built as the ExtendedTestSuite subclass rather than a plain TestSuite.
		TestSuite suite = new TestSuiteMasterPricerRequest();

		// Test the entry point of building the MasterPricer API query
		suite.addTest(new TestSuite(TestMasterPricerAPIRequestImpl.class));

		// Test the handling of PTC discounts
		suite.addTest(new TestSuite(TestMasterPricerPTCdiscounts.class));

		// Test price schemes
		suite.addTest(new TestSuite(TestMasterPricerPriceScheme.class));

		// Test cabin type / PTC matrix
		suite.addTest(new TestSuite(TestMasterPricerCabinType.class));

		// Test ITA Precheck inputs
		suite.addTest(new TestSuite(TestMasterPricerITAPrecheckAPIRequestOptions.class));

		// Test Currency conversion fare search options
		suite.addTest(new TestSuite(TestMasterPricerCurrencyConversionFareOptions.class));

		// Each class is wrapped in a TestSuite so that all of its test methods are run.
		return suite;

	}
}
