package com.dalrotia.ocg.standard.business.masterpricer.subsequent;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * this class builds (runs) the test suite associated to the test case
 * classes here and all the tests of each test case class end up being executed
 * 
 * 
 */
public class TestSuiteMasterPricerSubsequent extends ExtendedTestSuite {

	/**
	 * JUnit 3 runners call this static method. Each TestSuite(Class) collects every test method of
	 * that class.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuiteMasterPricerSubsequent();
		suite.addTest(new TestSuite(TestSubsequentSearchDataBuilder.class));
		suite.addTest(new TestSuite(TestAvailabilityOutputMerger.class));
		return suite;
	}

}
