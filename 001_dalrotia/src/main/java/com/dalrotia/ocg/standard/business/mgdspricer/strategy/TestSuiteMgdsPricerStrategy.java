package com.dalrotia.ocg.standard.business.mgdspricer.strategy;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.TestSuite;

public class TestSuiteMgdsPricerStrategy extends ExtendedTestSuite{

	/**
	 * suite method builds the MGDS pricer strategy suite
	 * 
	 * @return TestSuiteMgdsPricerStrategy test suite
	 */
	public static TestSuite suite() {
		// The suite is an instance of this subclass, and it registers only the strategy factory
		// tests.
		TestSuite testSuite = new TestSuiteMgdsPricerStrategy();
		testSuite.addTest(new TestSuite(TestSingleViewStrategyFactory.class));
		return testSuite;
	}
}
