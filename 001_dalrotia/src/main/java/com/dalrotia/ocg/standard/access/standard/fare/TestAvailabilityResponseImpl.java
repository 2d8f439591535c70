/*
 * Checks how FlightInformation renders its booking classes and availability statuses as text: two
 * parallel lists are built, passed to the constructor, and the result of toString is compared with
 * FLIFGT_INFO_TO_STRING.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;

public class TestAvailabilityResponseImpl extends ExtendedTestCase {

    /**
     * Expected rendering for classes Y and B, each with status 9: each class is followed by its
     * status and a space, so the string ends with a trailing space.
     */
    private static final String FLIFGT_INFO_TO_STRING = "Y9 B9 ";
    
    
    /**
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }


    /** test the toString() method of the FlightInformation object */
    public void testToStringFlightInformation() throws FunctionalException
    {
        // Classes and statuses are paired by position, index 0 giving Y with 9 and index 1 giving
        // B with 9.
        ArrayList<String>classes=new ArrayList<String>();
        
        String class1 = "Y";
        String class2 = "B";
        classes.add(class1);
        classes.add(class2);
        
        ArrayList<String>availabilityStatus=new ArrayList<String>();
        
        String availabilityStatus1 = "9"; 
        String availabilityStatus2 = "9"; 
        availabilityStatus.add(availabilityStatus1);
        availabilityStatus.add(availabilityStatus2);
        
        FlightInformation flightInformation = new FlightInformation(classes,availabilityStatus);
        
        String result = flightInformation.toString();
        assertNotNull(result);
        assertFalse(result.isEmpty());
        assertEquals(FLIFGT_INFO_TO_STRING,result);
    }

}
