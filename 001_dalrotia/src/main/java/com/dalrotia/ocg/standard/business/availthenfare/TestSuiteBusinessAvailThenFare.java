package com.dalrotia.ocg.standard.business.availthenfare;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * <p>
 * Suite is the test suite to proceed to all tests in this package
 *
 */
public class TestSuiteBusinessAvailThenFare extends ExtendedTestSuite {


    public static Test suite() {
        TestSuite suite = new TestSuiteBusinessAvailThenFare();

        // Runs every public test method of TestProcessAvailThenFareNew; other classes in the
        // package are not included.
        suite.addTest(new TestSuite(TestProcessAvailThenFareNew.class));

        return suite;
    }


}
