package com.dalrotia.ocg.standard.business.fare.command.price;

import junit.framework.TestCase;

/**
 * 
 * Tests of the PNR Price command.
 * 
 */
public class TestPnrPrice extends TestCase {

    /**
     * Test the splitPricingPerPassenger of PNR price
     */
    public void testSplitPricingPerPassenger() {
        
        fail("Test to be written");
    }

    /**
     * All methods / use cases tests
     */
    public void test_all() {

        fail("All methods / use cases to be written");
    }
    
}
