/*
 * Builds one JUnit suite for the fare-notes strategy tests: it sets a configuration system
 * property, then adds three test classes in a fixed order.
 */
package com.dalrotia.ocg.standard.business.farenotes.strategy;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteBusinessFareNotesStrategy extends TestSuite
{

	public static Test suite()
	{
		final TestSuite suite = new TestSuiteBusinessFareNotesStrategy();

		// The property is set inside suite(), before any test is added, so it is already in place
		// when the suite's tests run.
		System.setProperty("com.dalrotia.jcp.util.configuration.InitializationClass", TestMgdsContextPricingStrategy.class.getName());

		suite.addTestSuite(TestMgdsContextPricingStrategy.class);
		suite.addTestSuite(TestPartialMGDSContextPricingStrategy.class);
		suite.addTestSuite(TestFaringContextPricingStrategy.class);

		return suite;
	}

}
