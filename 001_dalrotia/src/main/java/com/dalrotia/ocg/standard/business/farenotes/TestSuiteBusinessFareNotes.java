/*
 * Gathers the fare notes business tests into one JUnit 3 suite. Three test classes are added
 * directly by class, and the strategy tests are brought in through their own nested suite method.
 */
package com.dalrotia.ocg.standard.business.farenotes;

import com.dalrotia.ocg.standard.business.farenotes.data.TestFareNotes;
import com.dalrotia.ocg.standard.business.farenotes.factory.TestFareNotesContextPricingFactory;
import com.dalrotia.ocg.standard.business.farenotes.strategy.TestSuiteBusinessFareNotesStrategy;
import com.dalrotia.ocg.standard.business.farenotes.util.TestFareNotesUtils;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteBusinessFareNotes extends TestSuite {

	public static Test suite() {
		TestSuite suite = new TestSuiteBusinessFareNotes();
		
		// addTestSuite builds a suite from each class's test methods, and the tests run in the
		// order they are added here.
		suite.addTestSuite(TestFareNotes.class);
		suite.addTestSuite(TestFareNotesContextPricingFactory.class);
		suite.addTestSuite(TestFareNotesUtils.class);
		
		// added suite for the strategy pattern
		suite.addTest(TestSuiteBusinessFareNotesStrategy.suite());

		return suite;
	}	
}
