package com.dalrotia.ocg.standard.business.valuepricer.feemanagement;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This class is used to create all the unit tests TestSuite for business.valuepricer.feemanagement
 */
public class TestSuiteValuePricerFeeManagement extends ExtendedTestSuite {

	/**
	 * This static method collect all the tests in the business valuepricer feemanagement package 
	 * 
	 * @return
	 */
	public static Test suite() {

		// This follows the same pattern as the parent valuepricer suite, which adds this suite.
		TestSuite suite = new TestSuiteValuePricerFeeManagement();


		// Adds all the TestCases of the package to this TestSuite
		suite.addTest(new TestSuite(TestValuePricerMarkupDiscount.class));

		return suite;
	}

}
