package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Suite for ExtendedTestCase classes in the fare.output.reprice package.
 */
public class FareStandardAccessRepriceOutputSuite extends ExtendedTestCase{

    /**
     * Generate the suite to run the ExtendedTestCase tests in the
     * fare.output.reprice package.
     *
     * @return a test for the fare output reprice package
     */
    public static Test suite() {
        TestSuite suite = new TestSuite("Test for com.dalrotia.ocg.standard.access.standard.fare.output.reprice");
        // $JUnit-BEGIN$
        suite.addTestSuite(TestRepriceItineraryResponseImpl.class);
        // Only the classes registered between the JUnit markers run through this suite, so a new
        // test class in this package must be added here to be picked up.
        suite.addTestSuite(TestAutomaticReissueInfo.class);
        // $JUnit-END$
        return suite;
    }

}
