package com.dalrotia.ocg.standard.business.air.itinerary;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test class which executes the itinerary test cases.
 */
public class TestClient extends TestSuite {

    /**
     * Constructor
     * 
     * @param testName
     *            test name
     * @throws Exception
     *             exception thrown
     */
    public TestClient(String testName) throws Exception {
        super(testName);
    }

    /**
     * Create suite.
     * 
     * @return the test suite
     * @throws Exception
     *             exception thrown
     */
    public static Test suite() throws Exception {

        // This name is only the label the runner shows for the suite.
        TestClient l_suite = new TestClient("standard.business.air.itinerary.TestClient");

        // TestSuite(Class) collects every public test method of TestProcessAvailability.
        l_suite.addTest(new TestSuite(TestProcessAvailability.class));
        return l_suite;
    }

    /**
     * Main method.
     * 
     * @param args
     *            list of arguments
     * @throws Exception
     *             exception thrown
     */
    public static void main(String[] args) throws Exception {

        // Runs the suite in text mode from the command line.
        TestRunner.run(suite());
    }

}
