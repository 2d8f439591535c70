/*
 * Builds a JUnit 3 suite for the farecommon access package that holds only
 * TestRepricingItineraryTripResponse.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFarecommonAccess {

    /**
     * JUnit 3 runners pick up this static suite() method to run the listed test classes.
     */
    public static Test suite() {

        TestSuite suite = new TestSuite("Test for com.dalrotia.ocg.standard.business.farecommon.access");

        suite.addTestSuite(TestRepricingItineraryTripResponse.class);
        return suite;
    }

}
