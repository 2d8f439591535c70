/*
 * Groups the fare-driven validation and output suites into one JUnit suite so both can be run as a
 * single test.
 */
package com.dalrotia.ocg.standard.business.faredriven;

import com.dalrotia.ocg.standard.business.faredriven.output.TestSuiteFareDrivenOutput;
import com.dalrotia.ocg.standard.business.faredriven.validation.TestSuiteFareDrivenValidation;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFareDriven extends ExtendedTestSuite {

    /**
     * Default constructor.
     */
    public TestSuiteFareDriven() {
	super();
    }

    /**
     * @return The test to run.
     */
    public static Test suite() {
	// Uses this subclass instead of a plain TestSuite, so the ExtendedTestSuite behaviour applies
	// to the combined run.
	final TestSuite suite = new TestSuiteFareDriven();
	// Validation tests are added first, so they run before the output tests.
	suite.addTest(TestSuiteFareDrivenValidation.suite());
	suite.addTest(TestSuiteFareDrivenOutput.suite());
	return suite;
    }

}
