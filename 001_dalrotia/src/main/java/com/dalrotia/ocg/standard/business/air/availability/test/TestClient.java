package com.dalrotia.ocg.standard.business.air.availability.test;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * The TestClient class uses to compose the tests.
 *  
 */
public class TestClient extends TestSuite {

    /**
     * Constructor.
     * @param name test
     * @throws Exception if any problem occurs
     */
    public TestClient(String name)
        throws Exception { 
        super(name);
    }    
    
    /**
     * @return The suite. 
     * @throws Exception If something goes wrong
     */
    public static Test suite() 
        throws Exception {
        // Only TestProcessAvailability is run; a test class must be added here to take part in
        // this suite.
        TestClient result = new TestClient("standard.business.air.availability.test.TestClient"); 
        result.addTest(new TestSuite(TestProcessAvailability.class));
        return (result);          
    }
    
    /**
     * @param args	is the command line arguments. It is not used.
     * @throws Exception If something goes wrong
     */
    public static void main(String[] args)
        throws Exception {
        // Runs the suite with the text runner, which prints results to the console.
        TestRunner.run(TestClient.suite());
    }
}
