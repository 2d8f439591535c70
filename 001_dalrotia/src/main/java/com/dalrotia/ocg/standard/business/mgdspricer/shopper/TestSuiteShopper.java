/*
 * Gathers nine shopper test classes into one JUnit 3 suite so they can be run together, and each
 * addTestSuite call pulls in every test method of its class.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteShopper {

	public static Test suite() {
		// The suite uses this class's fully qualified name as its display name.
		TestSuite suite = new TestSuite(TestSuiteShopper.class.getName());
		suite.addTestSuite(TestFareSelectionGroupingMatcher.class);
		suite.addTestSuite(TestFareAvailSolutionMatcher.class);
		suite.addTestSuite(TestFaresByFareFamily.class);
		suite.addTestSuite(TestFareSelectionMatcher.class);
		suite.addTestSuite(TestProposedElementGroupHelper.class);
		suite.addTestSuite(TestCombiningAvailabilitySolutionList.class);
		suite.addTestSuite(TestElementHelper.class);
		suite.addTestSuite(TestFDOProposalBuilder.class);
		suite.addTestSuite(TestAvailaiblityAlgorithmProcessor.class);
		return suite;
	}
		
}
