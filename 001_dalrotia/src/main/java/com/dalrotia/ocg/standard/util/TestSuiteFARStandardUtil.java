package com.dalrotia.ocg.standard.util;

import com.dalrotia.ocg.standard.access.mgds.fare.output.flightprice.TestFlightPriceResponseImpl;
import com.dalrotia.ocg.standard.util.fare.TestFareTools;
import com.dalrotia.ocg.standard.util.fare.extern.TestFlowSignatureConverter;
import com.dalrotia.ocg.standard.util.toolsManager.TestLocalToGMTDateService;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Tests for FAR.
 * 
 */
public class TestSuiteFARStandardUtil extends ExtendedTestSuite {// NOPMD is similar to all other test suite used in that project

	/**
	 * TestSuite JUnit for the standard util tests.
	 * 
	 * @return the suite of tests being testsed
	 */
	public static Test suite() {
		// The suite is built as this class so it gets what ExtendedTestSuite adds. addTest(new
		// TestSuite(X.class)) and addTestSuite(X.class) register a test class in the same way.
		final TestSuite suite = new TestSuiteFARStandardUtil();
		suite.addTest(new TestSuite(TestFlowSignatureConverter.class));
		suite.addTestSuite(TestFareTools.class);

		suite.addTest(new TestSuite(TestLocalToGMTDateService.class));
		suite.addTestSuite(TestFlightPriceResponseImpl.class);
		return suite;
	}

}
