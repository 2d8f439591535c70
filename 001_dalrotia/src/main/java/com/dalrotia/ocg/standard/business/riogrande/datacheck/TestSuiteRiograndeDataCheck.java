package com.dalrotia.ocg.standard.business.riogrande.datacheck;

import com.dalrotia.ocg.standard.business.riogrande.datacheck.decode.TestDecodePreferredAirlines;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.input.TestSuiteRiograndeDataCheckInput;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Aggregates all test for the Rio Grande datacheck classes.
 */
public class TestSuiteRiograndeDataCheck extends ExtendedTestSuite
{
	/**
	 * Returns the test suite.
	 * 
	 * @return the test suite
	 */
	public static Test suite()
	{

		// Tests run in the order added: the decode test class first, then the nested input suite
		// built by its own suite() method.
		TestSuite suite = new TestSuiteRiograndeDataCheck();

		suite.addTest(new TestSuite(TestDecodePreferredAirlines.class));
		suite.addTest(TestSuiteRiograndeDataCheckInput.suite());

		return suite;
	}
}
