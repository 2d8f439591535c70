/*
 * Builds the top-level MGDS pricer suite. The nested suites for context, settings, strategy,
 * processor and shopper come from their own suite() methods through addTest. Single test classes
 * are added with addTestSuite, which collects their test methods by reflection, just as wrapping
 * them in a new TestSuite does.
 */
package com.dalrotia.ocg.standard.business.mgdspricer;

import com.dalrotia.ocg.standard.business.mgdspricer.context.TestSuiteMgdsPricerContext;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.TestSuiteMgdsPricerProcessor;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.TestSuiteMgdsPricerSettings;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.TestSuiteShopper;
import com.dalrotia.ocg.standard.business.mgdspricer.strategy.TestSuiteMgdsPricerStrategy;
import com.dalrotia.ocg.standard.business.mgdspricer.validation.TestMgdsPricerFareSelectionValidator;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteBusinessMgdsPricer extends ExtendedTestSuite {

	/**
	 * @return Test
	 */
	public static Test suite() {
		TestSuite suite = new TestSuiteBusinessMgdsPricer();
        // Nested suites run in the order they are added, so context and settings tests come before
        // strategy and processor tests.
        suite.addTest(TestSuiteMgdsPricerContext.suite());
        suite.addTest(TestSuiteMgdsPricerSettings.suite());
        suite.addTest(TestSuiteMgdsPricerStrategy.suite());
        suite.addTest(TestSuiteMgdsPricerProcessor.suite());

		suite.addTestSuite(TestMgdsPricerFareSelectionValidator.class);
		
		suite.addTestSuite(TestProcessMgdsSingleView.class);

		suite.addTest(TestSuiteShopper.suite());
		
		suite.addTestSuite(TestProcessMgdsSingleView.class);

		return suite;
	}

}
