package com.dalrotia.ocg.standard.business.fare.feemanagement;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Create a test suite for the classes in the standard.business.fare.feemanagement package.
 */
public class TestSuiteFareFeeManagement extends ExtendedTestSuite {
    
    /**
     * Create a suite comprised of all JUnit tests, in this case the
     * all test cases from "standard/business/fare/feemanagement".
     * @return the test 
     */
    public static Test suite() {
        // The suite is created as its own subclass, so any ExtendedTestSuite behaviour applies to
        // the whole group.
        TestSuite suite = new TestSuiteFareFeeManagement();
        // TestSuite builds one instance per test method through the String constructor each test
        // class declares.
        suite.addTest(new TestSuite(TestFaringMarkupDiscount.class));
        suite.addTest(new TestSuite(TestFaringMarkupDiscountMultiDest.class));
        
        return suite;
    }

}
