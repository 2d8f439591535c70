/*
 * Builds a JUnit 3 style suite for the adaptor package; runners look up the static suite() method,
 * which here wraps the input updater tests only.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor;

import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.updateinput.TestAirAvailInputUpdater;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteAirAvailabilityAdaptor extends ExtendedTestSuite {
    public static Test suite() {
	TestSuite ts = new TestSuiteAirAvailabilityAdaptor();
	
	ts.addTest(new TestSuite(TestAirAvailInputUpdater.class));
	
	return ts;
    }
}
