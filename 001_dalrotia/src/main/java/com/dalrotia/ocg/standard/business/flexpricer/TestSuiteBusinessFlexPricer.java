package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;

public class TestSuiteBusinessFlexPricer extends ExtendedTestSuite
{
	/**
	 * Suite for testing Flex Pricer business features
	 * 
	 * @return instance of the TestSuite
	 */
	public static Test suite()
	{

		// Nothing is added to the suite in this method before it is returned.
		return new TestSuiteBusinessFlexPricer();
	}

}
