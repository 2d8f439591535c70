/*
 * Bundles the market-specific settings tests and the tax settings tests into one JUnit suite,
 * returned by the static suite() method that JUnit 3 runners look for.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.settings;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteMgdsPricerSettings extends ExtendedTestSuite {

	public static Test suite() {
		TestSuite suite = new TestSuiteMgdsPricerSettings();
		suite.addTest(new TestSuite(TestMarketSpecificSettings.class));		
		suite.addTest(new TestSuite(TestTaxSettings.class));		
		return suite;
	}

}
