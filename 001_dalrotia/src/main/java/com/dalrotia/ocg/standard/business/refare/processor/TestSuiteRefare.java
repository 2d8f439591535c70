/*
 * Groups the refare pre- and post-processor test cases into one JUnit 3 suite, built as a
 * TestSuiteRefare so its ExtendedTestSuite base applies; suite() is the static hook JUnit runners
 * look for.
 */
package com.dalrotia.ocg.standard.business.refare.processor;

import com.dalrotia.ocg.standard.business.refare.refaretoroundtrip.TestRefareToRoundTripPreProcessor;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * A test suite for running all test cases for the Refare module
 */
public class TestSuiteRefare extends ExtendedTestSuite {
	public static Test suite() {
		TestSuite suite = new TestSuiteRefare();
		suite.addTest(new TestSuite(TestRefareToRoundTripPreProcessor.class));
		suite.addTest(new TestSuite(TestRefareToRoundTripPostProcessor.class));
		return suite;
	}
}
