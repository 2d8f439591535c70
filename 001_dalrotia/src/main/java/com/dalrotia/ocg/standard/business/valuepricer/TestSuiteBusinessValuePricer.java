package com.dalrotia.ocg.standard.business.valuepricer;

import com.dalrotia.ocg.standard.business.valuepricer.feemanagement.TestSuiteValuePricerFeeManagement;
import com.dalrotia.ocg.standard.business.valuepricer.filter.TestFilterProcessor;
import com.dalrotia.ocg.standard.business.valuepricer.init.TestValuePricerObjectModelInit;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This class is used to create all the unit tests TestSuite for business.valuepricer
 */
public class TestSuiteBusinessValuePricer extends ExtendedTestSuite {

	/**
	 * This static method collect all the tests in the business valuepricer package 
	 * 
	 * @return
	 */
	public static Test suite() {

		// The suite is created as this ExtendedTestSuite subclass rather than a plain TestSuite,
		// and sub-suites and test classes are added to it below.
		TestSuite suite = new TestSuiteBusinessValuePricer();


		// Adds all the sub TestSuites of the package to this TestSuite
		suite.addTest(TestSuiteValuePricerFeeManagement.suite());


		// Adds all the TestCases of the package to this TestSuite
		suite.addTestSuite(TestFilterProcessor.class);
		// addTestSuite collects every test method of the given class.
		suite.addTestSuite(TestValuePricerObjectModelInit.class);
		
		return suite;
	}

}
